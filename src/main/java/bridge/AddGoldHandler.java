package bridge;

import com.jalrabex.task.ui.fragments.TaskMainFragment;

/**
 * "addGold": credits the gold of a task the page finished (data[0] the source id, data[1] "1"
 * when doubled), with the eCPM of the last reward video; the page then refreshes.
 */
public class AddGoldHandler implements JsMethod {
    @Override
    public void run(TaskMainFragment fragment, String... data) {
        String isDouble = JsMethod.arg(data, 1);
        // A missing or empty second argument counts as "0", not doubled, and a missing source id
        // becomes "".
        fragment.addGold(JsMethod.arg(data, 0), isDouble.isEmpty() ? "0" : isDouble, fragment.ecpm);
    }
}
