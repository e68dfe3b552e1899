/*
 * A lifecycle observer that, when its owner is destroyed, posts a ClearBindingTask for the holder
 * to the handler from FragmentBindingHolder.getHandler rather than clearing inline. clearBindingOf
 * delegates to clearBinding, which sets the holder's binding to null.
 */
package com.zallador.common.ui.ktx

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import binding.ClearBindingTask
import binding.FragmentBindingHolder

class FragmentInflateBindingObserver(private val holder: FragmentBindingHolder) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        FragmentBindingHolder.getHandler(holder).post(ClearBindingTask(holder))
    }

    companion object {
        @JvmStatic
        fun clearBinding(holder: FragmentBindingHolder) {
            FragmentBindingHolder.setBinding(holder, null)
        }

        @JvmStatic
        fun clearBindingOf(holder: FragmentBindingHolder) {
            clearBinding(holder)
        }
    }
}
