/*
 * Holds the task module's shared state, reached through the static instance returned by
 * getInstance(): context, wrapped ad loader, uuid, device id, app code and the host listener. init
 * checks its arguments, then on a background "task_api" thread runs three blocking config
 * requests, stores the results in TaskStore, sets the init flag and reports to the listener on the
 * main thread. getMain, getMainActivity and getChangeActivity return null until that flag is set.
 * The class also forwards statistics events to registered listeners and lets callers post work to
 * either thread.
 */
package com.jalrabex.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ads.AdLoader;

import ads.LoadAdWrapper;

import com.zallador.common.api.ApiService;
import com.zallador.common.api.RetrofitClient;

import com.jalrabex.task.api.models.Config;
import com.jalrabex.task.api.models.QueryConfigReq;
import com.jalrabex.task.api.models.QueryConfigRes;
import com.jalrabex.task.api.models.QueryNewAwardByUser;
import com.jalrabex.task.ui.activities.ChangeActivity;
import com.jalrabex.task.ui.activities.TaskMainActivity;
import com.jalrabex.task.ui.dialogs.LoadAdDialog;
import com.jalrabex.task.ui.fragments.TaskMainFragment;

import login.LoginCallback;

import app.gold.TaskStore;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import statistics.StatisticsListener;

/**
 * Implements StatisticsListener itself, so any caller holding it as a listener reaches every
 * listener registered here.
 */
public class Manager implements StatisticsListener {
    private String appCode;// 应用码
    private Context context;
    private String deviceId;
    private AdLoader loadAd;
    /**
     * Created when the class loads. Every constructor call also starts its own HandlerThread.
     */
    private static Manager manager = new Manager();
    /**
     * Copy-on-write, so post() can iterate while other threads register or unregister without a
     * ConcurrentModificationException.
     */
    private List<StatisticsListener> statisticsList;
    /**
     * Becomes true only after all three requests in init() finish without an IOException. The
     * getters that build screens check it first.
     */
    private boolean init;
    private Handler main;
    private long uuid;
    /**
     * Runs on the "task_api" thread. Tasks run one at a time in posting order, so runIo work
     * queued after init() runs after the config fetch.
     */
    private Handler api;
    private TaskListener listener;
    private static String host = "192.168.105.48";

    public Manager() {
        statisticsList = new CopyOnWriteArrayList<>();
        main = new Handler(Looper.getMainLooper());
        init = false;

        // The thread must be started before getLooper, which waits for the thread's looper to
        // exist.
        HandlerThread thread = new HandlerThread("task_api");
        thread.start();

        api = new Handler(thread.getLooper());
    }

    public static String getHost() {
        return host;
    }

    public static void setHost(String address) {
        Manager.host = address;
    }

    public String getAppCode() {
        return appCode;
    }

    @Nullable
    public Intent getChangeActivity() {
        // Before init succeeds there is no usable context, so null is returned instead of an
        // Intent.
        if (!init) {
            return null;
        }
        return new Intent(context, ChangeActivity.class);
    }

    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public static Manager getInstance() {
        return manager;
    }

    public AdLoader getLoadAd() {
        return loadAd;
    }

    @Nullable
    public Fragment getMain() {
        if (!init) {
            return null;
        }
        return new TaskMainFragment();
    }

    @Nullable
    public Intent getMainActivity() {
        if (!init) {
            return null;
        }
        return new Intent(context, TaskMainActivity.class);
    }

    public long getUuid() {
        return uuid;
    }

    /**
     * @param deviceId 设备唯一码
     * @param appCode  应用码
     */
    public void init(Context context, AdLoader loadAd, long uuid, TaskListener listener, String deviceId, String appCode) {
        // A missing context or loader is reported through onInitError, if a listener was given,
        // and returns with no fields changed and no request sent.
        if (context == null) {
            if (listener != null) {
                listener.onInitError("context is null");
            }
            return;
        }
        if (loadAd == null) {
            if (listener != null) {
                listener.onInitError("loadAd is null");
            }
            return;
        }
        // Fields are assigned before init() posts its task, because that task reads context and
        // listener on the background thread.
        this.deviceId = deviceId;
        this.appCode = appCode;

        this.context = context;
        this.loadAd = new LoadAdWrapper(loadAd);
        this.uuid = uuid;
        this.listener = listener;
        // Returns at once; success or failure arrives later on the main thread.
        this.init();
    }

