package constants

/** The gender lists of the face swap and hair screens. */
enum class Gender(val code: Int) {
    /**
     * The codes are explicit, so reordering the constants does not change them.
     */
    WOMAN_CODE(0),
    MAN_CODE(1)
}
