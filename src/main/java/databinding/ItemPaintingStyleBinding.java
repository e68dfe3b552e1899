/*
 * Binds one painting-style item: its preview image, label and selection indicator under a
 * LinearLayout root. inflate builds the item and passes it to bind, which resolves the three
 * children by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallador.app_real.R;

/** Binding of layout item_painting_style (its root is layout_style). */
public final class ItemPaintingStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root, typed as View. bind passes rootView for it rather than looking it
     * up, so changes made through layoutStyle act on the whole item.
     */
    @NonNull
    public final View layoutStyle;

    @NonNull
    public final ImageView ivStyle;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final View selectedIndicator;

    private ItemPaintingStyleBinding(@NonNull LinearLayout rootView, @NonNull View layoutStyle,
            @NonNull ImageView ivStyle, @NonNull TextView tvLabel,
            @NonNull View selectedIndicator) {
        this.rootView = rootView;
        this.layoutStyle = layoutStyle;
        this.ivStyle = ivStyle;
        this.tvLabel = tvLabel;
        this.selectedIndicator = selectedIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPaintingStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_painting_style, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaintingStyleBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the view passed in is not a LinearLayout.
        return new ItemPaintingStyleBinding((LinearLayout) rootView,
                rootView,
                Bindings.require(rootView, R.id.iv_style),
                Bindings.require(rootView, R.id.tv_label),
                Bindings.require(rootView, R.id.selected_indicator));
    }
}
