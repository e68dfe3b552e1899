package age

/**
 * The target age for an age change.
 */
data class AgeInfo(var age: Long = 0)
