/*
 * Abstract binding for a layout tied to TaskMainActivity: it exposes the FrameLayout mainContainer
 * and stores the activity through the abstract setActivity.
 */
package com.jalrabex.task.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TaskActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout mainContainer;

  @Bindable
  protected com.jalrabex.task.ui.activities.TaskMainActivity mActivity;

  /**
   * mainContainer arrives already found and is kept final, so it always refers to the same view.
   */
  protected TaskActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
  }

  public abstract void setActivity(@Nullable com.jalrabex.task.ui.activities.TaskMainActivity activity);
}
