/*
 * Defines an int source whose companion is a ready default instance, forwarding to a platform
 * random obtained once when the companion initializes.
 */
package app.random

import java.io.Serializable

abstract class RandomSource {

    companion object DefaultRandomSource : RandomSource(), Serializable {
        private val instance = app.compat.IMPLEMENTATIONS.defaultPlatformRandom()

        /**
         * Serializes as a stateless marker whose readResolve returns this companion, so
         * deserializing yields this same object.
         */
        private fun writeReplace(): Any {
            return SerializedDefault
        }

        override fun nextInt(): Int {
            return instance.nextInt()
        }

        object SerializedDefault : Serializable {
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any {
                return RandomSource.DefaultRandomSource
            }
        }
    }

    abstract fun nextInt(): Int

}
