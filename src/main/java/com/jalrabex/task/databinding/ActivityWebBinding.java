/*
 * Abstract binding for a layout tied to the Web activity, which is its single bindable variable; a
 * subclass stores it through setActivity.
 */
package com.jalrabex.task.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @Bindable
  protected com.jalrabex.task.ui.activities.Web mActivity;

  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActivity(@Nullable com.jalrabex.task.ui.activities.Web activity);
}
