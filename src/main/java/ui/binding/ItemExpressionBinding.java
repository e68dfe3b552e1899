/*
 * Holds the icon, label and selected mark of an inflated item_expression view. inflate creates the
 * view and passes it to bind. bind looks up each required child in turn and either returns the
 * filled binding or throws an exception that names the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallador.app_real.R;

/**
 * Binding of layout item_expression.
 */
public final class ItemExpressionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final View selectedMark;

    private ItemExpressionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView label, @NonNull View selectedMark) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.selectedMark = selectedMark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached still takes layout params from parent, while adding the view is
        // left to attachToParent. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.item_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpressionBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path, with id still holding
        // the id that was missing. For example, a missing label leaves id at R.id.label.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.selected_mark;
            View selectedMark = ViewBindings.findChildViewById(rootView, id);
            if (selectedMark == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout. Any other root type throws
            // ClassCastException here.
            return new ItemExpressionBinding((LinearLayout) rootView, icon, label, selectedMark);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
