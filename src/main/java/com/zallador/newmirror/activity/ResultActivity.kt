/*
 * Shows the result of a photo feature chosen by the value in MediaCache.fakefunEnterType. The
 * animation type plays the video at MediaCache.videoString, and every other type loads
 * MediaCache.bitmapString into an image view. initViews sends a tracking event for three of the
 * types. initData styles the title bar, shows the media and attaches the click listeners. Saving
 * hands the video, or the bitmap currently shown, to MediaSaver, whose success and error callbacks
 * close the loading dialog and toast on the UI thread.
 */
package com.zallador.newmirror.activity

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.cache.MediaCache
import com.blankj.utilcode.util.ActivityUtils
import com.zallador.common.ui.base.BaseActivity
import databinding.ActivityResultBinding
import coil.Coil
import coil.load
import coil.request.ImageRequest
import feature.FeatureType
import app.image.MediaSaver
import app.image.StatusBarUtils
import app.image.ToastHelper
import java.io.File

class ResultActivity : BaseActivity() {

    // Inflates the binding through its static factory and attaches it as the content view
    private val binding: ActivityResultBinding by lazy {
        val result = ActivityResultBinding::class.java
            .getMethod("ods6AN", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityResultBinding
        setContentView(result.root)
        result
    }

    companion object {
        /**
         * Passes no extras, so MediaCache must already hold the type and media path before this is
         * called.
         */
        fun start() {
            ActivityUtils.startActivity(ResultActivity::class.java)
        }
    }

    override fun initViews() {
        // Types other than these three send no event.
        when (MediaCache.fakefunEnterType) {
            FeatureType.PHOTO_ANIMATION.value -> {
                AnalyticsTracker.trackAnimationPhoto("动图结果页")
            }
            FeatureType.PHOTO_BEAUTY_FACE.value -> {
                AnalyticsTracker.trackBeautyFacePhoto("一键美颜加结果页")
            }
            FeatureType.PHOTO_OPEN_EYE.value -> {
                AnalyticsTracker.trackOpenEyePhoto("闭眼转睁眼结果页")
            }
        }
    }

    /**
     * The animation type, like any unknown type, gets an empty title.
     */
    private fun getTitleForType(): String = when (MediaCache.fakefunEnterType) {
        FeatureType.PHOTO_BEAUTY_FACE.value -> "一键美颜结果页"
        FeatureType.PHOTO_OPEN_EYE.value -> "闭眼转睁眼结果页"
        else -> ""
    }

    override fun initData() {
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setLightStatusBar(this, false)
        binding.titleBar.setBackModel(1)
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.tvTitle?.setTextColor(ContextCompat.getColor(this, 2131100466))
        binding.titleBar.setTitle(getTitleForType())

        // Only the animation type takes the video path; every other value, including unknown ones,
        // is treated as an image.
        if (MediaCache.fakefunEnterType == FeatureType.PHOTO_ANIMATION.value) {
            setupVideo(MediaCache.videoString)
        } else {
            showImage(MediaCache.bitmapString)
        }
        setupListeners()
    }

    private fun setupListeners() {
        binding.tvSave.let { view ->
            view.setOnClickListener {
                // Disabled at once to block repeated taps. The re-enable below is scheduled
                // straight away and does not wait for the save callbacks.
                view.isClickable = false
                if (MediaCache.fakefunEnterType == FeatureType.PHOTO_ANIMATION.value) {
                    showLoadingDialogAsync()
                    MediaSaver.copyVideoToDcim(
                        MediaCache.videoString,
                        success = { filePath ->
                            dismissLoadingDialogAsync()
                            runOnUiThread {
                                // The name keeps the slash found by lastIndexOf, so "/x/y/c.mp4"
                                // gives "/c.mp4", and File(dir, name) resolves to dir/c.mp4. This
                                // rebuilt path is what goes to the gallery insert, not the
                                // filePath from the callback.
                                val name = MediaCache.videoString
                                    .substring(MediaCache.videoString.lastIndexOf("/"))
                                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                                val newFile = File(dir, name)
                                MediaSaver.insertMediaToGallery(this, newFile.path, false)
                                ToastHelper.show(filePath)
                            }
                        },
                        error = { error ->
                            dismissLoadingDialogAsync()
                            runOnUiThread { ToastHelper.show(error) }
                        }
                    )
                } else {
                    // A null drawable, or one that is not a BitmapDrawable, throws on the cast and
                    // becomes null here, so the failure toast shows instead of an exception
                    // escaping the listener.
                    val bitmap = try {
                        (binding.ivBg.drawable as BitmapDrawable).bitmap
                    } catch (e: Exception) {
                        null
                    }
                    if (bitmap == null) {
                        ToastHelper.show("保存失败")
                    } else {
                        showLoadingDialogAsync()
                        MediaSaver.saveBitmapInBackground(
                            bitmap,
                            success = { path ->
                                dismissLoadingDialogAsync()
                                runOnUiThread { ToastHelper.show(path) }
                            },
                            error = { error ->
                                dismissLoadingDialogAsync()
                                runOnUiThread { ToastHelper.show(error) }
                            }
                        )
                    }
                }
                view.postDelayed({ view.isClickable = true }, 1000)
            }
        }

        binding.tvNext.let { view ->
            view.setOnClickListener {
                view.isClickable = false
                CameraActivity.start()
                // The screen closes right after launching the camera, so the delayed re-enable
                // below only matters while the view still exists.
                finish()
                view.postDelayed({ view.isClickable = true }, 1000)
            }
        }

        // The button becomes visible only through the completion listener set in setupVideo;
        // tapping it starts playback again and hides it.
        binding.playButton.setOnClickListener {
            binding.videoView.start()
            binding.playButton.visibility = View.GONE
        }
    }

    private fun setupVideo(videoUrl: String) {
        // Registered before playVideo starts, so the end of the first run already shows the play
        // button.
        binding.videoView.setOnCompletionListener {
            binding.playButton.visibility = View.VISIBLE
        }
        playVideo(videoUrl)
    }

    /**
     * Both branches end with the bitmap in ivBg, which is what the save button later reads back.
     */
    private fun showImage(imageUrl: String) {
        binding.ivBg.visibility = View.VISIBLE
        if (imageUrl.startsWith("http") || imageUrl.startsWith("http")) {
            binding.ivBg.load(imageUrl)
        } else {
            val view = binding.ivBg
            Coil.imageLoader(view.context).enqueue(
                ImageRequest.Builder(view.context).data(imageUrl).target(view).build()
            )
        }
    }

    private fun playVideo(url: String) {
        binding.videoLayout.visibility = View.VISIBLE
        val uri = Uri.parse(url)
        binding.videoView.setVideoURI(uri)
        // Playback starts at once, so the video runs on entry without a tap on the play button.
        binding.videoView.start()
    }
}
