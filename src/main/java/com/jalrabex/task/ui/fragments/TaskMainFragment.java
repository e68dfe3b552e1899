/*
 * Hosts a web page in a fragment and routes calls from the page to handlers looked up by string
 * key. jsLoad runs a JsMethod on the main thread, and data answers a NativeMethod query at once.
 * Native results go back by setting the observable params field, for example ["allQuery"] or
 * ["AdReward", id]. While the page is resumed and not hidden, a one-minute timer on a private
 * HandlerThread looks up the lucky red packet and may open LuckActivity; the lifecycle callbacks
 * start and cancel that timer, and onDestroy quits the thread. The reward-ad flows in task and
 * sign store the task source in TaskStore, then either signal the page or credit gold through
 * addGold on the IO executor.
 */
package com.jalrabex.task.ui.fragments;

import bridge.AppCodeHandler;
import bridge.AddGoldHandler;
import bridge.DailyTaskClickHandler;
import bridge.DeviceIdHandler;
import bridge.ExtractClickHandler;
import bridge.IsSoClickHandler;
import bridge.JsMethod;
import bridge.NewTaskHandler;
import bridge.NativeMethod;
import bridge.RequestPermissionHandler;
import bridge.UserIdHandler;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.gold.TaskStore;

import ads.AdLoadCallback;
import ads.AdLoader;
import ads.AdRewardListener;
import ads.NativeAd;

import binding.BindVariables;

import com.google.gson.Gson;
import com.jalrabex.task.Manager;
import com.jalrabex.task.R;
import com.jalrabex.task.api.models.AddGold;
import com.jalrabex.task.api.models.AddGoldResult;
import com.jalrabex.task.api.models.QueryUserTaskListReq;
import com.jalrabex.task.api.models.QueryUserTaskListRes;
import com.jalrabex.task.ui.activities.FistActivity;
import com.jalrabex.task.ui.activities.GetGlobActivity;
import com.jalrabex.task.ui.activities.LuckActivity;
import com.jalrabex.task.ui.activities.SignActivity;
import com.jalrabex.task.ui.dialogs.BindWechatDialog;
import com.jalrabex.task.ui.dialogs.HintWatchVideoDialog;
import com.tortazo.databinding.BindData;
import com.tortazo.databinding.ui.BaseFragment;
import com.tortazo.databinding.widget.WebView;
import com.tortazo.result.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zallador.common.api.RetrofitClient;

import com.google.gson.reflect.TypeToken;

public class TaskMainFragment extends BaseFragment implements WebView.JsListener, WebView.DataListener, BindData.OnClickListener {

    //动态方法
    public static Map<String, JsMethod> jsMethods = new HashMap<>();
    /**
     * Keys are the flags data() looks up; a miss returns the string "null", not a Java null.
     */
    public static Map<String, NativeMethod> nativeMethods = new HashMap<>();

    //js调用java方法
    static {
        jsMethods.put("dailyTaskClick", new DailyTaskClickHandler());
        jsMethods.put("newTask", new NewTaskHandler());
        jsMethods.put("addGold", new AddGoldHandler());
        jsMethods.put("isSoCick", new IsSoClickHandler());
        jsMethods.put("extractClick", new ExtractClickHandler());
        nativeMethods.put("requestPermission", new RequestPermissionHandler());
        nativeMethods.put("getUserId", new UserIdHandler());
        nativeMethods.put("getAppCode", new AppCodeHandler());
        nativeMethods.put("getDeviceId", new DeviceIdHandler());
    }

    /**
     * Set once in initOthers from the task URL kept in TaskStore.
     */
    public ObservableField<String> url = new ObservableField<>();
    /**
     * Holds the last value onReward passed in task(); it is not reset when a new ad starts.
     */
    public float ecpm = 0;
    /**
     * Cleared at each task() call and set by onReward, so onClose signals the page only when that
     * ad gave a reward.
     */
    private boolean isReward = false;
    /**
     * Main-thread handler; luckLookup uses it to open LuckActivity from the UI side.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //幸运红包的间隔时间
    private static final long NEXT_LUCK_TIME = 1000L * 60;
    /**
     * 第一次显示时跳转引导页或签到页
     */
    private static boolean firstShow = true;
    /**
     * This instance's hidden state as the last onHiddenChanged left it.
     */
    private boolean isVisible = true;
    /**
     * Built in initOthers, so requestPermission must not run before initOthers.
     */
    private Result result;

