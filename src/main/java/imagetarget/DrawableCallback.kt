/*
 * Signals a load's start, failure and clearing, each passing a drawable that may be null.
 */
package imagetarget

import android.graphics.drawable.Drawable

import androidx.annotation.MainThread

/** Main-thread callbacks that receive a [Drawable].  */
interface DrawableCallback {

    @MainThread
    fun onLoadStarted(placeholder: Drawable?)

    @MainThread
    fun onLoadFailed(errorDrawable: Drawable?)

    @MainThread
    fun onLoadCleared(placeholder: Drawable?)

}
