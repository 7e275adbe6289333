/*
 * Handles the reply to setting a trade password on SettradePass. The loader is hidden on content
 * and on transport failure alike. On code "success", the user status in prefs becomes 2, the flow
 * always moves on to NameidentificationAty_ and this screen finishes; intentType only decides
 * which extra goes along. Any other code toasts the server message.
 */
package com.cyrovia.activity.account;

import android.content.Intent;

import com.google.gson.Gson;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.TextResponseHandler;

class TradePassCallback extends TextResponseHandler
{
    final SettradePass tradePassActivity;
    
    TradePassCallback(final SettradePass settradePass) {
        super();
        this.tradePassActivity = settradePass;
    }
    
    @Override
    public void onContent(final String s) {
        this.tradePassActivity.hideLoading();
        final applicationResultBean applicationResultBean = new Gson().fromJson(s, applicationResultBean.class);
        if ("success".equals(applicationResultBean.getCode())) {
            // Status 2 is written before any branch runs, so it is saved whichever way the
            // navigation goes.
            this.tradePassActivity.prefs.UserStatus().put(2);
            // "INTENT_NAMEAUTH" and "INTENT_BINGBANK" are passed on unchanged under the key
            // "Intent_TYPE". Any other intentType, including null, falls through to a plain
            // intent, because the constant is the receiver of equals.
            if ("INTENT_NAMEAUTH".equals(this.tradePassActivity.intentType)) {
                final Intent intent = new Intent(this.tradePassActivity.getApplicationContext(), NameidentificationAty_.class);
                intent.putExtra("Intent_TYPE", "INTENT_NAMEAUTH");
                this.tradePassActivity.startActivity(intent);
                this.tradePassActivity.finish();
                return;
            }
            if ("INTENT_BINGBANK".equals(this.tradePassActivity.intentType)) {
                final Intent intent2 = new Intent(this.tradePassActivity.getApplicationContext(), NameidentificationAty_.class);
                intent2.putExtra("Intent_TYPE", "INTENT_BINGBANK");
                this.tradePassActivity.startActivity(intent2);
                this.tradePassActivity.finish();
                return;
            }
            final Intent intent3 = new Intent(this.tradePassActivity.getApplicationContext(), NameidentificationAty_.class);
            this.tradePassActivity.startActivity(intent3);
            this.tradePassActivity.finish();
            return;
        }
        this.tradePassActivity.showToast(applicationResultBean.getMessage());
    }
    
    @Override
    public void onMessage(final String s) {
        // A transport failure shows no message; it only removes the loader.
        this.tradePassActivity.hideLoading();
    }
    
    @Override
    public void onPercent(final int n) {
    }
}
