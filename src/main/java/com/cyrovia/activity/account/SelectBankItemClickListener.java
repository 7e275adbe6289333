/*
 * Handles a tap on a bank row. It copies that bank's code, verify mode, capital mode and name from
 * the activity's bankListBean into launchIntent, returns it with RESULT_OK and closes the picker.
 */
package com.cyrovia.activity.account;

import android.app.Activity;
import android.view.View;

class SelectBankItemClickListener implements SelectBankActivity.OnBankClickListener {
    final BankListCallback adapter;

    SelectBankItemClickListener(BankListCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes the result list directly, so that list must keep the same order as the
        // rows shown.
        adapter.activity.launchIntent.putExtra("bankCode", adapter.activity.bankListBean.getResult().get(position).getBankCode());
        adapter.activity.launchIntent.putExtra("verifyMode", adapter.activity.bankListBean.getResult().get(position).getVerifyMode());
        adapter.activity.launchIntent.putExtra("capitalMode", adapter.activity.bankListBean.getResult().get(position).getCapitalMode());
        adapter.activity.launchIntent.putExtra("bankName", adapter.activity.bankListBean.getResult().get(position).getBankName());
        // The caller receives these four extras as the result data.
        adapter.activity.setResult(Activity.RESULT_OK, adapter.activity.launchIntent);
        adapter.activity.finish();
    }
}
