package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zallador.common.R

/** Binding of layout toast_layout (default toast). */
class ToastDefaultBinding private constructor(private val rootView: View, @JvmField val message: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToastDefaultBinding =
            bind(inflater.inflate(R.layout.toast_layout, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ToastDefaultBinding(view, view.findViewById(R.id.tvMes))
    }
}

/** Binding of layout real_toast_layout (toast of the genuine variant). */
class ToastGenuineBinding private constructor(private val rootView: View, @JvmField val message: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToastGenuineBinding =
            bind(inflater.inflate(R.layout.real_toast_layout, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ToastGenuineBinding(view, view.findViewById(R.id.tvMes))
    }
}

/** Binding of layout real_cancel_toast_layout (success toast). */
class ToastSuccessBinding private constructor(private val rootView: View, @JvmField val message: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToastSuccessBinding =
            bind(inflater.inflate(R.layout.real_cancel_toast_layout, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ToastSuccessBinding(view, view.findViewById(R.id.tvMes))
    }
}
