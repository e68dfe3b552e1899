/*
 * Holds the views of the pay web view layout, whose single view reference is webContainer. Both
 * inflate overloads and ods6AN funnel into bind, which wraps the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zallador.app_real.R;

/** View binding of layout activity_pay_webview (written by hand in the generated ViewBinding form). */
public final class ActivityPayWebviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout webContainer;

    private ActivityPayWebviewBinding(FrameLayout rootView, FrameLayout webContainer) {
        this.rootView = rootView;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; when attachToParent is set, the root is then added to parent
        // by hand.
        View root = inflater.inflate(R.layout.activity_pay_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The name the callers use for {@link #inflate(LayoutInflater)}. */
    @NonNull
    public static ActivityPayWebviewBinding ods6AN(@NonNull LayoutInflater inflater) {
        return inflate(inflater);
    }

    @NonNull
    public static ActivityPayWebviewBinding bind(@NonNull View rootView) {
        // The root FrameLayout also serves as webContainer, so both fields point to the same view.
        return new ActivityPayWebviewBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
