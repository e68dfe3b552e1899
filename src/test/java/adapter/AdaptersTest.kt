/*
 * Robolectric tests of the app's list adapters. Each adapter is put in a RecyclerView that becomes
 * the activity's content, and the list is laid out at a fixed 1000 by 4000 pixels. The holders are
 * then fetched by position to check bound texts, visibilities, selection flags and click results.
 * Some tests wrap an adapter in a ConcatAdapter, which shows only the rows it has been notified
 * of, so new data must be announced.
 */
package adapter

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zallador.app_real.R
import com.zallador.app_real.model.AiPaintingStyleModel
import com.zallador.app_real.model.RealPhotoFilterModel
import com.zallador.common.model.BoughtOrderModel
import constant.PhotoType
import expression.adapter.ExpressionAdapter
import model.ExpressionItem
import order.BoughtOrderAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.binding.VideoTitleBarBinding

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    /**
     * A FragmentActivity brought up to resumed hosts every list in these tests.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Shows the adapter in a list, as the screens do, and returns the list. */
    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
        // Measuring and laying out here, instead of waiting for a frame, means holders for the
        // visible rows exist as soon as show returns.
        relayout(list)
        return list
    }

    private fun relayout(list: RecyclerView) {
        // Pending main-looper work, such as posted adapter updates, runs before the measure.
        shadowOf(Looper.getMainLooper()).idle()
        // EXACTLY specs fix the size at 1000 by 4000 pixels, tall enough for the rows of these
        // short lists to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
    }

    private fun <T : RecyclerView.ViewHolder> RecyclerView.holder(position: Int): T {
        @Suppress("UNCHECKED_CAST")
        return findViewHolderForAdapterPosition(position) as T
    }

    @Test
    fun imageAdapterShowsEachImageAndReportsTheClick() {
        val adapter = ImageAdapter()
        val clicks = mutableListOf<Int>()
        adapter.setOnItemClickListener { _, position -> clicks += position }
        adapter.setData(listOf(R.mipmap.ic_refund_tips, R.mipmap.ic_real_pay_ali))
        val list = show(adapter)
        assertEquals(2, list.childCount)
        list.holder<ImageAdapter.ImageViewHolder>(1).binding.ivImage.performClick()
        assertEquals(listOf(1), clicks)
        // A click on row 1 both reaches the listener and becomes the adapter's selectedPosition.
        assertEquals(1, adapter.selectedPosition)
    }

    /** A ConcatAdapter counts the rows by the notifications, so a row missing from them is not shown. */
    @Test
    fun imageAdapterShowsTheListSetAfterItIsShown() {
        val adapter = ImageAdapter()
        val list = show(ConcatAdapter(adapter))
        // The data arrives after the list is shown, so its two rows appear only if setData
        // notifies the wrapping ConcatAdapter.
        adapter.setData(listOf(R.mipmap.ic_refund_tips, R.mipmap.ic_real_pay_ali))
        relayout(list)
        assertEquals(2, list.childCount)
    }

    @Test
    fun paintingStylesShowANewListAndSelectInIt() {
        val adapter = PaintingStyleAdapter()
        adapter.setData(listOf(AiPaintingStyleModel(R.mipmap.ic_refund_tips, "古风"), AiPaintingStyleModel(R.mipmap.ic_real_pay_ali, "油画")))
        val list = show(ConcatAdapter(adapter))
        // A style is selected in the first list, and the list is then replaced. The new rows must
        // be bound, and clicks must act on the new items.
        list.holder<PaintingStyleAdapter.PaintingStyleViewHolder>(1).binding.layoutStyle.performClick()
        val next = listOf(AiPaintingStyleModel(R.mipmap.ic_real_pay_ali, "水彩"))
        adapter.setData(next)
        relayout(list)
        assertEquals("水彩", list.holder<PaintingStyleAdapter.PaintingStyleViewHolder>(0).binding.tvLabel.text)
        list.holder<PaintingStyleAdapter.PaintingStyleViewHolder>(0).binding.layoutStyle.performClick()
        // The flag is read from the new list's item, which shows that the click reached the
        // current data and not the old list.
        assertTrue(next[0].selectedFlag)
    }

    @Test
    fun paintingStylesKeepOneSelection() {
        val adapter = PaintingStyleAdapter()
        val styles = listOf(AiPaintingStyleModel(R.mipmap.ic_refund_tips, "古风"), AiPaintingStyleModel(R.mipmap.ic_real_pay_ali, "油画"))
        adapter.setData(styles)
        val clicks = mutableListOf<Int>()
        adapter.setOnItemClickListener { _, position -> clicks += position }
        val list = show(adapter)
        assertEquals("油画", list.holder<PaintingStyleAdapter.PaintingStyleViewHolder>(1).binding.tvLabel.text)
        list.holder<PaintingStyleAdapter.PaintingStyleViewHolder>(0).binding.layoutStyle.performClick()
        // Clicking row 0 and then row 1 must leave only row 1 selected. Both clicks still reach
        // the listener, in order.
        list.holder<PaintingStyleAdapter.PaintingStyleViewHolder>(1).binding.layoutStyle.performClick()
        relayout(list)
        assertEquals(listOf(0, 1), clicks)
        assertEquals(listOf(false, true), styles.map { it.selectedFlag })
        // After the relayout, only the selected row shows its indicator; the other is GONE.
        assertEquals(View.GONE, list.holder<PaintingStyleAdapter.PaintingStyleViewHolder>(0).binding.selectedIndicator.visibility)
        assertEquals(View.VISIBLE, list.holder<PaintingStyleAdapter.PaintingStyleViewHolder>(1).binding.selectedIndicator.visibility)
    }

    @Test
    fun photoFiltersMarkTheShownFilterAndReportTheClick() {
        // Only the first item is built with true as its last argument, and only its row shows the
        // indicator; the other row is INVISIBLE.
        val items = listOf(RealPhotoFilterModel(0, 1, R.mipmap.ic_refund_tips, "a", true), RealPhotoFilterModel(1, 2, R.mipmap.ic_real_pay_ali, "b", false))
        val adapter = PhotoFilterAdapter(4, items)
        var clicked: RealPhotoFilterModel? = null
        // The listener gets the adapter and reads the clicked item from it by position.
        adapter.setOnItemClickListener { a, _, position -> clicked = a.getItem(position) }
        val list = show(adapter)
        assertEquals(View.VISIBLE, list.holder<PhotoFilterAdapter.FilterViewHolder>(0).binding.indicatorView.visibility)
        assertEquals(View.INVISIBLE, list.holder<PhotoFilterAdapter.FilterViewHolder>(1).binding.indicatorView.visibility)
        list.holder<PhotoFilterAdapter.FilterViewHolder>(1).itemView.performClick()
        assertEquals("b", clicked!!.text)
    }

    @Test
    fun videoRowsPlayTheirRawResource() {
        val list = show(VideoAdapter(activity, listOf(R.mipmap.ic_refund_tips)))
        val video = list.holder<VideoAdapter.VideoViewHolder>(0).binding.videoView
        // The video URI is built from the package name and the resource id. An adapter given a
        // null list reports zero rows.
        assertEquals("android.resource://${activity.packageName}/${R.mipmap.ic_refund_tips}", shadowOf(video).videoURIString)
        assertEquals(0, VideoAdapter(activity, null).itemCount)
    }

    @Test
    fun expressionsShowTheirMarkOnlyInExpressionMode() {
        // In expression mode only the selected item shows its mark, and the unselected mark is
        // INVISIBLE, so it still takes up its space.
        val items = mutableListOf(ExpressionItem(0, -1, R.mipmap.ic_refund_tips, "原图", false), ExpressionItem(1, 0, R.mipmap.ic_real_pay_ali, "露齿笑", true))
        val list = show(ExpressionAdapter(PhotoType.PHOTO_EXPRESSION.value, items))
        assertEquals("露齿笑", list.holder<ExpressionAdapter.ExpressionViewHolder>(1).binding.label.text)
        assertEquals(View.INVISIBLE, list.holder<ExpressionAdapter.ExpressionViewHolder>(0).binding.selectedMark.visibility)
        assertEquals(View.VISIBLE, list.holder<ExpressionAdapter.ExpressionViewHolder>(1).binding.selectedMark.visibility)

        val other = show(ExpressionAdapter(PhotoType.PHOTO_ANIMATION.value, items))
        // With the animation type the row itself is GONE, while the list stays visible.
        assertEquals(View.GONE, other.holder<ExpressionAdapter.ExpressionViewHolder>(0).itemView.visibility)
        assertEquals(View.VISIBLE, other.visibility)
    }

    @Test
    fun videoTitleBarBindsEachLayoutToItsOwnField() {
        // Each layout id has to land in its own field, so the two fields must not hold each
        // other's view.
        val bar = VideoTitleBarBinding.inflate(activity.layoutInflater)
        assertEquals(R.id.layout_primary, bar.primaryLayout.id)
        assertEquals(R.id.layout_secondary, bar.secondaryLayout.id)
    }

    @Test
    fun boughtOrdersShowPaymentAndCopyTheOrderId() {
        // The amounts are in cents, so 1999 is shown as 19.99. Only the first order has a non-null
        // last field, and only its row shows the refund icon.
        val orders = listOf(
            BoughtOrderModel("A1", "alipay", 1999, "2024-01-02", "S"),
            BoughtOrderModel("W2", "weixin", 500, "2024-01-03", null)
        )
        val list = show(BoughtOrderAdapter(orders))
        val first = list.holder<BoughtOrderAdapter.BoughtOrderViewHolder>(0).binding
        assertEquals("订单号：A1", first.tvOrderId.text)
        assertEquals("支付宝支付", first.tvPayType.text)
        assertEquals("19.99", first.tvMoney.text)
        assertEquals(View.VISIBLE, first.ivRefund.visibility)
        val second = list.holder<BoughtOrderAdapter.BoughtOrderViewHolder>(1).binding
        assertEquals("微信支付", (second.tvPayType as TextView).text)
        assertEquals(View.GONE, second.ivRefund.visibility)

        // Clicking the order id row copies the bare id, without the label prefix shown in the row,
        // to the clipboard and shows a toast.
        first.llOrderId.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("A1", clipboard.primaryClip!!.getItemAt(0).text)
        assertTrue(ShadowToast.shownToastCount() > 0)
    }
}
