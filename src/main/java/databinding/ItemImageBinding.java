/*
 * Holds the single image view of an image item whose root is a FrameLayout. inflate creates the
 * view and delegates to bind, which casts the root and resolves iv_image by id; the binding then
 * only hands out these references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallador.app_real.R;

/** Binding of layout item_image. */
public final class ItemImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivImage;

    private ItemImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_image, parent, false);
        // Adding the child here, rather than letting the inflater attach it, keeps root pointing
        // at the item itself. A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View rootView) {
        return new ItemImageBinding((FrameLayout) rootView,
                Bindings.require(rootView, R.id.iv_image));
    }
}
