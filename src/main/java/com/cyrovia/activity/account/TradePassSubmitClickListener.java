/*
 * Click listener that passes every click to onCommitClicked on the SettradePass_ it was built
 * with.
 */
package com.cyrovia.activity.account;

import android.view.View;

class TradePassSubmitClickListener implements View.OnClickListener
{
    final SettradePass_ tradePassHost;
    
    TradePassSubmitClickListener(final SettradePass_ tradePass) {
        super();
        this.tradePassHost = tradePass;
    }
    
    public void onClick(final View view) {
        this.tradePassHost.onCommitClicked();
    }
}
