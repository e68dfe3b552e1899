/*
 * Full-screen red packet dialog over FistActivity whose second choice plays a rewarded ad and, if
 * a reward arrives, moves on to ShowGetGlobDialog. Showing it posts an iaa_pop_show analytics
 * event and, when an ad loader exists, fills ad_group with an inline slot 4 ad sized dp_306 by
 * dp_275. Index 0 goes to NewBindWechatDialog. So does every failure or unrewarded close of the
 * slot 3 ad, through a call back into onClick(0).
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

import java.util.HashMap;
import java.util.Map;

public class DoubleRedPacketDialog extends BaseDialog implements BindData.OnClickListener {

    /**
     * Set by onReward and read by onClose of the slot 3 ad. It is never cleared, so after one
     * reward any later close on this instance also counts as rewarded.
     */
    private boolean doubleRed = false;
    public FistActivity activity;
    public DoubleRedPacketDialog(FistActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void show() {
        super.show();
        Map<String,String> content = new HashMap<>();
        content.put("iaa_pop_name","红包3");
        // The event map carries only the popup name, under the key iaa_pop_name.
        Manager.getInstance().post("iaa_pop_show",content);

        AdLoader loadAd = Manager.getInstance().getLoadAd();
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
        }, 4,adSize,activity);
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
        return R.layout.task_dialog_double_red_packet;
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
            new NewBindWechatDialog(activity).show();
        }else {
            AdLoader loadAd = Manager.getInstance().getLoadAd();
            if(loadAd == null){
                // Re-entering onClick with index 0 dismisses again, which has already happened,
                // and opens NewBindWechatDialog, so every fallback shares one path.
                onClick(0);
                return;
            }
            loadAd.load(new AdLoadCallback() {
                @Override
                public void onSuccess(NativeAd aNativeAd) {
                    aNativeAd.show(null, new AdRewardListener() {
                        @Override
                        public void onError(String error) {
                            onClick(0);
                        }

                        @Override
                        public void onReward(float reward) {
                            doubleRed = true;
                            // Still forwards to the interface's default onReward after recording
                            // the reward.
                            AdRewardListener.super.onReward(reward);
                        }

                        @Override
                        public void onClose() {
                            // Example: the user closes the ad before onReward fires, doubleRed is
                            // still false, and the bind dialog opens instead of ShowGetGlobDialog.
                            if(!doubleRed){
                                onClick(0);
                            }else {
                                new ShowGetGlobDialog(activity).show();
                            }

                        }
                    });
                }

                @Override
                public void onError(String aError) {
                    onClick(0);
                }
            },3,null,activity);
        }
    }

}