    /**
     * 获取幸运红包
     */
    private Runnable luckLookup = () -> {
        // Runs on the "luck" HandlerThread, so the blocking execute() does not stall the UI. Only
        // an IOException is caught here.
        try {
            QueryUserTaskListReq request = QueryUserTaskListReq.createLuckRedPacket(Manager.getInstance().getUuid());
            Object body = RetrofitClient.getApi().queryUserTaskList(request).execute().body();
            if (body == null)
                return;
            // Writing the untyped body back to JSON and parsing it with a TypeToken turns it into
            // a typed list.
            List<QueryUserTaskListRes> resList = new Gson().fromJson(new Gson().toJson(body), new TypeToken<List<QueryUserTaskListRes>>() {
            }.getType());
            if (resList == null || resList.isEmpty())
                return;
            // Only the first entry of the list is read.
            QueryUserTaskListRes res = resList.get(0);
            if (res == null)
                return;
            //刷新金币
            TaskStore.setTotalGold(res.myGold);
            // A page paused, hidden or destroyed while the request ran shows no popup; resume or
            // unhide schedules the next lookup.
            if (!isResumed() || isHidden())
                return;
            //抽奖广告次数已满时不弹出
            if (TaskStore.nextFinishCount(getContext()) >= TaskStore.getLookAdNum() || res.finishNum >= TaskStore.getLookAdNum())
                return;
            // The source is stored only when the popup is about to open; every early return above
            // skips it.
            TaskStore.saveSource("11", getContext());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // It goes to the main thread because startActivity is called from the UI side.
        handler.post(() -> {
            // Checked again on main, because the page may pause or hide between the post and the
            // run.
            if (isResumed() && !isHidden())
                startActivity(new Intent(getContext(), LuckActivity.class));
        });
    };

    public ObservableField<List<String>> params = new ObservableField<>();
    public ObservableField<String> method = new ObservableField<>("native");
    /**
     * One thread per instance, started in the constructor and quit in onDestroy.
     */
    private HandlerThread thread;

    /**
     * Bound to the "luck" thread's looper; it runs luckLookup.
     */
    private Handler luck;
    /**
     * startTimer sets it to VISIBLE when withdrawal is disabled and to GONE otherwise.
     */
    public ObservableInt show0_1;

    public TaskMainFragment() {
        thread = new HandlerThread("luck");
        thread.start();
        luck = new Handler(thread.getLooper());
        show0_1 = new ObservableInt(View.GONE);
    }

    /**
     * 红包动画
     */
    @BindingAdapter("anim")
    public static void anim(View view, int ignored) {
        // Scales between 80% and 100% on both axes together, reversing forever, giving a pulse
        // with an 800 ms half-cycle. The int value is not read.
        ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f);
        o1.setRepeatMode(ValueAnimator.REVERSE);
        o1.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator o2 = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f);
        o2.setRepeatMode(ValueAnimator.REVERSE);
        o2.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        set.play(o1).with(o2);
        // The duration set on the AnimatorSet applies to both child animators.
        set.setDuration(800);
        set.start();
    }

    @Override
    public int layout() {
        return R.layout.task_fragment_main;
    }

    @Override
    public void bindModel() {
        super.bindModel();
        // Registers this fragment as the taskMain variable before the banner ad loads; without an
        // AdLoader only the binding happens.
        bindModel(BindVariables.taskMain, this);
        AdLoader ad = Manager.getInstance().getLoadAd();
        if (ad == null)
            return;
        // The ad size comes from the dp_306 by dp_275 dimension resources, converted to pixels.
        final Size size = new Size(getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_306), getResources().getDimensionPixelSize(com.tortazo.dp.R.dimen.dp_275));
        ad.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd ad) {
                // The ad is placed in ad_group under the binding's root view. Its reward listener
                // overrides nothing.
                ad.show(getDataBinding().getBinding().getRoot().findViewById(R.id.ad_group), new AdRewardListener() {
                });
            }
        }, 11, size, getActivity());
    }

    @Override
    public String data(String flag, String... data) {
        NativeMethod method = nativeMethods.get(flag);
        // Runs synchronously on the caller's thread, unlike jsLoad, and passes the handler's
        // result through.
        return method != null ? method.query(this, data) : "null";
    }

    @Override
    public void initOthers() {
        super.initOthers();
        Map<String, String> extra = new HashMap<>();
        extra.put("iaa_page_name", "任务页");
        Manager.getInstance().post("iaa_page_show", extra);
        url.set(TaskStore.getTaskUrl(getContext()));
        // Built with this fragment; requestPermission calls check on it.
        result = new Result.Build(this).build();
    }

    @Override
    public void jsLoad(String flag, String... data) {
        //从子线程调用时，需转换到主线程
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Manager.getInstance().runMain(() -> jsLoad(flag, data));
            return;
        }
        JsMethod method = jsMethods.get(flag);
        if (method != null)
            method.run(this, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding cancels any pending lookup and records the state for onResume.
        if (hidden) {
            isVisible = false;
            luck.removeCallbacks(luckLookup);
        } else {
            isVisible = true;
            startTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while hidden must not start the timer; onHiddenChanged(false) starts it later.
        if (isVisible)
            startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels only a lookup still waiting. One already running finishes, but its isResumed
        // check keeps the popup from opening.
        luck.removeCallbacks(luckLookup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        luck.removeCallbacks(luckLookup);
        // quit drops any messages still queued, so the luck handler runs nothing after this.
        thread.quit();
    }

    public void startTimer() {
        List<String> list = new ArrayList<>();
        // Each start asks the page for a full refresh with ["allQuery"].
        list.add("allQuery");
        params.set(list);
        show0_1.set(TaskStore.isWithdrawEnabled(getContext()) ? View.GONE : View.VISIBLE);
        // The flag is static and cleared before the checks, so the guide or sign-in page is tried
        // only once per process; a call that opens one of them schedules no timer.
        if (firstShow) {
            firstShow = false;
            if (TaskStore.isFirst(getContext())) {
                startActivityForResult(new Intent(getContext(), FistActivity.class), 0);
                return;
            }
            if (!TaskStore.isSignedIn(getContext())) {
                startActivity(new Intent(getContext(), SignActivity.class));
                return;
            }
        }
        // Removing before posting keeps one pending lookup when calls repeat. For example, resume
        // followed by unhide fires once, 60000 ms after the later call.
        luck.removeCallbacks(luckLookup);
        luck.postDelayed(luckLookup, NEXT_LUCK_TIME);
    }

    /**
     * id-任务来源
     * ad-广告位
     */
    public void task(String id, int ad) {
        // Reset before the context check, so a reward from an earlier ad cannot carry over to this
        // one.
        isReward = false;
        Context context = getContext();
        if (context == null)
            return;
        // The source is stored before the ad loads, even if no AdLoader exists and the method
        // returns.
        TaskStore.saveSource(id, context);
        AdLoader loader = Manager.getInstance().getLoadAd();
        if (loader == null)
            return;
        loader.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd ad) {
                ad.show(null, new AdRewardListener() {
                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onReward(float ecpm) {
                        TaskMainFragment.this.ecpm = ecpm;
                        isReward = true;
                    }

                    @Override
                    public void onClose() {
                        // Only rewarded ads tell the page ["AdReward", id]; no gold is credited
                        // here.
                        if (isReward) {
                            List<String> list = new ArrayList<>();
                            list.add("AdReward");
                            list.add(id);
                            params.set(list);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
            }
        }, ad, null, getActivity());
    }

    /**
     * 签到
     */
    public void sign(String id) {
        // Records the sign source before the ad loads, even if no AdLoader exists.
        TaskStore.saveSource(id, getContext());
        AdLoader ad = Manager.getInstance().getLoadAd();
        if (ad == null)
            return;
        ad.load(new AdLoadCallback() {
            @Override
            public void onSuccess(NativeAd ad) {
                ad.show(null, new AdRewardListener() {
                    @Override
                    public void onReward(float ecpm) {
                        addGold(id, "0", ecpm);//不翻倍领取
                    }

                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onClose() {
                        // Runs on every close, including when no reward was given or the gold
                        // request failed; it is queued behind the gold request on the IO thread.
                        Manager.getInstance().runIo(() -> Manager.getInstance().runMain(() -> startActivity(new Intent(getActivity(), GetGlobActivity.class))));
                    }

                });
            }

            @Override
            public void onError(String error) {
            }
        }, 14, null, getActivity());
    }

    /**
     * Credits the gold of task {@code id}. The gold request blocks, so it runs on the IO executor,
     * and the page update is sent back to main.
     */
    public void addGold(String id, String isDouble, float ecpm) {
        Manager.getInstance().runIo(() -> {
            AddGold addGold = new AddGold();
            // The request carries app code, device id and user uuid from Manager, together with
            // the task source and the reward ecpm.
            addGold.appCode = Manager.getInstance().getAppCode();
            addGold.source = id;
            addGold.ecpm = ecpm;
            addGold.deviceId = Manager.getInstance().getDeviceId();
            addGold.isDouble = isDouble;
            addGold.setUserId(Manager.getInstance().getUuid());
            try {
                AddGoldResult result = RetrofitClient.getApi().addGold(addGold).execute().body();
                // A null body, such as an empty response, leaves the stored gold and the page
                // unchanged.
                if (result != null) {
                    TaskStore.setEarnedGold(result.gold);
                    TaskStore.setTotalGold(result.myGold);
                    List<String> list = new ArrayList<>();
                    list.add("allQuery");
                    list.add(id);
                    // params is set on main with ["allQuery", id], so the page refreshes
                    // everything and knows which task was credited.
                    Manager.getInstance().runMain(() -> TaskMainFragment.this.params.set(list));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    public String requestPermission(String permission) {
        String[] requests = result.check(permission);
        // Returns "0" when check yields any permission still to request, and "1" when it yields
        // null or an empty array.
        return null != requests && requests.length > 0 ? "0" : "1";
    }

    @Override
    public void onClick(int id) {
        // Only click id 0 is handled: a bound account gets HintWatchVideoDialog, and an unbound
        // one gets BindWechatDialog.
        if (id == 0) {
            if (TaskStore.isBound(getContext())) {
                new HintWatchVideoDialog(getActivity()).show();
            } else {
                new BindWechatDialog(getActivity()).show();
            }
        }
    }
}
