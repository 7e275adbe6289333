/*
 * Identity-verification screen. Text watchers track the name and id-card inputs. Submit reads
 * both, fixes userType to "1", shows loading and sends them with prefs to
 * ServerApi.sendTradePasswordMsgCode, with AuthCallback handling the response. Views and prefs are
 * bound by the subclass before initViews runs.
 */
package com.cyrovia.activity.account;

import android.widget.Button;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class authenticationActivity extends BaseActivity {

    protected String tag = "NameidentificationAty";
    protected String userName;
    protected String idCard;
    protected String userType;

    @ViewById
    EditTextWithClear nameInput;

    @ViewById
    EditTextWithClear idCardInput;

    @ViewById
    Button submitButton;

    protected boolean nameFilled;
    protected boolean idFilled;

    @Pref
    AppPrefs prefs;

    @AfterViews
    void initViews() {
        setTitleText("身份验证");
        showBackButton();
        nameInput.addTextChangedListener(new AuthNameWatcher(this));
        idCardInput.addTextChangedListener(new AuthIdWatcher(this));
    }

    @Click
    void submit() {
        userName = nameInput.getText().toString();
        // The user type is always "1" for this request.
        userType = "1";
        idCard = idCardInput.getText().toString();
        showLoading();
        ServerApi.sendTradePasswordMsgCode(userName, userType, idCard, prefs, new AuthCallback(this));
    }
}
