/*
 * Checks that the FeatureFlags switch reads false until its enabled property is set; the test sets
 * it back to false at the end because that state outlives the test.
 */
package config

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    @Test
    fun theFlagIsOffUntilSwitchedOn() {
        assertFalse(FeatureFlags.isEnabled())
        FeatureFlags.enabled = true
        assertTrue(FeatureFlags.isEnabled())
        FeatureFlags.enabled = false
    }
}
