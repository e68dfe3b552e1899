/*
 * Binds the activity_result layout: an image result, a video result with a play overlay inside its
 * own ConstraintLayout, a title bar, and save and next buttons. ods6AN inflates the layout and
 * passes the root to bind, which can also wrap a root inflated elsewhere. bind fetches all seven
 * views through Bindings.require and fails on a missing one before any binding exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallador.common.ui.base.TopTitleBar;
import com.zallador.newmirror.R;

/**
 * Binding of activity_result: the image result (ivBg), the video result (videoView in
 * videoLayout, with the replay overlay playButton), the title bar and the save / next buttons.
 */
public final class ActivityResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TopTitleBar titleBar;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final ConstraintLayout videoLayout;

    private ActivityResultBinding(@NonNull ConstraintLayout rootView, @NonNull TopTitleBar titleBar,
            @NonNull ImageView ivBg, @NonNull TextView tvSave, @NonNull TextView tvNext,
            @NonNull ImageView playButton, @NonNull VideoView videoView,
            @NonNull ConstraintLayout videoLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivBg = ivBg;
        this.tvSave = tvSave;
        this.tvNext = tvNext;
        this.playButton = playButton;
        this.videoView = videoView;
        this.videoLayout = videoLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The static inflater, under the name its callers look up. */
    @NonNull
    public static ActivityResultBinding ods6AN(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the caller must still attach the returned root.
        return bind(inflater.inflate(R.layout.activity_result, null, false));
    }

    @NonNull
    public static ActivityResultBinding bind(@NonNull View rootView) {
        // The title bar id comes from the common module's R and the rest from this app's R.
        // Several ids differ from the field names: ivPlay fills playButton, vvBg fills videoView
        // and clVideo fills videoLayout. A rename on either side must keep this mapping.
        return new ActivityResultBinding((ConstraintLayout) rootView,
                Bindings.require(rootView, com.zallador.common.R.id.title_bar),
                Bindings.require(rootView, R.id.ivBg),
                Bindings.require(rootView, R.id.tvSave),
                Bindings.require(rootView, R.id.tvNext),
                Bindings.require(rootView, R.id.ivPlay),
                Bindings.require(rootView, R.id.vvBg),
                Bindings.require(rootView, R.id.clVideo));
    }
}
