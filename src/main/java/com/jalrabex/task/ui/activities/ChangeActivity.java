/*
 * Lets the user exchange accumulated gold for a cash withdrawal at one of three tiers. bindModel
 * picks the starting tier from whether withdrawal is already enabled in TaskStore, and onClick
 * switches between tiers. requestChange, or a deep-link flag, calls change, which sends the
 * request on the IO thread and hands a non-null reply to changeSuccess on the main thread.
 * changeSuccess enables withdrawal, so later openings start on the middle tier with the first-time
 * row hidden. initOthers loads a native ad and fetches the user's gold balance, shown both as gold
 * and as money.
 */
package com.jalrabex.task.ui.activities;

import app.gold.TaskStore;
import binding.BindVariables;
import com.zallador.common.api.RetrofitClient;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Size;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import ads.AdLoadCallback;
import ads.AdRewardListener;
import ads.AdLoader;
import ads.NativeAd;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.api.models.BindUserWechatReq;
import com.jalrabex.task.api.models.Config;
import com.jalrabex.task.api.models.Initiate;
import com.jalrabex.task.api.models.QueryNewAwardByUser;
import com.jalrabex.task.ui.dialogs.BindWechatDialog;
import com.jalrabex.task.ui.dialogs.ChangeSuccessDialog;
import com.jalrabex.task.ui.dialogs.HintWatchVideoDialog;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChangeActivity extends BaseActivity implements BindData.OnClickListener {
    /**
     * Selected tier, 1 to 3, as set by bindModel, onClick and changeSuccess; each change goes with
     * a matching needGoldNum.
     */
    public ObservableField<Integer> pos = new ObservableField<>(2);
    public ObservableInt visible = new ObservableInt(View.GONE);
    /**
     * Gold the selected tier costs, always the gold rate times that tier's money amount and
     * truncated to int; change derives the request fee back from it.
     */
    public ObservableField<Integer> needGoldNum = new ObservableField<>(1000000);
    public ObservableField<String> allGoldNum = new ObservableField<>("0");
    public ObservableField<String> allMoney = new ObservableField<>("0.0元");

    /**
     * Set from the opening Uri's "change" query parameter and read only in bindModel.
     */
    private boolean autoChange = false;

    @Override
    public void bindModel() {
        super.bindModel();
        bindModel(BindVariables.bindVariable, this);

        Intent intent = getIntent();
        Uri data = intent == null ? null : intent.getData();
        if (data != null) {
            // Boolean.valueOf is true only for the text "true", ignoring case; a missing parameter
            // gives null and so false.
            autoChange = Boolean.valueOf(data.getQueryParameter("change"));
        }

        // Before withdrawal is enabled, the screen starts on the small first tier with its row
        // shown. With a gold rate of 10000, that tier needs 1000 gold and the default tier needs
        // 1,000,000.
        if (!TaskStore.isWithdrawEnabled(this)) {
            visible.set(View.VISIBLE);
            needGoldNum.set((int) (TaskStore.getGoldRate() * 0.1));
            pos.set(1);
        } else {
            visible.set(View.GONE);
            needGoldNum.set((int) (TaskStore.getGoldRate() * 100.0));
            pos.set(2);
        }

        // Runs after the tier is chosen, so it requests whichever tier was just set. This path
        // calls change directly, without the binding check in requestChange.
        if (autoChange) {
            change();
        }
    }

    /**
     * A user not yet bound gets the WeChat binding dialog and no request is sent.
     */
    public void requestChange() {
        if (!TaskStore.isBound(this)) {
            new BindWechatDialog(this).show();
            return;
        }

        change();

    }

    private void change() {
        Manager.getInstance().runIo(() -> {
            try {
                Initiate initiate = new Initiate();
                initiate.appCode = Manager.getInstance().getAppCode();
                initiate.deviceId = Manager.getInstance().getDeviceId();
                initiate.userId = Manager.getInstance().getUuid();
                // Converts gold back to hundredths of the money unit. For example, 1,000,000 gold
                // at a rate of 10000 gives 100 units, so fee is 10000.
                initiate.fee = (float) (needGoldNum.get() * 100.0F / TaskStore.getGoldRate());
                // The same timestamp text goes into timeStr and into the signed string, so both
                // must come from this one value.
                String format = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                initiate.timeStr = format;
                // Request signature over user id, timestamp and the shared secret
                initiate.sign = BindUserWechatReq.sign(String.format("%s_%s_%s", Manager.getInstance().getUuid(), format, "YOUR_SIGN_SECRET"));
                // Only a non-null body counts as success. An empty reply or an IOException leaves
                // the screen and stored state unchanged.
                if (RetrofitClient.getApi().initiate(initiate).execute().body() != null) {
                    Manager.getInstance().runMain(new Runnable() {
                        @Override
                        public void run() {
                            changeSuccess();
                        }
                    });
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs on the main thread because it updates bound fields and shows a dialog. Enabling
     * withdrawal here makes the next bindModel take the default-tier branch.
     */
    private void changeSuccess() {
        visible.set(View.GONE);
        needGoldNum.set((int) (TaskStore.getGoldRate() * 100.0));
        pos.set(2);
        TaskStore.enableWithdraw(this);
        new ChangeSuccessDialog(this).show();
    }

    @Override
    public void initOthers() {
        super.initOthers();

        // Lets the layout draw behind the now transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // With no ad loader, the screen skips both the ad and the balance query below.
        AdLoader loadAd = Manager.getInstance().getLoadAd();
        if (loadAd == null) return;

        // The ad is requested at the pixel size of two dimension resources and shown inside the
        // ad_group view.
        Size size = new Size(getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_306), getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_275));
        loadAd.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd nativeAd) {
                nativeAd.show(getDataBinding().getBinding().getRoot().findViewById(R.id.ad_group), new AdRewardListener() {
                });
            }
        }, 10, size, this);

        Manager.getInstance().runIo(() -> {
            try {
                // The reply is stored in TaskStore and shown only when the body is non-null;
                // failures leave the defaults "0" and "0.0元".
                Config body = RetrofitClient.getApi().queryNewAward(new QueryNewAwardByUser()).execute().body();
                if (body != null) {
                    Manager.getInstance().runMain(() -> {
                        TaskStore.setConfig(body);
                        allGoldNum.set(String.valueOf(body.gold));
                        // Rounds to two decimals. A quotient of 1.2345 becomes 123.45, rounds to
                        // 123, and shows as 1.23.
                        double yuan = Math.round(body.gold / TaskStore.getGoldRate() * 100.0) / 100.0;
                        allMoney.set(String.format("%.2f元", yuan));
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public int layout() {
        return R.layout.task_activity_change;
    }

    @Override
    public void onClick(int v) {
        if (v == 0) {
            finish();
            return;
        }

        if (v == 1) {
            startActivity(Web.startWebIntent(this, TaskStore.getWithdrawRuleUrl(), "提现规则"));
            return;
        }

        if (v == 2) {
            needGoldNum.set((int) (TaskStore.getGoldRate() * 0.1));
            pos.set(1);
            return;
        }

        if (v == 3) {
            needGoldNum.set((int) (TaskStore.getGoldRate() * 100.0));
            pos.set(2);
            return;
        }

        if (v == 4) {
            needGoldNum.set((int) (TaskStore.getGoldRate() * 200.0));
            pos.set(3);
            return;
        }

        if (v == 5) {
            new HintWatchVideoDialog(this).show();
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is acted on only in bindModel; clearing it here leaves it false once the screen
        // has resumed.
        if (autoChange) {
            autoChange = false;
        }
    }

}
