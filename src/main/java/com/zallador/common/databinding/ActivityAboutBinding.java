/*
 * Wraps layout activity_about. bind looks up its required TopTitleBar once and keeps it with the
 * LinearLayout root, so a screen reaches both as fields.
 */
package com.zallador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zallador.app_real.R;
import com.zallador.common.ui.base.TopTitleBar;

/**
 * View binding of layout activity_about; {@code ods6AN} is its inflater.
 */
public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TopTitleBar titleBar;

    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TopTitleBar titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root's layout params are dropped and
     * the caller attaches getRoot itself, for example through setContentView.
     */
    @NonNull
    public static ActivityAboutBinding ods6AN(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_about, null, false));
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        TopTitleBar titleBar = rootView.findViewById(R.id.title_bar);
        // A missing title_bar fails here at once. A root that is not a LinearLayout fails at the
        // cast below with ClassCastException.
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: title_bar");
        }
        return new ActivityAboutBinding((LinearLayout) rootView, titleBar);
    }
}
