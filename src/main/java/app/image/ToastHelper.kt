/*
 * Shows short messages either as a system toast or as a custom-layout toast, whose layout depends
 * on the stored isGenuine flag, and also offers a fixed centered success toast. show routes to
 * ToastUtils or to showCustomToast, and each custom toast is cancelled by a Handler post after a
 * delay.
 */
package app.image

import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.zallador.common.CommonApplication
import databinding.ToastDefaultBinding
import databinding.ToastGenuineBinding
import databinding.ToastSuccessBinding

/**
 * @description Toast 提示封装（系统/自定义两种模式）
 */
object ToastHelper {

    /** 使用系统 Toast */
    const val MODE_SYSTEM = 0

    /** 使用自定义布局 Toast */
    const val MODE_CUSTOM = 1

    /**
     * 显示提示，默认使用自定义布局
     * - 真品：顶部显示真品样式
     * - 其他：顶部显示默认样式
     * 自定义样式 2 秒后自动关闭
     */
    fun show(msg: String?, mode: Int? = null) {
        // Null and empty messages show nothing, so the empty fallback passed to showCustomToast is
        // never reached from here.
        if (TextUtils.isEmpty(msg)) return
        // A null mode means custom; any mode other than 0 or 1, say 5, matches no branch and shows
        // nothing.
        when (mode ?: MODE_CUSTOM) {
            MODE_SYSTEM -> {
                ToastUtils.showShort(msg)
            }
            MODE_CUSTOM -> {
                showCustomToast(msg ?: "")
            }
        }
    }

    /**
     * 自定义 Toast（解约成功）
     */
    fun showSuccessToast() {
        val binding = ToastSuccessBinding.inflate(
            LayoutInflater.from(CommonApplication.context), null, false
        )
        val toast = Toast(CommonApplication.context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        binding.message.text = "解约成功"
        toast.view = binding.root
        toast.show()
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one; the toast is cancelled after 3000 ms.
        Handler().postDelayed({
            toast.cancel()
        }, 3000)
    }

    /**
     * 自定义 Toast 实现
     */
    fun showCustomToast(message: String) {
        // The isGenuine flag picks the genuine layout; both branches show at the top and cancel
        // after 2000 ms.
        if (AppConfig.getInstance().getBoolean("isGenuine")) {
            val binding = ToastGenuineBinding.inflate(
                LayoutInflater.from(CommonApplication.context), null, false
            )
            val toast = Toast(CommonApplication.context)
            toast.setGravity(Gravity.TOP, 0, 0)
            binding.message.text = message
            toast.view = binding.root
            toast.show()
            Handler().postDelayed({
                toast.cancel()
            }, 2000)
        } else {
            val binding = ToastDefaultBinding.inflate(
                LayoutInflater.from(CommonApplication.context), null, false
            )
            val toast = Toast(CommonApplication.context)
            toast.setGravity(Gravity.TOP, 0, 0)
            binding.message.text = message
            toast.view = binding.root
            toast.show()
            Handler().postDelayed({
                toast.cancel()
            }, 2000)
        }
    }
}
