package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zallador.app_real.R

/** Binding of layout item_expression. */
class ItemExpressionBinding private constructor(
    private val rootView: View,
    @JvmField val icon: ImageView,
    @JvmField val label: TextView,
    @JvmField val selectedMark: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemExpressionBinding =
            bind(inflater.inflate(R.layout.item_expression, parent, attachToParent))

        @JvmStatic
        fun bind(v: View) = ItemExpressionBinding(v, v.findViewById(R.id.icon), v.findViewById(R.id.label), v.findViewById(R.id.selected_mark))
    }
}
