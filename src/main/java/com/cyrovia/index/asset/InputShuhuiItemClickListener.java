/*
 * Item click handler that opens the InputShuhuiActivty_ screen for the chosen row. It passes the
 * share amount that can be used, which is usable share minus frozen share with a floor of zero,
 * along with the row's product id.
 */
package com.cyrovia.index.asset;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyrovia.bean.getAllIndexAssetBean;
import com.cyrovia.index.trade.InputShuhuiActivty_;
import com.cyrovia.util.DecimalMath;

class InputShuhuiItemClickListener implements AdapterView.OnItemClickListener {

    final AllIndexAssetActivity activity;

    InputShuhuiItemClickListener(AllIndexAssetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        double dbl_value = 0.0;
        // If the subtraction throws, the error is printed and the value stays 0.0, so the screen
        // still opens with zero.
        try {
            dbl_value = DecimalMath.subtract2(((getAllIndexAssetBean.Result) activity.assetList.get(i)).getUsableShare(), ((getAllIndexAssetBean.Result) activity.assetList.get(i)).getFreezeShare());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: usable 100 and frozen 120 give -20, which is sent as 0.
        if (dbl_value < 0)
            dbl_value = 0.0f;

        Intent intent = new Intent(activity.getApplicationContext(), InputShuhuiActivty_.class);
        intent.putExtra("value", dbl_value);
        intent.putExtra("productId", activity.getProductId(i));
        activity.startActivity(intent);

    }
}
