/*
 * Moves the tab indicator by fading rather than sliding. For the first half of a scroll the
 * indicator stays on the start tab and fades out. It then sits on the end tab and fades in. Only
 * its left and right bounds and its alpha change; top and bottom keep what the drawable already
 * had.
 */
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.animation.AnimationUtils;

/**
 * A Tab Animation strategy that fades between two Views.
 */
public class TabFadeAnimation extends TabIndicatorInterpolator {

    @Override
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float offset, @NonNull Drawable indicator) {
        final RectF targetIndicator = calculateIndicatorWidthForTab(tabLayout, offset < 0.5F ? startTab : endTab);
        // At offset 0.25 alpha is 0.5 and the drawable gets 127. At 0.75 it is again 0.5, now on
        // the end tab. At exactly 0.5 it is 0, so the jump between tabs happens while the
        // indicator is invisible.
        final float alpha = offset < 0.5F ? AnimationUtils.lerp(1F, 0F, 0F, 0.5F, offset) : AnimationUtils
                .lerp(0F, 1F, 0.5F, 1F, offset);
        indicator.setBounds(
                (int) targetIndicator.left,
                indicator.getBounds().top,
                (int) targetIndicator.right,
                indicator.getBounds().bottom);
        indicator.setAlpha((int) (alpha * 255F));
    }
}
