/*
 * Inflates the template list binding through its static inflate(LayoutInflater) method found by
 * reflection, makes the root the content view and returns the binding for the lazy property.
 */
package com.zallador.app_real.activity

import android.app.Activity
import android.view.LayoutInflater
import com.zallador.app_real.databinding.ActivityRealTempleListBinding

class RealTempleListBindingInitializer(private val activity: Activity) :
    () -> ActivityRealTempleListBinding {
    override fun invoke(): ActivityRealTempleListBinding {
        val layoutInflater = activity.layoutInflater
        val binding = ActivityRealTempleListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRealTempleListBinding
        activity.setContentView(binding.root)
        return binding
    }
}
