/*
 * Binds the views of a fragment layout with a ConstraintLayout root: bind looks up four
 * ConstraintLayouts, five ImageViews and four TextViews by id and packs them into one holder. The
 * ids come in groups sharing a stem (about, individuation, service, privacy), each with a cl_, iv_
 * and tv_ view, plus a lone iv_top image. Field names do not follow the ids, so the lookup
 * sequence in bind is the only place that records which field holds which view. There is no
 * inflate method; the caller supplies the inflated root.
 */
package com.zallador.newmirror.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallador.newmirror.R;

/**
 * Fields are set once in the constructor and never reassigned; getRoot hands back the same root
 * object that was passed to bind.
 */
public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutA;

    @NonNull
    public final ConstraintLayout layoutB;

    @NonNull
    public final ConstraintLayout layoutC;

    @NonNull
    public final ConstraintLayout layoutD;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    /**
     * Parameters are positional and several share a type, so swapping two ConstraintLayout or
     * ImageView arguments still compiles but binds the wrong views; bind passes them in field
     * declaration order.
     */
    public FragmentMineBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutA, @NonNull ConstraintLayout layoutB,
            @NonNull ConstraintLayout layoutC, @NonNull ConstraintLayout layoutD,
            @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
            @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon, @NonNull TextView firstLabel,
            @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel) {
        this.rootView = rootView;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.layoutD = layoutD;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in the order below and stop at the first null, so when several views are
        // absent only the earliest is named; for example, a layout lacking both cl_service and
        // tv_privacy reports cl_service.
        missingId: {
            id = R.id.cl_about;
            ConstraintLayout layoutA = ViewBindings.findChildViewById(rootView, id);
            if (layoutA == null) {
                break missingId;
            }

            id = R.id.cl_individuation;
            ConstraintLayout layoutB = ViewBindings.findChildViewById(rootView, id);
            if (layoutB == null) {
                break missingId;
            }

            id = R.id.cl_service;
            ConstraintLayout layoutC = ViewBindings.findChildViewById(rootView, id);
            if (layoutC == null) {
                break missingId;
            }

            id = R.id.cl_privacy;
            ConstraintLayout layoutD = ViewBindings.findChildViewById(rootView, id);
            if (layoutD == null) {
                break missingId;
            }

            id = R.id.iv_about;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.iv_individuation;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.iv_service;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.iv_privacy;
            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            // fifthIcon is the only image not tied to one of the four id stems; it takes the view
            // with id iv_top.
            id = R.id.iv_top;
            ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon == null) {
                break missingId;
            }

            id = R.id.tv_about;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.tv_individuation;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.tv_service;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views; the cast requires
            // the root itself to be a ConstraintLayout.
            return new FragmentMineBinding((ConstraintLayout) rootView, layoutA, layoutB,
                    layoutC, layoutD, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon,
                    firstLabel, secondLabel, thirdLabel, fourthLabel);
        }
        // getResourceName turns the numeric id left by the failing lookup into its
        // package:type/entry name, so the exception text identifies the view rather than showing a
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
