/*
 * Response handler that stores a successful get_symbols_infoBean in the activity's symbolInfo
 * field and shows the server message for any other code.
 */
package com.cyrovia.forexproduct.product;

import com.cyrovia.bean.get_symbols_infoBean;
import com.cyrovia.util.JsonResponseHandler;

class BuyProductSymbolsCallback extends JsonResponseHandler<get_symbols_infoBean> {
    final BuyForexProductActivity activity;

    BuyProductSymbolsCallback(BuyForexProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(get_symbols_infoBean o) {
        if ("success".equals(o.getCode())) {
            // Each success replaces whatever symbolInfo held before.
            activity.symbolInfo = o;
        } else {
            activity.showMessage(o.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        // This path uses a toast, while a failed code in onData uses showMessage.
        activity.showToast(message);
    }
}
