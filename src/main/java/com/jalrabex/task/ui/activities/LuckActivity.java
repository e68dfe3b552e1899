package com.jalrabex.task.ui.activities;

import com.jalrabex.task.R;
import com.jalrabex.task.ui.dialogs.LuckDialog;
import com.tortazo.databinding.ui.BaseActivity;

/**
 * A transparent page that shows the lucky packet; the dialog finishes it.
 */
public class LuckActivity extends BaseActivity {

    @Override
    public int layout() {
        return R.layout.task_activity_fist;
    }

    @Override
    public void initOthers() {
        super.initOthers();
        // A new dialog is shown on every onCreate, so recreation shows it again.
        new LuckDialog(this).show();
    }
}
