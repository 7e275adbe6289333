/*
 * Enables the recharge screen's next button once the watched text holds at least one character and
 * disables it when the text is empty. The sequence passed to beforeTextChanged is stored and then
 * measured in afterTextChanged, so the callbacks must arrive in that order.
 */
package com.cyrovia.activity.trade;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeAmountWatcher
  implements TextWatcher
{
  final RechargeActivity activity;
  private CharSequence lastText;
  
  RechargeAmountWatcher(RechargeActivity rechargeActivity)
  {
    this.activity = rechargeActivity;
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    if (this.lastText.length() >= 1) {
      this.activity.nextButton.setEnabled(true);
    } else {
      this.activity.nextButton.setEnabled(false);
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
