package bridge;

import com.jalrabex.task.Manager;
import com.jalrabex.task.ui.fragments.TaskMainFragment;

/** "getDeviceId": the device id the module was started with. */
public class DeviceIdHandler implements NativeMethod {
    @Override
    public String query(TaskMainFragment fragment, String... data) {
        // Any arguments are ignored; the value comes from the Manager singleton.
        return Manager.getInstance().getDeviceId();
    }
}
