/*
 * Lets the user enter how many units to redeem of a product, then passes that amount to
 * RedemptionActivty_. The upper limit comes from the "value" extra when it is present, and it is
 * shown as the hint and as the usable text. Without it, an asset request is made through ServerApi
 * with an InputShuhuiAssetCallback. onNextClick checks the parsed amount against that limit and
 * against zero before it starts the next screen. The activity stays on the EventBus from init
 * until onDestroy, so a RedemptionEvent can close it.
 */
package com.cyrovia.index.trade;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getAllIndexAssetBean;
import com.cyrovia.eventbus.RedemptionEvent;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity
public class InputShuhuiActivty extends BaseActivity {
    @ViewById
    EditText amountInput;
    @ViewById
    TextView usableAmountView;
    @ViewById
    Button nextButton;

    @Extra
    String    productId;
    @Pref
    AppPrefs  userPrefs;

    @Extra
    Double maxAmount;

    List<getAllIndexAssetBean.Result> results;


    @AfterInject
    void init() {


        results = new ArrayList<getAllIndexAssetBean.Result>();

        // Registered here and removed in onDestroy, so the bus holds this activity only while it
        // lives.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RedemptionEvent event) {
        Boolean shouldFinish = event.isFinish();
        if(shouldFinish ) {
            finish();
        }

    }

    @AfterViews
    void setupViews() {

        showBackButton();

        setTitleText("输入赎回份额");

        // maxAmount is null when the "value" extra was absent, and the usable amount is then
        // fetched instead.
        if(maxAmount != null){
            amountInput.setHint("最多"+MoneyFormatter.formatAmount(maxAmount)+"份");
            usableAmountView.setText(MoneyFormatter.formatAmount(maxAmount)+"份");
        }else {
            loadUsableAmount();
        }

        amountInput.addTextChangedListener(new AmountTextWatcher(this));
    }
    @Click
    void onNextClick() {

            double amount = Double.valueOf(amountInput.getText().toString());
            // With maxAmount 100, input 150 shows the too-large message, 0 or -5 shows the
            // must-be-positive one, and 40 opens the next screen.
            if(maxAmount < amount){
                showMessage("输入金额大于可用份额");
            }else if (amount<=0){
                showMessage("交易金额必须大于零。");
            }
            else {
                Intent intent = new Intent(getApplicationContext(), RedemptionActivty_.class);
                // RedemptionActivty_ reads the key "et_amount" back into its amount field.
                intent.putExtra("et_amount", amount);
                intent.putExtra("productId", productId);
                startActivity(intent);
            }

    }

    /**
     * 加载可用份额
     */
    void loadUsableAmount() {
        ServerApi.getAllIndexAsset(userPrefs, new InputShuhuiAssetCallback(this));
    }

}
