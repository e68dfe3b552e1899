/*
 * Shows a red-packet screen that lists random items, delays its close button, and offers a
 * doubling ad. Clicking close, code 0, returns CANCELED. Any other click plays an ad whose reward
 * sets doubleRed and reports a doubled gold grant. When the ad closes, the result is OK only if
 * that reward arrived, and the caller uses this to choose its next dialog. Ad errors and a missing
 * loader also return CANCELED.
 */
package com.jalrabex.task.ui.activities;

import binding.BindVariables;
import app.gold.TaskStore;
import com.zallador.common.api.RetrofitClient;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import ads.AdLoadCallback;
import ads.AdRewardListener;
import ads.AdLoader;
import ads.NativeAd;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.api.models.AddGold;
import com.jalrabex.task.api.models.AddGoldResult;
import com.jalrabex.task.ui.adapter.RedPacketAdapter;
import com.jalrabex.task.ui.widgets.RunTextView;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RedPacketActivity extends BaseActivity implements BindData.OnClickListener {

    /**
     * Filled once in bindModel with random items built by TaskStore.
     */
    public RedPacketAdapter redPacketAdapter;
    public ObservableInt visible = new ObservableInt(View.INVISIBLE);
    public ObservableField<String> redPacketTitle = new ObservableField<>("APP发出的红包");

    /**
     * Set only by the reward callback and read when the ad closes, to choose between RESULT_OK and
     * RESULT_CANCELED.
     */
    private boolean doubleRed = false;
    private Runnable showClose;

    public RedPacketActivity() {
        // Kept in a field so the same runnable can be posted with a delay from bindModel.
        showClose = () -> visible.set(View.VISIBLE);
    }

    @Override
    public void bindModel() {
        super.bindModel();
        bindModel(BindVariables.bindVariable, this);

        redPacketAdapter = new RedPacketAdapter(this);
        // Stable ids let the list keep item views matched to the same items across updates.
        redPacketAdapter.setHasStableIds(true);
        redPacketAdapter.addItem(TaskStore.buildRandomItems(194.12f));

        // Replaces the default title with the installed app's label; getAppName supplies "APP" if
        // the label can't be read.
        redPacketTitle.set(getAppName() + "发出的红包");

        // The close button, bound to visible, appears only 2000 ms after the model is bound.
        Manager.getInstance().runMain(showClose, 2000);

        RunTextView runTextView = getRoot().findViewById(R.id.tv_num);
        runTextView.setMoney(5.88f);
    }

    @Override
    public void initOthers() {
        super.initOthers();
        // Reports a popup-shown event with this popup's name through Manager.post.
        Map<String, String> map = new HashMap<>();
        map.put("iaa_pop_name", "红包2");
        Manager.getInstance().post("iaa_pop_show", map);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public int layout() {
        return R.layout.task_dialog_red_packet;
    }

    public String getAppName() {
        PackageManager pm = getPackageManager();

        try {
            // Looks up this app's own package and returns its display label.
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            return pi.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "APP";
    }

    @Override
    public void onClick(int v) {
        // Code 0 closes without an ad, so the caller sees CANCELED.
        if (v == 0) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // Every other click code starts the doubling ad.
        AdLoader loadAd = Manager.getInstance().getLoadAd();
        if (loadAd == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        loadAd.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd nativeAd) {
                nativeAd.show(null, new AdRewardListener() {
                    @Override
                    public void onClose() {
                        // Without a reward, closing counts as a cancel, just as when the ad fails.
                        setResult(!doubleRed ? Activity.RESULT_CANCELED : RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }

                    @Override
                    public void onReward(float ecpm) {
                        // Set before the network call, so a closed ad reports OK even if the grant
                        // request later fails.
                        doubleRed = true;
                        Manager.getInstance().runIo(() -> {
                            AddGold addGold = new AddGold();
                            addGold.appCode = Manager.getInstance().getAppCode();
                            addGold.ecpm = ecpm;
                            addGold.source = TaskStore.getSource(RedPacketActivity.this);
                            addGold.deviceId = Manager.getInstance().getDeviceId();
                            // "1" marks this grant as the doubled one, unlike the "0" FistActivity
                            // sends.
                            addGold.isDouble = "1";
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
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }, 1, null, this);
    }
}
