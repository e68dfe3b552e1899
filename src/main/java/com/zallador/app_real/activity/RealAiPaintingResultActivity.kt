/*
 * Shows the result of an AI painting request: it reads the saved keyword and style, puts a
 * rewarded ad in front of each new generation and each step to a not-yet-seen image, and displays
 * the returned image list one image at a time. The ad's close callback drives the flow: the first
 * close starts a generation through the view model, and later closes move to the next image.
 * View-model results and the inherited timer move the page among the ready, loading and error
 * states. The save button hands the shown bitmap to MediaSaver.
 */
package com.zallador.app_real.activity

import ad.AdCallback
import ad.reward.RewardAdManager
import ads.AdIds
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.analytics.AnalyticsTracker
import app.image.AppConfig
import app.image.MediaSaver
import app.image.NetLog
import app.image.ToastHelper
import databinding.ActivityRealAiPaintingResultBinding
import com.blankj.utilcode.util.ActivityUtils
import com.zallador.app_real.model.ImgUrl
import coil.load

class RealAiPaintingResultActivity : RealAIPaintingTimerManage() {

    private val binding by lazy {
        // Inflating on first access also sets the content view, so the layout is attached the
        // first time any view is touched, which happens in initViews.
        ActivityRealAiPaintingResultBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Stays null until initAdManager runs; while it is null, requestPainting starts no ad.
     */
    private var adManager: RewardAdManager? = null

    /** 图片 URL 列表 */
    private var imageUrls: ArrayList<ImgUrl> = ArrayList()

    /** 当前显示的图片索引 */
    private var currentIndex = 0

    /** 标记是否已到达最后一张图片（用于区分"切换图片"还是"重新生成"） */
    private var isReachedLastImage = false

    /** 是否显示广告，重新生成时不需要再显示广告 */
    private var isShowAd = true

    /** 原始关键词和风格 */
    private var keyword = ""
    private var style = ""

    /** 页面状态：0-显示图片 1-加载中 2-加载失败 */
    private val STATE_READY = 0
    private val STATE_LOADING = 1
    private val STATE_ERROR = 2

    companion object {
        /**
         * Starts the page with no extras; everything it shows comes from AppConfig and the view
         * model.
         */
        fun launch() {
            ActivityUtils.startActivity(RealAiPaintingResultActivity::class.java)
        }
    }

    override fun initViews() {
        binding.titleBar.setTitle("创作成功")
        binding.titleBar.setStatusBarHeight(true)

        // 从本地存储读取关键词和风格
        keyword = AppConfig.getInstance().getString("ai_painting_keyword")
        style = AppConfig.getInstance().getString("ai_painting_style")

        binding.tvKeyword.text = "关键词: $keyword"
        binding.tvStyle.text = "风格: $style"

        setupClickListeners()
        observeViewModel()
        // The first request goes out once the keyword and style are read (a member's ad closes at once).
        requestPainting()
    }

    /** 初始化广告管理器 */
    private fun initAdManager() {
        // These callbacks hold the whole generation flow, because requestPainting only starts an
        // ad and leaves the next step to them.
        adManager = RewardAdManager(
            this,
            true,
            object : AdCallback {
                // This callback logs "onShowFail" and switches to the error state when no ad is
                // shown.
                override fun onAdShowFail() {
                    NetLog.infoLog("onShowFail")
                    showState(STATE_ERROR)
                }

                override fun onAdShowSuccess() {
                    NetLog.infoLog("onShowSuccess")
                }

                override fun onAdClose() {
                    NetLog.infoLog("onAdClose")
                    dismissLoadingDialogAsync()

                    // 第一次关闭广告后重新生成，之后切换到下一张
                    if (isShowAd) {
                        // Clearing the flag before retrying means later reset taps call
                        // retryGeneration directly, with no further ad.
                        isShowAd = false
                        retryGeneration()
                    } else {
                        showNextImage()
                    }
                }
            }
        )
    }

    /** 设置点击监听器 */
    private fun setupClickListeners() {
        binding.tvSave.setOnClickListener { saveImage() }

        // Only reachable in the ready state, because loading and error disable this button. Before
        // the last image has been reached, each step forward costs an ad: requestPainting shows
        // it, and since isShowAd is already false, its close callback calls showNextImage.
        binding.tvNext.setOnClickListener {
            if (isLastImage()) {
                showNextImage()
            } else {
                requestPainting()
            }
        }

        binding.tvReset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Blocking clicks for 1000 ms keeps rapid taps from starting several ads or
                // requests at once.
                binding.tvReset.isClickable = false
                // While isShowAd is still true, no ad has closed yet, so the reset goes through an
                // ad whose close starts the generation.
                if (isShowAd) {
                    requestPainting()
                } else {
                    retryGeneration()
                }
                binding.tvReset.postDelayed(Runnable {
                    binding.tvReset.isClickable = true
                },1000)
            }
        })
    }

    /**
     * 判断当前是否显示最后一张图片
     */
    private fun isLastImage(): Boolean {
        // Once the last image has been seen this stays true until a new result arrives, so every
        // later "next" tap only cycles images instead of requesting a new painting.
        if (isReachedLastImage) return true
        // Example: with 4 images, index 3 gives 3 == 3 and latches true, while index 1 gives
        // false.
        isReachedLastImage = imageUrls.size - 1 == currentIndex
        return isReachedLastImage
    }

    /**
     * 显示下一张图片
     */
    private fun showNextImage() {
        // Wraps around: with 4 images, index 3 goes to 0 and index 1 goes to 2.
        currentIndex = if (imageUrls.size - 1 == currentIndex) 0 else ++currentIndex
        showImageAt(currentIndex)
    }

    override fun initData() {
        // initData runs before initViews, so the ad manager is made here, before the first request.
        initAdManager()
    }

    /** 保存当前图片 */
    private fun saveImage() {
        // If the drawable is missing or is not a BitmapDrawable, the cast throws; the exception is
        // caught and treated as having no bitmap.
        val bitmap = try {
            (binding.ivPreView.drawable as BitmapDrawable).bitmap
        } catch (e: Exception) {
            null
        }
        if (bitmap == null) {
            ToastHelper.show("保存失败")
            return
        }

        showLoadingDialogAsync()
        // The loading dialog is closed on both outcomes, and the message toast is posted through
        // runOnUiThread.
        MediaSaver.saveBitmapInBackground(
            bitmap,
            success = { msg -> dismissLoadingDialogAsync(); runOnUiThread { ToastHelper.show(msg) } },
            error = { msg -> dismissLoadingDialogAsync(); runOnUiThread { ToastHelper.show(msg) } }
        )
    }

    private fun observeViewModel() {
        // Any emitted message moves the page to the error state, whatever its content.
        viewModel.messageData.observe(this) {
            showState(STATE_ERROR)
        }

        // The task id is handed to the inherited setTaskId; the result observer below cancels the
        // inherited timer once a non-zero status arrives.
        viewModel.paintingTaskId.observe(this) { taskId ->
            setTaskId(taskId)
        }

        viewModel.vilgAiResult.observe(this) { queryVilgAiModel ->
            when (queryVilgAiModel.data.status) {
                // Status 0 only updates the waiting text and leaves the timer running; any other
                // status ends the wait.
                0 -> binding.tvWaiting.text = "正在生成中…预计等待${queryVilgAiModel.data.waiting}"
                else -> {
                    cancelTimer()
                    if (queryVilgAiModel.data.imgUrls.isNullOrEmpty()) {
                        ToastHelper.show("生成失败，请重新输入关键词、或另选风格！")
                        showState(STATE_ERROR)

                        return@observe
                    }
                    // The list is replaced, not appended, and shown from its first image, which
                    // also counts as not yet at the last one.
                    imageUrls.clear()
                    imageUrls.addAll(queryVilgAiModel.data.imgUrls)
                    currentIndex = 0
                    isReachedLastImage = false
                    showImageAt(currentIndex)
                }
            }
        }
    }

    /**
     * 显示指定索引的图片
     */
    private fun showImageAt(index: Int) {
        // Coil loads asynchronously, so the ready state shows before the image has finished
        // loading; the caller must pass an index within imageUrls.
        binding.ivPreView.load(imageUrls[index].image)
        showState(STATE_READY)
    }

    override fun onTimerFinished() {
        // A non-zero status cancels the timer, so reaching its end means no final result came.
        showState(STATE_ERROR)
    }

    private fun retryGeneration() {
        showState(STATE_LOADING)
        // Uses the keyword and style read in initViews; the view-model observers handle the rest.
        viewModel.requestVilgAiTask(keyword, style)
    }

    private fun requestPainting() {
        showState(STATE_LOADING)

        // Only shows loading and starts the ad; the generation or image step happens later in
        // onAdClose, and onAdShowFail ends in the error state.
        adManager?.init(
            AppConfig.getInstance().getString("oaIdOrImei"),
            AdIds.getBannerAdId(),
            AdIds.getRewardVideoTitle(),
            1
        )
    }

    /**
     * Loading and error treat the buttons the same way: both dim save and next to half alpha and
     * disable them, and only the ready state enables them. Values other than the three constants
     * change nothing.
     */
    private fun showState(state: Int) {
        when (state) {
            STATE_READY -> {
                binding.ivPreView.visibility = View.VISIBLE
                binding.layoutLoading.visibility = View.GONE
                binding.layoutError.visibility = View.GONE
                binding.tvSave.alpha  =  1f
                binding.tvNext.alpha  =  1f
                binding.tvSave.isEnabled = true
                binding.tvNext.isEnabled = true
            }
            STATE_LOADING -> {
                binding.ivPreView.visibility = View.GONE
                binding.layoutLoading.visibility = View.VISIBLE
                binding.layoutError.visibility = View.GONE
                binding.tvSave.alpha  =  0.5f
                binding.tvNext.alpha  =  0.5f
                binding.tvSave.isEnabled = false
                binding.tvNext.isEnabled = false
            }
            STATE_ERROR -> {
                binding.ivPreView.visibility = View.GONE
                binding.layoutLoading.visibility = View.GONE
                binding.layoutError.visibility = View.VISIBLE
                binding.tvSave.alpha  =  0.5f
                binding.tvNext.alpha  =  0.5f
                binding.tvSave.isEnabled = false
                binding.tvNext.isEnabled = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the inherited timer and releases the ad manager together with the page.
        cancelTimer()
        adManager?.release()
    }

    override fun onResume() {
        super.onResume()
        // 页面浏览埋点
        AnalyticsTracker.trackAiPainting("AI作画结果页")
    }
}
