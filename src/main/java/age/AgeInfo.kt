package age

/** The target age of an age change (Age in years). */
class AgeInfo {
    @JvmField
    var Age: Long = 0

    fun setAge(age: Long) {
        Age = age
    }
}
