/*
 * Gives typed access to a layout combining a title bar, two nested ConstraintLayouts, two images,
 * two text views and a VideoView, inflated from R.layout.video_title_bar. inflate always goes
 * through bind, which looks up the eight children by id, and the constructor stores them in final
 * fields for the life of the binding. Any absent child aborts binding with a NullPointerException
 * naming its resource, so bind never returns a binding with a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.easyview.EasyImageView;
import com.zallador.app_real.R;
import com.zallador.common.ui.base.TopTitleBar;

public final class VideoTitleBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout primaryLayout;

    @NonNull
    public final ConstraintLayout secondaryLayout;

    @NonNull
    public final EasyImageView easyImage;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TopTitleBar titleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final VideoView videoView;

    public VideoTitleBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout primaryLayout, @NonNull ConstraintLayout secondaryLayout,
            @NonNull EasyImageView easyImage, @NonNull ImageView imageView,
            @NonNull TopTitleBar titleBar, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.easyImage = easyImage;
        this.imageView = imageView;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only for layout params; addView below does the
     * attaching, so attachToParent true requires a non-null parent, and the root is added before
     * bind checks its children.
     */
    @NonNull
    public static VideoTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoTitleBarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run top to bottom and the first null ends them, so the order here, not the
        // constructor's, decides which id is reported: layout_secondary is checked before
        // layout_primary, and if both are missing the message names layout_secondary.
        missingId: {
            id = R.id.layout_secondary;
            ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLayout == null) {
                break missingId;
            }

            id = R.id.layout_primary;
            ConstraintLayout primaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (primaryLayout == null) {
                break missingId;
            }

            // easyImage is bound to R.id.ivRipple and must be an EasyImageView; findChildViewById
            // returns the declared type through an unchecked cast, so a view of another class
            // under this id fails with a ClassCastException on assignment.
            id = R.id.ivRipple;
            EasyImageView easyImage = ViewBindings.findChildViewById(rootView, id);
            if (easyImage == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TopTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subTitle_tv;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Constructor order puts primaryLayout before secondaryLayout, the reverse of the
            // lookups above, so the two must not be swapped when editing either list.
            return new VideoTitleBarBinding((ConstraintLayout) rootView, primaryLayout,
                    secondaryLayout, easyImage, imageView, titleBar, titleText, subtitleText,
                    videoView);
        }
        // id still holds the resource of the lookup that failed, which getResourceName turns into
        // a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
