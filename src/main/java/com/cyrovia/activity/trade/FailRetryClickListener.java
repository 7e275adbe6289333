/*
 * Click listener that forwards any click on its view to the activity's onRetryClick.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class FailRetryClickListener
  implements View.OnClickListener
{
  final FailActivity_ activity;
  
  FailRetryClickListener(FailActivity_ failActivity)
  {
    this.activity = failActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRetryClick();
  }
}
