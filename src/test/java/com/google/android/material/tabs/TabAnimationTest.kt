/*
 * Checks how the two tab indicator animations place and fade the indicator between a 100-pixel tab
 * at 0..100 and a 200-pixel tab at 100..300. The indicator starts over the first tab, four pixels
 * high, and each call sets its bounds and alpha for the given offset between the two tabs.
 */
package com.google.android.material.tabs

import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.view.ContextThemeWrapper
import android.view.View
import com.google.android.material.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TabAnimationTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
    private val tabs = TabLayout(context)
    private val first = View(context).apply { layout(0, 0, 100, 48) }
    private val second = View(context).apply { layout(100, 0, 300, 48) }
    private val indicator = ShapeDrawable().apply { setBounds(0, 44, 100, 48) }

    @Test
    fun fadeOutOverTheStartTabThenInOverTheEndTab() {
        val fade = TabFadeAnimation()
        fade.updateIndicatorForOffset(tabs, first, second, 0.25f, indicator)
        assertEquals(Rect(0, 44, 100, 48), indicator.bounds)
        // A quarter of the way through, the indicator still covers the first tab, at alpha 127,
        // about half of 255.
        assertEquals(127, indicator.alpha)
        fade.updateIndicatorForOffset(tabs, first, second, 1f, indicator)
        assertEquals(Rect(100, 44, 300, 48), indicator.bounds)
        // At the end it covers the second tab and is fully opaque.
        assertEquals(255, indicator.alpha)
    }

    @Test
    fun slideStretchesTheLeadingEdgeAheadInBothDirections() {
        val slide = TabSlideAnimation()
        slide.updateIndicatorForOffset(tabs, first, second, 0.5f, indicator)
        // Halfway, a straight blend would give 50..200; here the right edge is ahead at 241 and
        // the left edge behind at 29.
        assertEquals(Rect(29, 44, 241, 48), indicator.bounds)
        slide.updateIndicatorForOffset(tabs, second, first, 0.5f, indicator)
        // Moving back from the second tab gives the same halfway bounds, so the stretch is
        // symmetric.
        assertEquals(Rect(29, 44, 241, 48), indicator.bounds)
        slide.updateIndicatorForOffset(tabs, second, first, 1f, indicator)
        // At offset 1 on the way back, the indicator rests on the first tab.
        assertEquals(Rect(0, 44, 100, 48), indicator.bounds)
    }
}
