/*
 * Returns the activity's default ViewModel factory on each call, so the factory is looked up only
 * when a ViewModel is first created.
 */
package com.zallador.app_real.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
