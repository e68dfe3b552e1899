/*
 * Binds layout activity_real_main to typed fields. Both inflate overloads inflate the layout and
 * pass the root to bind, which finds the bottom navigation view by id and wraps it together with
 * the root. A missing view fails at once with a NullPointerException naming its id. The root is
 * cast to LinearLayout, so the layout's root must be one.
 */
package com.zallador.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zallador.app_real.R;

/** View binding of layout activity_real_main (written by hand in the generated ViewBinding form). */
public final class ActivityRealMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The view with id real_bottom_nav_view; bind checks it, so it is never null once an instance
     * exists.
     */
    @NonNull
    public final BottomNavigationView realBottomNavigationView;

    private ActivityRealMainBinding(LinearLayout rootView, BottomNavigationView realBottomNavigationView) {
        this.rootView = rootView;
        this.realBottomNavigationView = realBottomNavigationView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout attributes are not turned into layout
        // params until whoever adds the root supplies some.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root's layout params be built for it, while attaching is
        // left to the next step. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_real_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealMainBinding bind(@NonNull View rootView) {
        // findViewById searches the whole tree, so the view may sit at any depth below the root.
        BottomNavigationView realBottomNavigationView = rootView.findViewById(R.id.real_bottom_nav_view);
        if (realBottomNavigationView == null) throw new NullPointerException("Missing required view with ID: real_bottom_nav_view");
        return new ActivityRealMainBinding((LinearLayout) rootView, realBottomNavigationView);
    }
}
