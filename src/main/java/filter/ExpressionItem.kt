package filter

typealias ExpressionItem = model.ExpressionItem
