package bridge;

import com.jalrabex.task.ui.fragments.TaskMainFragment;

/** "requestPermission": "1" when the permission data[0] is granted, else "0". */
public class RequestPermissionHandler implements NativeMethod {
    @Override
    public String query(TaskMainFragment fragment, String... data) {
        // A missing permission name is passed on as an empty string.
        return fragment.requestPermission(JsMethod.arg(data, 0));
    }
}
