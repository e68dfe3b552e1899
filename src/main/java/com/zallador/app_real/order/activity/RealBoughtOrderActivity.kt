/*
 * Lists bought orders: initViews asks the view model to load them, and initData sets up the title
 * bar, shows a loading dialog and observes the orders and errorData results. Either result closes
 * the dialog, but only a successful orders result reaches the adapter shown in the vertical list.
 */
package com.zallador.app_real.order.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.torvatia.TorvaTiaViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.zallador.app_real.R
import com.zallador.common.model.BoughtOrderModel
import com.zallador.common.ui.base.BaseActivity
import databinding.ActivityRealBoughtOrderBinding
import order.BoughtOrderAdapter

class RealBoughtOrderActivity : BaseActivity() {
    /**
     * Whichever code first reads binding also sets the content view.
     */
    val binding: ActivityRealBoughtOrderBinding by lazy {
        ActivityRealBoughtOrderBinding.ods6AN(layoutInflater).also { binding ->
            setContentView(binding.root)
        }
    }

    companion object {
        /**
         * Takes no context; ActivityUtils supplies one for the launch.
         */
        fun start() {
            ActivityUtils.startActivity(RealBoughtOrderActivity::class.java)
        }
    }

    val viewModel: TorvaTiaViewModel by viewModels()
    private var orders: List<BoughtOrderModel> = mutableListOf()
    /**
     * NONE skips locking, so adapter should only be touched on the main thread, as initData does.
     */
    private val adapter: BoughtOrderAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BoughtOrderAdapter(orders)
    }

    override fun initViews() {
        viewModel.loadOrders()
    }

    override fun initData() {
        binding.tvTitle.setTitle(getString(R.string.bought_order_activity))
        binding.tvTitle.setStatusBarHeight(true)
        binding.tvTitle.setHeadBackgroundMode(0)

        // Stays up until one of the observers below fires.
        showLoadingDialogAsync()

        // A result with succ false only closes the dialog and leaves the list unchanged.
        viewModel.orders.observe(this) {
            dismissLoadingDialogAsync()
            if (it.succ) {
                adapter.submitList(it.data)
            }
        }
        // Errors only end the loading state and are not shown to the user.
        viewModel.errorData.observe(this) {
            dismissLoadingDialogAsync()
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RealBoughtOrderActivity, LinearLayoutManager.VERTICAL, false)
            // The adapter is qualified with the activity because, inside apply, a bare adapter is
            // the RecyclerView's own property.
            adapter = this@RealBoughtOrderActivity.adapter
        }
    }
}
