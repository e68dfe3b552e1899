/*
 * Shows one on/off image for the "individuation" flag that AppConfig persists. initData picks the
 * open or closed image from the stored value and wires the click listener. Each click then flips
 * the flag and loads the image that matches the new value. The stored flag is the only state, and
 * this class reads it in initData and onIndividuationClick.
 */
package com.zallador.newmirror.activity

import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.zallador.common.ui.base.BaseActivity
import com.zallador.newmirror.R
import databinding.ActivityIndividuationBinding
import coil.Coil
import coil.request.ImageRequest
import app.image.AppConfig

/**
 * 个性化设置
 */
class IndividuationActivity : BaseActivity() {
    companion object {
        /**
         * 启动个性化设置页面
         */
        fun start() {
            ActivityUtils.startActivity(IndividuationActivity::class.java)
        }
    }

    // 通过反射调用绑定类的 inflate 方法（名称为 ods6AN）并设置为内容视图
    val binding: ActivityIndividuationBinding by lazy {
        (ActivityIndividuationBinding::class.java.getMethod("ods6AN", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityIndividuationBinding).apply {
            // Because setContentView runs inside the lazy initializer, the layout is attached only
            // on the first access of binding. In this class that first access is in initData,
            // since initViews is empty.
            setContentView(this.root)
        }
    }

    override fun initViews() {

    }

    override fun initData() {
        binding.titleBar.setTitle(resources.getString(R.string.individuation_title))
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setHeadBackgroundMode(3)

        // Coil enqueues the image loads asynchronously. This key must be the same string that
        // onIndividuationClick reads and writes.
        if (AppConfig.getInstance().getBoolean("individuation")) {
            Coil.imageLoader(binding.ivIndividuation.context).enqueue(
                ImageRequest.Builder(binding.ivIndividuation.context).data(R.mipmap.mine_button_open).target(binding.ivIndividuation).build()
            )
        } else {
            Coil.imageLoader(binding.ivIndividuation.context).enqueue(
                ImageRequest.Builder(binding.ivIndividuation.context).data(R.mipmap.mine_button_close).target(binding.ivIndividuation).build()
            )
        }

        binding.ivIndividuation.setOnClickListener {
            onIndividuationClick(it)
        }
    }

    /**
     * Writes the inverted value first and then requests the image for that new value. For example,
     * a stored true becomes false and mine_button_close is loaded.
     */
    fun onIndividuationClick(view: View) {
        if (AppConfig.getInstance().getBoolean("individuation")) {
            AppConfig.getInstance().putBoolean("individuation", false)
            Coil.imageLoader(binding.ivIndividuation.context).enqueue(
                ImageRequest.Builder(binding.ivIndividuation.context).data(R.mipmap.mine_button_close).target(binding.ivIndividuation).build()
            )
        } else {
            AppConfig.getInstance().putBoolean("individuation", true)
            Coil.imageLoader(binding.ivIndividuation.context).enqueue(
                ImageRequest.Builder(binding.ivIndividuation.context).data(R.mipmap.mine_button_open).target(binding.ivIndividuation).build()
            )
        }
    }
}
