/*
 * Animates a text view's number from 0 to a given amount over one second, writing each frame with
 * two decimals.
 */
package com.jalrabex.task.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A number that rolls up from 0 to the amount it is given, shown with two decimals.
 */
public class RunTextView extends AppCompatTextView {
    /**
     * The running animation, kept so that a new amount can cancel the old one.
     */
    private ValueAnimator animator;

    public RunTextView(Context context) {
        super(context);
    }

    public RunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoney(float money) {
        // Cancelling first stops the earlier animator from writing text after the new one has
        // started. For setMoney(12.5f) the text runs from 0.00 up to 12.50, and a negative amount
        // counts down from 0.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, money);
        animator.setDuration(1000);
        // A fixed locale keeps the decimal mark a period whatever the device language is.
        animator.addUpdateListener(a -> setText(String.format(Locale.CHINA, "%.2f", (float) a.getAnimatedValue())));
        animator.start();
    }
}
