package com.jalrabex.task.ui.activities;

import com.jalrabex.task.R;
import com.jalrabex.task.ui.dialogs.ShowGetGlobDialog;
import com.tortazo.databinding.ui.BaseActivity;

/**
 * A transparent page that shows the gold result after a sign-in video; the dialog finishes it.
 */
public class GetGlobActivity extends BaseActivity {

    @Override
    public int layout() {
        return R.layout.task_activity_fist;
    }

    @Override
    public void initOthers() {
        super.initOthers();
        // A new dialog is shown on every onCreate, so a recreated activity shows it again.
        new ShowGetGlobDialog(this).show();
    }
}
