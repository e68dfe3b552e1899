/*
 * Shows a chosen photo beside a horizontal strip of filter items; picking an item either shows a
 * result already held for that type and index or starts generation. Subclasses supply the image
 * path, type number, view model and item lists. For users without the is_vip flag, generation goes
 * through a rewarded ad whose close callback calls processPhoto; with the flag, processPhoto is
 * called at once. Results arrive through view-model LiveData into showResult, which decodes the
 * Base64 image, displays and stores it, and moves the selection from lastInfo to newInfo.
 */
package com.zallador.app_real.activity

import ad.AdCallback
import adapter.PhotoFilterAdapter
import ads.AdIds
import app.analytics.AnalyticsTracker
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zallador.app_real.R
import com.zallador.app_real.model.RealPhotoFilterModel
import constants.Gender as GenderCode
import databinding.ActivityRealPhotoFilterBinding
import app.image.Base64ImageCodec
import app.image.MediaSaver
import app.image.NetLog
import app.image.AppConfig
import app.image.ToastHelper
import coil.dispose
import coil.load
import ad.reward.RewardAdManager
import app.transition.BaseViewModel
import java.io.File

/**
 * 照片滤镜基类Activity
 * 抽离共同逻辑，支持时光相机、换脸等功能
 */
abstract class RealBasePhotoFilterActivity : RealTencentApiCacheActivity() {
    private var imagePath: String = ""

    private var type: Int = 1

    /**
     * Holds the selected item; its index is used as a position in arrayData, so each item's index
     * must equal its place in the list.
     */
    private lateinit var lastInfo: RealPhotoFilterModel   //保存上一个选择的美容信息
    /**
     * Holds the item being generated; the ad close callback and showResult both read it, so it
     * must be set before jumpToPage runs.
     */
    private lateinit var newInfo: RealPhotoFilterModel //保存最新的选择的美容信息

    // UI 控制器
    private lateinit var adapter: PhotoFilterAdapter
    private lateinit var arrayData: ArrayList<RealPhotoFilterModel>

    // 广告
    private var adRewardManager: RewardAdManager? = null

    private var pendingType: Int = -1

    //保存处理结果的图片
    private var resultBitmap: Bitmap? = null

