/*
 * Binds layout activity_real_temple_single to an image view and two text views on a FrameLayout
 * root. The single inflate has no parent and looks up each view by id. If one is missing, it
 * throws a NullPointerException naming the first missing id, so a layout edit that drops or
 * renames a view fails on inflation instead of on first use.
 */
package com.zallador.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zallador.app_real.R;

/** Binding of layout activity_real_temple_single. */
public final class ActivityRealTempleSingleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView cameraButton;

    private ActivityRealTempleSingleBinding(FrameLayout rootView, ImageView imageView, TextView backButton, TextView cameraButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.backButton = backButton;
        this.cameraButton = cameraButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealTempleSingleBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_real_temple_single, null, false);
        // The lookups run in field order, so with two views missing the error names the earlier
        // one, for example image_view before back_button.
        ImageView imageView = rootView.findViewById(R.id.image_view);
        if (imageView == null) throw new NullPointerException("Missing required view with ID: image_view");
        TextView backButton = rootView.findViewById(R.id.back_button);
        if (backButton == null) throw new NullPointerException("Missing required view with ID: back_button");
        TextView cameraButton = rootView.findViewById(R.id.camera_button);
        if (cameraButton == null) throw new NullPointerException("Missing required view with ID: camera_button");
        // The cast assumes the layout's root is a FrameLayout; any other root type throws
        // ClassCastException here.
        return new ActivityRealTempleSingleBinding((FrameLayout) rootView, imageView, backButton, cameraButton);
    }
}
