/*
 * Connects this module's data-binding layouts to their generated binding classes. Each layout
 * resource id is mapped to a local index from 1 to 19. getDataBinder uses that index to pick a
 * binding constructor, after checking that the root view's tag names the expected layout variant.
 * getLayoutId does the reverse: it turns a tag string back into a resource id. convertBrIdToString
 * turns the five binding-variable indices into their names. collectDependencies lists three more
 * mappers so their modules' layouts are resolved as well.
 */
package com.jalrabex.task;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrabex.task.databinding.ActivityWebBindingImpl;
import com.jalrabex.task.databinding.ItemRedPacketBindingImpl;
import com.jalrabex.task.databinding.TaskActivityChangeBindingImpl;
import com.jalrabex.task.databinding.TaskActivityFistBindingImpl;
import com.jalrabex.task.databinding.TaskActivityMainBindingImpl;
import com.jalrabex.task.databinding.TaskDialogBindWechatBindingImpl;
import com.jalrabex.task.databinding.TaskDialogChangeSuccessBindingImpl;
import com.jalrabex.task.databinding.TaskDialogDoubleGlobModeBindingImpl;
import com.jalrabex.task.databinding.TaskDialogDoubleRedPacketBindingImpl;
import com.jalrabex.task.databinding.TaskDialogFistBindingImpl;
import com.jalrabex.task.databinding.TaskDialogHintWatchBindingImpl;
import com.jalrabex.task.databinding.TaskDialogLoadAdBindingImpl;
import com.jalrabex.task.databinding.TaskDialogLuckBindingImpl;
import com.jalrabex.task.databinding.TaskDialogNewBindWechatBindingImpl;
import com.jalrabex.task.databinding.TaskDialogRedPacketBindingImpl;
import com.jalrabex.task.databinding.TaskDialogShowGetDoubleGlobBindingImpl;
import com.jalrabex.task.databinding.TaskDialogShowGetGlobBindingImpl;
import com.jalrabex.task.databinding.TaskDialogSignInBindingImpl;
import com.jalrabex.task.databinding.TaskFragmentMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static tables, so every instance behaves the same and needs no setup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. That lets 0
   * mean "not one of this module's layouts" in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYWEB = 1;

  private static final int LAYOUT_ITEMREDPACKET = 2;

  private static final int LAYOUT_TASKACTIVITYCHANGE = 3;

  private static final int LAYOUT_TASKACTIVITYFIST = 4;

  private static final int LAYOUT_TASKACTIVITYMAIN = 5;

  private static final int LAYOUT_TASKDIALOGBINDWECHAT = 6;

  private static final int LAYOUT_TASKDIALOGCHANGESUCCESS = 7;

  private static final int LAYOUT_TASKDIALOGDOUBLEGLOBMODE = 8;

  private static final int LAYOUT_TASKDIALOGDOUBLEREDPACKET = 9;

  private static final int LAYOUT_TASKDIALOGFIST = 10;

  private static final int LAYOUT_TASKDIALOGHINTWATCH = 11;

  private static final int LAYOUT_TASKDIALOGLOADAD = 12;

  private static final int LAYOUT_TASKDIALOGLUCK = 13;

  private static final int LAYOUT_TASKDIALOGNEWBINDWECHAT = 14;

  private static final int LAYOUT_TASKDIALOGREDPACKET = 15;

  private static final int LAYOUT_TASKDIALOGSHOWGETDOUBLEGLOB = 16;

  private static final int LAYOUT_TASKDIALOGSHOWGETGLOB = 17;

  private static final int LAYOUT_TASKDIALOGSIGNIN = 18;

  private static final int LAYOUT_TASKFRAGMENTMAIN = 19;

  /**
   * The capacity of 19 equals the number of entries added below, one per layout constant. A new
   * layout needs a put here, a switch case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each put maps a generated R.layout id to its local index. For example, R.layout.activity_web
    // maps to 1 and R.layout.task_fragment_main maps to 19.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_packet, LAYOUT_ITEMREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_activity_change, LAYOUT_TASKACTIVITYCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_activity_fist, LAYOUT_TASKACTIVITYFIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_activity_main, LAYOUT_TASKACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_bind_wechat, LAYOUT_TASKDIALOGBINDWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_change_success, LAYOUT_TASKDIALOGCHANGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_double_glob_mode, LAYOUT_TASKDIALOGDOUBLEGLOBMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_double_red_packet, LAYOUT_TASKDIALOGDOUBLEREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_fist, LAYOUT_TASKDIALOGFIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_hint_watch, LAYOUT_TASKDIALOGHINTWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_load_ad, LAYOUT_TASKDIALOGLOADAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_luck, LAYOUT_TASKDIALOGLUCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_new_bind_wechat, LAYOUT_TASKDIALOGNEWBINDWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_red_packet, LAYOUT_TASKDIALOGREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_show_get_double_glob, LAYOUT_TASKDIALOGSHOWGETDOUBLEGLOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_show_get_glob, LAYOUT_TASKDIALOGSHOWGETGLOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_dialog_sign_in, LAYOUT_TASKDIALOGSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_fragment_main, LAYOUT_TASKFRAGMENTMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id this module does not know yields 0, so the block is skipped and null is returned. The
    // caller can then try the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only for known layouts. A known layout whose root view has no tag fails
      // with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact "layout/<name>_0" string; any other tag throws
      // IllegalArgumentException naming the layout and the received tag. For example,
      // R.layout.task_dialog_luck becomes 13, and its tag must equal "layout/task_dialog_luck_0"
      // before a TaskDialogLuckBindingImpl is built.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREDPACKET: {
          if ("layout/item_red_packet_0".equals(tag)) {
            return new ItemRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKACTIVITYCHANGE: {
          if ("layout/task_activity_change_0".equals(tag)) {
            return new TaskActivityChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_activity_change is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKACTIVITYFIST: {
          if ("layout/task_activity_fist_0".equals(tag)) {
            return new TaskActivityFistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_activity_fist is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKACTIVITYMAIN: {
          if ("layout/task_activity_main_0".equals(tag)) {
            return new TaskActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGBINDWECHAT: {
          if ("layout/task_dialog_bind_wechat_0".equals(tag)) {
            return new TaskDialogBindWechatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_bind_wechat is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGCHANGESUCCESS: {
          if ("layout/task_dialog_change_success_0".equals(tag)) {
            return new TaskDialogChangeSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_change_success is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGDOUBLEGLOBMODE: {
          if ("layout/task_dialog_double_glob_mode_0".equals(tag)) {
            return new TaskDialogDoubleGlobModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_double_glob_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGDOUBLEREDPACKET: {
          if ("layout/task_dialog_double_red_packet_0".equals(tag)) {
            return new TaskDialogDoubleRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_double_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGFIST: {
          if ("layout/task_dialog_fist_0".equals(tag)) {
            return new TaskDialogFistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_fist is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGHINTWATCH: {
          if ("layout/task_dialog_hint_watch_0".equals(tag)) {
            return new TaskDialogHintWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_hint_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGLOADAD: {
          if ("layout/task_dialog_load_ad_0".equals(tag)) {
            return new TaskDialogLoadAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_load_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGLUCK: {
          if ("layout/task_dialog_luck_0".equals(tag)) {
            return new TaskDialogLuckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_luck is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGNEWBINDWECHAT: {
          if ("layout/task_dialog_new_bind_wechat_0".equals(tag)) {
            return new TaskDialogNewBindWechatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_new_bind_wechat is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGREDPACKET: {
          if ("layout/task_dialog_red_packet_0".equals(tag)) {
            return new TaskDialogRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGSHOWGETDOUBLEGLOB: {
          if ("layout/task_dialog_show_get_double_glob_0".equals(tag)) {
            return new TaskDialogShowGetDoubleGlobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_show_get_double_glob is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGSHOWGETGLOB: {
          if ("layout/task_dialog_show_get_glob_0".equals(tag)) {
            return new TaskDialogShowGetGlobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_show_get_glob is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKDIALOGSIGNIN: {
          if ("layout/task_dialog_sign_in_0".equals(tag)) {
            return new TaskDialogSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_dialog_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKFRAGMENTMAIN: {
          if ("layout/task_fragment_main_0".equals(tag)) {
            return new TaskFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_fragment_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every case in
    // the switch either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index or null exception
    // arises from the array itself.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; any other views in the array are not inspected
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a registered layout ends in null after the tag check. A
      // missing tag still throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // Uses the string-keyed table below, which inverts the tag strings checked in getDataBinder.
    // For example, "layout/item_red_packet_0" gives R.layout.item_red_packet.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss is returned as 0, never null, so the Integer is not unboxed when it is absent.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0–4, so unknown ids come back as null, not as
    // an empty string.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the three mappers added next: the base adapters mapper from the data
    // binding library and the mappers of two other modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jszy.ad.DataBinderMapperImpl());
    result.add(new com.tortazo.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index-to-name table for binding variables. Index 0 is "_all" and indices 1 to 4 are activity,
   * data, dialog and fragment, in that order.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "data");
      sKeys.put(3, "dialog");
      sKeys.put(4, "fragment");
    }
  }

  /**
   * The keys must match, character for character, the tag strings compared in getDataBinder.
   * Otherwise getLayoutId and getDataBinder would disagree about the same view.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_web_0", com.jalrabex.task.R.layout.activity_web);
      sKeys.put("layout/item_red_packet_0", com.jalrabex.task.R.layout.item_red_packet);
      sKeys.put("layout/task_activity_change_0", com.jalrabex.task.R.layout.task_activity_change);
      sKeys.put("layout/task_activity_fist_0", com.jalrabex.task.R.layout.task_activity_fist);
      sKeys.put("layout/task_activity_main_0", com.jalrabex.task.R.layout.task_activity_main);
      sKeys.put("layout/task_dialog_bind_wechat_0", com.jalrabex.task.R.layout.task_dialog_bind_wechat);
      sKeys.put("layout/task_dialog_change_success_0", com.jalrabex.task.R.layout.task_dialog_change_success);
      sKeys.put("layout/task_dialog_double_glob_mode_0", com.jalrabex.task.R.layout.task_dialog_double_glob_mode);
      sKeys.put("layout/task_dialog_double_red_packet_0", com.jalrabex.task.R.layout.task_dialog_double_red_packet);
      sKeys.put("layout/task_dialog_fist_0", com.jalrabex.task.R.layout.task_dialog_fist);
      sKeys.put("layout/task_dialog_hint_watch_0", com.jalrabex.task.R.layout.task_dialog_hint_watch);
      sKeys.put("layout/task_dialog_load_ad_0", com.jalrabex.task.R.layout.task_dialog_load_ad);
      sKeys.put("layout/task_dialog_luck_0", com.jalrabex.task.R.layout.task_dialog_luck);
      sKeys.put("layout/task_dialog_new_bind_wechat_0", com.jalrabex.task.R.layout.task_dialog_new_bind_wechat);
      sKeys.put("layout/task_dialog_red_packet_0", com.jalrabex.task.R.layout.task_dialog_red_packet);
      sKeys.put("layout/task_dialog_show_get_double_glob_0", com.jalrabex.task.R.layout.task_dialog_show_get_double_glob);
      sKeys.put("layout/task_dialog_show_get_glob_0", com.jalrabex.task.R.layout.task_dialog_show_get_glob);
      sKeys.put("layout/task_dialog_sign_in_0", com.jalrabex.task.R.layout.task_dialog_sign_in);
      sKeys.put("layout/task_fragment_main_0", com.jalrabex.task.R.layout.task_fragment_main);
    }
  }
}
