/*
 * Each onScrollChanged compares the new and old vertical offsets and calls the registered
 * callback, if there is one. Nothing throttles it, so one fling can fire it many times.
 */
package com.zallador.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * NestedScrollView that tells its callback which way the content scrolls: up shows, down hides.
 */
class SelfNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface OnScrollCallBack {
        fun onScrollShow()
        fun onScrollHide()
    }

    private var callBack: OnScrollCallBack? = null

    fun setOnScrollCallBack(callBack: OnScrollCallBack?) {
        this.callBack = callBack
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Example: oldt 100 and t 140 calls onScrollHide, while t 60 calls onScrollShow. Equal
        // offsets, as in a horizontal-only change, call neither.
        if (t > oldt) callBack?.onScrollHide() else if (t < oldt) callBack?.onScrollShow()
    }
}
