/*
 * Sign-in dialog: construction saves source "2" in TaskStore, which the AddGold requests later
 * read back through getSource. bindModel fills the total, sign count and sign gold from the stored
 * Config. Click id 0 opens DoubleGlobModeDialog under FistActivity or finishes any other activity.
 * Ids 1 and 2 play a rewarded ad whose reward posts a non-double AddGold and stores the returned
 * gold, and closing the ad opens ShowGetGlobDialog; a missing loader or an ad error finishes the
 * activity. show posts a pop event and loads a native ad into ad_group.
 */
package com.jalrabex.task.ui.dialogs;

import app.gold.TaskStore;

import binding.BindVariables;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Size;

import androidx.databinding.ObservableField;

import ads.AdLoadCallback;
import ads.AdLoader;
import ads.AdRewardListener;
import ads.NativeAd;

import com.zallador.common.api.RetrofitClient;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.api.models.AddGold;
import com.jalrabex.task.api.models.AddGoldResult;
import com.jalrabex.task.api.models.Config;
import com.jalrabex.task.ui.activities.FistActivity;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SignInDialog extends BaseDialog implements BindData.OnClickListener {

    public ObservableField<String> goldNum = new ObservableField<>("0");
    public ObservableField<String> allGoldNum = new ObservableField<>("0=0.0元");
    public ObservableField<String> signNum = new ObservableField<>("0");

    private Activity activity;

    public SignInDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Stored in the constructor, before any click, so the reward request here and the one in
        // ShowGetGlobDialog both read this source.
        TaskStore.saveSource("2", getContext());
    }

    @Override
    public int layout() {
        return R.layout.task_dialog_sign_in;
    }

    @Override
    public void onClick(int i) {
        dismiss();
        // Only the FistActivity host moves on to DoubleGlobModeDialog; every other host is
        // finished.
        if (i == 0) {
            if (activity instanceof FistActivity) {
                new DoubleGlobModeDialog((FistActivity) activity).show();
                return;
            }
            activity.finish();
            return;
        }
        // Any id other than 0, 1 or 2 only dismisses the dialog.
        if (i == 1 || i == 2) {
            AdLoader adLoader = Manager.getInstance().getLoadAd();
            // Unlike ShowGetGlobDialog, a missing loader finishes the activity instead of offering
            // another dialog.
            if (adLoader == null) {
                activity.finish();
                return;
            }
            adLoader.load(new AdLoadCallback() {
                @Override
                public void onSuccess(NativeAd nativeAd) {
                    nativeAd.show(null, new AdRewardListener() {
                        @Override
                        public void onReward(float ecpm) {
                            // The interface's default onReward runs before the gold request is
                            // queued.
                            AdRewardListener.super.onReward(ecpm);
                            Manager.getInstance().runIo(() -> {
                                AddGold param = new AddGold();
                                param.appCode = Manager.getInstance().getAppCode();
                                param.source = TaskStore.getSource(activity);
                                param.ecpm = ecpm;
                                param.deviceId = Manager.getInstance().getDeviceId();
                                // "0" marks a normal reward; the double request is sent later from
                                // ShowGetGlobDialog.
                                param.isDouble = "0";
                                param.setUserId( Manager.getInstance().getUuid());
                                try {
                                    AddGoldResult body = RetrofitClient.getApi().addGold(param).execute().body();
                                    // A null body leaves the stored gold unchanged, so
                                    // ShowGetGlobDialog shows the previous values.
                                    if (body != null) {
                                        TaskStore.setEarnedGold(body.gold);
                                        TaskStore.setTotalGold(body.myGold);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            });
                        }

                        @Override
                        public void onClose() {
                            // Queued behind the gold request on the IO thread, so the next page shows
                            // the gold of this reward.
                            Manager.getInstance().runIo(() -> Manager.getInstance().runMain(() -> new ShowGetGlobDialog(activity).show()));
                        }

                        @Override
                        public void onError(String msg) {
                            // Any show error ends the activity without showing a result dialog.
                            activity.finish();
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    activity.finish();
                }
            }, 5,null, activity);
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
        Config config = TaskStore.getConfig();
        // With no stored Config, all three fields keep their defaults, such as "0" and "0=0.0元".
        if(config != null){
            // The total comes from the Config's gold, not from getTotalGold as in the result
            // dialogs; 800 gold at a rate of 10000 shows 800=0.08元.
            double allNum = config.gold;
            double allNumYuan = Math.round(allNum / TaskStore.getGoldRate() *100)/100d;
            allGoldNum.set(String.format("%.0f=%.2f元", allNum, allNumYuan));
            signNum.set(String.valueOf(config.signNum));
            // The gold shown for signing in comes from TaskStore's sign gold, not from Config.
            goldNum.set(String.valueOf(TaskStore.getSignGold()));
        }
    }

    @Override
    public void show() {
        super.show();
        Map<String,String> extra = new HashMap<>();
        extra.put("iaa_pop_name","签到");
        // The pop event is sent on every show, whatever activity hosts the dialog.
        Manager.getInstance().post("iaa_pop_show",extra);
        AdLoader adLoader =  Manager.getInstance().getLoadAd();
        if (adLoader == null ) return;
        Size size = new Size(activity.getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_306),activity.getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_275));
        adLoader.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd nativeAd) {
                // The native ad goes into this dialog's ad_group view, with an empty listener
                // since it pays no reward.
                nativeAd.show(getDataBinding().getBinding().getRoot().findViewById(R.id.ad_group), new AdRewardListener() {});
            }
        }, 15, size, activity);
    }
}
