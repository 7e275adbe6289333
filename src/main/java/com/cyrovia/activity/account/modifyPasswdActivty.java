/*
 * Screen for changing either the trade or the login password, chosen by the "intent_type" extra: 2
 * selects trade mode with six-digit numeric inputs, and 3 selects login mode. Three fields take
 * the old password, the new one and the repeated new one, each with its own watcher. On submit the
 * two new values are checked for emptiness and equality. A match sends the change request for the
 * current mode; a failure clears both new fields.
 */
package com.cyrovia.activity.account;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.AppPrefs;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class modifyPasswdActivty extends BaseActivity {
    @ViewById
    TextView titleText;
    @ViewById
    EditText firstPasswordInput;
    @ViewById
    EditText newPasswordInput;
    @ViewById
    EditText confirmPasswordInput;
    @Pref
    AppPrefs prefs;
    @ViewById
    Button nextButton;

    private boolean isTradeMode = false;
    boolean hasOldPassword = false;
    boolean hasNewPassword = false;
    boolean hasConfirmPassword = false;

    @AfterViews
    void setupScreen() {
        showBackButton();

        // Any other value, including 0 for a missing extra, leaves the hints and input settings as
        // the layout defines them, though the watchers are still added.
        switch (getIntent().getIntExtra("intent_type", 0)) {
            case 2: { // trade password
                isTradeMode = true;
                setupTradePasswordMode();
            }
            break;
            case 3: { // login password
                isTradeMode = false;
                setupLoginPasswordMode();
            }
            break;
        }

        addTextWatchers();
    }

    private void addTextWatchers() {
        firstPasswordInput.addTextChangedListener(new ModifyPasswdOldWatcher(this));
        newPasswordInput.addTextChangedListener(new ModifyPasswdNewWatcher(this));
        confirmPasswordInput.addTextChangedListener(new ModifyPasswdConfirmWatcher(this));
    }

    @Click
    void onSubmitClicked() {
        // Only the two new values are validated; the old password is sent as typed.
        String passwordWord = validatePasswords(newPasswordInput.getText().toString(), confirmPasswordInput.getText().toString());

        if (passwordWord != null) {
            // The mode is read again from the intent. Any value other than 2 or 3 passes
            // validation but sends no request.
            switch (getIntent().getIntExtra("intent_type", 0)) {
                case 2: {
                    changeTradePassword(prefs, firstPasswordInput.getText().toString(), passwordWord);
                }
                break;
                case 3: {
                    changeLoginPassword(prefs, firstPasswordInput.getText().toString(), passwordWord);
                }
                break;
            }
        } else {
            // On failure both new fields are cleared while the old password is kept.
            newPasswordInput.setText(null);
            confirmPasswordInput.setText(null);
        }
    }

    private String validatePasswords(String password01, String password02) {
        // Null or empty input in either field is rejected first, so the equality check below never
        // sees an empty value.
        if (password01 == null || password02 == null || "".equals(password01) || "".equals(password02)) {
            Toast.makeText(getApplicationContext(), "输入不能为空", Toast.LENGTH_LONG).show();
            return null;
        }
        if (!password01.equals(password02)) {
            Toast.makeText(getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_LONG).show();
            return null;
        }
        // Returns the agreed password: "abc123" in both fields returns "abc123". null means
        // failure, after a toast.
        return password02;
    }

    void changeTradePassword(AppPrefs prefs, String oldPassword, String newPassword) {
        // Trade changes report through ResetPasswdCallback, whereas login changes use
        // ResetPasswdLenientCallback.
        ServerApi.modifyTradePassword(prefs, oldPassword, newPassword, new ResetPasswdCallback(this));
    }

    void changeLoginPassword(AppPrefs prefs, String oldPassword, String newPassword) {
        ServerApi.modifyLoginPassword(prefs, oldPassword, newPassword, new ResetPasswdLenientCallback(this));
    }

    /**
     * Login mode changes only the texts and leaves the input type and length limits as the layout
     * defines them.
     */
    void setupLoginPasswordMode() {
        setTitleText("修改登录密码");

        firstPasswordInput.setHint("请输入原登录密码");
        newPasswordInput.setHint("请输入新登录密码");
        confirmPasswordInput.setHint("请再次输入新登录密码");
        titleText.setText("登录密码由6-20位数字字母组成");
    }

    void setupTradePasswordMode() {
        // One filter array is shared by all three fields and caps each at six characters.
        InputFilter[] FilterArray = {new InputFilter.LengthFilter(6)};

        setTitleText("修改交易密码");

        firstPasswordInput.setHint("请输入原交易密码");
        newPasswordInput.setHint("请输入新交易密码");
        confirmPasswordInput.setHint("请再次输入新交易密码");
        titleText.setText("交易密码由6位数字组成");

        firstPasswordInput.setFilters(FilterArray);
        newPasswordInput.setFilters(FilterArray);
        confirmPasswordInput.setFilters(FilterArray);
        // A numeric password type brings up a number keypad and masks the entry in each field.
        firstPasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        newPasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        confirmPasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
}
