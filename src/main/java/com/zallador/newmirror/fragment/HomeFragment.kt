/*
 * Shows four animated tiles that each open the camera in a different photo mode, plus a reward ad
 * helper. initViews builds the ad manager first and then loads every tile image with its own
 * animated decoder. initData attaches the click handlers. Each handler writes the chosen mode into
 * MediaCache, starts CameraActivity and then sends an analytics event. The ad manager is released
 * in onDestroy.
 */
package com.zallador.newmirror.fragment

import ad.AdCallback
import app.analytics.AnalyticsTracker
import android.os.Build
import android.view.View
import app.ui.base.BaseDialogFragment
import app.cache.MediaCache
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import com.zallador.newmirror.R
import com.zallador.newmirror.activity.CameraActivity
import com.zallador.newmirror.databinding.FragmentHomeBinding
import delegate.viewBinding
import model.PhotoMode
import ad.reward.RewardAdManager
import app.image.NetLog

class HomeFragment : BaseDialogFragment(R.layout.fragment_home) {
    private val binding by viewBinding(FragmentHomeBinding::bind)

    /**
     * Set in initAd from initViews and released in onDestroy; the null-safe release covers a
     * fragment destroyed before initViews ran.
     */
    private var adHelper: RewardAdManager? = null

    override fun onDestroy() {
        super.onDestroy()
        adHelper?.release()
    }

    override fun initViews() {
        //初始化广告位
        initAd()

        // 动图解码：API 28 及以上用 ImageDecoder，否则用 GifDecoder
        binding.ivHomeOne.apply {
            // A separate ImageLoader is built for each tile so that its decoder can play the
            // animated mipmap; a loader without one of these decoders would show only a still
            // frame.
            load(R.mipmap.ic_home_one, ImageLoader.Builder(context).components {
                add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
            }.build())
        }
        binding.ivHomeTwo.apply {
            load(R.mipmap.ic_home_two, ImageLoader.Builder(context).components {
                add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
            }.build())
        }
        binding.ivHomeThree.apply {
            load(R.mipmap.ic_home_three, ImageLoader.Builder(context).components {
                add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
            }.build())
        }
        binding.ivHomeFour.apply {
            load(R.mipmap.ic_home_four, ImageLoader.Builder(context).components {
                add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
            }.build())
        }


    }

    override fun initData() {
        // Tiles map to modes as one to animation, two to expression, three to beauty face and four
        // to open eye, which differs from the order the handlers are declared in.
        binding.ivHomeOne.setOnClickListener { onAnimationClick(it) }
        binding.ivHomeTwo.setOnClickListener { onExpressionClick(it) }
        binding.ivHomeThree.setOnClickListener { onBeautyClick(it) }
        binding.ivHomeFour.setOnClickListener { onOpenEyeClick(it) }

    }

    /**
     * 跳转到拍照相机的统一方法
     */
    private fun openCameraWithMode(mode: PhotoMode) {
        // This must be written before CameraActivity.start(), because start takes no mode argument
        // and this shared field is the only thing carrying the choice.
        MediaCache.fakefunEnterType = mode.type
        CameraActivity.start()
    }

    private fun onOpenEyeClick(view: View) {
        openCameraWithMode(PhotoMode.PHOTO_OPEN_EYE)
        // The label is fixed per tile, so the four handlers can be told apart in analytics even
        // though they share the same launch path.
        AnalyticsTracker.trackOpenEyePhoto("闭眼转睁眼加载动画")
    }

    private fun onAnimationClick(view: View) {
        openCameraWithMode(PhotoMode.PHOTO_ANIMATION)
        AnalyticsTracker.trackAnimationPhoto("动图加载动画")
    }

    private fun onBeautyClick(view: View) {
        openCameraWithMode(PhotoMode.PHOTO_BEAUTY_FACE)
        AnalyticsTracker.trackBeautyFacePhoto("一键美颜加载动画")
    }

    private fun onExpressionClick(view: View) {
        openCameraWithMode(PhotoMode.PHOTO_EXPRESSION)
        AnalyticsTracker.trackExpressionPhoto("表情编辑加载动画")
    }

    //region 广告位初始化

    private fun initAd() {
        // Created with isPreload = false; every callback only hides the loading indicator, so a
        // show failure, a close or a shown ad all end the wait.
        adHelper = RewardAdManager(requireActivity(), false, object : AdCallback {
            override fun onAdShowFail() {
                NetLog.infoLog("onShowFail")
                dismissLoading()
            }

            override fun onAdClose() {
                NetLog.infoLog("onAdClose")
                dismissLoading()
            }

            override fun onAdShowSuccess() {
                dismissLoading()
                NetLog.infoLog("onShowSuccess")
            }
        })
    }
    //endregion

}
