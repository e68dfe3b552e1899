package com.zallador.common.api.error

/** A failed request as the UI sees it: code, text, and whether to show it. */
data class ErrorResult(val code: Int, val errMsg: String) {
    /**
     * This is declared in the body, so equals, hashCode and copy ignore it, and a copy starts at
     * true.
     */
    var showError = true

    fun setShow(show: Boolean) {
        showError = show
    }
}
