/*
 * Abstract binding for a layout tied to BindWechatDialog: it exposes one ImageView, wechatLogo, as
 * a final field and leaves storing the dialog to a subclass's setDialog.
 */
package com.jalrabex.task.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TaskDialogBindWechatBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView wechatLogo;

  @Bindable
  protected com.jalrabex.task.ui.dialogs.BindWechatDialog mDialog;

  protected TaskDialogBindWechatBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView wechatLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wechatLogo = wechatLogo;
  }

  public abstract void setDialog(@Nullable com.jalrabex.task.ui.dialogs.BindWechatDialog dialog);
}
