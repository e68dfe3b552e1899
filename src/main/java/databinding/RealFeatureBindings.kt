package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.github.easyview.EasyImageView
import com.zallador.app_real.R
import com.zallador.common.ui.base.RealTopTitleBar

/** The root's own child with this id (the title bar holds a tv_save of its own). */
@Suppress("UNCHECKED_CAST")
private fun <T : View> View.child(id: Int): T =
    (this as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.first { it.id == id } as T }

/** Binding of layout activity_real_camera. */
class ActivityRealCameraBinding private constructor(
    private val rootView: View,
    @JvmField val titleBar: RealTopTitleBar,
    @JvmField val viewFinder: PreviewView,
    @JvmField val ivCameraBtn: TextView,
    @JvmField val ivReversalBtn: TextView,
    @JvmField val ivPhoto: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun ods6AN(inflater: LayoutInflater): ActivityRealCameraBinding {
            val v = inflater.inflate(R.layout.activity_real_camera, null, false)
            return ActivityRealCameraBinding(
                v, v.findViewById(R.id.title_bar), v.findViewById(R.id.view_finder), v.findViewById(R.id.iv_camera_btn),
                v.findViewById(R.id.iv_reversal_btn), v.findViewById(R.id.iv_photo)
            )
        }
    }
}

/** Binding of layout activity_real_photo_filter. */
class ActivityRealPhotoFilterBinding private constructor(
    private val rootView: View,
    @JvmField val titleBar: RealTopTitleBar,
    @JvmField val ivFilterContent: ImageView,
    @JvmField val rvFilter: RecyclerView,
    @JvmField val ivTab: View,
    @JvmField val tvTimeTab: TextView,
    @JvmField val tvWoman: TextView,
    @JvmField val tvMan: TextView,
    @JvmField val tvSave: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun ods6AN(inflater: LayoutInflater): ActivityRealPhotoFilterBinding {
            val v = inflater.inflate(R.layout.activity_real_photo_filter, null, false)
            return ActivityRealPhotoFilterBinding(
                v, v.findViewById(R.id.title_bar), v.findViewById(R.id.iv_filter_content), v.findViewById(R.id.rv_filter),
                v.findViewById(R.id.iv_tab), v.findViewById(R.id.tv_time_tab), v.findViewById(R.id.tv_woman),
                v.findViewById(R.id.tv_man), v.child(R.id.tv_save)
            )
        }
    }
}

/** Binding of layout waiting. */
class WaitingBinding private constructor(private val rootView: View, @JvmField val animationView: EasyImageView) :
    ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WaitingBinding {
            val v = inflater.inflate(R.layout.waiting, null, false)
            return WaitingBinding(v, v.findViewById(R.id.animation_view))
        }
    }
}

/** Binding of layout layout_real_recommend (included by activity_real_result). */
class LayoutRealRecommendBinding private constructor(private val rootView: View, @JvmField val recyclerView: RecyclerView) :
    ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = LayoutRealRecommendBinding(v, v.findViewById(R.id.recycler_view))
    }
}

/** Binding of layout activity_real_result. */
class ActivityRealResultBinding private constructor(
    private val rootView: View,
    @JvmField val titleBar: RealTopTitleBar,
    @JvmField val ivPreView: ImageView,
    @JvmField val recommendLayout: LayoutRealRecommendBinding,
    @JvmField val tvSave: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun ods6AN(inflater: LayoutInflater): ActivityRealResultBinding {
            val v = inflater.inflate(R.layout.activity_real_result, null, false)
            return ActivityRealResultBinding(
                v, v.findViewById(R.id.title_bar), v.findViewById(R.id.iv_pre_view),
                LayoutRealRecommendBinding.bind(v.findViewById(R.id.recommend_layout)), v.child(R.id.tv_save)
            )
        }
    }
}

/** Binding of layout activity_real_big_image. */
class ActivityRealBigImageBinding private constructor(
    private val rootView: View,
    @JvmField val ivImage: ImageView,
    @JvmField val ivBack: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRealBigImageBinding {
            val v = inflater.inflate(R.layout.activity_real_big_image, null, false)
            return ActivityRealBigImageBinding(v, v.findViewById(R.id.iv_image), v.findViewById(R.id.iv_back))
        }
    }
}
