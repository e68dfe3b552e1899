/*
 * Binds the activity_real_camera layout: a FrameLayout holding a camera PreviewView, a title bar
 * and three controls bound as TextViews. Only ods6AN creates the binding; there is no bind method
 * for a view inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.zallador.app_real.R;
import com.zallador.common.ui.base.RealTopTitleBar;

/** Binding of layout activity_real_camera. */
public final class ActivityRealCameraBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RealTopTitleBar titleBar;

    @NonNull
    public final PreviewView viewFinder;

    @NonNull
    public final TextView ivCameraBtn;

    @NonNull
    public final TextView ivReversalBtn;

    @NonNull
    public final TextView ivPhoto;

    private ActivityRealCameraBinding(@NonNull FrameLayout rootView,
            @NonNull RealTopTitleBar titleBar, @NonNull PreviewView viewFinder,
            @NonNull TextView ivCameraBtn, @NonNull TextView ivReversalBtn,
            @NonNull TextView ivPhoto) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.viewFinder = viewFinder;
        this.ivCameraBtn = ivCameraBtn;
        this.ivReversalBtn = ivReversalBtn;
        this.ivPhoto = ivPhoto;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** The static inflater, under the name its callers look up. */
    @NonNull
    public static ActivityRealCameraBinding ods6AN(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the root. Each Bindings.require call
        // throws a NullPointerException naming its id if that view is absent. The views are
        // fetched in argument order, so the first missing one in that order is reported, and a
        // view of another type fails with a ClassCastException.
        View rootView = inflater.inflate(R.layout.activity_real_camera, null, false);
        return new ActivityRealCameraBinding((FrameLayout) rootView,
                Bindings.require(rootView, R.id.title_bar),
                Bindings.require(rootView, R.id.view_finder),
                Bindings.require(rootView, R.id.iv_camera_btn),
                Bindings.require(rootView, R.id.iv_reversal_btn),
                Bindings.require(rootView, R.id.iv_photo));
    }
}
