/*
 * Provides a custom title bar view that inflates layout_real_top_bar into itself. It exposes the
 * layout's root, back icon, title, status-bar view and save text as nullable fields. Each
 * constructor wires the back icon to a listener that finishes the Activity that is the bar's
 * context, and setBackClickListener swaps in one that asks a callback first. The mode setters
 * recolor the root, title and back icon together. Every click listener here disables its view for
 * 1000 ms after a tap, so repeated taps in that window are not handled.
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

class RealTopTitleBar : FrameLayout {
    constructor(context: Context) : super(context){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_real_top_bar, this);
        llRoot = findViewById(R.id.ll_root);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvStatusBar = findViewById(R.id.status_bar);
        tvSave = findViewById(R.id.tv_save);
        // The one-argument constructor uses BackClickListener, the two-argument one
        // CloseClickListener and the three-argument one FinishClickListener; all three finish the
        // context Activity the same way.
        ivBack?.setOnClickListener(BackClickListener(ivBack, this));
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_real_top_bar, this);
        llRoot = findViewById(R.id.ll_root);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvStatusBar = findViewById(R.id.status_bar);
        tvSave = findViewById(R.id.tv_save);
        ivBack?.setOnClickListener(CloseClickListener(ivBack, this));
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_real_top_bar, this);
        llRoot = findViewById(R.id.ll_root);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvStatusBar = findViewById(R.id.status_bar);
        tvSave = findViewById(R.id.tv_save);
        ivBack?.setOnClickListener(FinishClickListener(ivBack, this));
    }

    /**
     * Assigned in each constructor right after inflation; these stay null if the inflated layout
     * lacks the matching id, which is why every use goes through ?.
     */
    var llRoot: LinearLayout? = null;
    var ivBack: ImageView? = null;
    var tvTitle: TextView? = null;
    var tvStatusBar: TextView? = null;
    var tvSave: TextView? = null;

    companion object {

    }

    /**
     * Makes the save text visible and keeps the layout's own text when str is null or empty. click
     * runs through the 1000 ms guard, so a second tap within that time is ignored.
     */
    fun setSaveButton(str: String?, click: ()-> Unit) {
        tvSave?.visibility = View.VISIBLE
        if (!str.isNullOrEmpty()){
            tvSave?.text = str
        }
        tvSave?.setOnClickListener(CallbackClickListener(tvSave, click))
    }

    /**
     * Null is treated as 0. Only 0 picks the black back icon; any other value, e.g.
     * setBackModel(2), shows the white one.
     */
    fun setBackModel(num: Int?) {
        var modelNum = num
        if (modelNum == null) {
            modelNum = 0
        }
        // 默认是0 需要使用高亮色 黑色
        if (modelNum == 0) {
            ivBack?.setImageResource(R.mipmap.ic_common_black_back)
        } else {
            ivBack?.setImageResource(R.mipmap.ic_whtie_back)
        }
    }

    /**
     * Null is treated as 3. Mode 3 gives a white root, a dark title and the black back icon. Any
     * other value, e.g. 1, gives a dark root, a white title and, through setBackModel(1), the
     * white back icon.
     */
    fun setHeadBackgroundMode(num: Int?) {
        var mode = num
        if (mode == null) {
            mode = 3
        }

        llRoot?.setBackgroundColor(getContext().resources.getColor(if (mode == 3) R.color.white else R.color.color_FF212121))
        tvTitle?.setTextColor(getContext().resources.getColor(if (mode == 3) R.color.color_FF212121 else R.color.white))
        setBackModel(if (mode == 3) 0 else 1)
    }

    fun setSaveVisibility(isShow: Boolean?) {
        tvSave?.visibility = if (isShow == true) View.VISIBLE else View.GONE
    }

    /**
     * Switches the status_bar view between VISIBLE and GONE, so when hidden it takes no layout
     * space.
     */
    fun setStatusBarHeight(isAdaptStatusBarHeight: Boolean) {
        tvStatusBar?.visibility = if (isAdaptStatusBarHeight) View.VISIBLE else View.GONE
    }

    fun setTitle(title: String) {
        tvTitle?.text = title
    }

    /**
     * Replaces whichever back listener the constructor installed.
     */
    fun setBackClickListener(activity: Activity, onBackClick: (() -> Boolean)?) {
        ivBack?.setOnClickListener(ConditionalFinishClickListener(ivBack, onBackClick, activity));
    }

    /**
     * 点击事件防抖类
     */
    class CallbackClickListener(private val target: View?, val callback : () -> Unit) : View.OnClickListener{

        /**
         * Clickable is turned off before the callback and restored by a runnable posted 1000 ms
         * later, so taps in that window are not handled as clicks.
         */
        override fun onClick(v: View?) {
            target?.isClickable = false
            callback()
            target?.postDelayed(CallbackResetRunnable(target), 1000);
        }

        class CallbackResetRunnable(val target: View?) : Runnable{
            override fun run() {
                target?.isClickable = true
            }
        }
    }

    /**
     * Finishes the Activity that is the bar's context, then re-enables the icon after 1000 ms;
     * CloseClickListener and FinishClickListener below behave identically.
     */
    class BackClickListener(private val target: View?, private val bar : RealTopTitleBar) : View.OnClickListener{

        override fun onClick(v: View?) {
            target?.isClickable = false
            // 获取当前的context转换为Activity然后finish()
            // The cast throws if the bar was inflated with a context that is not an Activity.
            (bar.context as Activity).finish()

            target?.postDelayed(BackResetRunnable(target), 1000);
        }

        class BackResetRunnable(private val target: View?) : Runnable{
            override fun run() {
                target?.isClickable = true
            }
        }
    }

    class CloseClickListener(private val target: View?, private val bar : RealTopTitleBar) : View.OnClickListener{
        override fun onClick(v: View?) {
            target?.isClickable = false
            // 获取当前的context转换为Activity然后finish()
            (bar.context as Activity).finish()

            // The reset runnable is posted after finish(), so the icon stays disabled for the full
            // 1000 ms even as the screen closes.
            target?.postDelayed(CloseResetRunnable(target), 1000);
        }

        class CloseResetRunnable(private val target: View?) : Runnable{
            override fun run() {
                target?.isClickable = true
            }
        }
    }

    class FinishClickListener(private val target: View?, private val bar : RealTopTitleBar) : View.OnClickListener{
        override fun onClick(v: View?) {
            target?.isClickable = false
            // 获取当前的context转换为Activity然后finish()
            (bar.context as Activity).finish()

            target?.postDelayed(FinishResetRunnable(target), 1000);
        }

        class FinishResetRunnable(private val target: View?) : Runnable{
            override fun run() {
                target?.isClickable = true
            }
        }
    }

    /**
     * 处理有返回条件的点击事件
     */
    class ConditionalFinishClickListener(private val target: View?, private val callback : (() -> Boolean)?, private val activity: Activity) : View.OnClickListener{
        override fun onClick(v: View?) {

            /**
             * 为空 或者 false 都会执行finish
             */
            target?.isClickable = false
            // A true return from the callback keeps the activity open. Either way, the icon is
            // disabled for 1000 ms.
            if (callback == null || !callback.invoke()){
                activity.finish()

            }
            target?.postDelayed(ConditionalResetRunnable(target), 1000);
        }

        /**
         * Restores clickability on the same view that onClick disabled.
         */
        class ConditionalResetRunnable(private val target: View?) : Runnable{
            override fun run() {
                target?.isClickable = true
            }
        }
    }
}
