/*
 * Takes or picks a photo and hands its file path to the next page, chosen by enterType. launch
 * passes enterType and templateUrl as extras, and initViews reads them. The permission check then
 * leads to initCameraProvider, which binds preview and capture once the provider future completes.
 * A shot goes through takePicture and processCapturedPhoto, which undoes the EXIF rotation, then
 * through resolveImagePath, which crops front shots and scales large images, before openNextPage.
 * Gallery picks skip that processing. For enterType 1, leaving through either back action or the
 * permission dialog's cancel marks the user as no longer new, which changes what onResume tracks.
 */
package com.zallador.app_real.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.image.BitmapScaler
import app.image.MediaSaver
import app.image.PictureSelectorHelper
import app.image.AppConfig
import app.image.ToastHelper
import app.media.ImageFiles
import app.media.ScreenRatio
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.bugly.crashreport.CrashReport
import com.zallador.common.R
import com.zallador.common.ui.base.BaseActivity
import com.permissionx.guolindev.PermissionX
import ui.dialog.PermissionDialog
import ui.dialog.PermissionInfoDialog
import databinding.ActivityRealCameraBinding
import device.StandInCamera
import java.io.File

/**
 * Shared camera page for the five entry types listed in onResume; the AppConfig flags and
 * analytics events depend on enterType.
 */
