/*
 * Handles the bank-card lookup reply for the recharge screen. onStart shows the loading indicator.
 * onContent parses the JSON text with Gson; on a "success" code it fills the bank name view and
 * the activity's shared recharge bean from the first card. onMessage hides loading and shows the
 * message as a long toast.
 */
package com.cyrovia.activity.trade;

import android.widget.Toast;

import com.google.gson.Gson;
import com.cyrovia.bean.getCardsBean;
import com.cyrovia.util.StringUtils;
import com.cyrovia.util.TextResponseHandler;

class BankCardCallback
    extends TextResponseHandler
{
  final RechargeActivity activity;
  
  BankCardCallback(RechargeActivity rechargeActivity)
  {
    this.activity = rechargeActivity;
  }
  
  @Override
  public void onContent(String content)
  {
    Gson gson = new Gson();
    try
    {
      getCardsBean cardsBean = gson.fromJson(content, getCardsBean.class);
      if (cardsBean != null) {
        if ("success".equals(cardsBean.getCode()))
        {
          // Only the first card in the result list is used. An empty list throws here, so the
          // catch shows the fixed failure toast instead.
          getCardsBean.cardResult card = (getCardsBean.cardResult)cardsBean.getResult().get(0);
          // The displayed text is the bank name followed by the card number as
          // StringUtils.maskAccount renders it.
          String bankCardText = card.getBankName() + StringUtils.maskAccount(card.getCardNo());
          this.activity.bankNameView.setCompoundDrawablesWithIntrinsicBounds(this.activity.getDrawableId(card.getBankCode()), 0, 0, 0);
          this.activity.bankNameView.setText(bankCardText);
          // The card id, code and display text go onto the shared recharge bean, so later recharge
          // steps read the chosen card from it.
          this.activity.rechargeBean.setCardId(card.getCardId());
          this.activity.rechargeBean.setCardCode(card.getBankCode());
          this.activity.rechargeBean.setBankCard(bankCardText);
        }
        else
        {
          this.activity.showToast(cardsBean.getMessage());
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.activity.showToast("银行卡获取失败");
    }
    // This runs after a success, a non-success code and a caught exception, so the indicator shown
    // in onStart is cleared. A null parse result shows nothing but still reaches this line.
    this.activity.hideLoading();
  }
  
  @Override
  public void onMessage(String message)
  {
    this.activity.hideLoading();
    Toast.makeText(this.activity.getApplicationContext(), message.toString(), Toast.LENGTH_LONG).show();
  }
  
  @Override
  public void onPercent(int percent) {}
  
  @Override
  public void onStart()
  {
    super.onStart();
    this.activity.showLoading();
  }
}
