package com.zallador.app_real.activity

import android.view.View
import com.zallador.app_real.R

/**
 * Only clicks on the template image open a template; other child views are ignored.
 */
class ItemClickHandler : (View, Int) -> Unit {
    companion object {
        val instance = ItemClickHandler()
    }

    override fun invoke(view: View, position: Int) {
        if (view.id == R.id.iv_image) {
            RealSingleTempleActivity.start(position)
        }
    }
}
