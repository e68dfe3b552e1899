/*
 * Shows the user's subscription state and sends taps to the terms, policy, orders, refund, contact
 * and about pages. The subscribe button works in two ways. For a VIP it opens a confirmation
 * dialog whose confirm action asks the view model to cancel the right. For anyone else it records
 * an order-entrance tag and opens a pay page whose URL depends on a stored strategy flag. The VIP
 * display is redrawn on every resume and on each RefreshMineEvent from the app-scoped event bus,
 * and a successful cancellation posts RefreshUserInfoEvent.
 */
package com.zallador.app_real.mine

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ui.base.BaseDialogFragment
import com.jalrabex.task.Manager
import com.jalrabex.task.api.models.BindUserWechatReq
import com.zallador.app_real.R
import com.zallador.app_real.activity.PayWebViewActivity
import com.zallador.app_real.activity.RealCommonWebActivity
import com.zallador.app_real.model.RealMineViewModel
import com.zallador.app_real.model.event.RefreshMineEvent
import com.zallador.app_real.model.event.RefreshUserInfoEvent
import com.zallador.app_real.order.activity.RealBoughtOrderActivity
import com.zallador.common.R as CommonR
import com.zallador.common.activity.AboutActivity
import com.zallador.common.activity.PrivacyActivity
import com.zallador.common.model.UserInfoModel
import kotlinx.coroutines.Dispatchers
import databinding.FragmentRealMineBinding
import dialog.CancelDialog
import eventbus.AppScopeViewModelProvider
import eventbus.EventBusCore
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import order.OrderEntrance
import coil.transform.RoundedCornersTransformation
import app.image.AppConfig
import app.image.ToastHelper
import app.image.VipChecker
import delegate.viewBinding

class RealMineFragment : BaseDialogFragment(R.layout.fragment_real_mine), View.OnClickListener {
    private val binding: FragmentRealMineBinding by viewBinding(FragmentRealMineBinding::bind)
    private val viewModel by viewModels<RealMineViewModel>()
    /**
     * Read once when the fragment is constructed, so the user name set in initViews reflects the
     * stored value at that moment; refreshVipStatus reads its own fresh copy instead.
     */
    private val userInfo = AppConfig.get().getObject("user_info", UserInfoModel::class.java)

    /**
     * 刷新VIP状态显示
     */
    private fun refreshVipStatus() {
        // Only the text before the first space of invalidTime is shown, so a value in the form "X
        // Y" displays as "X"; a value without a space is shown whole.
        if (VipChecker.isVipUser()){
            val userInfo: UserInfoModel? = AppConfig.get().getObject(
                "user_info",
                UserInfoModel::class.java
            )
            userInfo?.let {
                val formatTime = it.invalidTime?.split(" ")?.get(0)
                binding.tvExpireTime.text = "到期时间：${formatTime}"
            }
            binding.tvOpenVip.text = "解除签约"
            // The visibility is only written when it actually changes; the early return is safe
            // because this is the last step of the branch.
            if (binding.llContract.isVisible) return
            binding.llContract.visibility = View.VISIBLE
        } else {
            binding.tvExpireTime.text = "解锁所有功能，永久纯净无广告"
            binding.tvOpenVip.text = "立即订阅"
            if (!binding.llContract.isVisible) return
            binding.llContract.visibility = View.GONE
        }
    }
    /**
     * PrivacyActivity is started with index 0 for terms, 1 for policy and 2 for contact; taps on
     * any other id do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_real_service_terms -> {
                PrivacyActivity.start(0, this@RealMineFragment.requireActivity())
            }
            R.id.tv_real_policy -> {
                PrivacyActivity.start(1, this@RealMineFragment.requireActivity())
            }
            R.id.tv_real_order -> {
                // 跳转到Real版本的已购订单页面
                RealBoughtOrderActivity.start()
            }

            R.id.tv_real_refund -> {
                // 退款服务
                val url = AppConfig.get().getString("refund_url")
                RealCommonWebActivity.start("退款服务", url)
            }

            R.id.tv_real_contact_us -> {
                // 联系我们
                PrivacyActivity.start(2, this@RealMineFragment.requireActivity())
            }
            R.id.tv_real_about -> {
                // 关于我们
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshVipStatus()
    }

    override fun initViews() {
        binding.tvOpenVip.setOnClickListener {
            // The re-enable below is scheduled in both branches right after the dialog or pay page
            // is started, so repeated taps within 1000 ms are ignored.
            it.isClickable = false // 临时禁用
            // 如果是vip用户，解除签约
            if (VipChecker.isVipUser()) {
                CancelDialog(object : CancelDialog.ClickListener {
                    override fun cancel() {

                    }

                    override fun onConfirm() {
                        // The request is filled from the Manager singleton's current device id,
                        // app code and uuid at the moment of confirmation.
                        val req = BindUserWechatReq()
                        req.deviceId = Manager.getInstance().deviceId
                        req.code = ""
                        req.appCode = Manager.getInstance().appCode
                        req.userId = Manager.getInstance().uuid
                        viewModel.cancelRight(req)
                    }
                }).show(requireFragmentManager(), "SplashDialog")
            } else {
                // The entrance tag is written to AppConfig before the pay page starts; isStrategyA
                // true picks isPayUrlA, otherwise isPayUrlB.
                AppConfig.get().put("tracker_order_entrance", OrderEntrance.MINE.value)
                val payUrl = if (AppConfig.get().getBoolean("isStrategyA")) {
                    AppConfig.get().getString("isPayUrlA")
                } else {
                    AppConfig.get().getString("isPayUrlB")
                }
                PayWebViewActivity.start(payUrl)
            }

            // 延迟重新启用
            it.postDelayed({ it.isClickable = true }, 1000)
        }

        binding.tvRealPolicy.setOnClickListener(this)
        binding.tvRealServiceTerms.setOnClickListener(this)
        binding.tvRealOrder.setOnClickListener(this)
        binding.tvRealRefund.setOnClickListener(this)
        binding.tvRealContactUs.setOnClickListener(this)
        binding.tvRealAbout.setOnClickListener(this)

        binding.tvUserName.text = userInfo.name
        val avatarView = binding.ivRealAvatar
        // The avatar always loads the bundled mine_logo resource, not a user image, asynchronously
        // with rounded corners and fill scaling.
        val imageLoader = Coil.imageLoader(avatarView.context)
        val request = ImageRequest.Builder(avatarView.context)
            .data(CommonR.mipmap.mine_logo)
            .target(avatarView)
        request.transformations(RoundedCornersTransformation())
        request.scale(Scale.FILL)
        imageLoader.enqueue(request.build())
    }

    override fun initData() {
        // 订阅刷新事件
        AppScopeViewModelProvider.getViewModel(EventBusCore::class.java).observeEvent(
            this, RefreshMineEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { _: RefreshMineEvent ->
            refreshVipStatus()
        }

        // The cancellation counts as successful only when both succ and data are true; any other
        // result shows the failure toast, and on success RefreshUserInfoEvent(true) is posted with
        // zero delay before the success toast.
        viewModel.cancelInfoLiveData.observe(this) { data ->
            if (data.succ && data.data) {
                // 解绑成功
                val refreshData = RefreshUserInfoEvent(true)
                AppScopeViewModelProvider.getViewModel(EventBusCore::class.java)
                    .postEvent(RefreshUserInfoEvent::class.java.name, refreshData, 0L)
                ToastHelper.showSuccessToast()
            } else {
                ToastHelper.show("解除失败")
            }
        }
    }


}
