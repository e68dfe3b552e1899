/*
 * Abstract binding for a layout tied to DoubleGlobModeDialog; it exposes the FrameLayout adGroup
 * and declares setDialog, whose subclass stores the dialog in mDialog.
 */
package com.jalrabex.task.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TaskDialogDoubleGlobModeBinding extends ViewDataBinding {
  /**
   * Final and non-null; the subclass constructor hands it in already found.
   */
  @NonNull
  public final android.widget.FrameLayout adGroup;

  @Bindable
  protected com.jalrabex.task.ui.dialogs.DoubleGlobModeDialog mDialog;

  protected TaskDialogDoubleGlobModeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout adGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adGroup = adGroup;
  }

  public abstract void setDialog(@Nullable com.jalrabex.task.ui.dialogs.DoubleGlobModeDialog dialog);
}
