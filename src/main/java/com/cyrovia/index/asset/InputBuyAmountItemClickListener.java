/*
 * Item click handler that opens the buy-amount screen for the chosen asset row. It passes the
 * product id from the activity and uses the row's product name as the title.
 */
package com.cyrovia.index.asset;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyrovia.bean.getAllIndexAssetBean;
import com.cyrovia.index.trade.InputBuyAmountActivity_;

class InputBuyAmountItemClickListener implements AdapterView.OnItemClickListener {

    final AllIndexAssetActivity activity;

    InputBuyAmountItemClickListener(AllIndexAssetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        Intent intent = new Intent(activity.getApplicationContext(), InputBuyAmountActivity_.class);
        intent.putExtra("productId", activity.getProductId(i));
        // The index selects from the activity's assetList, so the clicked list must be backed by
        // that same list for the title to match the row.
        intent.putExtra("title", ((getAllIndexAssetBean.Result)activity.assetList.get(i)).getProductName());
        activity.startActivity(intent);
    }
}
