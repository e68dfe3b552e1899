/*
 * Hosts the main screen, where a bottom navigation bar is bound to a NavHostFragment. initViews
 * runs StartupTasks. initData makes the status bar immersive in light mode and then calls
 * setupNavigation. setupNavigation links the bar to the nav controller so that picking an item
 * moves between destinations.
 */
package com.zallador.newmirror.activity

import android.view.LayoutInflater
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ActivityUtils
import com.zallador.common.ui.base.BaseActivity
import com.zallador.newmirror.R
import databinding.ActivityMainBinding
import util.StartupTasks
import app.image.StatusBarUtils

class MainActivity : BaseActivity() {
    companion object {
        /**
         * 启动主页
         */
        fun start() {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
    }

    // 通过反射调用绑定类的 inflate 方法（名称为 ods6AN）并设置为内容视图
    val binding by lazy {
        (ActivityMainBinding::class.java.getMethod("ods6AN", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMainBinding).apply { setContentView(this.root) }
    }
    /**
     * Assigned only in setupNavigation. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navHostFragment: NavHostFragment

    override fun initViews() {
        StartupTasks.run()
    }

    override fun initData() {
        StatusBarUtils.immersive(this)
        StatusBarUtils.setLightMode(this, true)
        setupNavigation()
    }

    fun setupNavigation() {
        // A null tint list keeps the icons' own colours instead of tinting them, and a null
        // background removes the item background.
        binding.bottomNavigationView.itemIconTintList = null
        binding.bottomNavigationView.itemBackground = null
        // 获取 NavHostFragment
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // 导航控制器
        val navController = navHostFragment.navController
        // 设置底部导航栏与导航控制器关联
        binding.bottomNavigationView.setupWithNavController(navController)

    }

}
