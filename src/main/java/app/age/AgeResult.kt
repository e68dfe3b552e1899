package app.age

/** Answer of the age change: the image as Base64, or an error text. */
class AgeResult(val image: String?, private val error_msg: String?) {
    /**
     * Gson fills error_msg from the JSON key of that name, so the name must stay.
     */
    fun errorMessage(): String? = error_msg
}
