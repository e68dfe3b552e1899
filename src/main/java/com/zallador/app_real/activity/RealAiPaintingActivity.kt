/*
 * Shows a screen where the user types a painting theme, picks one of nine styles in a three-column
 * grid and starts creation. initViews fills the adapter and saves the tapped style in
 * selectedStyle, while initData wires the views. The create button checks the theme, then the
 * style, then the "is_vip" flag in AppConfig. Without that flag a pay page opens. With it, the
 * theme and style are written to AppConfig and the result screen starts. The tip row steps
 * promptIndex through eight sample themes.
 */
package com.zallador.app_real.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import adapter.PaintingStyleAdapter
import app.analytics.AnalyticsTracker
import com.blankj.utilcode.util.ActivityUtils
import com.zallador.app_real.R
import com.zallador.app_real.model.AiPaintingStyleModel
import com.zallador.common.ui.base.BaseActivity
import databinding.ActivityRealAiPaintingBinding
import app.image.AppConfig
import app.image.ToastHelper

class RealAiPaintingActivity : BaseActivity() {

    /**
     * Being lazy, the first read of binding also calls setContentView, wherever that read happens.
     * invoke is given a null receiver, so the looked-up method must be static.
     */
    private val binding by lazy {
        // The binding's inflate method is looked up by its name in the build
        val inflated = ActivityRealAiPaintingBinding::class.java
            .getMethod("ods6AN", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRealAiPaintingBinding
        setContentView(inflated.root)
        inflated
    }

    private val styleAdapter by lazy { PaintingStyleAdapter() }
    /**
     * Stays null until a style item is tapped, and the create button refuses to go on while it is
     * null or empty.
     */
    private var selectedStyle: String? = null
    private var promptIndex = 0

    override fun initViews() {
        AnalyticsTracker.trackAiPainting("AI创作模板列表页")
        val styleList = listOf(
            AiPaintingStyleModel(R.mipmap.ai_style_1, "古风"),
            AiPaintingStyleModel(R.mipmap.ai_style_2, "二次元"),
            AiPaintingStyleModel(R.mipmap.ai_style_3, "油画"),
            AiPaintingStyleModel(R.mipmap.ai_style_4, "卡通画"),
            AiPaintingStyleModel(R.mipmap.ai_style_5, "赛博朋克"),
            AiPaintingStyleModel(R.mipmap.ai_style_6, "写实风格"),
            AiPaintingStyleModel(R.mipmap.ai_style_7, "浮世绘"),
            AiPaintingStyleModel(R.mipmap.ai_style_8, "水彩画"),
            AiPaintingStyleModel(R.mipmap.ai_style_9, "蒸汽波艺术")
        )
        styleAdapter.setData(styleList)
        // Only clicks on the layout_style view change the choice. position indexes the same
        // styleList given to setData, so both lists must keep one order.
        styleAdapter.setOnItemClickListener { view, position ->
            when (view.id) {

                R.id.layout_style -> {
                    selectedStyle = styleList[position].label
                }
            }
        }
    }

    override fun initData() {
        binding.titleBar.setTitle("创作")
        binding.titleBar.setStatusBarHeight(true)
        // Three columns: with one span per item, the nine styles fill three rows.
        val gridLayoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = SingleSpanLookup()
        binding.rvStyle.layoutManager = gridLayoutManager
        binding.rvStyle.adapter = styleAdapter
        // 32 is more than the nine items, so every item view can stay cached.
        binding.rvStyle.setItemViewCacheSize(32)
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as 0. The "/30" is display text only, and no length limit
                // is set here.
                val currentLength = s?.length ?: 0
                binding.tvInputCount.text = "$currentLength/30"
            }
        })
        binding.btnCreate.setOnClickListener {
            val inputText = binding.etInput.text
            // The checks run in order, so an empty theme is reported even when no style is picked
            // either.
            when {
                inputText.isNullOrEmpty() -> {
                    ToastHelper.show("请输入作画主题")
                }
                selectedStyle.isNullOrEmpty() -> {
                    ToastHelper.show("请选择作画风格")
                }
                else -> {
                    if (!AppConfig.get().getBoolean("is_vip")) {
                        // "isStrategyA" picks which stored URL, "isPayUrlA" or "isPayUrlB", the
                        // pay page gets. Both calls pass the same tag.
                        if (AppConfig.get().getBoolean("isStrategyA")) {
                            PayWebViewActivity.start(AppConfig.get().getString("isPayUrlA"), "AI_PAINTING_ACTIVITY")
                        } else {
                            PayWebViewActivity.start(AppConfig.get().getString("isPayUrlB"), "AI_PAINTING_ACTIVITY")
                        }
                    } else {
                        // Theme and style go into AppConfig under these keys before the result
                        // screen is launched without extras.
                        AppConfig.get().put("ai_painting_keyword", binding.etInput.text.toString())
                        AppConfig.get().put("ai_painting_style", selectedStyle)
                        RealAiPaintingResultActivity.launch()
                    }
                }
            }
        }
        val promptTexts = listOf(
            "花花草草",
            "高清大自然美景",
            "梦幻的世界",
            "夜晚的星空",
            "山林的冬天",
            "热闹的街景",
            "海边的日落",
            "江南乡水"
        )
        binding.tvTip.setOnClickListener {
            // promptIndex is the tip on screen.
            binding.etInput.setText(promptTexts[promptIndex])
        }
        // Shows the first tip, index 0, on start.
        binding.tvTip.text = "提示: ${promptTexts[promptIndex]}"
        binding.tvChangeTip.setOnClickListener {
            // The next tip, back to the first after the last.
            promptIndex = (promptIndex + 1) % promptTexts.size
            binding.tvTip.text = "提示: ${promptTexts[promptIndex]}"
        }
        binding.tvInputCount.setOnClickListener {
            // Clearing the text also fires afterTextChanged, which writes the same "0/30".
            binding.etInput.text?.clear()
            binding.tvInputCount.text = "0/30"
        }
    }

    /**
     * 每个条目占一格
     */
    class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Always 1, so every item takes one of the three columns.
         */
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

    companion object {
        fun launch() {
            ActivityUtils.startActivity(RealAiPaintingActivity::class.java)
        }
    }

}
