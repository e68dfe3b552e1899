/*
 * Binds the activity_real_bought_order layout, a LinearLayout holding a title bar and a
 * RecyclerView. The inflate overloads and ods6AN all end in bind. bind looks both views up by id
 * and throws a NullPointerException naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zallador.app_real.R;
import com.zallador.common.ui.base.RealTopTitleBar;

/** View binding of layout activity_real_bought_order (written by hand in the generated ViewBinding form). */
public final class ActivityRealBoughtOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Filled from the view with id title_bar, not from an id matching the field name, so renaming
     * title_bar in the layout breaks bind.
     */
    @NonNull
    public final RealTopTitleBar tvTitle;

    private ActivityRealBoughtOrderBinding(LinearLayout rootView, RecyclerView recyclerView, RealTopTitleBar tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealBoughtOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealBoughtOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root. If asked for,
        // attaching is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_real_bought_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The name the callers use for {@link #inflate(LayoutInflater)}. */
    @NonNull
    public static ActivityRealBoughtOrderBinding ods6AN(@NonNull LayoutInflater inflater) {
        return inflate(inflater);
    }

    @NonNull
    public static ActivityRealBoughtOrderBinding bind(@NonNull View rootView) {
        // recycler_view is checked before title_bar, so when both are missing the error names
        // recycler_view.
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView == null) throw new NullPointerException("Missing required view with ID: recycler_view");
        RealTopTitleBar tvTitle = rootView.findViewById(R.id.title_bar);
        if (tvTitle == null) throw new NullPointerException("Missing required view with ID: title_bar");
        return new ActivityRealBoughtOrderBinding((LinearLayout) rootView, recyclerView, tvTitle);
    }
}
