package bridge;

import com.jalrabex.task.ui.fragments.TaskMainFragment;

/** "dailyTaskClick": a daily task's reward video (slot 16), data[0] is the task source id. */
public class DailyTaskClickHandler implements JsMethod {
    @Override
    public void run(TaskMainFragment fragment, String... data) {
        // A missing source id is passed on as an empty string.
        fragment.task(JsMethod.arg(data, 0), 16);
    }
}
