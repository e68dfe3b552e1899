/*
 * Binds the waiting screen shown while a picture is generated: a loading image, a progress bar and
 * a progress text. It has no parent-aware inflate. ods6AN inflates with no parent and hands the
 * root to bind, which resolves the three children by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zallador.newmirror.R;

/** Binding of layout_generate_picture_waiting: loading image, progress bar and its percentage. */
public final class LayoutGeneratePictureWaitingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvProgress;

    private LayoutGeneratePictureWaitingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivLoading, @NonNull ProgressBar progressBar,
            @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The static inflater, under the name its callers look up. */
    @NonNull
    public static LayoutGeneratePictureWaitingBinding ods6AN(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no LayoutParams, so the container
        // that later adds this view decides its size.
        return bind(inflater.inflate(R.layout.layout_generate_picture_waiting, null, false));
    }

    @NonNull
    public static LayoutGeneratePictureWaitingBinding bind(@NonNull View rootView) {
        // The progress bar's id is pb_progressbar, which differs from the field name progressBar.
        return new LayoutGeneratePictureWaitingBinding((LinearLayout) rootView,
                Bindings.require(rootView, R.id.iv_loading),
                Bindings.require(rootView, R.id.pb_progressbar),
                Bindings.require(rootView, R.id.tv_progress));
    }
}