class RealCameraActivity : BaseActivity() {
    companion object {
        /**
         * 启动相机页
         * @param enterType 进入类型
         * @param templateUrl 模板链接
         */
        fun launch(enterType: Int, templateUrl: String? = null) {
            val intent = Intent(Utils.getApp(), RealCameraActivity::class.java)
            intent.putExtra("enterType", enterType)
            // A null templateUrl is stored as an empty string, so an activity started through
            // launch always reads a non-null value in initViews.
            intent.putExtra("templateUrl", templateUrl ?: "")
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Inflation happens on first access and also sets the content view, so the first use in
     * initViews is what puts the layout on screen.
     */
    val binding: ActivityRealCameraBinding by lazy {
        // 反射调用绑定类的加载方法，并设置为内容视图
        (ActivityRealCameraBinding::class.java.getMethod("ods6AN", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRealCameraBinding).apply { setContentView(root) }
    }

    /**
     * Assigned only in the provider future's listener; switchCamera checks isInitialized because
     * the user can toggle the lens before that listener runs.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    /**
     * Stays null until bindCameraUseCases runs, and the safe call in takePicture then drops the
     * shot.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * The lens defaults to front; it is read at bind time and again in resolveImagePath to decide
     * whether to crop.
     */
    private var isFrontCamera = true

    /**
     * Same default as the getIntExtra call, so a missing extra behaves like the time camera.
     */
    private var enterType = 1

    /** Without camera hardware (the JVM of the tests and the start command) the stand-in camera shoots. */
    private val hasCamera by lazy { packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) }
    private var templateUrl: String? = ""

    override fun initViews() {
        enterType = intent.getIntExtra("enterType", 1)
        templateUrl = intent.getStringExtra("templateUrl")
        binding.titleBar.let { it.setBackModel(1);it.setStatusBarHeight(true) }
        binding.titleBar.setBackClickListener(this) {
            // Only a first-time time-camera user is affected; both flags are written once, and
            // later exits find is_not_new_people already true.
            if (enterType == 1 && !AppConfig.get().getBoolean("is_not_new_people")){
                AppConfig.get().putBoolean("is_not_new_people",true)
                AppConfig.get().putBoolean("not_show_interstitial_flag",true)
            }
            finish();true
        }
        // Listeners are attached even while permission is pending; until a camera is bound, the
        // shutter does nothing.
        checkCameraPermissions()
        setupClickListeners()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This repeats the title bar's flag update for the system back action, after super has
        // already started finishing.
        if (enterType == 1 && !AppConfig.get().getBoolean("is_not_new_people")){
            AppConfig.get().putBoolean("is_not_new_people",true)
            AppConfig.get().putBoolean("not_show_interstitial_flag",true)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the next page records the page view again.
        when (enterType) {
            1 -> {
                // 1:时光相机 2:AI换脸 3:换背景 4:漫画脸 5:换发型
                if (!AppConfig.get().getBoolean("is_not_new_people")){
                    AnalyticsTracker.trackPageShow("新人订阅页")
                }else{
                    AnalyticsTracker.trackTimeCamera("时光相机拍摄页")
                }
            }
            2 -> AnalyticsTracker.trackAiChangeFace("AI换脸拍摄页")
            // The template id is the file name after the last "/", e.g. ".../bg/sea.png" gives
            // "sea.png". With no "/", lastIndexOf returns -1 and the whole string is kept.
            3 -> AnalyticsTracker.trackBackgroundChange("替换背景拍摄页", templateUrl?.substring(templateUrl!!.lastIndexOf("/")+1))
            4 -> AnalyticsTracker.trackCartoonFace("漫画脸照片拍摄页")
            5 -> AnalyticsTracker.trackDesignHair("替换发型拍摄页")
        }
    }

    private fun setupClickListeners() {
        binding.ivCameraBtn.setOnClickListener {
            // 拍照按钮 点击拍照
            binding.ivCameraBtn.isClickable = false
            takePicture()
            binding.ivCameraBtn.postDelayed({binding.ivCameraBtn.isClickable = true},1000)
        }
        binding.ivReversalBtn.setOnClickListener {
            // 切换前后置摄像头
            binding.ivReversalBtn.isClickable = false
            switchCamera()
            binding.ivReversalBtn.postDelayed({binding.ivReversalBtn.isClickable = true},1000)

        }
        binding.ivPhoto.setOnClickListener {
            // 调用相册
            binding.ivPhoto.isClickable = false
            pickPhoto()
            binding.ivPhoto.postDelayed({binding.ivPhoto.isClickable = true},1000)
        }
    }

    private fun checkCameraPermissions() {
        // All permissions must be granted before the camera is bound; if any is missing, an
        // explanation dialog comes first and the system request only follows confirmation.
        if (cameraPermissions().any { !PermissionX.isGranted(this, it) }) {
            val message = getString(R.string.permission_store_camera)
            PermissionDialog(message, object : PermissionDialog.PermissionClickCallback {
                override fun cancel() {
                    if (enterType == 1 && !AppConfig.get().getBoolean("is_not_new_people")){
                        AppConfig.get().putBoolean("is_not_new_people",true)
                        AppConfig.get().putBoolean("not_show_interstitial_flag",true)
                    }
                    finish()
                }

                override fun onConfirm() {
                    requestCameraPermissions()
                }
            }).show(supportFragmentManager, "PermissionDialog")
        } else {
            // If every permission is already granted, no dialog is shown and binding starts at
            // once.
            initCameraProvider()
        }
    }

    private fun initCameraProvider() {
        // Without camera hardware nothing is bound; takePicture checks the same flag and routes
        // shots to StandInCamera.
        if (!hasCamera) return
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor after the future completes, so get() returns
        // without blocking and binding happens on the main thread.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCameraUseCases() {
        // Unbinding first lets a lens switch replace the old use cases instead of adding a second
        // set.
        cameraProvider.unbindAll()

        // Preview and capture use the same ratio, so the saved frame matches what the viewfinder
        // showed.
        val screenAspectRatioType = ScreenRatio.getScreenRatioType(this)
        // The display is null while the view is detached; in that case ROTATION_0 is used.
        val rotationType = if (binding.viewFinder.display == null) Surface.ROTATION_0 else binding.viewFinder.display.rotation

        val preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatioType)
            .setTargetRotation(rotationType)
            .build()

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(screenAspectRatioType)
            .setTargetRotation(rotationType)
            .build()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(if (isFrontCamera) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK)
            .build()

        preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)

        // The camera follows the activity lifecycle, so it stops and is released with the activity
        // without manual cleanup.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
    }

    private fun takePicture() {
        // Each shot writes to a fresh path from ImageFiles, and the same path is passed to
        // processCapturedPhoto on success.
        val outputPath = ImageFiles.nextImagePath()
        val outputOptions = ImageCapture.OutputFileOptions.Builder(File(outputPath)).build()
        val callback = object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                // On failure the user sees the exception message, or a fixed text if there is
                // none, and no page opens.
                ToastHelper.show(exc.message ?: "拍照失败")
                CrashReport.postCatchedException(exc)
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                // The callback runs on the main executor, so rotation, cropping and saving run on
                // the main thread.
                processCapturedPhoto(outputPath)
            }
        }
        if (!hasCamera) {
            StandInCamera.takePicture(File(outputPath), isFrontCamera, ContextCompat.getMainExecutor(this), callback)
            return
        }
        imageCapture?.takePicture(outputOptions, ContextCompat.getMainExecutor(this), callback)
    }

    private fun switchCamera() {
        // The lens flag flips even before the provider is ready, so the first bind then uses the
        // new choice.
        isFrontCamera = !isFrontCamera
        // Before the camera provider is ready there is nothing to rebind; the next bind uses the lens.
        if (::cameraProvider.isInitialized) bindCameraUseCases()
    }

    private fun pickPhoto() {
        PictureSelectorHelper.pickImages(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                // Only the first selected item is used; nothing happens when the result is null.
                val media = result?.get(0)
                if (media != null) {
                    // The compressed file is used when the selector produced one; otherwise the
                    // original file path is used.
                    val path = if (media.isCompressed) {
                        media.compressPath
                    } else {
                        media.realPath
                    }
                    openNextPage(path)
                }
            }
            override fun onCancel() {}
        })
    }

    private fun processCapturedPhoto(path: String) {
        var realPath = ""
        // This is the EXIF rotation in degrees; 0 means the file is already upright and is passed
        // on as it is.
        val angle = ImageUtils.getRotateDegree(path)
        if (angle > 0) {
            // The full image is decoded, rotated, and saved as a new JPEG, and the success
            // callback sends that new file through resolveImagePath.
            val rotateBitmap = ImageUtils.rotate(BitmapFactory.decodeFile(path), angle, 0f, 0f)
            MediaSaver.saveBitmapAsJpeg(
                rotateBitmap,
                { realPath = resolveImagePath(it) },
                { ToastHelper.show(it) }
            )
        } else {
            realPath = resolveImagePath(path)
        }
        // saveBitmapAsJpeg reports before it returns, so realPath holds the saved path here; after
        // an error it is empty, the toast has told the user, and no page opens.
        if (realPath.isNotEmpty()) openNextPage(realPath)
    }

    /**
     * Returns the input path unchanged for a back-camera image that is not large. A front shot is
     * cropped to the screen, and scaled too if large; a large back shot is decoded at a reduced
     * size. Either result is saved as a new JPEG whose path is returned. On any failure it returns
     * an empty string.
     */
    private fun resolveImagePath(path: String): String {
        var realPath = path
        val isBigImage = BitmapScaler.isLargeImage(path)
        if (isFrontCamera || isBigImage) {
            val bitmap = if (isFrontCamera) {
                MediaSaver.decodeAndCropToScreen(this, path, true)?.let { frame ->
                    if (isBigImage) BitmapScaler.scaleBitmap(frame) else frame
                }
            } else {
                BitmapScaler.decodeScaledFile(path)
            }
            // A failed decode clears the path, so processCapturedPhoto opens no page.
            if (bitmap == null) {
                ToastHelper.show("图片生成出错")
                realPath = ""
            }
            if (bitmap != null) {
                // Both callbacks run before saveBitmapAsJpeg returns, so realPath is final at the
                // return below.
                MediaSaver.saveBitmapAsJpeg(
                    bitmap,
                    { realPath = it },
                    {
                        ToastHelper.show(it)
                        realPath = ""
                    }
                )
            }
        }
        return realPath
    }

    /**
     * Nothing is loaded here; all setup happens in initViews.
     */
    override fun initData() {
    }

    /**
     * The storage permissions exist only up to the SDK levels the manifest declares them for; later
     * systems never grant them, which would close the camera.
     */
    private fun cameraPermissions() = arrayListOf(Manifest.permission.CAMERA).apply {
        // For example, SDK 30 asks for CAMERA and READ; SDK 28 also asks for WRITE; SDK 33 asks
        // only for CAMERA.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) add(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun requestCameraPermissions() {
        // When a permission is denied but can still be asked for, PermissionX shows the
        // explanation dialog listing the denied permissions before asking again.
        PermissionX.init(this)
            .permissions(cameraPermissions())
            .onExplainRequestReason { scope, deniedList ->
                val message = getString(R.string.permission_store_camera_self)
                scope.showRequestReasonDialog(PermissionInfoDialog(message, deniedList))
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    initCameraProvider()
                } else {
                    finish()
                }
            }
    }

    private fun openNextPage(path: String) {
        // Types 3 and 4 open the same page, and only type 3 passes the template; any other value
        // opens nothing.
        when (enterType) {
            1 -> {
                RealTimeAgeActivityBasePhotoFilterActivity.start(path, enterType)
            }
            2 -> {
                RealAiFaceActivity.launch(path, enterType)
            }
            3 -> {
                RealGarteTiaActivity.start(path, enterType, templateUrl)
            }
            4 -> {
                RealGarteTiaActivity.start(path, enterType)
            }
            5 -> {
                RealDesignHairActivity.start(path, enterType)
            }
        }
    }
}
