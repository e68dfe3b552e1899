/*
 * Gives every grid item a span size of 1.
 */
package com.zallador.app_real.activity

import androidx.recyclerview.widget.GridLayoutManager

class SpanLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
