package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handle to a layout with four containers, five icons and four labels; all thirteen child
 * fields must be found before an instance is built.
 */
public final class IconLabelGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final ConstraintLayout thirdLayout;

    @NonNull
    public final ConstraintLayout fourthLayout;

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

    public IconLabelGridBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
            @NonNull ConstraintLayout thirdLayout, @NonNull ConstraintLayout fourthLayout,
            @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
            @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon, @NonNull TextView firstLabel,
            @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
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

    /**
     * Checks all thirteen children in the order declared here; the first one that is absent ends
     * the search, so a layout missing several views reports only the earliest in this sequence.
     */
    @NonNull
    public static IconLabelGridBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this block with id still holding that view's id; falling
        // out of the block is the failure path.
        missingId: {
            id = R.id.layout_a;
            ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.layout_b;
            ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.layout_c;
            ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.layout_d;
            ConstraintLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }

            // There are five icons but only four labels and four containers, so the counts are not
            // paired one to one.
            id = R.id.icon_one;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.icon_two;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.icon_three;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.icon_four;
            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            id = R.id.icon_five;
            ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon == null) {
                break missingId;
            }

            id = R.id.label_one;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.label_two;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.label_three;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.label_four;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            // Succeeds only when every lookup returned a view and the root is a ConstraintLayout;
            // a different root type throws ClassCastException here.
            return new IconLabelGridBinding((ConstraintLayout) rootView, firstLayout, secondLayout,
                    thirdLayout, fourthLayout, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon,
                    firstLabel, secondLabel, thirdLabel, fourthLabel);
        }
        // id is set just before each lookup, so it names the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
