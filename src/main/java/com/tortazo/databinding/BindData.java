package com.tortazo.databinding;

import android.view.View;

/**
 * Binding adapters shared by the data-bound layouts: click ids, heights and backgrounds.
 */
public class BindData {

    /** Receives the click id that the layout gave to the tapped view. */
    public interface OnClickListener {
        void onClick(int id);
    }

    /** A null listener clears the click handler. */
    public static void bindClick(View view, OnClickListener listener, int id) {
        // A null listener clears the handler.
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        // The id is captured per view, so several views can share one listener.
        view.setOnClickListener(v -> listener.onClick(id));
    }

    /** Sets the view's height in pixels. */
    public static void setHeight(View view, int height) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params, such as one not yet attached, is left unchanged.
        if (params == null) {
            return;
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /** Sets a drawable resource as background; 0 leaves the background as it is. */
    public static void setBackground(View view, int drawableRes) {
        if (drawableRes != 0) {
            view.setBackgroundResource(drawableRes);
        }
    }
}
