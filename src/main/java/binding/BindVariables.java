package binding;

/**
 * Data-binding variable ids of the task module's layouts (its BR): the ids its BindingImpl classes
 * compare in setVariable, under the names the screens and dialogs bind with.
 */
public class BindVariables {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int data = 2;
    public static final int dialog = 3;
    public static final int fragment = 4;

    /**
     * These aliases reuse the base ids, so a setVariable that matches one id accepts either name,
     * e.g. click and dialogVar are both 3.
     */
    public static final int bindVariable = activity;
    public static final int item = data;
    public static final int click = dialog;
    public static final int dialogVar = dialog;
    public static final int taskMain = fragment;
}