    private void init() {
        // Retrofit's execute() blocks, so all three calls run in sequence on the api thread, never
        // on the main thread.
        api.post(() -> {
            try {
                ApiService instance = RetrofitClient.getApi();
                // body() can be null. The config is stored even then, but the per-field values are
                // written only when it is present.
                Config config = instance.queryNewAward(new QueryNewAwardByUser()).execute().body();
                TaskStore.setConfig(config);
                if (config != null) {
                    TaskStore.setFirst(context, config.isFist());
                    TaskStore.saveSignIn(context, config.isSignIn());
                    TaskStore.setTotalGold(config.gold);
                    TaskStore.setSignDay(config.signNum);
                }
                // The first query uses a default request. The second sets profileKey to
                // "task_list" and stores its response as the gold list.
                QueryConfigRes queryConfigRes = instance.queryConfig(new QueryConfigReq()).execute().body();
                TaskStore.setQueryConfig(queryConfigRes == null ? null : queryConfigRes.toQueryConfig());

                QueryConfigReq req = new QueryConfigReq();
                req.profileKey = "task_list";
                QueryConfigRes goldListRes = instance.queryConfig(req).execute().body();
                TaskStore.setGoldList(goldListRes == null ? null : goldListRes.toGoldList());

                // A null body does not stop this point from being reached; only an IOException
                // does.
                init = true;
                main.post(() -> {
                    if (listener != null) {
                        listener.onInitSuccess();
                    }
                });
            } catch (IOException e) {
                // An IOException from any of the three calls skips the rest, including setting
                // init. The message then goes to onInitError on the main thread.
                e.printStackTrace();
                main.post(() -> {
                    if (listener != null) {
                        listener.onInitError(e.getMessage());
                    }
                });
            }
        });
    }

    public Dialog loadingDialog(Activity activity) {
        // A dialog from the host listener takes precedence; without a listener, a LoadAdDialog is
        // used.
        if (listener != null) {
            return listener.loadDialog(activity);
        }
        return new LoadAdDialog(activity);
    }

    public void login(LoginCallback callback, int type) {
        // Without a listener, the callback is told the error at once; the callback must not be
        // null here.
        if (listener == null) {
            callback.onLoginError("not found login");
            return;
        }
        listener.loginIn(type, callback);
    }

    @Override
    public void post(String id, Map<String, String> params) {
        // Each registered listener receives the event in registration order, with the same params
        // map.
        for (StatisticsListener statistics : statisticsList) {
            statistics.post(id, params);
        }
    }

    /**
     * 注册统计事件
     */
    public void registerStatistics(StatisticsListener statistics) {
        // Null and duplicate registrations are ignored, so each listener gets an event only once.
        if (statistics == null) {
            return;
        }
        if (statisticsList.contains(statistics)) {
            return;
        }
        statisticsList.add(statistics);
    }

    public void removeMain(Runnable runnable) {
        // Cancels only pending main-thread posts of this exact Runnable; work queued through runIo
        // is not affected.
        main.removeCallbacks(runnable);
    }

    public void runIo(Runnable runnable) {
        api.post(runnable);
    }

    public void runMain(Runnable runnable) {
        main.post(runnable);
    }

    public void runMain(Runnable runnable, long delayMillis) {
        // The delay is in milliseconds and is measured on the main looper.
        main.postDelayed(runnable, delayMillis);
    }


    public void unRegisterStatistics(StatisticsListener listener) {
        // A null argument is ignored; removing a listener that was never added does nothing.
        if (listener == null) {
            return;
        }
        statisticsList.remove(listener);
    }


}
