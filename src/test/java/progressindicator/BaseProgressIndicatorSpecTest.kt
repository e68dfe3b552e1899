/*
 * Checks BaseProgressIndicatorSpec, which reads progress indicator styling from a themed context
 * and optional XML attributes. With no attributes it takes the theme's primary color, the default
 * track thickness, a track color with the indicator's RGB at partial alpha, and no show or hide
 * animation. Attributes override each of these values. AnimatorScaleHelper is also checked reading
 * the global animator duration scale.
 */
package progressindicator

import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import com.google.android.material.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseProgressIndicatorSpecTest {

    /**
     * The subclass lets the spec be built with style arguments of 0; notifyChanged is left empty.
     */
    private class Spec(context: Context, attrs: AttributeSet?) : BaseProgressIndicatorSpec(context, attrs, 0, 0) {
        override fun notifyChanged() {}
    }

    /**
     * A Material Components theme is applied so that the theme attributes the spec reads, such as
     * colorPrimary, resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)

    @Test
    fun readsDefaultsFromTheThemeAndOverridesFromAttributes() {
        val spec = Spec(context, null)
        val primary = TypedValue().also { context.theme.resolveAttribute(R.attr.colorPrimary, it, true) }.data
        assertArrayEquals(intArrayOf(primary), spec.indicatorColors)
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness), spec.trackThickness)
        // The track color keeps the indicator's RGB and only changes alpha, to a value strictly
        // between transparent and opaque.
        assertEquals(primary and 0xFFFFFF, spec.trackColor and 0xFFFFFF)
        assertTrue(Color.alpha(spec.trackColor) in 1..254)
        assertFalse(spec.hasShowAnimation() || spec.hasHideAnimation())

        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.trackThickness, "10px")
            .addAttribute(R.attr.trackCornerRadius, "20px")
            .addAttribute(R.attr.indicatorColor, "#FF0000")
            .addAttribute(R.attr.trackColor, "#00FF00")
            .addAttribute(R.attr.showAnimationBehavior, "outward")
            .build()
        val styled = Spec(context, attrs)
        assertEquals(10, styled.trackThickness)
        // The 20px corner radius comes out as 5, half of the 10px thickness.
        assertEquals(5, styled.trackCornerRadius)
        assertArrayEquals(intArrayOf(Color.RED), styled.indicatorColors)
        assertEquals(Color.GREEN, styled.trackColor)
        // outward enables only the show animation; the hide animation stays off.
        assertTrue(styled.hasShowAnimation())
        assertFalse(styled.hasHideAnimation())
    }

    @Test
    fun readsTheSystemAnimatorDurationScale() {
        val resolver = context.contentResolver
        // The setting is written through this resolver, and the helper is given the same resolver
        // to read it back.
        Settings.Global.putFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0.5f)
        assertEquals(0.5f, AnimatorScaleHelper().getAnimatorDurationScale(resolver))
    }
}
