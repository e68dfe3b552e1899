package app.ai

import com.zallador.app_real.R

/** The new-user guide's three pages, one raw video each. */
object TimeResources {
    /**
     * The order is the page order: index 0 plays on the first guide page.
     */
    val timeRawIds: List<Int> = listOf(R.raw.real_guide_first, R.raw.real_guide_second, R.raw.real_guide_third)
}
