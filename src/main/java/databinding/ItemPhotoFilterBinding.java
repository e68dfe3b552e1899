/*
 * Binds a photo-filter item whose FrameLayout root holds the filter preview and two plain views,
 * overlay_view and indicator_view. inflate creates the item and passes it to bind, which resolves
 * all three by id before building the binding.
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

/** Binding of layout item_photo_filter. */
public final class ItemPhotoFilterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final View overlayView;

    @NonNull
    public final View indicatorView;

    private ItemPhotoFilterBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFilter,
            @NonNull View overlayView, @NonNull View indicatorView) {
        this.rootView = rootView;
        this.ivFilter = ivFilter;
        this.overlayView = overlayView;
        this.indicatorView = indicatorView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams for the root while attachment is done below, so bind
        // receives the item root and not the parent.
        View root = inflater.inflate(R.layout.item_photo_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoFilterBinding bind(@NonNull View rootView) {
        // overlay_view and indicator_view are taken as plain View, so any view class in the layout
        // satisfies them.
        return new ItemPhotoFilterBinding((FrameLayout) rootView,
                Bindings.require(rootView, R.id.iv_filter),
                Bindings.require(rootView, R.id.overlay_view),
                Bindings.require(rootView, R.id.indicator_view));
    }
}
