/*
 * Shows a bitmap full screen: launch wraps it in a binder object that travels in the intent
 * extras, and initViews unwraps and displays it, with the back button finishing the page.
 */
package com.zallador.app_real.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import app.media.BitmapBinder as RealBitmapBinder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.zallador.common.ui.base.BaseActivity
import databinding.ActivityRealBigImageBinding

/**
 * 图片放大
 */
class RealBigImageActivity : BaseActivity() {

    var bitmap: Bitmap? = null
    private val binding by lazy {
        ActivityRealBigImageBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    companion object {
        fun launch(bitmap: Bitmap) {
            val intent = Intent(Utils.getApp(), RealBigImageActivity::class.java)
            val bundle = Bundle().apply {
                // A binder carries the bitmap object itself within the process rather than copying
                // its pixels into the intent.
                putBinder("imgBitmap", RealBitmapBinder(bitmap))
            }
            intent.putExtras(bundle)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initData() {}

    override fun initViews() {
        // Expects to be started through launch, which stores the binder under imgBitmap.
        bitmap = (intent.extras?.getBinder("imgBitmap") as RealBitmapBinder).bitmap
        binding.ivImage.setImageBitmap(bitmap)
        binding.ivBack.setOnClickListener {
            finish()
        }
    }
}
