/*
 * Full-screen dialog that shows the last earned gold and the stored total as gold and yuan, both
 * read from TaskStore in bindModel. Like the bind dialog, it reveals the visible flag after a
 * delay and cancels that on dismiss; it also turns clickAble true once its native ad has been
 * shown. Every click dismisses it; id 0 continues to NewBindWechatDialog when hosted by
 * FistActivity and finishes any other activity, while other ids only dismiss.
 */
package com.jalrabex.task.ui.dialogs;

import binding.BindVariables;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Size;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import ads.AdLoadCallback;
import ads.AdLoader;
import ads.AdRewardListener;
import ads.NativeAd;

import app.gold.TaskStore;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.ui.activities.FistActivity;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseDialog;

import java.util.HashMap;
import java.util.Map;

public class ShowGetDoubleGlobDialog extends BaseDialog implements BindData.OnClickListener {

    public ObservableInt visible = new ObservableInt(View.INVISIBLE);
    /**
     * Stays false when there is no AdLoader or the ad never loads, since only onSuccess sets it.
     */
    public ObservableBoolean clickAble = new ObservableBoolean(false);
    public ObservableField<String> goldNum = new ObservableField<>("0");
    /**
     * Holds text of the form total=yuan元, filled in bindModel.
     */
    public ObservableField<String> allGoldNum = new ObservableField<>("0=0.0元");

    private Activity activity;

    public ShowGetDoubleGlobDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int layout() {
        return R.layout.task_dialog_show_get_double_glob;
    }

    @Override
    public void onClick(int i) {
        dismiss();
        // Ids other than 0 only dismiss, leaving the activity open.
        if (i == 0) {
            if(activity instanceof FistActivity){
                new NewBindWechatDialog((FistActivity)activity).show();
            }else {
                activity.finish();
            }
        }
    }

    @Override
    public boolean backClose() {
        return false;
    }

    @Override
    public boolean touchClose() {
        return false;
    }

    @Override
    public int width() {
        // Width and height come from the system display metrics, so the dialog covers the full
        // screen in pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public int height() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public void bindModel() {
        super.bindModel();
        bindModel(BindVariables.dialogVar, this);
        goldNum.set(String.valueOf(TaskStore.getEarnedGold()));
        double allNum = TaskStore.getTotalGold();
        // Rounds the yuan value to two places: a total of 12345 with a rate of 10000 gives 1.2345,
        // times 100 is 123.45, rounded to 123, divided by 100 is 1.23, shown as 12345=1.23元.
        double allNumYuan = Math.round(allNum / TaskStore.getGoldRate() *100)/100d;
        allGoldNum.set(String.format("%.0f=%.2f元", allNum, allNumYuan));
    }

    @Override
    public void show() {
        super.show();
        Map<String, String> extra = new HashMap<>();
        // The pop name sent with the event depends on whether FistActivity hosts the dialog.
        extra.put("iaa_pop_name",activity instanceof FistActivity ? "金币2" : "双倍");
        Manager.getInstance().post("iaa_pop_show", extra);
        // showClose is dropped again by dismiss if the dialog closes before the delay ends.
        Manager.getInstance().runMain(showClose, 3000);
        AdLoader adLoader = Manager.getInstance().getLoadAd();
        if (adLoader == null) return;
        Size size = new Size(activity.getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_306), activity.getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_275));
        adLoader.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd nativeAd) {
                nativeAd.show(getDataBinding().getBinding().getRoot().findViewById(R.id.ad_group), new AdRewardListener() {});
                // Set only after the ad has been handed its container, so clicks stay off until
                // then.
                clickAble.set(true);
            }
        }, 7, size, activity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Manager.getInstance().removeMain(showClose);
    }

    private Runnable showClose = () -> {
        if (!isShowing()) {
            return;
        }
        visible.set(View.VISIBLE);
    };
}
