/*
 * Real-name verification screen. The user enters a name and an ID number. On submit, these go to
 * ServerApi.setUserInfo with certificate type "1", and NameAuthCallback handles the reply.
 * Watchers on both fields receive this activity, and the ID field displays a lowercase x as X.
 */
package com.cyrovia.activity.account;

import android.text.method.ReplacementTransformationMethod;
import android.widget.Button;
import android.widget.EditText;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;

import java.io.UnsupportedEncodingException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 设置实名信息
 */
@EActivity
public class NameidentificationAty extends BaseActivity {

    @ViewById
    EditText nameEdit, idCardEdit;
    @ViewById
    Button submitButton;
    @Pref
    AppPrefs prefs;

    applicationResultBean applicationResult;

    @Extra
    String intentType;

    boolean nameFilled; // 真实姓名是否填写
    boolean idFilled; // 身份证号是否填写
    private String realName;
    private String certificateType;
    private String idNumber;
    String logTag = "NameidentificationAty";

    @AfterViews
    void initViews() {
        setTitleText("设置实名信息");
        showBackButton();

        nameEdit.addTextChangedListener(new NameLengthWatcher(this));
        idCardEdit.addTextChangedListener(new IdNumberWatcher(this));
        // The transformation changes only what is drawn. getText still returns a lowercase x, so
        // idNumber is sent as typed.
        idCardEdit.setTransformationMethod(new UpperCaseTransformation());
    }

    /**
     * 提交认证按钮
     */
    @Click
    void submitIdentification() {
        showLoading();
        // toUpperCase changes only cased letters such as Latin ones; Chinese characters pass
        // through unchanged.
        realName = nameEdit.getText().toString().toUpperCase();
        certificateType = "1";
        idNumber = idCardEdit.getText().toString();
        try {
            // Java requires every platform to support UTF-8, so the catch exists only to satisfy
            // the checked exception of getBytes and the String constructor.
            ServerApi.setUserInfo(new String(realName.toString().getBytes("UTF-8"), "UTF-8"), certificateType, idNumber, prefs, new NameAuthCallback(this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each 'x' to 'X' on display. The original and replacement arrays must have the same
     * length.
     */
    public class UpperCaseTransformation extends ReplacementTransformationMethod {
        @Override
        protected char[] getOriginal() {
            char[] original = {'x'};
            return original;
        }

        @Override
        protected char[] getReplacement() {
            char[] replacement = {'X'};
            return replacement;
        }
    }
}
