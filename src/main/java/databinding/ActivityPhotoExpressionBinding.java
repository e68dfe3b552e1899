/*
 * Holds the views of the photo expression layout: the root LinearLayout, the title bar, the result
 * image and the choice list. inflate builds the layout without a parent and passes the root to
 * bind, which casts it and fetches each child through Bindings.require. BasePhotoFilterActivity
 * reads these fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallador.common.ui.base.TopTitleBar;
import com.zallador.newmirror.R;

/** Binding of activity_photo_expression: title bar, the shown photo and the expression list. */
public final class ActivityPhotoExpressionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TopTitleBar topTitleBar;

    @NonNull
    public final ImageView ivResultContent;

    @NonNull
    public final RecyclerView rvSelect;

    private ActivityPhotoExpressionBinding(@NonNull LinearLayout rootView,
            @NonNull TopTitleBar topTitleBar, @NonNull ImageView ivResultContent,
            @NonNull RecyclerView rvSelect) {
        this.rootView = rootView;
        this.topTitleBar = topTitleBar;
        this.ivResultContent = ivResultContent;
        this.rvSelect = rvSelect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached, so the caller sets it as the content view;
        // BasePhotoFilterActivity does this in its lazy binding.
        return bind(inflater.inflate(R.layout.activity_photo_expression, null, false));
    }

    @NonNull
    public static ActivityPhotoExpressionBinding bind(@NonNull View rootView) {
        // The three ids are camel-case names from this app's R class.
        return new ActivityPhotoExpressionBinding((LinearLayout) rootView,
                Bindings.require(rootView, R.id.topTitleBar),
                Bindings.require(rootView, R.id.ivResultContent),
                Bindings.require(rootView, R.id.rvSelect));
    }
}
