/*
 * Gives each thread its own java.util.Random, created on that thread's first use, so threads never
 * share one generator.
 */
package app.random

import java.util.Random

class ThreadLocalRandomSource : BaseRandomSource() {
    private val holder = ThreadLocalRandomHolder()

    override fun getRandom(): Random {
        return holder.get()
    }

    class ThreadLocalRandomHolder : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }

}
