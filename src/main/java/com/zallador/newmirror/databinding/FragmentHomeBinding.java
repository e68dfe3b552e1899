/*
 * Binds the views of a home fragment layout whose root is a NestedScrollView: bind takes an
 * already-inflated root, looks up five ImageViews by id and returns a holder exposing them as
 * public final fields. There is no inflate method here, so callers must inflate the layout
 * themselves before calling bind. A missing child view ends in a NullPointerException whose
 * message names the resource.
 */
package com.zallador.newmirror.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallador.newmirror.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageView ivHomeOne;

    @NonNull
    public final ImageView ivHomeTwo;

    @NonNull
    public final ImageView ivHomeThree;

    @NonNull
    public final ImageView ivHomeFour;

    @NonNull
    public final ImageView ivHomeLogo;

    public FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivHomeOne,
            @NonNull ImageView ivHomeTwo, @NonNull ImageView ivHomeThree,
            @NonNull ImageView ivHomeFour, @NonNull ImageView ivHomeLogo) {
        this.rootView = rootView;
        this.ivHomeOne = ivHomeOne;
        this.ivHomeTwo = ivHomeTwo;
        this.ivHomeThree = ivHomeThree;
        this.ivHomeFour = ivHomeFour;
        this.ivHomeLogo = ivHomeLogo;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below while id
        // still holds the failing resource; for example, if ivHomeOne is found but ivHomeTwo is
        // not, id equals R.id.ivHomeTwo when the message is built.
        missingId: {
            id = R.id.ivHomeOne;
            ImageView ivHomeOne = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeOne == null) {
                break missingId;
            }

            id = R.id.ivHomeTwo;
            ImageView ivHomeTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeTwo == null) {
                break missingId;
            }

            id = R.id.ivHomeThree;
            ImageView ivHomeThree = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeThree == null) {
                break missingId;
            }

            id = R.id.ivHomeFour;
            ImageView ivHomeFour = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeFour == null) {
                break missingId;
            }

            id = R.id.ivHomeLogo;
            ImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeLogo == null) {
                break missingId;
            }

            // The root is cast rather than checked, so a root that is not a NestedScrollView ends
            // in a ClassCastException here, after all five lookups have succeeded.
            return new FragmentHomeBinding((NestedScrollView) rootView, ivHomeOne, ivHomeTwo,
                    ivHomeThree, ivHomeFour, ivHomeLogo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
