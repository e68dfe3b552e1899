/*
 * Returns the activity's own ViewModelStore, so ViewModels created through it share the activity's
 * lifetime.
 */
package com.zallador.app_real.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
