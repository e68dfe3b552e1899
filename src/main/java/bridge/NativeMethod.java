package bridge;

import com.jalrabex.task.ui.fragments.TaskMainFragment;

/** A value that the task page's script asks the native side for. */
public interface NativeMethod {
    /**
     * data holds the page's arguments and may be empty or shorter than expected.
     */
    String query(TaskMainFragment fragment, String... data);
}
