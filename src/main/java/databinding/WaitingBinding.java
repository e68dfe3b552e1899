/*
 * Binds the waiting layout, whose LinearLayout root holds one EasyImageView. inflate takes no
 * parent: it inflates detached and resolves animation_view by id itself, so there is no bind
 * method to reuse.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.easyview.EasyImageView;
import com.zallador.app_real.R;

/** Binding of layout waiting. */
public final class WaitingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EasyImageView animationView;

    private WaitingBinding(@NonNull LinearLayout rootView, @NonNull EasyImageView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WaitingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into LayoutParams;
        // whoever adds this view supplies them.
        View rootView = inflater.inflate(R.layout.waiting, null, false);
        return new WaitingBinding((LinearLayout) rootView,
                Bindings.require(rootView, R.id.animation_view));
    }
}
