/*
 * Full-screen lucky-draw dialog that tags the task source as 11, shows an inline slot 18 ad sized
 * dp_306 by dp_275 in ad_group, and offers a slot 17 rewarded ad. Index 0 and every ad failure
 * finish the host activity. A reward triggers an addGold call on the IO thread that stores gold
 * totals in TaskStore, while closing the ad opens ShowGetGlobDialog. Unlike the other dialogs
 * here, no path leads to NewBindWechatDialog.
 */
package com.jalrabex.task.ui.dialogs;

import app.gold.TaskStore;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Size;

import ads.AdLoadCallback;
import ads.AdLoader;
import ads.AdRewardListener;
import ads.NativeAd;

import binding.BindVariables;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.api.models.AddGold;
import com.jalrabex.task.api.models.AddGoldResult;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseDialog;

import java.io.IOException;

import com.zallador.common.api.RetrofitClient;

public class LuckDialog extends BaseDialog implements BindData.OnClickListener {

    /**
     * Host activity that each exit path finishes, and the context for ShowGetGlobDialog.
     */
    private Activity activity;

    public LuckDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Saved before any reward, so that onReward can read it back with getSource when filling
        // AddGold.
        TaskStore.saveSource("11",getContext());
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
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public int layout() {
        return R.layout.task_dialog_luck;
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
        dismiss();
        if(aIndex == 0){
            activity.finish();
        }else {
            AdLoader loadAd = Manager.getInstance().getLoadAd();
            // Without a loader the flow ends at once, the same as a tap on index 0.
            if(loadAd == null) {
                activity.finish();
                return;
            }

            loadAd.load(new AdLoadCallback() {
                @Override
                public void onSuccess(NativeAd aNativeAd) {
                    aNativeAd.show(null, new AdRewardListener() {
                        @Override
                        public void onError(String error) {
                            activity.finish();
                        }

                        @Override
                        public void onClose() {
                            // ShowGetGlobDialog is shown on every close, even if no reward came;
                            // it is queued behind the gold request on the IO thread.
                            Manager.getInstance().runIo(() -> Manager.getInstance().runMain(() -> new ShowGetGlobDialog(activity).show()));
                        }

                        @Override
                        public void onReward(float reward) {
                            AdRewardListener.super.onReward(reward);
                            // Runs inside runIo because execute() is a blocking Retrofit call;
                            // nothing in this task touches the UI.
                            Manager.getInstance().runIo(()->{
                                AddGold addGold = new AddGold();
                                addGold.appCode = Manager.getInstance().getAppCode();
                                // The reward value reported by the ad is sent as ecpm, and
                                // isDouble is fixed at "0" for this single reward.
                                addGold.ecpm = reward;
                                addGold.source =  TaskStore.getSource(getContext());
                                addGold.deviceId = Manager.getInstance().getDeviceId();
                                addGold.isDouble = "0";
                                addGold.setUserId(Manager.getInstance().getUuid());
                                try {
                                    AddGoldResult result = RetrofitClient.getApi().addGold(addGold).execute().body();
                                    // A null body, which Retrofit gives for a non-success status,
                                    // leaves the stored gold unchanged; an IOException is only
                                    // logged, and the user sees no message.
                                    if(result != null){
                                        // result.gold is stored through setEarnedGold and
                                        // result.myGold through setTotalGold.
                                        TaskStore.setEarnedGold(result.gold);
                                        TaskStore.setTotalGold(result.myGold);
                                    }
                                } catch (IOException aE) {
                                    aE.printStackTrace();
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(String aError) {
                    activity.finish();
                }
            },17,null,activity);
        }
    }

    @Override
    public void show() {
        super.show();
        AdLoader loadAd = Manager.getInstance().getLoadAd();
        // With no loader the ad area stays empty while the dialog's buttons keep working.
        if(loadAd == null) return;
        Size adSize = new Size(activity.getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_306),
                activity.getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_275));

        loadAd.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd aNativeAd) {
                aNativeAd.show(getDataBinding().getBinding()
                        .getRoot().findViewById(R.id.ad_group), new AdRewardListener() {

                });
            }
        }, 18,adSize,activity);
    }

}
