/*
 * Holds the views of the main layout: the root LinearLayout and the bottom navigation bar. ods6AN
 * inflates the layout without a parent and hands the root to bind, which casts it and finds the
 * bar through Bindings.require.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zallador.newmirror.R;

/** Binding of activity_main: the nav host and the bottom navigation bar. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    private ActivityMainBinding(@NonNull LinearLayout rootView,
            @NonNull BottomNavigationView bottomNavigationView) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The static inflater, under the name its callers look up. */
    @NonNull
    public static ActivityMainBinding ods6AN(@NonNull LayoutInflater inflater) {
        // No parent is given, so the XML root's layout params are not resolved against a container
        // and the root is left unattached.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        return new ActivityMainBinding((LinearLayout) rootView,
                Bindings.require(rootView, R.id.bottom_navigation_view));
    }
}
