package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.viewbinding.ViewBinding
import com.zallador.app_real.R

/** Binding of layout item_bought_order. */
class ItemBoughtOrderBinding private constructor(
    private val rootView: View,
    @JvmField val tvOrderId: TextView,
    @JvmField val tvPayType: TextView,
    @JvmField val tvMoney: TextView,
    @JvmField val tvPayTime: TextView,
    @JvmField val llOrderId: View,
    @JvmField val ivRefund: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBoughtOrderBinding =
            bind(inflater.inflate(R.layout.item_bought_order, parent, attachToParent))

        @JvmStatic
        fun bind(v: View) = ItemBoughtOrderBinding(
            v, v.findViewById(R.id.tv_order_id), v.findViewById(R.id.tv_pay_type), v.findViewById(R.id.tv_money),
            v.findViewById(R.id.tv_pay_time), v.findViewById(R.id.ll_order_id), v.findViewById(R.id.iv_refund)
        )
    }
}

/** Binding of layout item_image. */
class ItemImageBinding private constructor(private val rootView: View, @JvmField val ivImage: ImageView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemImageBinding =
            bind(inflater.inflate(R.layout.item_image, parent, attachToParent))

        @JvmStatic
        fun bind(v: View) = ItemImageBinding(v, v.findViewById(R.id.iv_image))
    }
}

/** Binding of layout item_painting_style. */
class ItemPaintingStyleBinding private constructor(
    private val rootView: View,
    @JvmField val layoutStyle: View,
    @JvmField val ivStyle: ImageView,
    @JvmField val tvLabel: TextView,
    @JvmField val selectedIndicator: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPaintingStyleBinding =
            bind(inflater.inflate(R.layout.item_painting_style, parent, attachToParent))

        @JvmStatic
        fun bind(v: View) = ItemPaintingStyleBinding(
            v, v.findViewById(R.id.layout_style), v.findViewById(R.id.iv_style), v.findViewById(R.id.tv_label),
            v.findViewById(R.id.selected_indicator)
        )
    }
}

/** Binding of layout item_photo_filter. */
class ItemPhotoFilterBinding private constructor(
    private val rootView: View,
    @JvmField val ivFilter: ImageView,
    @JvmField val overlayView: View,
    @JvmField val indicatorView: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPhotoFilterBinding =
            bind(inflater.inflate(R.layout.item_photo_filter, parent, attachToParent))

        @JvmStatic
        fun bind(v: View) = ItemPhotoFilterBinding(
            v, v.findViewById(R.id.iv_filter), v.findViewById(R.id.overlay_view), v.findViewById(R.id.indicator_view)
        )
    }
}

/** Binding of layout item_video. */
class ItemVideoBinding private constructor(private val rootView: View, @JvmField val videoView: VideoView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemVideoBinding =
            bind(inflater.inflate(R.layout.item_video, parent, attachToParent))

        @JvmStatic
        fun bind(v: View) = ItemVideoBinding(v, v.findViewById(R.id.video_view))
    }
}
