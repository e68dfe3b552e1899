package bridge;

import com.jalrabex.task.Manager;
import com.jalrabex.task.ui.fragments.TaskMainFragment;

/** "getUserId": the user id the module was started with. */
public class UserIdHandler implements NativeMethod {
    @Override
    public String query(TaskMainFragment fragment, String... data) {
        // The uuid is a number; the page gets its decimal string form.
        return String.valueOf(Manager.getInstance().getUuid());
    }
}
