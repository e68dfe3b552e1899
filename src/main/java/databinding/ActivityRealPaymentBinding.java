/*
 * Binds the activity_real_payment layout: a LinearLayout with a title bar and a FrameLayout
 * container. Every way in ends in bind, whether inflate is called with or without a parent or
 * through ods6AN, which only forwards to the one-argument inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zallador.app_real.R;
import com.zallador.common.ui.base.RealTopTitleBar;

/** View binding of layout activity_real_payment (written by hand in the generated ViewBinding form). */
public final class ActivityRealPaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RealTopTitleBar titleBar;

    private ActivityRealPaymentBinding(LinearLayout rootView, FrameLayout container, RealTopTitleBar titleBar) {
        this.rootView = rootView;
        this.container = container;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build the root's layout
        // params from the parent while still returning the root, which bind needs. addView then
        // attaches it if asked, and attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.activity_real_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The name the callers use for {@link #inflate(LayoutInflater)}. */
    @NonNull
    public static ActivityRealPaymentBinding ods6AN(@NonNull LayoutInflater inflater) {
        return inflate(inflater);
    }

    @NonNull
    public static ActivityRealPaymentBinding bind(@NonNull View rootView) {
        // Checks run container first, then title_bar. The first missing id is named in the
        // exception, and no binding is built.
        FrameLayout container = rootView.findViewById(R.id.container);
        if (container == null) throw new NullPointerException("Missing required view with ID: container");
        RealTopTitleBar titleBar = rootView.findViewById(R.id.title_bar);
        if (titleBar == null) throw new NullPointerException("Missing required view with ID: title_bar");
        // The cast requires activity_real_payment to have a LinearLayout root.
        return new ActivityRealPaymentBinding((LinearLayout) rootView, container, titleBar);
    }
}
