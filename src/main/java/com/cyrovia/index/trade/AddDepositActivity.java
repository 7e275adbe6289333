/*
 * Screen for adding margin to a trade. After its views are set it requests the account, and
 * showAccount puts the account total beside the margin passed in. The next button checks the trade
 * password and the margin against a balance before requesting an order number, and submitDeposit
 * sends the sale id, product id, margin and password to the server. It registers with EventBus
 * after injection and unregisters in onDestroy, and an AddDepositEvent with its finish flag set
 * closes the screen.
 */
package com.cyrovia.index.trade;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getAccountBean;
import com.cyrovia.eventbus.AddDepositEvent;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.webview.WebViewUtilActivity_;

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
public class AddDepositActivity extends BaseActivity {
    @Pref
    AppPrefs pref;

    @ViewById
    TextView amountText;

    @ViewById
    TextView totalAmountText;

    @ViewById
    EditTextWithClear passwordInput;

    @ViewById
    TextView forgetPasswordText;

    @ViewById
    CheckBox agreementCheck;

    @ViewById
    Button nextButton;

    @Extra
    Double margin;

    @Extra
    String productId;

    String saleId;
    String tag = "AddDepositActivity";


    private String password;


    /**
     * Starts at 0, and validateInput refuses any margin above it, so with a balance of 0 a margin
     * of 500 is refused.
     */
    double balance = 0;

    @AfterInject
    void initEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initViews() {
        showBackButton();
        setTitleText("追加保证金");
        fetchAccount();
        watchPasswordInput();
    }

    @Click
    void onNextClick() {
        // Kept in a field because submitDeposit, which runs later, sends this value rather than
        // reading the input again.
        password = passwordInput.getText().toString();
        if (validateInput(password, margin, balance)) {
            fetchBalance();
        }
    }

    private void fetchBalance() {
        ServerApi.getOrderNo(pref, new OrderNoCallback(this));
    }

    private void watchPasswordInput() {
        passwordInput.addTextChangedListener(new AddDepositTextWatcher(this));
    }

    //查询账户金额
    void fetchAccount() {
        ServerApi.getAccount(pref, new AddDepositAccountCallback(this));
    }

    void showAccount(getAccountBean data) {
        totalAmountText.setText(MoneyFormatter.format(data.getResult().getTotalAmount()));
        // The amount label shows the margin extra, not an account figure.
        amountText.setText(MoneyFormatter.format(margin));
    }

    /**
     * Checks in order and stops at the first failure with a message: a password of fewer than 6
     * characters, then a margin above balance. A null margin throws when unboxed for the
     * comparison.
     */
    private Boolean validateInput(String password, Double margin, double balance) {
        if (password.length() < 6) {
            showMessage("交易密码长度不对。");
            return false;
        }
        if (margin > balance) {
            showMessage("账户余额不足，请到我的账户充值。");
            return false;
        }

        return (password.length() >= 6 && margin <= balance);
    }

    final void submitDeposit() {
        // String.valueOf on the Double gives its Java text, so a margin of 500 is sent as "500.0".
        ServerApi.applyMargin(pref, saleId, productId, String.valueOf(margin), password
                , new AddDepositSubmitCallback(this));
    }

    @Click
    void openAuthentication() {
        startActivity(new Intent(getApplicationContext(), authenticationActivity_.class));
    }

    @Click
    void openUserProtocol() {
        Intent intent = new Intent(this, WebViewUtilActivity_.class);
        intent.putExtra("url", "http://www.finance-portal.example/protocol/user_protocol.html");
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(AddDepositEvent event) {
        if (event.isFinish()) {
            finish();
        }
    }
}
