/*
 * Abstract binding for a layout tied to ChangeSuccessDialog; it keeps the TextView title found by
 * a subclass and declares setDialog for attaching the dialog.
 */
package com.jalrabex.task.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TaskDialogChangeSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.jalrabex.task.ui.dialogs.ChangeSuccessDialog mDialog;

  /**
   * The title view arrives already looked up; this constructor only stores it in the final field.
   */
  protected TaskDialogChangeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setDialog(@Nullable com.jalrabex.task.ui.dialogs.ChangeSuccessDialog dialog);
}
