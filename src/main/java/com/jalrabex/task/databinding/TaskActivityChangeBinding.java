/*
 * Declares the view handles and bindable variable for a layout tied to ChangeActivity. Thirty
 * id-bearing views are exposed as public final fields, and a ChangeActivity is attached through
 * the abstract setActivity. A concrete subclass looks the views up and passes them to the
 * protected constructor, which only stores them.
 */
package com.jalrabex.task.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TaskActivityChangeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adGroup;

  @NonNull
  public final android.widget.Button btnGo;

  @NonNull
  public final android.widget.FrameLayout fl;

  @NonNull
  public final android.widget.ImageView imgCb;

  @NonNull
  public final android.widget.ImageView imgTipCash;

  @NonNull
  public final android.widget.ImageView imgTipGold;

  @NonNull
  public final android.widget.ImageView imgTipGold2;

  @NonNull
  public final android.widget.ImageView imgWx;

  @NonNull
  public final android.widget.TextView tvGoldValue;

  @NonNull
  public final android.widget.TextView tvJb;

  @NonNull
  public final android.widget.TextView tvMoney;

  /**
   * tvPay1 to tvPay3, tvPayUnit1 to tvPayUnit3 and viewPay1 to viewPay3 are separate fields of
   * matching types; no array groups them, so code treating them as a set must name each one.
   */
  @NonNull
  public final android.widget.TextView tvPay1;

  @NonNull
  public final android.widget.TextView tvPay2;

  @NonNull
  public final android.widget.TextView tvPay3;

  @NonNull
  public final android.widget.TextView tvPayUnit1;

  @NonNull
  public final android.widget.TextView tvPayUnit2;

  @NonNull
  public final android.widget.TextView tvPayUnit3;

  @NonNull
  public final android.widget.TextView tvTipCash;

  @NonNull
  public final android.widget.TextView tvTipGold;

  @NonNull
  public final android.widget.TextView tvTipGold3;

  @NonNull
  public final android.widget.TextView tvTxCash;

  @NonNull
  public final android.widget.TextView tvTxWay;

  @NonNull
  public final android.widget.TextView tvTxgz;

  @NonNull
  public final android.widget.TextView tvWxPay;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View viewLabel;

  @NonNull
  public final android.view.View viewLine;

  @NonNull
  public final android.view.View viewPay1;

  @NonNull
  public final android.view.View viewPay2;

  @NonNull
  public final android.view.View viewPay3;

  @NonNull
  public final android.view.View viewWay;

  @Bindable
  protected com.jalrabex.task.ui.activities.ChangeActivity mActivity;

  /**
   * Takes the root plus all thirty views in field order; many arguments share a type, so swapping
   * two of them would compile yet wire the wrong view to a field.
   */
  protected TaskActivityChangeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout adGroup, android.widget.Button btnGo, android.widget.FrameLayout fl, android.widget.ImageView imgCb, android.widget.ImageView imgTipCash, android.widget.ImageView imgTipGold, android.widget.ImageView imgTipGold2, android.widget.ImageView imgWx, android.widget.TextView tvGoldValue, android.widget.TextView tvJb, android.widget.TextView tvMoney, android.widget.TextView tvPay1, android.widget.TextView tvPay2, android.widget.TextView tvPay3, android.widget.TextView tvPayUnit1, android.widget.TextView tvPayUnit2, android.widget.TextView tvPayUnit3, android.widget.TextView tvTipCash, android.widget.TextView tvTipGold, android.widget.TextView tvTipGold3, android.widget.TextView tvTxCash, android.widget.TextView tvTxWay, android.widget.TextView tvTxgz, android.widget.TextView tvWxPay, android.view.View viewLabel, android.view.View viewLine, android.view.View viewPay1, android.view.View viewPay2, android.view.View viewPay3, android.view.View viewWay) {
    // _localFieldCount sizes the base class's table of observable registrations for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.adGroup = adGroup;
    this.btnGo = btnGo;
    this.fl = fl;
    this.imgCb = imgCb;
    this.imgTipCash = imgTipCash;
    this.imgTipGold = imgTipGold;
    this.imgTipGold2 = imgTipGold2;
    this.imgWx = imgWx;
    this.tvGoldValue = tvGoldValue;
    this.tvJb = tvJb;
    this.tvMoney = tvMoney;
    this.tvPay1 = tvPay1;
    this.tvPay2 = tvPay2;
    this.tvPay3 = tvPay3;
    this.tvPayUnit1 = tvPayUnit1;
    this.tvPayUnit2 = tvPayUnit2;
    this.tvPayUnit3 = tvPayUnit3;
    this.tvTipCash = tvTipCash;
    this.tvTipGold = tvTipGold;
    this.tvTipGold3 = tvTipGold3;
    this.tvTxCash = tvTxCash;
    this.tvTxWay = tvTxWay;
    this.tvTxgz = tvTxgz;
    this.tvWxPay = tvWxPay;
    this.viewLabel = viewLabel;
    this.viewLine = viewLine;
    this.viewPay1 = viewPay1;
    this.viewPay2 = viewPay2;
    this.viewPay3 = viewPay3;
    this.viewWay = viewWay;
  }

  /**
   * Accepts null as well as an activity.
   */
  public abstract void setActivity(@Nullable com.jalrabex.task.ui.activities.ChangeActivity activity);
}
