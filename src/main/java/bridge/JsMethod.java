package bridge;

import com.jalrabex.task.ui.fragments.TaskMainFragment;

/** An action that the task page's script asks the native side for. */
public interface JsMethod {
    void run(TaskMainFragment fragment, String... data);

    /** The argument at index, or "" when the page gave fewer. */
    static String arg(String[] data, int index) {
        // A null array, a short array and a null entry all give "", so handlers never receive
        // null.
        return data != null && data.length > index && data[index] != null ? data[index] : "";
    }
}
