/*
 * Wraps layout activity_privacy. bind finds the TopTitleBar and the FrameLayout container under
 * the LinearLayout root once, and a screen then reaches all three as fields.
 */
package com.zallador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zallador.app_real.R;
import com.zallador.common.ui.base.TopTitleBar;

/**
 * View binding of layout activity_privacy; {@code ods6AN} is its inflater.
 */
public final class ActivityPrivacyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TopTitleBar titleBar;

    @NonNull
    public final FrameLayout container;

    private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TopTitleBar titleBar,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyBinding ods6AN(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached, so the caller
        // attaches it, for example with setContentView.
        return bind(inflater.inflate(R.layout.activity_privacy, null, false));
    }

    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View rootView) {
        TopTitleBar titleBar = rootView.findViewById(R.id.title_bar);
        FrameLayout container = rootView.findViewById(R.id.container);
        // Either missing view throws the same message, so check both IDs in the layout when it
        // fires. A root other than a LinearLayout fails at the cast below.
        if (titleBar == null || container == null) {
            throw new NullPointerException("Missing required view in activity_privacy");
        }
        return new ActivityPrivacyBinding((LinearLayout) rootView, titleBar, container);
    }
}
