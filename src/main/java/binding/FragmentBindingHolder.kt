package binding

import android.os.Handler
import android.os.Looper

/**
 * Holds a fragment's view binding so it can be dropped when the fragment's view goes away.
 */
class FragmentBindingHolder {
    var binding: Any? = null

    companion object {
        /**
         * One handler on the main looper is shared by all holders; getHandler ignores its argument
         * and always returns it.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /** Bindings are cleared on the main thread. */
        @JvmStatic
        fun getHandler(holder: FragmentBindingHolder?): Handler = mainHandler

        @JvmStatic
        fun setBinding(holder: FragmentBindingHolder?, binding: Any?) {
            holder?.binding = binding
        }
    }
}
