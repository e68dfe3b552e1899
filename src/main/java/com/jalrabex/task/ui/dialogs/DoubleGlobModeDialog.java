/*
 * Full-screen dialog over FistActivity with two choices, both of which end at NewBindWechatDialog.
 * When an ad loader exists, showing it fills the ad_group view with an inline slot 13 ad sized
 * dp_306 by dp_275. Index 0 goes straight to NewBindWechatDialog. Any other index first plays a
 * slot 12 ad, and the bind dialog follows when that ad closes or fails at any stage.
 */
package com.jalrabex.task.ui.dialogs;

import binding.BindVariables;

import android.content.res.Resources;
import android.util.Size;

import ads.AdLoadCallback;
import ads.AdLoader;
import ads.AdRewardListener;
import ads.NativeAd;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.ui.activities.FistActivity;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseDialog;

public class DoubleGlobModeDialog extends BaseDialog implements BindData.OnClickListener {

    public FistActivity activity;

    public DoubleGlobModeDialog(FistActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void show() {
        super.show();
        AdLoader loadAd = Manager.getInstance().getLoadAd();
        // Without a loader the dialog stays up with its ad area empty; nothing else depends on
        // this ad.
        if(loadAd == null) return;

        Size adSize = new Size(activity.getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_306),
                activity.getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_275));

        loadAd.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd aNativeAd) {
                // An empty anonymous listener compiles only because every AdRewardListener method
                // has a default, so inline-ad events are left to those defaults.
                aNativeAd.show(getDataBinding().getBinding()
                        .getRoot().findViewById(R.id.ad_group), new AdRewardListener() {

                });
            }
        }, 13,adSize,activity);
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
    public int height() {
        // Width and height both come from the system display metrics, so the dialog spans the
        // whole screen.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public int layout() {
        return R.layout.task_dialog_double_glob_mode;
    }

    @Override
    public boolean touchClose() {
        return false;
    }

    @Override
    public int width() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onClick(int aIndex) {
        // Every path dismisses first; the next step is always NewBindWechatDialog, opened either
        // directly or from an ad callback.
        dismiss();
        if(aIndex == 0){
            new NewBindWechatDialog(activity).show();
        }else {
            AdLoader loadAd = Manager.getInstance().getLoadAd();
            if(loadAd == null){
                new NewBindWechatDialog(activity).show();
                return;
            }

            // Slot 12 is loaded with a null size and shown with a null container, unlike the
            // inline slot 13 in show().
            loadAd.load(new AdLoadCallback() {
                @Override
                public void onSuccess(NativeAd aNativeAd) {
                    aNativeAd.show(null, new AdRewardListener() {
                        @Override
                        public void onError(String error) {
                            new NewBindWechatDialog(activity).show();
                        }

                        @Override
                        public void onClose() {
                            new NewBindWechatDialog(activity).show();
                        }
                    });
                }

                @Override
                public void onError(String aError) {
                    new NewBindWechatDialog(activity).show();
                }
            },12,null,activity);
        }
    }

}
