/*
 * Lets the types package refer to constant.PhotoType by the name ExpressionType.
 */
package types

typealias ExpressionType = constant.PhotoType
