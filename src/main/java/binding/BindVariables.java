package binding;

/**
 * The binding variable ids of the task module (its BR), in the order of
 * DataBinderMapperImpl.InnerBrLookup. The other names are the callers' names for the same ids.
 */
public class BindVariables {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int data = 2;

  public static final int dialog = 3;

  public static final int fragment = 4;

  public static final int bindVariable = activity;

  public static final int item = data;

  public static final int click = dialog;

  public static final int dialogVar = dialog;

  public static final int taskMain = fragment;
}
