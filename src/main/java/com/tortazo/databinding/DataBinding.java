package com.tortazo.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the binding of a page, a dialog or a list row.
 */
public class DataBinding {
    /**
     * Set once at construction, so the holder always refers to the same binding.
     */
    private final ViewDataBinding binding;

    public DataBinding(ViewDataBinding binding) {
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
