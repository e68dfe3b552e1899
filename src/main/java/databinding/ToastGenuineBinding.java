/*
 * Inflates the real_toast_layout toast and binds its single message view in one call; no bind
 * method exists for it. As in the other toast bindings, the layout id comes from the imported R,
 * while the message id uses a fully qualified R from another package.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallador.common.R;

/**
 * View binding of layout real_toast_layout: a toast with one message line.
 */
public final class ToastGenuineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView message;

    private ToastGenuineBinding(@NonNull FrameLayout rootView, @NonNull TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastGenuineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.real_toast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null when no descendant has this id. The check below turns that
        // null into a NullPointerException instead of a binding.
        TextView message = root.findViewById(com.zallador.app_real.R.id.message);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: message");
        }
        return new ToastGenuineBinding((FrameLayout) root, message);
    }
}
