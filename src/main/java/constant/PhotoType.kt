package constant

/**
 * The photo feature a flow was entered for; code is the value stored and passed between screens.
 */
enum class PhotoType(val code: Int) {
    PHOTO_ANIMATION(1),
    PHOTO_EXPRESSION(2),
    PHOTO_BEAUTY_FACE(3),
    PHOTO_OPEN_EYE(4);

    /**
     * type and value are aliases of code and always equal it.
     */
    val type: Int get() = code
    val value: Int get() = code
}