    // 使用 lazy 委托，只有需要时才初始化
    protected val binding: ActivityRealPhotoFilterBinding by lazy {
        // The binding is built by reflectively calling a static method of the binding class with
        // the layout inflater, and setContentView runs on first access, so the first touch of
        // binding attaches the layout.
        val binding =
            ActivityRealPhotoFilterBinding::class.java.getMethod("ods6AN", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as ActivityRealPhotoFilterBinding
        setContentView(binding.root)
        binding
    }

    private val viewModel: BaseViewModel by lazy {
        createViewModel()
    }

    /** 子类提供：图片路径 */
    abstract fun getImagePath(): String

    /** 子类提供：功能类型 */
    abstract fun getType(): Int

    /** 子类提供：ViewModel */
    abstract fun createViewModel(): BaseViewModel

    /** 获取初始滤镜列表 */
    abstract fun getInitialList(): ArrayList<RealPhotoFilterModel>

    /** 获取女性滤镜列表 */
    open fun getWomanList(): ArrayList<RealPhotoFilterModel>? = null

    /** 获取男性滤镜列表 */
    open fun getManList(): ArrayList<RealPhotoFilterModel>? = null

    /**
     * imagePath and type are read from the subclass first because the back handler, initRecycler
     * and setDefaultFilter all use them.
     */
    override fun initData() {
        imagePath = getImagePath()
        type = getType()

        binding.titleBar.setBackModel(1)
        binding.titleBar.setStatusBarHeight(true) // 根据状态栏高度调整布局
        binding.titleBar.setBackClickListener(this) {
            //如果是新用户且类型是时光相机
            if (type == 1 && !AppConfig.getInstance().getBoolean("is_not_new_people")) {
                AppConfig.getInstance().putBoolean("is_not_new_people", true)
                AppConfig.getInstance().putBoolean("not_show_interstitial_flag", true)
                RealMainActivity.onNewUserExit()
            }
            finish()
            return@setBackClickListener true
        }

        // initAd runs before initRecycler because setDefaultFilter may already call jumpToPage,
        // which uses adRewardManager.
        initAd()
        initRecycler()
        observeData()
        updateTabVisibility()
        initClickListeners()

        binding.ivFilterContent.load(File(imagePath))
    }

    override fun initViews() {
    }

    private fun initAd() {
        adRewardManager = RewardAdManager(
            this,
            true,
            object : AdCallback {
                // A failed ad show only hides the loading dialog, so no request is made.
                override fun onAdShowFail() {
                    dismissLoadingDialogAsync()
                }

                // The request starts only once the ad closes, and it uses whatever newInfo holds
                // at that moment.
                override fun onAdClose() {
                    NetLog.debugNet("closeAdHandle-1---requestData-2")
                    viewModel.processPhoto(imagePath, newInfo)
                }

                override fun onAdShowSuccess() {

                }
            },
        )
    }

    /** 初始化滤镜列表 */
    private fun initRecycler() {
        arrayData = getInitialList()
        adapter = PhotoFilterAdapter(
            type,
            arrayData,
        )
        binding.rvFilter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvFilter.adapter = adapter

        setDefaultFilter()

        adapter.setOnItemClickListener { currentAdapter, _, position ->
            newInfo = currentAdapter.getItem(position) as RealPhotoFilterModel
            // A tap on the already selected index is ignored, so the same item is never requested
            // twice in a row.
            if (lastInfo.index == newInfo.index) return@setOnItemClickListener

            // 切为原图 后不用跳转页面
            if (newInfo.index == 0 && type != 2 && type != 5 && type != 1) {
                updateSelected(arrayData[0])

                binding.ivFilterContent.load(File(imagePath))
            } else {
                // A held result is shown at once; without one, checkAndJump acts only for types 1,
                // 2 and 5, so for other types nothing happens.
                val result = getResult(type, newInfo.index)
                if (result.isNullOrEmpty()) {
                    checkAndJump(type)
                } else {
                    showResult(result)
                }
            }
        }
    }

    /** 观察数据变化 */
    private fun observeData() {
        // Every success path ends in showResult, which hides the loading dialog.
        viewModel.ageResult.observe(this) {
            showResult(it.image)
        }

        viewModel.faceResult.observe(this) {
            showResult(it.result.merge_image)
        }

        // The error payload is handled like a success: its merge_image goes to showResult, which
        // changes the view only when that value is not null.
        viewModel.faceError.observe(this) {
            showResult(it.result.merge_image)
        }

        viewModel.errorMessage.observe(this) { error ->
            ToastHelper.show(error)
            dismissLoadingDialogAsync()
        }
    }

    /** 更新顶部Tab显示状态 */
    private fun updateTabVisibility() {
        // Type 1 shows the time tab, and types 2 and 5 show the gender tabs; any other type shows
        // neither, so switchGender can only be reached for types 2 and 5.
        when (type) {
            1 -> {
                binding.ivTab.visibility = View.VISIBLE
                binding.tvTimeTab.visibility = View.VISIBLE
            }

            2, 5 -> {
                binding.ivTab.visibility = View.VISIBLE
                binding.tvWoman.visibility = View.VISIBLE
                binding.tvMan.visibility = View.VISIBLE
            }
        }
    }

    /** 初始化点击监听 */
    private fun initClickListeners() {
        // The button stays unclickable for 1000 ms to drop rapid repeat taps.
        binding.tvWoman.setOnClickListener {
            it.isClickable = false
            switchGender(GenderCode.WOMAN_CODE.code)
            // 1000ms 后恢复可点击
            binding.tvWoman.postDelayed({ binding.tvWoman.isClickable = true }, 1000)
        }
        binding.tvMan.setOnClickListener {
            it.isClickable = false
            switchGender(GenderCode.MAN_CODE.code)
            // 1000ms 后恢复可点击
            binding.tvMan.postDelayed({ binding.tvMan.isClickable = true }, 1000)
        }
        binding.tvSave.setOnClickListener {
            it.isClickable = false
            // resultBitmap stays null until showResult decodes one, so saving before any result
            // only shows a toast.
            if (resultBitmap == null) {
                ToastHelper.show("原图暂无修改")
            } else {
                // The bitmap is already written into the album on a worker thread: its message is
                // shown on the UI thread.
                MediaSaver.saveBitmapInBackground(
                    resultBitmap!!,
                    {
                        runOnUiThread { ToastHelper.show(it) }
                    },
                    {
                        runOnUiThread { ToastHelper.show(it) }
                    },
                )
            }
            // 1000ms 后恢复可点击
            binding.tvSave.postDelayed({ binding.tvSave.isClickable = true }, 1000)
        }
    }

    /** 切换性别滤镜列表 */
    private fun switchGender(gender: Int) {
        // Tapping the gender that is already active returns early.
        if (this.gender == gender) return
        this.gender = gender

        arrayData.clear()
        // A new list replaces the old one. The adapter receives it through submitList, and
        // updateSelected later edits this same list.
        arrayData = ArrayList()
        val template = when (gender) {
            GenderCode.WOMAN_CODE.code -> {
                binding.tvWoman.setTextColor(ContextCompat.getColor(this, R.color.green))
                binding.tvMan.setTextColor(ContextCompat.getColor(this, R.color.color_656565))
                getWomanList()
            }

            else -> {
                binding.tvMan.setTextColor(ContextCompat.getColor(this, R.color.green))
                binding.tvWoman.setTextColor(ContextCompat.getColor(this, R.color.color_656565))
                getManList()
            }
        }
        // Subclasses that show gender tabs must return non-null lists, because the non-null
        // assertion throws on null.
        arrayData.addAll(template!!)
        adapter.submitList(arrayData)
        adapter.notifyDataSetChanged()
        // Resets the selection to the first item of the new list, which for types 1, 2 and 5 may
        // start generation.
        setDefaultFilter()
    }

    /** 设置默认滤镜 */
    private fun setDefaultFilter() {
        // arrayData must not be empty here.
        val default = arrayData[0]
        // lastInfo is a copy forced to index 0, so the next updateSelected writes this copy, not
        // the list's own item, back into position 0.
        lastInfo = RealPhotoFilterModel(
            index = 0,
            code = default.code,
            img = default.img,
            text = default.text,
            show = true,
            rgbModel = default.rgbModel,
            ageInfo = default.ageInfo,
            httpImgUrl = default.httpImgUrl,
        )
        // 有缓存结果就直接显示，没有就走生成流程
        if (type == 2 || type == 1 || type == 5) {
            // For these types the first item is treated like a pick, so newInfo points at it
            // before any request.
            newInfo = default
            val result = getResult(type, default.index)
            if (result.isNullOrEmpty()) {
                checkAndJump(type)
            } else {
                showResult(result)
            }
        }
    }

    // 只有支持的类型才进入生成流程
    private fun checkAndJump(type: Int) {
        if (type == 1 || type == 2 || type == 5) {
            jumpToPage(type)
        }
    }

    /** 根据类型跳转逻辑 */
    private fun jumpToPage(type: Int) {
        NetLog.debugNet("jump+showLoading")
        // The dialog is shown before either the ad or the request. It is hidden by showResult, by
        // the error observer or by a failed ad show.
        showLoadingDialogAsync()
        when (type) {
            1 -> AnalyticsTracker.trackTimeCamera("时光相机照片生成页")
            2 -> AnalyticsTracker.trackFaceSwap("AI换脸照片生成页") //AI换脸
            5 -> AnalyticsTracker.trackHairStyle("替换发型照片生成页")
        }
        pendingType = type
        when {
            // Unless is_vip is true, the reward ad manager is initialised with the stored device
            // id and ad ids, and processing waits for onAdClose.
            !AppConfig.getInstance().getBoolean("is_vip") -> {
                adRewardManager?.init(
                    AppConfig.getInstance().getString("oaIdOrImei"),
                    AdIds.getBannerAdId(),
                    AdIds.getRewardVideoTitle(),
                    1,
                )
            }

            else -> {
                NetLog.debugNet("requestData-1")
                viewModel.processPhoto(imagePath, newInfo)
            }
        }
    }

    /** 显示结果 */
    private fun showResult(result: String?) {
        // The dialog is hidden even when result is null; only a non-null result updates the view
        // and the stored data.
        dismissLoadingDialogAsync()
        NetLog.debugNet("changeSuccess")
        if (result != null) {
            resultBitmap = Base64ImageCodec.decodeBase64ToBitmap(result)
            // A load of the original still pending would cover the result when it ends.
            binding.ivFilterContent.dispose()
            binding.ivFilterContent.setImageBitmap(resultBitmap)
            // The result is stored by type and index, so a later pick of the same item finds it
            // through getResult instead of requesting again.
            storeResult(type, newInfo.index, result)
            updateSelected(newInfo)
            when (type) {
                1 -> AnalyticsTracker.trackTimeCamera("时光相机结果页") //时光相机
                2 -> AnalyticsTracker.trackFaceSwap("AI换脸结果页") //AI换脸
                5 -> AnalyticsTracker.trackHairStyle("替换发型结果页") //替换发型
            }
        }
    }

    /** 更新选中状态 */
    private fun updateSelected(newInfo: RealPhotoFilterModel) {
        // Example: with lastInfo at index 0 and newInfo at index 3, position 0 gets lastInfo with
        // show false and position 3 gets newInfo with show true. The whole adapter is then
        // refreshed.
        lastInfo.show = false
        arrayData.removeAt(lastInfo.index)
        arrayData.add(lastInfo.index, lastInfo)

        newInfo.show = true
        arrayData.removeAt(newInfo.index)
        arrayData.add(newInfo.index, newInfo)

        lastInfo = newInfo
        adapter.submitList(arrayData)
        adapter.notifyDataSetChanged()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The ad manager is released after the superclass has finished its teardown.
        adRewardManager?.release()
    }
}
