/*
 * Enables the recharge confirm screen's forgetButton only when the watched text has at least three
 * characters. For example, two characters disable it and three enable it. The sequence given to
 * beforeTextChanged is stored and its length checked in afterTextChanged.
 */
package com.cyrovia.activity.trade;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeConfirmAmountWatcher
    implements TextWatcher
{
  final RechargeConfirmActivity activity;
  private CharSequence lastText;
  
  RechargeConfirmAmountWatcher(RechargeConfirmActivity rechargeConfirmActivity)
  {
    this.activity = rechargeConfirmActivity;
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    if (this.lastText.length() >= 3) {
      this.activity.forgetButton.setEnabled(true);
    } else {
      this.activity.forgetButton.setEnabled(false);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
    this.lastText = text;
  }
  
  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {}
}
