/*
 * Collects a bank card number, a chosen bank and the reserved phone number, and submits them to
 * ServerApi.bindBankCard. The bank comes from SelectBankActivity_, started for a result with
 * request code 100. onActivityResult stores the bank's code, verifyMode, capitalMode and name.
 * onCommitClick refuses to submit until a card number, a bank code and a phone are present.
 * verifyPhone separately sends the telephone field and the typed SMS code to
 * ServerApi.bankAdvance.
 */
package com.cyrovia.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.view.InputFormatUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class SetBankID extends BaseActivity{

    @ViewById
    EditTextWithClear bankCardInput;
    @ViewById
    LinearLayout bankSelectLayout;
    @ViewById
    EditTextWithClear phoneInput;
    @ViewById
    EditText verifyCodeInput;
    @ViewById
    TextView getCodeButton;
    @ViewById
    Button commitButton;
    @Pref
    AppPrefs prefs;
    @ViewById
    TextView bankNameText;

    @Extra
    String intentType;


    boolean bankValid;
    boolean phoneValid;
    boolean codeValid;
    private String bankCode;         //编号
    private String verifyMode;
    private String capitalMode;
    private String bankCardNumber;
    private String reservedPhone;
    String telephone;

    private String logTag = "SetBankID";

    @AfterInject
    void registerActivity() {
        // Puts this screen on the shared activityStack once injection finishes.
        activityStack.add(this);
    }

    @Click
    void onBackClick() {
        finish();
    }

    @AfterViews
    void initViews() {
        setTitleText("绑定银行卡");
        showBackButton();
        initTextWatchers();
    }

    @Click
    void verifyPhone() {
        showLoading();
        String verifyCode = verifyCodeInput.getText().toString();
        ServerApi.bankAdvance(prefs, telephone, verifyCode, new BindBankCallback(this));
    }

    @Click(R.id.ly_bank)
    void onSelectBankClick() {
        // onActivityResult does not check request code 100; it treats any RESULT_OK as a bank
        // choice.
        startActivityForResult(new Intent(getApplicationContext(), SelectBankActivity_.class), 100);
    }

    void initTextWatchers() {
        InputFormatUtils.addPhoneNumberWatcher(bankCardInput);
        InputFormatUtils.addCardNumberWatcher(phoneInput);
        bankCardInput.addTextChangedListener(new BankIdWatcher(this));
        phoneInput.addTextChangedListener(new PhoneWatcher(this));
        verifyCodeInput.addTextChangedListener(new CodeWatcher(this));
    }

    /**
     * 提交开通存管
     */
    @Click
    void onCommitClick() {
        // Spaces are removed before checking and sending, so "6222 0000 1111" becomes
        // "622200001111".
        bankCardNumber = bankCardInput.getText().toString().replace(" ", "");
        reservedPhone = phoneInput.getText().toString().replace(" ", "");
        // The checks run in the order card number, bank, phone, and only the first missing item is
        // reported. A bank code exists only after a successful selection result.
        if(bankCardNumber ==null||bankCardNumber .length()==0){
            showToast("请输入银行卡号  ");
        }else if(bankCode ==null||bankCode .length()==0){
            showToast("请选择银行卡");
        }else if(reservedPhone ==null||reservedPhone .length()==0){
            showToast("请输入银行预留手机号");
        }else{
            showLoading();
            // Passing the bankCode check means a selection result has arrived, the same result
            // that set verifyMode and capitalMode.
            ServerApi.bindBankCard(prefs, bankCode,bankCardNumber,verifyMode,capitalMode,reservedPhone, new SetBankIdSmsCallback(this));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(logTag, "onActivityResult>>>>>>>");
        // Any other result code, such as a cancelled selection, leaves the earlier bank fields and
        // label unchanged.
        if (resultCode == Activity.RESULT_OK) {
            Logger.log(logTag, "RESULT_OK>>>>>>>");
            // verifyMode and capitalMode arrive only through this result and are passed unchanged
            // to bindBankCard.
            bankCode = data.getStringExtra("bankCode");
            verifyMode = data.getStringExtra("verifyMode");
            capitalMode = data.getStringExtra("capitalMode");
            String bankName = data.getStringExtra("bankName");

            // A result without bankName sets the label to null, which TextView shows as empty.
            bankNameText.setText(bankName);

        }
    }
}
