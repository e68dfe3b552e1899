/*
 * Binds a list of bought-order records to RecyclerView rows. BaseQuickAdapter asks
 * onCreateViewHolder for a holder wrapping an inflated item binding, then onBindViewHolder fills
 * it from each record: order id, pay channel label and icon, amount, pay time and a refund badge.
 * Each branch either sets or clears the views it touches, so reused rows show only the current
 * record. Tapping the order-id row copies that id to the clipboard and shows a toast.
 */
package order

import coil.Coil
import coil.request.ImageRequest
import databinding.ItemBoughtOrderBinding
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.ToastHelper
import com.zallador.app_real.R
import com.zallador.common.model.BoughtOrderModel
import com.chad.library.adapter4.BaseQuickAdapter

class BoughtOrderAdapter(list:List<BoughtOrderModel>): BaseQuickAdapter<BoughtOrderModel, BoughtOrderAdapter.BoughtOrderViewHolder>(list) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BoughtOrderViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        val binding= ItemBoughtOrderBinding.inflate(LayoutInflater.from(context),parent,false)
        return BoughtOrderViewHolder(binding)
    }

    /**
     * The holder only keeps the binding so onBindViewHolder can reach the row's views without
     * lookups.
     */
    class BoughtOrderViewHolder(val binding: ItemBoughtOrderBinding):RecyclerView.ViewHolder(binding.root) {

    }

    override fun onBindViewHolder(holder: BoughtOrderViewHolder, position: Int, item: BoughtOrderModel?) {
        holder.binding.tvOrderId.text= "订单号："+item?.payOrderId
        // Only "alipay" and "weixin" show a pay type; any other channel clears the text and icon,
        // so a recycled row never keeps a previous one.
        when(item?.payChannel){
            /**
             * alipay 支付宝支付
             * weixin 微信支付
             */
            "alipay"->{
                holder.binding.tvPayType.text="支付宝支付"
                holder.binding.tvPayType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(holder.binding.tvPayType.context,R.mipmap.ic_real_pay_ali),
                    null,
                    null,
                    null)
            }
            "weixin"->{
                holder.binding.tvPayType.text="微信支付"
                holder.binding.tvPayType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(holder.binding.tvPayType.context,R.mipmap.ic_real_pay_wechat),
                    null,
                    null,
                    null)
            }
            else->{
                holder.binding.tvPayType.text=""
                holder.binding.tvPayType.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null)
            }
        }
        // realTotalFee is multiplied by 1.0 first so the division is floating-point; 1999 becomes
        // 19.99, where integer division would give 19.
        holder.binding.tvMoney.text=(item?.realTotalFee?.times(1.0)?.div(100)).toString()
        holder.binding.tvPayTime.text=item?.payedTime.toString()
        // The listener is set again on every bind, so the lambda captures this row's current item
        // rather than one left from a recycled row.
        holder.binding.llOrderId.setOnClickListener {
            val clipboardManager=context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.text=item?.payOrderId.toString()
            ToastHelper.show("已经复制到剪切板")
        }
        // Refund status "S" and "W" each load a different badge image with Coil into ivRefund; any
        // other value hides it with GONE, which also frees its space.
        when(item?.refundStatus){
            "S"->{
                holder.binding.ivRefund.visibility=View.VISIBLE
                Coil.imageLoader(holder.binding.ivRefund.context).enqueue(
                    ImageRequest.Builder(holder.binding.ivRefund.context)
                        .data(R.mipmap.ic_refund_tips)
                        .target(holder.binding.ivRefund).build())
            }
            "W"->{
                holder.binding.ivRefund.visibility=View.VISIBLE
                Coil.imageLoader(holder.binding.ivRefund.context).enqueue(
                    ImageRequest.Builder(holder.binding.ivRefund.context)
                        .data(R.mipmap.ic_real_refund_dealing)
                        .target(holder.binding.ivRefund).build())
            }
            else->{
                holder.binding.ivRefund.visibility=View.GONE
            }
        }
    }
}
