/*
 * Binds the activity_real_result layout: a title bar, a preview image, a nested recommend section
 * and a save button on a LinearLayout root. The binding is created only through ods6AN.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zallador.app_real.R;
import com.zallador.common.ui.base.RealTopTitleBar;

/** Binding of layout activity_real_result. */
public final class ActivityRealResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RealTopTitleBar titleBar;

    @NonNull
    public final ImageView ivPreView;

    /**
     * A nested binding rather than a view. It is built by passing the view with id
     * recommend_layout to LayoutRealRecommendBinding.bind, so that view must be the root the
     * nested binding expects.
     */
    @NonNull
    public final LayoutRealRecommendBinding recommendLayout;

    @NonNull
    public final TextView tvSave;

    private ActivityRealResultBinding(@NonNull LinearLayout rootView,
            @NonNull RealTopTitleBar titleBar, @NonNull ImageView ivPreView,
            @NonNull LayoutRealRecommendBinding recommendLayout, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivPreView = ivPreView;
        this.recommendLayout = recommendLayout;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The static inflater, under the name its callers look up. */
    @NonNull
    public static ActivityRealResultBinding ods6AN(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_real_result, null, false);
        // tv_save is taken from the root's direct children only, so a view with the same id deeper
        // in the tree is passed over. The other views may sit at any depth.
        return new ActivityRealResultBinding((LinearLayout) rootView,
                Bindings.require(rootView, R.id.title_bar),
                Bindings.require(rootView, R.id.iv_pre_view),
                LayoutRealRecommendBinding.bind(Bindings.require(rootView, R.id.recommend_layout)),
                Bindings.child(rootView, R.id.tv_save));
    }
}
