/*
 * Runs a camera screen: it asks for the camera permission if needed, binds a CameraX preview and
 * capture to the front or back lens, and either shoots into a new image file or takes the first
 * photo picked from the album. initViews starts the chain, initCameraProvider fetches the provider
 * asynchronously, and bindCameraUseCases binds it. switchCamera flips isFrontCamera and binds
 * again. takePicture uses imageCapture only when a bind has succeeded, and otherwise goes through
 * StandInCamera. Both routes end in openGenerate, which opens GarteTiaActivity and closes this
 * screen.
 */
package com.zallador.newmirror.activity

import android.Manifest
import android.content.pm.PackageManager
import android.view.Surface
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.cache.MediaCache
import app.image.NetLog
import app.image.PictureSelectorHelper
import app.image.ToastHelper
import app.media.ImageFiles
import app.media.ScreenRatio
import com.blankj.utilcode.util.ActivityUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zallador.common.ui.base.BaseActivity
import databinding.ActivityCameraBinding
import device.StandInCamera
import java.io.File

/**
 * Camera screen of the mirror app: CameraX preview, shoot, switch lens, or pick from the album;
 * the photo then goes to the generation screen in the mode stored in MediaCache.
 */
class CameraActivity : BaseActivity() {
    companion object {
        fun start() {
            ActivityUtils.startActivity(CameraActivity::class.java)
        }
    }

    /**
     * The first read inflates the layout and also makes it the content view, so no separate
     * setContentView call is needed.
     */
    private val binding: ActivityCameraBinding by lazy {
        ActivityCameraBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * It is registered as a field so that it exists before the activity starts, as the result API
     * requires; a refusal closes the screen.
     */
    private val cameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) initCameraProvider() else finish()
        }

    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    /**
     * This value is also passed on as the mirror flag of a captured photo.
     */
    private var isFrontCamera = true

    override fun initData() {
    }

    override fun initViews() {
        binding.titleBar.setBackModel(1)
        binding.titleBar.setStatusBarHeight(true)
        binding.ivCameraBtn.setOnClickListener { takePicture() }
        binding.ivReversalBtn.setOnClickListener { switchCamera() }
        binding.ivPhoto.setOnClickListener { pickPhoto() }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            initCameraProvider()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun initCameraProvider() {
        val future = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main thread once the provider is ready. If getting the provider
        // throws, only a log entry is made and cameraProvider stays null.
        future.addListener({
            try {
                cameraProvider = future.get()
                bindCameraUseCases()
            } catch (e: Exception) {
                NetLog.errorLog(e.message)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /** Rebinds preview and capture to the chosen lens; with no such camera nothing stays bound. */
    private fun bindCameraUseCases() {
        // Before the provider arrives this does nothing. A lens switch has still flipped
        // isFrontCamera, so the later first bind uses the new lens.
        val provider = cameraProvider ?: return
        provider.unbindAll()
        // Cleared first so that a failed bind below leaves takePicture on the StandInCamera path
        // rather than a capture tied to the old lens.
        imageCapture = null
        val ratio = ScreenRatio.getScreenRatioType(this)
        // A preview view that is not yet attached has no display, so rotation falls back to
        // ROTATION_0.
        val rotation = binding.previewView.display?.rotation ?: Surface.ROTATION_0
        val preview = Preview.Builder().setTargetAspectRatio(ratio).setTargetRotation(rotation).build()
        val capture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(ratio)
            .setTargetRotation(rotation)
            .build()
        val selector = if (isFrontCamera) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)
        try {
            provider.bindToLifecycle(this, selector, preview, capture)
            imageCapture = capture
        } catch (e: Exception) {
            NetLog.errorLog(e.message)
        }
    }

    private fun takePicture() {
        val file = File(ImageFiles.nextImagePath())
        val callback = object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                ToastHelper.show(exc.message ?: "拍照失败")
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                // A front-camera shot is mirrored and cropped by the generation screen.
                openGenerate(file.path, isFrontCamera)
            }
        }
        val executor = ContextCompat.getMainExecutor(this)
        // Read into a local so the null check still holds at the call, since the property can
        // change.
        val capture = imageCapture
        if (capture != null) {
            capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), executor, callback)
        } else {
            StandInCamera.takePicture(file, isFrontCamera, executor, callback)
        }
    }

    private fun switchCamera() {
        isFrontCamera = !isFrontCamera
        bindCameraUseCases()
    }

    private fun pickPhoto() {
        PictureSelectorHelper.pickImages(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // A null or empty result is ignored; of several picks, only the first is used.
                val media = result?.firstOrNull() ?: return
                openGenerate(if (media.isCompressed) media.compressPath else media.realPath, false)
            }

            override fun onCancel() {}
        })
    }

    private fun openGenerate(path: String, mirror: Boolean) {
        // The generation mode comes from MediaCache.fakefunEnterType. Finishing here means that
        // going back from that screen skips the camera.
        GarteTiaActivity.startPhotoActivity(path, MediaCache.fakefunEnterType, mirror)
        finish()
    }
}
