package imagetarget

import android.view.View

/** A [DrawableCallback] bound to a [View].  */
interface ViewTarget<T : View> : DrawableCallback {

    /**
     * Returns the View this callback is bound to.
     */
    fun getView(): T
}
