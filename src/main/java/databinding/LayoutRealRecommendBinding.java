/*
 * Binds a recommendation section whose LinearLayout root holds one RecyclerView. Only bind is
 * offered, so the section is bound to a view that already exists and is never inflated by this
 * class.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallador.app_real.R;

/** Binding of layout layout_real_recommend (included by activity_real_result). */
public final class LayoutRealRecommendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private LayoutRealRecommendBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRealRecommendBinding bind(@NonNull View rootView) {
        // The root must be the section's LinearLayout itself, not the including layout's root.
        return new LayoutRealRecommendBinding((LinearLayout) rootView,
                Bindings.require(rootView, R.id.recycler_view));
    }
}
