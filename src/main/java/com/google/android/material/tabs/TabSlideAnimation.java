/*
 * Slides the tab indicator from the start tab's bounds to the end tab's, easing its two edges
 * along different sine curves. The edge facing the direction of travel follows easeOutSine and
 * runs ahead, while the trailing edge follows easeInSine and lags. The indicator therefore
 * stretches mid-swipe and shrinks back on arrival. Both curves map 0 to 0 and 1 to 1, so at either
 * end the bounds match a tab exactly.
 */
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.animation.AnimationUtils;

/**
 * A Tab Animation strategy that slides and stretches between two Views.
 */
public class TabSlideAnimation extends TabIndicatorInterpolator {

    /**
     * At 0.5 this gives about 0.707, ahead of a linear 0.5.
     */
    public static float easeOutSine(@FloatRange(from = 0, to = 1) float x) {
        return (float) Math.sin((x * Math.PI) / 2);
    }

    /**
     * At 0.5 this gives about 0.293, behind a linear 0.5.
     */
    public static float easeInSine(@FloatRange(from = 0, to = 1) float x) {
        return (float) (1 - Math.cos((x * Math.PI) / 2));
    }

    @Override
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float offset, @NonNull Drawable indicator) {
        final RectF currentIndicator = calculateIndicatorWidthForTab(tabLayout, startTab);
        final RectF targetIndicator = calculateIndicatorWidthForTab(tabLayout, endTab);
        // Direction is judged from the left edges alone; equal left edges take the moving-left
        // branch.
        final boolean movingRight = currentIndicator.left < targetIndicator.left;

        final float left;
        final float right;
        if (movingRight) {
            left = easeInSine(offset);
            right = easeOutSine(offset);
        } else {
            left = easeOutSine(offset);
            right = easeInSine(offset);
        }

        // Example: moving right from 0–100 to 200–300 at offset 0.5, the left edge reaches about
        // 59 and the right edge about 241. That is a width of about 182, against 100 at either
        // end.
        indicator.setBounds(
                AnimationUtils.lerp(
                        (int) currentIndicator.left,
                        (int) targetIndicator.left,
                        left
                ),
                indicator.getBounds().top,
                AnimationUtils.lerp(
                        (int) currentIndicator.right,
                        (int) targetIndicator.right,
                        right
                ),
                indicator.getBounds().bottom);
    }
}
