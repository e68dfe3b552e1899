/*
 * Runs a reward flow with no transition animations. initOthers shows FistDialog, and openRedPacket
 * plays a rewarded ad, then opens RedPacketActivity for a result. A reward from that ad reports
 * its eCPM as a non-doubled gold grant and stores the returned gold figures in TaskStore. The
 * red-packet screen's result picks the follow-up: a cancel shows the WeChat binding dialog, and
 * anything else shows the double red-packet dialog. A missing loader or any ad error closes the
 * screen.
 */
package com.jalrabex.task.ui.activities;

import app.gold.TaskStore;
import com.zallador.common.api.RetrofitClient;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import ads.AdLoadCallback;
import ads.AdRewardListener;
import ads.AdLoader;
import ads.NativeAd;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.api.models.AddGold;
import com.jalrabex.task.api.models.AddGoldResult;
import com.jalrabex.task.ui.dialogs.DoubleRedPacketDialog;
import com.jalrabex.task.ui.dialogs.FistDialog;
import com.jalrabex.task.ui.dialogs.NewBindWechatDialog;
import com.tortazo.databinding.ui.BaseActivity;
import com.tortazo.result.Result;
import com.tortazo.result.activity.ResultCallback;

import java.io.IOException;

public class FistActivity extends BaseActivity {
    /**
     * Built in initOthers; openRedPacketPage relies on it, so openRedPacket must not run before
     * initOthers.
     */
    private Result result;

    @BindingAdapter("textColor")
    public static void textColor(TextView view, int color) {
        view.setTextColor(view.getContext().getColor(color));
    }

    @Override
    public void finish() {
        // Zero animation ids make the screen close with no exit animation.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void initOthers() {
        super.initOthers();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        result = new Result.Build(this).build();
        new FistDialog(this).show();

    }

    @Override
    public int layout() {
        // Called during setup, so this also suppresses the opening animation.
        overridePendingTransition(0, 0);
        return R.layout.task_activity_fist;
    }

    /**
     * A missing ad loader closes the screen at once instead of opening the red packet.
     */
    public void openRedPacket() {
        AdLoader loadAd = Manager.getInstance().getLoadAd();
        if (loadAd == null) {
            finish();
            return;
        }

        loadAd.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd nativeAd) {
                nativeAd.show(null, new AdRewardListener() {
                    @Override
                    public void onClose() {
                        // The red-packet page opens only when the ad closes, whether or not a
                        // reward was earned.
                        openRedPacketPage();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        finish();
                    }

                    @Override
                    public void onReward(float ecpm) {
                        // The grant is sent on the IO thread, and TaskStore is updated there
                        // rather than on the main thread. isDouble "0" marks this as the plain
                        // grant, while RedPacketActivity sends "1".
                        Manager.getInstance().runIo(() -> {
                            AddGold addGold = new AddGold();
                            addGold.appCode = Manager.getInstance().getAppCode();
                            addGold.ecpm = ecpm;
                            addGold.source = TaskStore.getSource(FistActivity.this);
                            addGold.deviceId = Manager.getInstance().getDeviceId();
                            addGold.isDouble = "0";
                            addGold.setUserId(Manager.getInstance().getUuid());
                            try {
                                AddGoldResult body = RetrofitClient.getApi().addGold(addGold).execute().body();
                                if (body != null) {
                                    TaskStore.setEarnedGold(body.gold);
                                    TaskStore.setTotalGold(body.myGold);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        });

                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                finish();
            }
        }, 0, null, this);
    }

    private void openRedPacketPage() {

        result.startActivityForResult(0, new Intent(this, RedPacketActivity.class), new ResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // RedPacketActivity returns CANCELED on close, on errors, or when no reward was
                // earned. OK means the doubling ad paid out.
                if (resultCode == RESULT_CANCELED) {
                    new NewBindWechatDialog(FistActivity.this).show();
                } else {
                    new DoubleRedPacketDialog(FistActivity.this).show();
                }
            }
        });
    }
}
