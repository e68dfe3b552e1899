/*
 * First popup shown over FistActivity. It tags the task source as 1 when created and leads either
 * to sign-in or to opening a red packet. show() posts an analytics event, schedules showClose at
 * 2000 ms and schedules an automatic onClick(1) at 3000 ms, so the red packet opens by itself if
 * the user does nothing. Both timers go through Manager.runMain.
 */
package com.jalrabex.task.ui.dialogs;

import app.gold.TaskStore;

import android.view.View;

import androidx.databinding.ObservableInt;

import binding.BindVariables;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.ui.activities.FistActivity;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseDialog;

import java.util.HashMap;
import java.util.Map;

public class FistDialog extends BaseDialog implements BindData.OnClickListener {

    /**
     * Starts invisible; showClose makes it visible 2000 ms after show().
     */
    public ObservableInt visible = new ObservableInt(View.INVISIBLE);
    public FistActivity fistActivity;

    public FistDialog(FistActivity fistActivity) {
        super(fistActivity);
        this.fistActivity = fistActivity;
        // The source is saved at construction rather than in show(), so building the dialog is
        // enough to set it.
        TaskStore.saveSource("1",getContext());

    }

    @Override
    public void bindModel() {
        super.bindModel();
        bindModel(BindVariables.click,this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The pending showClose is cancelled on dismiss; the 3000 ms auto-click is not,
        // and the isShowing check in onClick covers that case.
        Manager.getInstance().removeMain(showClose);
    }

    @Override
    public boolean backClose() {
        return false;
    }

    @Override
    public int height() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public int layout() {
        return R.layout.task_dialog_fist;
    }

    @Override
    public boolean touchClose() {
        return false;
    }

    @Override
    public int width() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    private Runnable showClose = ()->{
        // A late run after the dialog has closed does nothing, so visible only changes while the
        // dialog is up.
        if(!isShowing()) return;
        visible.set(View.VISIBLE);
    };

    @Override
    public void onClick(int aIndex) {
        // Example: the user taps index 0 at 1500 ms; at 3000 ms the queued onClick(1) finds the
        // dialog not showing and returns, so openRedPacket is not called on top of the sign-in.
        if(!isShowing()) return;
        dismiss();
        //签到对话框
        if(aIndex == 0){
            new SignInDialog(fistActivity).show();
        }else if(aIndex == 1) {
            fistActivity.openRedPacket();
        }
    }

    @Override
    public void show() {
        super.show();
        Map<String,String> content = new HashMap<>();
        content.put("iaa_pop_name","红包1");
        Manager.getInstance().post("iaa_pop_show",content);

        Manager.getInstance().runMain(showClose,2000);

        Manager.getInstance().runMain(()->{
            onClick(1);
        },3000);
    }

}
