/*
 * Holds typed references to the views of the activity_real_ai_painting_result layout: the preview
 * image, a loading group with a waiting label, an error label, keyword and style labels, and
 * reset, save and next actions under a title bar. Both inflate overloads end in bind. bind finds
 * each view by id and fails fast with a NullPointerException naming the first missing id. The
 * binding only holds final references to these views and keeps no other state.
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
import com.zallador.common.ui.base.RealTopTitleBar;

/** View binding of layout activity_real_ai_painting_result (written by hand in the generated ViewBinding form). */
public final class ActivityRealAiPaintingResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivPreView;
    /**
     * Bound as a TextView, while layout_loading is a LinearLayout. The view types in the layout
     * must match these field types, or bind fails with a ClassCastException.
     */
    @NonNull
    public final TextView layoutError;
    @NonNull
    public final LinearLayout layoutLoading;
    @NonNull
    public final RealTopTitleBar titleBar;
    @NonNull
    public final TextView tvKeyword;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvReset;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvStyle;
    @NonNull
    public final TextView tvWaiting;

    private ActivityRealAiPaintingResultBinding(LinearLayout rootView, ImageView ivPreView, TextView layoutError, LinearLayout layoutLoading, RealTopTitleBar titleBar, TextView tvKeyword, TextView tvNext, TextView tvReset, TextView tvSave, TextView tvStyle, TextView tvWaiting) {
        this.rootView = rootView;
        this.ivPreView = ivPreView;
        this.layoutError = layoutError;
        this.layoutLoading = layoutLoading;
        this.titleBar = titleBar;
        this.tvKeyword = tvKeyword;
        this.tvNext = tvNext;
        this.tvReset = tvReset;
        this.tvSave = tvSave;
        this.tvStyle = tvStyle;
        this.tvWaiting = tvWaiting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealAiPaintingResultBinding inflate(@NonNull LayoutInflater inflater) {
        // One-argument form with no parent and no attaching, so the root's layout params are not
        // built against any container and the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealAiPaintingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attachToParent is true. Attaching here would
        // make inflate return the parent instead of the layout root, and bind needs the layout
        // root; addView attaches it below.
        View root = inflater.inflate(R.layout.activity_real_ai_painting_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealAiPaintingResultBinding bind(@NonNull View rootView) {
        // Views are checked in this order, ten in all. A layout missing both tv_next and tv_save
        // reports tv_next, the earlier check.
        ImageView ivPreView = rootView.findViewById(R.id.iv_pre_view);
        if (ivPreView == null) throw new NullPointerException("Missing required view with ID: iv_pre_view");
        TextView layoutError = rootView.findViewById(R.id.layout_error);
        if (layoutError == null) throw new NullPointerException("Missing required view with ID: layout_error");
        LinearLayout layoutLoading = rootView.findViewById(R.id.layout_loading);
        if (layoutLoading == null) throw new NullPointerException("Missing required view with ID: layout_loading");
        RealTopTitleBar titleBar = rootView.findViewById(R.id.title_bar);
        if (titleBar == null) throw new NullPointerException("Missing required view with ID: title_bar");
        TextView tvKeyword = rootView.findViewById(R.id.tv_keyword);
        if (tvKeyword == null) throw new NullPointerException("Missing required view with ID: tv_keyword");
        TextView tvNext = rootView.findViewById(R.id.tv_next);
        if (tvNext == null) throw new NullPointerException("Missing required view with ID: tv_next");
        TextView tvReset = rootView.findViewById(R.id.tv_reset);
        if (tvReset == null) throw new NullPointerException("Missing required view with ID: tv_reset");
        TextView tvSave = rootView.findViewById(R.id.tv_save);
        if (tvSave == null) throw new NullPointerException("Missing required view with ID: tv_save");
        TextView tvStyle = rootView.findViewById(R.id.tv_style);
        if (tvStyle == null) throw new NullPointerException("Missing required view with ID: tv_style");
        TextView tvWaiting = rootView.findViewById(R.id.tv_waiting);
        if (tvWaiting == null) throw new NullPointerException("Missing required view with ID: tv_waiting");
        // The root must itself be a LinearLayout. It is cast only after all ten lookups succeed.
        return new ActivityRealAiPaintingResultBinding((LinearLayout) rootView, ivPreView, layoutError, layoutLoading, titleBar, tvKeyword, tvNext, tvReset, tvSave, tvStyle, tvWaiting);
    }
}
