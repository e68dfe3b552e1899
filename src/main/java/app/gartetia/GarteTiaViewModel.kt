/*
 * Runs Volc image operations on a local image file and publishes the outcome through imageResult.
 * Each request method launches in viewModelScope, so pending work is cancelled when the ViewModel
 * is cleared, and moves the Volc call onto Dispatchers.IO. All four request methods (expression
 * edit, face beautify, eye opening and dolly zoom) write to the same imageResult, so observers see
 * whichever result arrives last. An empty string means failure or a cleared result; any other
 * value is the image string Volc returned.
 */
package app.gartetia

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import com.jxyp.xianyan.imagedeal.DealImageListener
import com.jxyp.xianyan.imagedeal.volc.Volc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GarteTiaViewModel : BaseViewModel() {
    val sessionResult = MutableLiveData<String>()

    val resultBuffer = MutableLiveData<String>()
    val imageResult = MutableLiveData<String>()
    val faceResult = MutableLiveData<String>()

    val animationResult = MutableLiveData<String>()

    /**
     * type is passed to emotionEdit unchanged; only -1 gets special handling here, so type 3
     * starts a request while -1 posts "" at once and never reads filePath.
     */
    fun requestPhotoExpress(context: Context, filePath: String, type: Int) {
        // -1 clears the result without processing the image
        if (-1 == type) {
            imageResult.postValue("")
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                Volc.getInstance(context).emotionEdit(
                    filePath,
                    type,
                    object : DealImageListener {
                        override fun onError(msg: String) {
                            Log.e("onError", msg)
                            // postValue is used because this callback may run off the main thread,
                            // where setValue would throw; the empty string tells observers the
                            // edit failed.
                            imageResult.postValue("")
                        }

                        override fun onSuccess(image: String) {
                            Log.e("onSuccess", image)
                            // The image string is posted unchanged, and any later request
                            // overwrites it.
                            imageResult.postValue(image)
                        }
                    }
                )
            }
        }
    }

    fun requestPhotoBeautyFace(
        context: Context,
        filePath: String
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Uses the same callback contract as emotionEdit: on error it posts "", and on
                // success it posts the returned string to imageResult.
                Volc.getInstance(context).facePretty(
                    filePath,
                    object : DealImageListener {
                        override fun onError(msg: String) {
                            Log.e("onError", msg)
                            imageResult.postValue("")
                        }

                        override fun onSuccess(image: String) {
                            Log.e("onSuccess", image)
                            imageResult.postValue(image)
                        }
                    }
                )
            }
        }
    }

    fun requestPhotoOpenEye(
        context: Context,
        filePath: String
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                Volc.getInstance(context).eyeClose2Open(
                    filePath,
                    object : DealImageListener {
                        override fun onError(msg: String) {
                            Log.e("onError", msg)
                            imageResult.postValue("")
                        }

                        override fun onSuccess(image: String) {
                            Log.e("onSuccess", image)
                            imageResult.postValue(image)
                        }
                    }
                )
            }
        }
    }

    fun requestPhotoAnimation(
        context: Context,
        filePath: String
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // dollyZoom reports through the same shared imageResult, so an expression edit
                // finishing later replaces its output.
                Volc.getInstance(context).dollyZoom(
                    filePath,
                    object : DealImageListener {
                        override fun onError(msg: String) {
                            Log.e("onError", msg)
                            imageResult.postValue("")
                        }

                        override fun onSuccess(image: String) {
                            Log.e("onSuccess", image)
                            imageResult.postValue(image)
                        }
                    }
                )
            }
        }
    }
}
