/*
 * Wraps the activity_real_big_image layout: a FrameLayout root holding an image view and a back
 * control, the latter bound as a TextView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zallador.app_real.R;

/** Binding of layout activity_real_big_image. */
public final class ActivityRealBigImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView ivBack;

    private ActivityRealBigImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
            @NonNull TextView ivBack) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealBigImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, and there is no separate bind method. Both views go through
        // Bindings.require, which throws a NullPointerException naming a missing id. Their types
        // are checked by cast when they are passed to the constructor.
        View rootView = inflater.inflate(R.layout.activity_real_big_image, null, false);
        return new ActivityRealBigImageBinding((FrameLayout) rootView,
                Bindings.require(rootView, R.id.iv_image),
                Bindings.require(rootView, R.id.iv_back));
    }
}
