/*
 * Lists the templates in a two-column vertical grid and opens the detail screen for a tapped
 * image. initViews logs the page view and fills the adapter with the template resource IDs;
 * initData sets up the title bar and attaches the adapter to the RecyclerView. The binding and the
 * adapter are both created lazily on first use.
 */
package com.zallador.app_real.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsTracker
import app.ai.TemplateUrls
import adapter.ImageAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.zallador.app_real.R
import com.zallador.app_real.databinding.ActivityRealTempleListBinding
import com.zallador.common.ui.base.BaseActivity

class RealTempleListActivity : BaseActivity() {
    companion object {
        fun start() {
            val intent = Intent(Utils.getApp(), RealTempleListActivity::class.java)
            ActivityUtils.startActivity(intent)
        }
    }

    private val binding: ActivityRealTempleListBinding by lazy(RealTempleListBindingInitializer(this))
    /**
     * The shared factory creates the adapter once, on first access.
     */
    private val adapter: ImageAdapter by lazy(AdapterFactory.instance)

    override fun initViews() {
        AnalyticsTracker.trackPageShow("模板列表页")
        adapter.setData(TemplateUrls.beautyTemplateResIds)
        // ItemClickHandler opens the detail screen with the tapped position, so positions here
        // must line up with the URL list the detail screen indexes.
        adapter.setOnItemClickListener(ItemClickHandler.instance)
    }

    override fun initData() {
        binding.titleBar.setTitle(resources.getString(R.string.temple_title))
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setHeadBackgroundMode(0)
        val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        // SpanLookup gives every item one span, so each row holds exactly two items.
        layoutManager.spanSizeLookup = SpanLookup()
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Keeps up to 32 off-screen item views before they are recycled.
        binding.recyclerView.setItemViewCacheSize(32)
    }
}
