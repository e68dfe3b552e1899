/*
 * Binds layout activity_real_temple_list to its title bar and its list. It has a single parentless
 * inflate, which does the lookups itself. Each required view missing from the layout throws a
 * NullPointerException naming its id, and the root must be a LinearLayout for the cast.
 */
package com.zallador.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zallador.app_real.R;
import com.zallador.common.ui.base.RealTopTitleBar;

/** Binding of layout activity_real_temple_list. */
public final class ActivityRealTempleListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RealTopTitleBar titleBar;
    @NonNull
    public final RecyclerView recyclerView;

    private ActivityRealTempleListBinding(LinearLayout rootView, RealTopTitleBar titleBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealTempleListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes wait for whoever adds the root; for
        // example, setContentView supplies its own params.
        View rootView = inflater.inflate(R.layout.activity_real_temple_list, null, false);
        RealTopTitleBar titleBar = rootView.findViewById(R.id.title_bar);
        if (titleBar == null) throw new NullPointerException("Missing required view with ID: title_bar");
        // Checked as soon as it is found, so a renamed id fails on inflation instead of on the
        // first scroll or adapter call.
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView == null) throw new NullPointerException("Missing required view with ID: recycler_view");
        return new ActivityRealTempleListBinding((LinearLayout) rootView, titleBar, recyclerView);
    }
}
