/*
 * Marks one throwable as suppressed by another, calling Throwable.addSuppressed directly on KitKat
 * or later and deferring to PlatformSupport below that. The SDK level is read once by reflection
 * in SdkVersion; an unreadable or non-positive value becomes null, which isSdkAtLeast treats as
 * meeting any level.
 */
package app.compat.suppress

import android.os.Build
import app.compat.PlatformSupport

open class ThrowableSuppressor : PlatformSupport() {
    // An unknown SDK version counts as new enough.
    fun isSdkAtLeast(sdkVersion: Int): Boolean {
        if (SdkVersion.sdkInt == null) {
            return true
        }
        return SdkVersion.sdkInt >= sdkVersion
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int?

        init {
            var sdkIntTemp: Int? = null
            try {
                // dynamically resolve sdk.
                val sdkVersion = Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
                if (sdkVersion is Int) {
                    sdkIntTemp = sdkVersion
                }
            } catch (any: Throwable) {
            }

            // A value of zero or less is discarded just like a missing one, so both end up null.
            if (sdkIntTemp == null || sdkIntTemp <= 0) {
                sdkInt = null
            } else {
                sdkInt = sdkIntTemp
            }
        }
    }
}
