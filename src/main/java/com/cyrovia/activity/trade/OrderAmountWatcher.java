/*
 * Enables the order confirm screen's next button only while the watched text is at least six
 * characters long. For example, five characters disable it and six enable it. beforeTextChanged
 * stores the sequence it receives and afterTextChanged measures that stored sequence, so it relies
 * on the framework calling them in that order.
 */
package com.cyrovia.activity.trade;

import android.text.Editable;
import android.text.TextWatcher;

class OrderAmountWatcher
  implements TextWatcher
{
  final OrderConfirmActivity activity;
  private CharSequence lastText;
  
  OrderAmountWatcher(OrderConfirmActivity orderConfirmActivity)
  {
    this.activity = orderConfirmActivity;
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    if (this.lastText.length() >= 6) {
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
