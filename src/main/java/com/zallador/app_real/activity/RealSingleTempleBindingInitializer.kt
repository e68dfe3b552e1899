/*
 * Inflates the single-template binding by reflectively calling its static inflate(LayoutInflater)
 * method, then installs the root as the activity's content view and returns the binding.
 */
package com.zallador.app_real.activity

import android.app.Activity
import android.view.LayoutInflater
import com.zallador.app_real.databinding.ActivityRealTempleSingleBinding

class RealSingleTempleBindingInitializer(private val activity: Activity) :
    () -> ActivityRealTempleSingleBinding {
    override fun invoke(): ActivityRealTempleSingleBinding {
        val layoutInflater = activity.layoutInflater
        val binding = ActivityRealTempleSingleBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRealTempleSingleBinding
        // Setting the content view here ties it to the lazy property's first access.
        activity.setContentView(binding.root)
        return binding
    }
}
