/*
 * Puts a task fragment into a data-bound activity. The base class inflates task_activity_main,
 * bindModel passes the activity itself to the layout as a variable, and initOthers places one
 * TaskMainFragment in main_container.
 */
package com.jalrabex.task.ui.activities;

import binding.BindVariables;

import com.jalrabex.task.R;
import com.jalrabex.task.ui.fragments.TaskMainFragment;
import com.tortazo.databinding.ui.BaseActivity;

/**
 * The task page as an activity of its own.
 */
public class TaskMainActivity extends BaseActivity {

    @Override
    public int layout() {
        return R.layout.task_activity_main;
    }

    @Override
    public void bindModel() {
        super.bindModel();
        bindModel(BindVariables.activity, this);
    }

    @Override
    public void initOthers() {
        super.initOthers();
        // After a recreation the fragment manager restores the earlier fragment into
        // main_container, so a new one is added only when the container is empty; otherwise two
        // fragments would stack there.
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new TaskMainFragment()).commit();
        }
    }
}
