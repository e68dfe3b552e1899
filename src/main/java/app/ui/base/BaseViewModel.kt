/*
 * Runs suspend work in viewModelScope and publishes the result to a LiveData or ValueFlow, with
 * loading and error state exposed through the isShowLoading and errorData LiveData. Failures are
 * logged, converted to an ErrorResult by ErrorUtil and posted, and the loading flag is cleared
 * after every run. The observe methods are empty hooks for subclasses.
 */
package app.ui.base

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.ValueFlow
import app.image.NetLog
import com.zallador.common.api.error.ErrorResult
import com.zallador.common.api.error.ErrorUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

open class BaseViewModel:ViewModel() {
    var isShowLoading= MutableLiveData<Boolean>()
    var errorData=MutableLiveData<ErrorResult>()

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes at two digits per byte, so the 16-byte
     * digest gives 32 characters; it returns an empty string if MD5 is unavailable.
     */
    private fun md5Hex(strSrc: String): String {
        var encName = ""
        val algorithm: MessageDigest
        try {
            algorithm = MessageDigest.getInstance("MD5")  // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            algorithm.update(strSrc.toByteArray(Charsets.UTF_8))
            val bytes = algorithm.digest()
            val hexValue = StringBuffer()
            for (element in bytes) {
                // Masking maps the signed byte onto 0..255, so byte -1 becomes 255 and prints as
                // ff instead of a negative value.
                val i = element.toInt() and 0xFF
                if (i < 0x10)
                    hexValue.append("0")  // 小于16前面补零
                hexValue.append(Integer.toHexString(i))  // 转化为十六进制整型
            }
            encName = hexValue.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return encName
    }
    internal fun showError(result: ErrorResult) {
        errorData.value=result
    }
    fun showLoading() {
        isShowLoading.value=true
    }

    fun dismissLoading() {
        isShowLoading.value=false
    }
    /**
     * 启动UI
     * */
   fun <T> launch(
        block: suspend CoroutineScope.() -> T?,
        liveData: MutableLiveData<T>,
        isShowLoading: Boolean = false,
        isHandlerException: Boolean = true
    ) {
        // Loading is shown on the calling thread, but dismissLoading runs in finally even when
        // isShowLoading is false, so each run ends with the flag set to false.
        if (isShowLoading) {
            showLoading()
        }
        viewModelScope.launch {
            try {
                liveData.value=block.invoke(this)
            } catch (e: Throwable) {
                NetLog.errorLog("请求异常>>" + e.message)
                // isHandlerException only becomes the result's show flag, and showError posts the
                // result either way.
                val result = ErrorUtil.getError(e)
                result.setShow(isHandlerException)
                showError(result)

            } finally {
                dismissLoading()
            }
        }
    }
  fun <T> launch(
        block: suspend CoroutineScope.() -> T?,
        flow: ValueFlow<T>,
        isShowLoading: Boolean = false,
        isHandlerException: Boolean = true
    ) {
        if (isShowLoading) {
            showLoading()
        }
        viewModelScope.launch {
            try {
                // Works the same as the LiveData overload, but writes the block's result, which
                // may be null, into the ValueFlow.
                flow.value=block.invoke(this)
            } catch (e: Throwable) {
                NetLog.errorLog("请求异常>>" + e.message)
                val result = ErrorUtil.getError(e)
                result.setShow(isHandlerException)
                showError(result)

            } finally {
                dismissLoading()
            }
        }
    }
    open fun observe(fragment: Fragment,owner: LifecycleOwner){

    }
    open fun observe(activity: Activity,owner: LifecycleOwner){

    }

}
