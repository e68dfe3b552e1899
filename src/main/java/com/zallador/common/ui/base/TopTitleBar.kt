/*
 * A FrameLayout title bar that inflates layout_top_bar into itself and caches its child views. It
 * wires the back icon to finish the hosting Activity. Public setters change the title text, the
 * visibility of the back and save views, the light or dark color mode and the status bar
 * placeholder. setHeadBackgroundMode calls setBackModel so the back icon always matches the
 * background. Each of the three constructors repeats the same inflate, lookup and listener steps,
 * so a change to one must be copied to the others.
 */
package com.zallador.common.ui.base

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zallador.common.R

class TopTitleBar : FrameLayout {
    /**
     * These fields are nullable and filled by findViewById, so each setter uses a safe call and
     * does nothing when the layout lacks that id.
     */
    var llRoot: LinearLayout? = null
    var ivBack: ImageView? = null
    var tvTitle: TextView? = null
    var tvStatusBar: TextView? = null
    var tvSave: TextView? = null


    constructor(context: Context) : super(context) {
        // Passing this as the root attaches the inflated views as children of this bar, which is
        // why the findViewById calls that follow can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_top_bar, this)
        llRoot = findViewById(R.id.ll_root)
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvStatusBar = findViewById(R.id.status_bar)
        tvSave = findViewById(R.id.tv_save)
        ivBack?.run {
            setOnClickListener(object :OnClickListener{
                override fun onClick(v: View?) {
                    // The hosting context must be an Activity, because the handler casts it before
                    // calling finish. Disabling the icon first ignores repeat taps, and
                    // postDelayed enables it again after 1000 ms.
                    isClickable = false
                    (context as Activity).finish()
                    postDelayed({ isClickable = true }, 1000)
                }
            })
        }


    }

    /**
     * This is the constructor used when the bar is declared in XML; its setup matches the
     * one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_top_bar, this)
        llRoot = findViewById(R.id.ll_root)
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvStatusBar = findViewById(R.id.status_bar)
        tvSave = findViewById(R.id.tv_save)
        ivBack?.run {
            setOnClickListener(object :OnClickListener{
                override fun onClick(v: View?) {
                    isClickable = false
                    (context as Activity).finish()
                    postDelayed({ isClickable = true }, 1000)
                }
            })
        }
    }

    /**
     * This constructor does the same setup while also passing the style attribute to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_top_bar, this)
        llRoot = findViewById(R.id.ll_root)
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvStatusBar = findViewById(R.id.status_bar)
        tvSave = findViewById(R.id.tv_save)
        ivBack?.run {
            setOnClickListener(object :OnClickListener{
                override fun onClick(v: View?) {
                    isClickable = false
                    (context as Activity).finish()
                    postDelayed({ isClickable = true }, 1000)
                }
            })
        }
    }

    fun setTitle(title: String) {
        tvTitle?.text = title
    }

    fun setBackVisible(visible: Boolean?) {
        // Only true shows the icon; both null and false give GONE, which also frees the icon's
        // space.
        val visibility = if (visible == true) View.VISIBLE else View.GONE
        ivBack?.visibility = visibility
    }

    fun setSaveVisibility(visible: Boolean?) {
        // As with the back icon, only true shows the save view.
        val visibility = if (visible == true) View.VISIBLE else View.GONE
        tvSave?.visibility = visibility
    }

    /**
     * 设置标题栏颜色模式
     * @param mode 常规 3 (白底), 其他值为深色背景
     */
    fun setHeadBackgroundMode(mode: Int?) {
        // Mode 3 is the white background with the color_FF212121 title; any other value, such as
        // 0, gives the color_FF212121 background with a white title.
        val barMode = mode ?: 3  // 参数为空时, 使用默认值
        if (barMode == 3) {
            llRoot?.setBackgroundColor(context.resources.getColor(R.color.white))
        } else {
            llRoot?.setBackgroundColor(context.resources.getColor(R.color.color_FF212121))
        }
        if (barMode == 3) {
            tvTitle?.setTextColor(context.resources.getColor(R.color.color_FF212121))
        } else {
            tvTitle?.setTextColor(context.resources.getColor(R.color.white))
        }
        // Light mode 3 maps to back mode 0, the black icon; every other mode maps to 1, the white
        // icon.
        setBackModel(if (barMode == 3) 0 else 1)

    }

    /**
     * 设置标题栏返回按钮的样式 0黑色,其他白色
     * @param mode
     */
    fun setBackModel(mode: Int?) {
        // A null mode counts as 0 and gives the black icon; any nonzero value gives the white one.
        val backMode = mode ?: 0
        ivBack?.run {
            setImageResource(
                if (backMode == 0) R.mipmap.ic_common_black_back
                else R.mipmap.ic_whtie_back
            )
        }
    }
    /**
     * 设置状态栏占位是否显示
     */
    fun setStatusBarHeight(isStatusBarHeight: Boolean) {
        // True shows the status_bar view, and false sets it to GONE so it takes no height.
        tvStatusBar?.visibility = if (isStatusBarHeight) View.VISIBLE else View.GONE
    }

    companion object

}
