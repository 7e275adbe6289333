/*
 * Item click handler that opens the add-deposit screen for the chosen row. It passes two extras:
 * the row's product id, read from the shared list, and the margin the activity's calculateMargin
 * computes for that index.
 */
package com.cyrovia.index.asset;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyrovia.bean.getAllIndexAssetBean;
import com.cyrovia.index.trade.AddDepositActivity_;

import java.util.List;

class AddDepositItemClickListener implements AdapterView.OnItemClickListener {

    final AllIndexAssetActivity activity;
    final List list;

    AddDepositItemClickListener(AllIndexAssetActivity activity, List list)
    {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity.getApplicationContext(), AddDepositActivity_.class);
        // The list is raw, so each element is cast to the asset result type; an element of any
        // other type throws here.
        intent.putExtra("productId", ((getAllIndexAssetBean.Result)list.get(i)).getProductId());
        intent.putExtra("margin", activity.calculateMargin(list, i));
        activity.startActivity(intent);
    }
}
