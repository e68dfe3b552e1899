// Stand-in for the Volc image SDK's result listener (com.jxyp imagedeal, not served).
package com.jxyp.xianyan.imagedeal

interface DealImageListener {
    fun onError(msg: String)
    fun onSuccess(image: String)
}
