/*
 * Runs a countdown on the UI thread and, on each one-second tick, turns a reported ad load timeout
 * or load failure into one onReloadTick call, then calls onTimerFinished when the duration runs
 * out. startTimer is guarded by running so repeated calls start only one countdown. onLoadTimeout
 * and onSplashLoadFail only set flags, and the next tick consumes them. cancelTimer stops the
 * current timer and clears running.
 */
package ad.reward;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.image.NetLog;

/**
 * 广告加载倒计时,广告加载超时或加载失败时回调onReloadTick(),倒计时结束时回调onTimerFinished()
 */
public abstract class AdCountdownTimer {
    public final int pollIntervalMs = 4_000;
    public long startedAt = System.currentTimeMillis();
    public long createdAt = System.currentTimeMillis();
    public boolean running = false;
    public boolean finished = false;
    public CountDownTimer timer = null;
    /**
     * Read only when startCountDown builds the timer, so a change after starting has no effect;
     * 5000 ms with a 1000 ms interval gives about five ticks.
     */
    public long durationMillis=5_000;
    public boolean loadTimedOut=false;  //广告加载是否超时
    public  boolean loadFailed = false;//广告是否加载失败

    public String getCurrentTimeString() {
        // The pattern uses hh, so hours print on a 12-hour clock from 01 to 12.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    public abstract void onTimerFinished();

    public abstract void onReloadTick();


    public AdCountdownTimer(){
    }
    /**
     * finished is left unchanged and onTimerFinished is not called, so a cancelled run is told
     * apart from a completed one by finished staying false.
     */
    public void cancelTimer(){
        if(timer!=null){
            timer.cancel();
        }
        running = false;
    }
    public void startTimer(){
        //如果已经开始
        if(running){
            return;
        }
        NetLog.INSTANCE.errorLog("开启定时器:"+getCurrentTimeString());
        // running is set here, before the posted runnable runs, so a second call made in between
        // still returns early.
        running = true;
        finished = false;
        // Building the CountDownTimer on the UI thread makes its tick and finish callbacks run
        // there too.
        ThreadUtils.runOnUiThread(this::startCountDown);

    }



    public final void startCountDown() {


        // Each call replaces timer without cancelling the old one, so cancelTimer only reaches the
        // latest instance.
        timer = new CountDownTimer(durationMillis,1000) {
            @Override
            public void onFinish() {
                NetLog.INSTANCE.errorLog("结束定时器:"+getCurrentTimeString());

                finished = true;
                running = false;
                onTimerFinished();
            }

            @Override
            public void onTick(long l) {
                NetLog.INSTANCE.errorLog("定时器进行中:"+l/1_000);
                // 广告加载超时或加载失败时回调并重置标记
                if (loadTimedOut || loadFailed) {
                    onReloadTick();
                    // The flags are cleared after the callback, so one report causes exactly one
                    // onReloadTick however many ticks remain.
                    loadTimedOut = false;
                    loadFailed=false;

                }

            }
        };
        timer.start();
    }
    /**
     * The Boolean is unboxed on assignment, so null throws NullPointerException; passing false
     * withdraws a report not yet consumed.
     */
    public void onLoadTimeout(Boolean loadTimedOut){

        NetLog.INSTANCE.errorLog("AdLoadTimeout超时:"+loadTimedOut);
        this.loadTimedOut = loadTimedOut;
    }
    public  void onSplashLoadFail(Boolean loadFailed){
        NetLog.INSTANCE.errorLog("SplashAdLoadFail加载错误:"+loadFailed);
        this.loadFailed = loadFailed;

    }
}
