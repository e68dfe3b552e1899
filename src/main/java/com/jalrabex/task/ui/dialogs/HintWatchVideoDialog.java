/*
 * Dialog that asks for a video to be watched before a withdraw. It takes any Activity as host and
 * changes its behaviour by the host's type. Index 0 closes it and finishes a FistActivity host.
 * Any other index plays a slot 9 rewarded ad and, when the ad closes, starts the change flow,
 * either in place on a ChangeActivity or through a deep link. Ad failures finish only a
 * FistActivity host and otherwise leave the user on the current screen. Showing it posts an
 * iaa_pop_show analytics event.
 */
package com.jalrabex.task.ui.dialogs;

import binding.BindVariables;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ads.AdLoadCallback;
import ads.AdLoader;
import ads.AdRewardListener;
import ads.NativeAd;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.ui.activities.ChangeActivity;
import com.jalrabex.task.ui.activities.FistActivity;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseDialog;

import java.util.HashMap;
import java.util.Map;

public class HintWatchVideoDialog extends BaseDialog implements BindData.OnClickListener {

    public Activity activity;

    public HintWatchVideoDialog(Activity activity) {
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

    /**
     * Fixed size of dp_306 by dp_311 rather than full screen.
     */
    @Override
    public int height() {
        return getContext().getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_311);
    }

    @Override
    public int layout() {
        return R.layout.task_dialog_hint_watch;
    }

    @Override
    public boolean touchClose() {
        return false;
    }

    @Override
    public int width() {
        return getContext().getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_306);
    }

    @Override
    public void onClick(int aIndex) {
        dismiss();
        if(aIndex == 0){
            if(activity instanceof FistActivity){
                activity.finish();
            }
            return;
        }

        AdLoader loadAd = Manager.getInstance().getLoadAd();
        if(loadAd == null){
            videoFailed();
            return;
        }

        loadAd.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd aNativeAd) {
                aNativeAd.show(null, new AdRewardListener() {
                    @Override
                    public void onClose() {
                        // The withdraw goes on at ad close, whether or not a reward callback came
                        // first.
                        startChange();
                    }

                    @Override
                    public void onError(String error) {
                        videoFailed();
                    }
                });
            }

            @Override
            public void onError(String aError) {
                videoFailed();
            }
        },9,null,activity);
    }

    /**
     * Shared by the missing-loader, load-error and show-error cases.
     */
    private void videoFailed(){
        if(activity instanceof FistActivity){
            activity.finish();
        }
    }

    private void startChange(){
        // On a ChangeActivity the request is made directly, with no navigation and no finish.
        if(activity instanceof ChangeActivity){
            ((ChangeActivity) activity).requestChange();
        }else {
            Intent intent = new Intent();
            intent.setData(Uri.parse(String.format("activity://%s/change?change=true",activity.getPackageName())));
            activity.startActivity(intent);
            // A FistActivity host is finished only after the new screen has been started.
            if(activity instanceof FistActivity){
                activity.finish();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        Map<String,String> content = new HashMap<>();
        content.put("iaa_pop_name","广告提现");
        Manager.getInstance().post("iaa_pop_show",content);
    }

}
