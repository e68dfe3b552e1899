/*
 * Shows the gold just earned and the stored total, and on a non-zero click plays a rewarded ad
 * whose reward posts an AddGold request marked double; the returned gold is saved to TaskStore,
 * and once the ad closes ShowGetDoubleGlobDialog opens and reads those values. Click id 0, a
 * missing AdLoader, or any ad load or show error ends the flow the same way: NewBindWechatDialog
 * when the host is FistActivity, otherwise the activity finishes. show posts a pop event only
 * under FistActivity and loads a native ad into ad_group.
 */
package com.jalrabex.task.ui.dialogs;

import binding.BindVariables;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Size;

import androidx.databinding.ObservableField;

import ads.AdLoadCallback;
import ads.AdLoader;
import ads.AdRewardListener;
import ads.NativeAd;

import app.gold.TaskStore;

import com.zallador.common.api.RetrofitClient;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.api.models.AddGold;
import com.jalrabex.task.api.models.AddGoldResult;
import com.jalrabex.task.ui.activities.FistActivity;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ShowGetGlobDialog extends BaseDialog implements BindData.OnClickListener {

    public ObservableField<String> goldNum = new ObservableField<>("0");
    public ObservableField<String> allGoldNum = new ObservableField<>("0=0.0元");

    private Activity activity;

    public ShowGetGlobDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int layout() {
        return R.layout.task_dialog_show_get_glob;
    }

    /**
     * Not used.
     */
    private int currentGold = 0;
    @Override
    public void onClick(int i) {
        // Every click dismisses first, so the next dialog or the finish happens with this one
        // already closed.
        dismiss();
        if (i == 0) {
            if(activity instanceof FistActivity){
                goBindWechatDialog();
            }else {
                activity.finish();
            }
            return;
        }
        // From here every click id other than 0 tries the rewarded ad.
        AdLoader adLoader = Manager.getInstance().getLoadAd();
        if (adLoader == null) {
            if(activity instanceof FistActivity){
                goBindWechatDialog();
            }else {
                activity.finish();
            }
            return;
        }
        adLoader.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd nativeAd) {
                // No container view is passed here, unlike the native ads loaded in show.
                nativeAd.show(null, new AdRewardListener() {
                    @Override
                    public void onReward(float ecpm) {
                        // The reward request runs on the IO thread; a failure is only logged, so
                        // TaskStore keeps its earlier values and the next dialog shows those.
                        Manager.getInstance().runIo(() -> {
                            AddGold param = new AddGold();
                            param.appCode = Manager.getInstance().getAppCode();
                            param.ecpm = ecpm;
                            param.source = TaskStore.getSource(getContext());
                            param.deviceId = Manager.getInstance().getDeviceId();
                            // Sent as "1" here, while SignInDialog sends "0" for the first reward.
                            param.isDouble = "1";
                            param.setUserId( Manager.getInstance().getUuid());
                            try {
                                AddGoldResult body = RetrofitClient.getApi().addGold(param).execute().body();
                                if (body != null) {
                                    // gold is stored as the earned amount and myGold as the total,
                                    // the two values ShowGetDoubleGlobDialog reads in bindModel.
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
                        Manager.getInstance().runIo(() -> Manager.getInstance().runMain(() -> new ShowGetDoubleGlobDialog(activity).show()));
                    }

                    @Override
                    public void onError(String msg) {
                        // A show error takes the same exit as click id 0, skipping the double
                        // dialog.
                        if(activity instanceof FistActivity){
                            goBindWechatDialog();
                        }else {
                            activity.finish();
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                if(activity instanceof FistActivity){
                    goBindWechatDialog();
                }else {
                    activity.finish();
                }
            }
        }, 5,null, activity);
    }

    private void goBindWechatDialog() {
        // The cast holds because every caller checks for FistActivity before calling this.
        new NewBindWechatDialog((FistActivity)activity).show();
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
        goldNum.set(String.valueOf(TaskStore.getEarnedGold()));
        double allNum = TaskStore.getTotalGold();
        // Same rounding as in ShowGetDoubleGlobDialog: 5000 gold at a rate of 10000 shows
        // 5000=0.50元.
        double allNumYuan = Math.round(allNum / TaskStore.getGoldRate() *100)/100d;
        allGoldNum.set(String.format("%.0f=%.2f元", allNum, allNumYuan));
    }

    @Override
    public void show() {
        super.show();
        // The pop event is sent only when FistActivity hosts the dialog; other hosts post nothing.
        if(activity instanceof FistActivity){
            Map<String,String> extra = new HashMap<>();
            extra.put("iaa_pop_name","金币1");
            Manager.getInstance().post("iaa_pop_show",extra);
        }
        AdLoader adLoader =  Manager.getInstance().getLoadAd();
        // Without a loader, show just returns after the dialog is on screen.
        if (adLoader == null) return;
        Size size = new Size(activity.getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_306),activity.getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_275));
        adLoader.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd nativeAd) {
                nativeAd.show(getDataBinding().getBinding().getRoot().findViewById(R.id.ad_group), new AdRewardListener() {});
            }
        }, 6, size, activity);
    }
}
