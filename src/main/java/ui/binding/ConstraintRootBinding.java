/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, inflated from
 * R.layout.constraint_root; bind looks up no children and only checks for null before casting.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallador.app_real.R;

public final class ConstraintRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ConstraintRootBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.constraint_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintRootBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this explicit check makes a null root fail with
        // a named message instead of producing a binding around null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other View type fails here with a ClassCastException.
        return new ConstraintRootBinding((ConstraintLayout) rootView);
    }
}
