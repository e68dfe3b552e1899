// Stand-in for easyview's EasyImageView (an animated image view; not served): an ImageView
// whose start/stop run a plain pulsing scale animation.
package com.github.easyview;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EasyImageView extends AppCompatImageView implements Animatable {
    private ObjectAnimator animator;

    public EasyImageView(Context context) {
        this(context, null);
    }

    public EasyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void start() {
        if (isRunning()) return;
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.85f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.85f));
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) animator.cancel();
        animator = null;
    }

    @Override
    public boolean isRunning() {
        return animator != null;
    }
}
