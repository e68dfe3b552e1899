// Stand-in for the EasyImageView library view (not served): an ImageView that plays a plain
// endless spin between start() and stop().
package com.github.easyview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ImageView

class EasyImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs), Animatable {
    private val spin = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
    }

    override fun start() = spin.start()

    override fun stop() = spin.cancel()

    override fun isRunning(): Boolean = spin.isRunning
}
