/*
 * Shows a binding prompt: any click other than id 0 runs a login through Manager, sends the
 * returned code with the device, app and user ids in a WeChat bind request on the IO thread, and
 * reports the outcome on the main thread. Success dismisses the dialog, records the bind in
 * TaskStore and opens HintWatchVideoDialog, while failure only shows a toast and leaves the dialog
 * open for another try. show posts a pop event, schedules showClose to make the visible flag
 * VISIBLE after a delay, and loads a native ad into ad_group when an AdLoader exists; dismiss
 * cancels the pending showClose.
 */
package com.jalrabex.task.ui.dialogs;

import binding.BindVariables;
import login.LoginCallback;

import android.util.Size;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableInt;

import ads.AdLoadCallback;
import ads.AdLoader;
import ads.AdRewardListener;
import ads.NativeAd;

import app.gold.TaskStore;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.api.models.BindUserWechatReq;
import com.jalrabex.task.api.models.Login;
import com.jalrabex.task.ui.activities.FistActivity;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.zallador.common.api.RetrofitClient;

public class NewBindWechatDialog extends BaseDialog implements BindData.OnClickListener {

    /**
     * Starts INVISIBLE and is only switched by showClose; the layout reads it through the
     * dialogVar binding set in bindModel.
     */
    public ObservableInt visible = new ObservableInt(View.INVISIBLE);

    public FistActivity activity;

    public NewBindWechatDialog(FistActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int layout() {
        return R.layout.task_dialog_new_bind_wechat;
    }

    @Override
    public void onClick(int viewId) {
        // Id 0 is the exit: it dismisses and finishes the host activity, so no bind request is
        // sent; every other id starts the bind.
        if (viewId == 0) {
            dismiss();
            activity.finish();
            return;
        }
        //去绑定微信
        bindWechat();
    }

    private void bindWechat() {
        Manager.getInstance().login(new LoginCallback() {
            @Override
            public void onLoginSuccess(Login login) {
                // The request runs on the IO thread because Retrofit's execute() blocks until the
                // response arrives.
                Manager.getInstance().runIo(() -> {
                    BindUserWechatReq param = new BindUserWechatReq();
                    param.deviceId = Manager.getInstance().getDeviceId();
                    param.code = login.code;
                    param.appCode = Manager.getInstance().getAppCode();
                    param.setUserId( Manager.getInstance().getUuid());
                    try {
                        // A null body, which Retrofit gives for a non-2xx response, counts as
                        // failure just like an IOException; there is no retry.
                        if (RetrofitClient.getApi().bindUserWechat(param).execute().body() == null) {
                            bindWechatFail();
                            return;
                        }
                        bindWechatSuccess();
                    } catch (IOException e) {
                        e.printStackTrace();
                        bindWechatFail();
                    }
                });
            }

            @Override
            public void onLoginError(String msg) {
                bindWechatFail();
            }
        },0);
    }

    /**
     * Hops to the main thread because dismissing and showing dialogs touch views; dismiss runs
     * first, which also removes the pending showClose.
     */
    private void bindWechatSuccess(){
        Manager.getInstance().runMain(()->{
            dismiss();
            TaskStore.saveWechatBind(activity);
            new HintWatchVideoDialog(activity).show();
        });
    }

    /**
     * The dialog stays open on failure, so the user can click again to repeat the login and bind.
     */
    private void bindWechatFail(){
        Manager.getInstance().runMain(()-> Toast.makeText(activity, "微信绑定失败~", Toast.LENGTH_SHORT).show());
    }

    /**
     * Back and outside touch never close this dialog; only the onClick paths do.
     */
    @Override
    public boolean backClose() {
        return false;
    }

    @Override
    public boolean touchClose() {
        return false;
    }

    @Override
    public void bindModel() {
        super.bindModel();
        bindModel(BindVariables.dialogVar,this);
    }

    @Override
    public void show() {
        super.show();
        Map<String,String> extra = new HashMap<>();
        extra.put("iaa_pop_name","新人绑定");
        Manager.getInstance().post("iaa_pop_show",extra);
        // Delayed reveal of the visible flag; dismiss removes showClose so a closed dialog
        // does not change it later.
        Manager.getInstance().runMain(showClose,3000);
        // Without a loader the ad is skipped, but the delayed showClose is already scheduled.
        AdLoader adLoader =  Manager.getInstance().getLoadAd();
        if (adLoader == null ) return;
        Size size = new Size(activity.getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_306),activity.getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_275));
        adLoader.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd nativeAd) {
                // The ad is placed in the ad_group view of this dialog's binding; the empty
                // listener means nothing happens on reward.
                nativeAd.show(getDataBinding().getBinding().getRoot().findViewById(R.id.ad_group), new AdRewardListener() {});
            }
        }, 2, size, activity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Manager.getInstance().removeMain(showClose);
    }

    /**
     * One instance is created with the dialog and passed to both runMain and removeMain, which is
     * what lets dismiss cancel it; the isShowing check covers a run that fires after the dialog is
     * gone.
     */
    private Runnable showClose = () -> {
        if(!isShowing()){
            return;
        }
        visible.set(View.VISIBLE);
    };
}
