package com.zallador.app_real.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zallador.app_real.R
import com.zallador.common.ui.base.RealTopTitleBar

/** Binding of layout activity_real_temple_list. */
class ActivityRealTempleListBinding private constructor(
    private val rootView: View,
    @JvmField val titleBar: RealTopTitleBar,
    @JvmField val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRealTempleListBinding {
            val v = inflater.inflate(R.layout.activity_real_temple_list, null, false)
            return ActivityRealTempleListBinding(v, v.findViewById(R.id.title_bar), v.findViewById(R.id.recycler_view))
        }
    }
}

/** Binding of layout activity_real_temple_single. */
class ActivityRealTempleSingleBinding private constructor(
    private val rootView: View,
    @JvmField val imageView: ImageView,
    @JvmField val backButton: TextView,
    @JvmField val cameraButton: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRealTempleSingleBinding {
            val v = inflater.inflate(R.layout.activity_real_temple_single, null, false)
            return ActivityRealTempleSingleBinding(
                v, v.findViewById(R.id.image_view), v.findViewById(R.id.back_button), v.findViewById(R.id.camera_button)
            )
        }
    }
}
