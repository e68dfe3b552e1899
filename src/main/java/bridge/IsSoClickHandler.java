package bridge;

import com.jalrabex.task.ui.fragments.TaskMainFragment;

/** "isSoCick": the sign-in button of the page; data[0] is the sign-in source id. */
public class IsSoClickHandler implements JsMethod {
    @Override
    public void run(TaskMainFragment fragment, String... data) {
        // With no arguments, sign gets an empty source id.
        fragment.sign(JsMethod.arg(data, 0));
    }
}
