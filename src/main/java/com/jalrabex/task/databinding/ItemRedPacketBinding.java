/*
 * Abstract binding for a red-packet list row; a TaskItem from app.gold.TaskStore is its single
 * bindable variable, stored through setData.
 */
package com.jalrabex.task.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRedPacketBinding extends ViewDataBinding {
  @Bindable
  protected app.gold.TaskStore.TaskItem mData;

  protected ItemRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable app.gold.TaskStore.TaskItem data);
}
