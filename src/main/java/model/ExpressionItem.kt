package model

/**
 * One expression choice: result is the effect id sent with the request (-1 = the original photo).
 */
data class ExpressionItem(
    val id: Int,
    val result: Int,
    val iconRes: Int,
    val label: String,
    var isSelected: Boolean,
    val extra: Any? = null
)
