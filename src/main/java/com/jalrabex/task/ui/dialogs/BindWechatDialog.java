/*
 * Dialog that links a WeChat account to the app user. Index 0 closes it and also finishes the host
 * when that host is a FistActivity. Any other index starts Manager's login, then sends the
 * returned code, device id, app code and user id to the bindUserWechat API on the IO thread. On
 * success it saves the bind state and opens HintWatchVideoDialog; on failure it shows a toast.
 * Both outcome handlers wrap their UI work in runMain because they are reached from the login
 * callback or the IO task.
 */
package com.jalrabex.task.ui.dialogs;

import binding.BindVariables;
import login.LoginCallback;

import android.app.Activity;
import android.widget.Toast;

import app.gold.TaskStore;

import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.api.models.BindUserWechatReq;
import com.jalrabex.task.api.models.Login;
import com.jalrabex.task.ui.activities.FistActivity;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseDialog;

import java.io.IOException;

import com.zallador.common.api.RetrofitClient;

public class BindWechatDialog extends BaseDialog implements BindData.OnClickListener {

    /**
     * Kept so the outcome handlers can show toasts and follow-up dialogs on the host and onClick
     * can finish it.
     */
    public Activity activity;

    public BindWechatDialog(Activity activity) {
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

    @Override
    public int layout() {
        return R.layout.task_dialog_bind_wechat;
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
        if(aIndex == 0){
            dismiss();
            if(activity instanceof FistActivity){
                activity.finish();
            }
        }else {
            bindWechat();
        }
    }

    private void bindWechat(){
        Manager.getInstance().login(new LoginCallback() {
            @Override
            public void onLoginError(String error) {
                bindWechatFail();
            }

            @Override
            public void onLoginSuccess(Login aLogin) {
                // The bind request runs inside runIo because execute() below is a blocking
                // Retrofit call.
                Manager.getInstance().runIo(()->{
                    BindUserWechatReq req = new BindUserWechatReq();
                    req.deviceId = Manager.getInstance().getDeviceId();
                    req.code = aLogin.code;
                    req.appCode = Manager.getInstance().getAppCode();
                    req.setUserId(Manager.getInstance().getUuid());

                    try {
                        // A null body, which Retrofit returns for a non-success HTTP status,
                        // counts as failure just like an IOException; only a non-null body leads
                        // to bindWechatSuccess.
                        if(RetrofitClient.getApi().bindUserWechat(req).execute().body() == null){
                            bindWechatFail();
                            return;
                        }
                        bindWechatSuccess();
                    } catch (IOException aE) {
                        aE.printStackTrace();
                        bindWechatFail();
                    }
                });
            }
        }, 0);
    }

    private void bindWechatSuccess(){
        Manager.getInstance().runMain(()->{
            // On success the bind state is saved first, then HintWatchVideoDialog is shown on the same
            // activity.
            dismiss();
            TaskStore.saveWechatBind(activity);
            new HintWatchVideoDialog(activity).show();
        });
    }

    /**
     * Reached for login errors, null responses and IOExceptions alike; unlike index 0 in onClick,
     * it never finishes the host.
     */
    private void bindWechatFail(){
        Manager.getInstance().runMain(()->{
            Toast.makeText(activity,"微信绑定失败~", Toast.LENGTH_SHORT).show();
            dismiss();
        });
    }

}
