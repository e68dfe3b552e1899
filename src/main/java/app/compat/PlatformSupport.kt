package app.compat

import app.compat.suppress.ThrowableSuppressor
import app.random.RandomSource
import app.random.ThreadLocalRandomSource

/**
 * Platform-dependent helpers; the base versions work on every platform, subclasses use newer APIs.
 */
open class PlatformSupport {
    /**
     * Does nothing here, so on this base class the suppressed exception is dropped.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
    }

    /**
     * Returns a new source on every call.
     */
    open fun defaultPlatformRandom(): RandomSource = ThreadLocalRandomSource()
}

/** The helpers for the platform this runs on. */
@JvmField
val IMPLEMENTATIONS: PlatformSupport = ThrowableSuppressor()
