/*
 * Static screen that sets its title bar's title, status-bar height and background mode, and is
 * opened through its companion start().
 */
package com.zallador.common.activity

import android.view.LayoutInflater
import com.blankj.utilcode.util.ActivityUtils
import com.zallador.common.databinding.ActivityAboutBinding
import com.zallador.common.ui.base.BaseActivity

class AboutActivity : BaseActivity() {

    /**
     * On first access, this invokes the binding's static method by reflection and sets the
     * binding's root as the content view.
     */
    private val binding: ActivityAboutBinding by lazy {
        (ActivityAboutBinding::class.java.getMethod("ods6AN", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityAboutBinding).also{
            setContentView(it.root)
        }
    }

    override fun initViews() {
        binding.titleBar.setTitle("关于我们")
    }

    override fun initData() {
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setHeadBackgroundMode(3)

    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(AboutActivity::class.java)
        }
    }
}
