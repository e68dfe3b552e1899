package bridge;

import com.jalrabex.task.ui.fragments.TaskMainFragment;

/** "newTask": a new-user task's reward video (slot 19), data[0] is the task source id. */
public class NewTaskHandler implements JsMethod {
    @Override
    public void run(TaskMainFragment fragment, String... data) {
        // This is the same as dailyTaskClick but uses slot 19; a missing id becomes "".
        fragment.task(JsMethod.arg(data, 0), 19);
    }
}
