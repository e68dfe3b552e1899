package com.zallador.app_real.activity

import android.os.CountDownTimer
import androidx.activity.viewModels
import app.transition.AiImageViewModel
import com.zallador.common.ui.base.BaseActivity

abstract class RealAIPaintingTimerManage:BaseActivity() {
    private var taskId = 0
    /**
     * Setting a task id also starts a new timer.
     */
    fun setTaskId(taskId: Int) {
        this.taskId = taskId
        startTimer()
    }
    fun cancelTimer(){
        timer?.cancel()
    }
    open var timer: CountDownTimer? = null
    protected val viewModel: AiImageViewModel by viewModels()
    abstract fun onTimerFinished()
    val totalMillis = 60000L
    val intervalMillis = 3000L
    fun startTimer(){
        // Polls about every 3 s for 60 s, then calls onTimerFinished. A timer still running is
        // stopped first, so only one polls at a time.
        timer?.cancel()
        timer = object : CountDownTimer(totalMillis, intervalMillis) {
            override fun onTick(millisUntilFinished: Long) {
                // Reads taskId at each tick, so the latest setTaskId value is used.
                viewModel.requestTaskData(taskId)
            }

            override fun onFinish() {
                onTimerFinished()
            }
        }
        // Only the newest timer stays referenced, and it is the only one running.
        timer?.start()
    }
}
