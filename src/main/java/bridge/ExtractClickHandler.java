/*
 * Opens the withdraw screen when the task page's script asks.
 */
package bridge;

import android.content.Intent;

import com.jalrabex.task.Manager;
import com.jalrabex.task.ui.fragments.TaskMainFragment;

/** "extractClick": the page's withdraw button opens the withdraw page. */
public class ExtractClickHandler implements JsMethod {
    @Override
    public void run(TaskMainFragment fragment, String... data) {
        Intent intent = Manager.getInstance().getChangeActivity();
        // When the module has no intent for it, the click does nothing.
        if (intent != null) {
            fragment.startActivity(intent);
        }
    }
}
