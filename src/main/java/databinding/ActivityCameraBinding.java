/*
 * Gives typed access to a camera screen layout: inflate builds the view tree from
 * R.layout.activity_camera, and bind checks that six required children are present before wrapping
 * them together with the root. Both inflate overloads end in bind, so a layout missing any of
 * those ids fails at inflation time with a NullPointerException naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallador.common.ui.base.TopTitleBar;
import com.zallador.newmirror.R;

/**
 * Typed handle to the activity_camera layout, holding a content container, three images, a camera
 * PreviewView and a title bar.
 */
public final class ActivityCameraBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView ivCameraBtn;

    @NonNull
    public final ImageView ivReversalBtn;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final TopTitleBar titleBar;

    public ActivityCameraBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivCameraBtn,
            @NonNull ImageView ivReversalBtn, @NonNull ImageView ivPhoto,
            @NonNull PreviewView previewView, @NonNull TopTitleBar titleBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivCameraBtn = ivCameraBtn;
        this.ivReversalBtn = ivReversalBtn;
        this.ivPhoto = ivPhoto;
        this.previewView = previewView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent, so the root gets no layout params from a container
     * and is not attached anywhere.
     */
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater derive layout params for the root, but attaching is left to
     * addView below; attachToParent set to true therefore needs a non-null parent.
     */
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws while the root is already added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the view that
        // was not found; contentLayout comes from R.id.cl_control and titleBar from
        // R.id.topTitleBar, the two fields whose names differ from their ids.
        missingId: {
            id = R.id.cl_control;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ivCameraBtn;
            ImageView ivCameraBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraBtn == null) {
                break missingId;
            }

            id = R.id.ivReversalBtn;
            ImageView ivReversalBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivReversalBtn == null) {
                break missingId;
            }

            id = R.id.ivPhoto;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.topTitleBar;
            TopTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check, so the layout's top element
            // must be one.
            return new ActivityCameraBinding((ConstraintLayout) rootView, contentLayout, ivCameraBtn,
                    ivReversalBtn, ivPhoto, previewView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
