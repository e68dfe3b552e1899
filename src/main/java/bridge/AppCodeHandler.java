package bridge;

import com.jalrabex.task.Manager;
import com.jalrabex.task.ui.fragments.TaskMainFragment;

/** "getAppCode": the app code the module was started with. */
public class AppCodeHandler implements NativeMethod {
    @Override
    public String query(TaskMainFragment fragment, String... data) {
        // Any arguments are ignored; the value comes from the Manager singleton.
        return Manager.getInstance().getAppCode();
    }
}
