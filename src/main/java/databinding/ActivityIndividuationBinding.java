/*
 * Holds the views of the personalisation layout: the root LinearLayout, the title bar and one
 * image. ods6AN inflates the layout without a parent and passes the root to bind, which casts it
 * and looks up both children through Bindings.require.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zallador.common.ui.base.TopTitleBar;
import com.zallador.newmirror.R;

/** Binding of activity_individuation: title bar and the personalisation switch image. */
public final class ActivityIndividuationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TopTitleBar titleBar;

    @NonNull
    public final ImageView ivIndividuation;

    private ActivityIndividuationBinding(@NonNull LinearLayout rootView,
            @NonNull TopTitleBar titleBar, @NonNull ImageView ivIndividuation) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivIndividuation = ivIndividuation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The static inflater, under the name its callers look up. */
    @NonNull
    public static ActivityIndividuationBinding ods6AN(@NonNull LayoutInflater inflater) {
        // Inflated detached, with a null parent and no attaching, so the caller must place the
        // root itself, for example through setContentView.
        return bind(inflater.inflate(R.layout.activity_individuation, null, false));
    }

    @NonNull
    public static ActivityIndividuationBinding bind(@NonNull View rootView) {
        // The title bar's id comes from the common module's R class, and the image's id from this
        // app's.
        return new ActivityIndividuationBinding((LinearLayout) rootView,
                Bindings.require(rootView, com.zallador.common.R.id.title_bar),
                Bindings.require(rootView, R.id.iv_individuation));
    }
}
