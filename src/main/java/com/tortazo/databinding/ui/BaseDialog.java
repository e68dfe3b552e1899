package com.tortazo.databinding.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.tortazo.databinding.DataBinding;

/**
 * A dialog whose content is the data-bound layout(). It is built on the first show, after the
 * subclass's fields are set, then bindModel() runs.
 */
public abstract class BaseDialog extends Dialog {
    private DataBinding dataBinding;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dataBinding = new DataBinding(DataBindingUtil.inflate(LayoutInflater.from(getContext()), layout(), null, false));
        setContentView(dataBinding.getBinding().getRoot());
        // These hooks are read once, at creation; later changes to their results have no effect.
        setCancelable(backClose());
        setCanceledOnTouchOutside(touchClose());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // width and height default to WRAP_CONTENT; subclasses override them with pixel sizes.
            window.setLayout(width(), height());
        }
        // Runs last, so variables are set once the layout and window are in place.
        bindModel();
    }

    public abstract int layout();

    public void bindModel() {
    }

    public void bindModel(int variableId, Object value) {
        // Valid only after the first show, since the binding is built in onCreate.
        dataBinding.getBinding().setVariable(variableId, value);
    }

    /** Whether the back key closes the dialog. */
    public boolean backClose() {
        return true;
    }

    /** Whether a touch outside closes the dialog. */
    public boolean touchClose() {
        return true;
    }

    public int width() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public DataBinding getDataBinding() {
        return dataBinding;
    }
}
