package com.jalrabex.task.ui.dialogs;

import android.app.Activity;

import com.jalrabex.task.R;
import com.tortazo.databinding.ui.BaseDialog;

/**
 * The module's own loading spinner, shown while an ad loads when the host app gives none.
 */
public class LoadAdDialog extends BaseDialog {

    public LoadAdDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int layout() {
        return R.layout.task_dialog_load_ad;
    }

    /**
     * Neither back nor an outside touch closes it, so whoever showed it must dismiss it.
     */
    @Override
    public boolean backClose() {
        return false;
    }

    @Override
    public boolean touchClose() {
        return false;
    }
}
