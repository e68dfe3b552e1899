/*
 * Home list row that is either a section header or a titled item.
 */
package com.zallador.app_real.model

import androidx.annotation.Keep

@Keep
data class RealHomeModel(
    val title: String = "",
    val background: Int = 0,
    val backgroundTipBlur: Int = 0,
    val backgroundTipStr: String = "",
    val activity: Class<*>? = null,
    val sectionTitle: String = ""
) {
    /**
     * A blank or default empty sectionTitle marks an ordinary item, not a header.
     */
    fun isSection(): Boolean {
        return !sectionTitle.isBlank()
    }

}
