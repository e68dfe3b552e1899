/*
 * Base binding type for the red packet layout bound to a RedPacketActivity: subclasses pass the
 * tv_num RunTextView up as tvNum and store the activity through setActivity.
 */
package com.jalrabex.task.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TaskDialogRedPacketBinding extends ViewDataBinding {
  /**
   * This view is found by id rather than by binding tag, and no binding in the subclass updates
   * it.
   */
  @NonNull
  public final com.jalrabex.task.ui.widgets.RunTextView tvNum;

  @Bindable
  protected com.jalrabex.task.ui.activities.RedPacketActivity mActivity;

  protected TaskDialogRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount, com.jalrabex.task.ui.widgets.RunTextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNum = tvNum;
  }

  public abstract void setActivity(@Nullable com.jalrabex.task.ui.activities.RedPacketActivity activity);
}
