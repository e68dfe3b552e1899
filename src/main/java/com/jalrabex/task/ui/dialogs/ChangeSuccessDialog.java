/*
 * Confirmation dialog whose only job is to end the flow: any click dismisses it and finishes the
 * activity it was built with.
 */
package com.jalrabex.task.ui.dialogs;

import binding.BindVariables;

import android.app.Activity;

import com.jalrabex.task.R;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseDialog;

public class ChangeSuccessDialog extends BaseDialog implements BindData.OnClickListener {

    /**
     * Stored apart from the dialog context so onClick can finish this activity.
     */
    public Activity activity;

    public ChangeSuccessDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public boolean backClose() {
        return false;
    }

    @Override
    public void bindModel() {
        super.bindModel();
        bindModel(BindVariables.click, this);
    }

    @Override
    public int layout() {
        return R.layout.task_dialog_change_success;
    }

    @Override
    public boolean touchClose() {
        return false;
    }

    @Override
    public int width() {
        return getContext().getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_306);
    }

    /**
     * The index is ignored, so every bound click target closes both the dialog and the activity.
     */
    @Override
    public void onClick(int aIndex) {
        dismiss();
        activity.finish();
    }

}
