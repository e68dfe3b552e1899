/*
 * Creates a fresh ImageAdapter on each call; the shared instance serves as a lazy initializer.
 */
package com.zallador.app_real.activity

import adapter.ImageAdapter

class AdapterFactory : () -> ImageAdapter {
    companion object {
        val instance = AdapterFactory()
    }

    override fun invoke(): ImageAdapter {
        return ImageAdapter()
    }
}
