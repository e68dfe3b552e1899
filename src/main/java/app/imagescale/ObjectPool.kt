package app.imagescale

/**
 * Simple pool.
 * - Not thread safe.
 *
 */
open class ObjectPool<T : Any>(maxSize: Int) {
    /**
     * Slots below size hold pooled instances. Slots from size up are null.
     */
    private val pool: Array<Any?>

    private var size = 0

    init {
        // Throws IllegalArgumentException for zero or negative sizes.
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls<Any?>(maxSize)
    }

    /** Returns an instance from the pool if one is available, null if not. */
    open fun acquire(): T? {
        // Last in, first out. The slot is cleared so the pool no longer refers to the handed-out
        // instance.
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex] as T?
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    /** Release an instance back into the pool. Returns if the instance was accepted into the pool.  */
    open fun release(instance: T): Boolean {
        // Throws IllegalStateException if this exact instance is already pooled. The check scans
        // every pooled entry.
        check(!isInPool(instance)) { "Already in the pool!" }
        // A full pool rejects the instance and returns false.
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            // Compares by identity, not equals().
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }
}
