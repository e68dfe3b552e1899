/*
 * Base binding type holding the HintWatchVideoDialog bound to this layout; subclasses keep it in
 * mDialog through setDialog and rebind their views from it.
 */
package com.jalrabex.task.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TaskDialogHintWatchBinding extends ViewDataBinding {
  @Bindable
  protected com.jalrabex.task.ui.dialogs.HintWatchVideoDialog mDialog;

  protected TaskDialogHintWatchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDialog(@Nullable com.jalrabex.task.ui.dialogs.HintWatchVideoDialog dialog);
}
