/*
 * Login password step. It takes the phone number from the launching Intent, logs in with the typed
 * password, and then picks where to go based on intentType. The forgot link requests an SMS code
 * for the same number. Server replies arrive through callback classes that receive this activity;
 * navigateAfterLogin, resetPrefState and requestLogin are package-level so those callbacks can
 * call them. Most post-login branches end with finishAll. Some also close other screens through
 * their static instance fields and clear the lock-pattern preferences.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.LockPasswordLoginActivity_;
import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.base.LoginBaseActivity;
import com.cyrovia.eventbus.FlagEvent;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.webview.H5BridgeManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class PassWordActivity extends LoginBaseActivity{

    @ViewById
    TextView titleView2, forgetView;
    @ViewById
    EditTextWithClear passwordEdit;
    @ViewById
    Button nextButton;

    @Pref
    AppPrefs prefs;
    @Extra
    String intentType;

    /**
     * Replaced in initViews by the "telphone" extra, which is null if the extra is absent.
     */
    String telephone = "";
    private String password = "";

    String logTag = "PassWordActivty";

    @AfterInject
    void afterInject(){

    }

    /**
     * 忘记密码，请求验证码
     */
    @Click
    void checkTelephone() {
        // Sends the number read in initViews. The password field is not involved in this request.
        ServerApi.sendLoginPasswordMsgCode(telephone, new PassWordCallback(this));
    }

    /**
     * 用户提交登录密码
     */
    @Click
    void submitPassword() {
        // The empty branch applies only to a null string. An empty password still goes to
        // ServerApi.login.
        if(passwordEdit.getText().toString() == null){}else{
            password = passwordEdit.getText().toString();
            ServerApi.login(telephone, password, new PassWordLoginCallback(this));
        }
    }

    /**
     *  登陆成功的跳转逻辑
     */
    void navigateAfterLogin() {
        //APP启动页登陆进入
        if ("String_NO_login_MainPage".equals(intentType)) {
            // The branches compare intentType with fixed strings in order. A null or unknown type
            // matches none and falls through to the H5 check, then to the default close.
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing main screen.
            Intent intent = new Intent(getApplicationContext(),MainActivity_.class);
            intent.putExtra("INTENT_TYPE", "String_NO_login_MainPage");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finishAll();
        }
        //启动页  开启手势锁  ->登陆(登陆成功)->设置手势锁
        else if ("String_Intent_StartUpApp_LOCK_PASSWORD".equals(intentType)) {
            Intent intent = new Intent(getApplicationContext(), SetLockPassActivtiy_.class);
            // The start-up path passes 1002 to SetLockPassActivtiy_, while the other lock-setup
            // paths below pass 1003.
            intent.putExtra("INTENT_TYPE", 1002);
            startActivity(intent);
            finishAll();
            // The transition override follows startActivity so it applies to this switch.
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        //第一次登陆进入
        else if ("String_Intent_LOCK_PASSWORD".equals(intentType)) {
            Intent intent = new Intent(getApplicationContext(), SetLockPassActivtiy_.class);
            intent.putExtra("INTENT_TYPE", 1003);
            startActivity(intent);
            finishAll();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        //选择重置手势密码
        else if ("String_Intent_Foget_Lock_PASSWORD".equals(intentType)) {
            // Closes the modify-lock screen through its static field, but only when one is
            // recorded.
            if (modifyLockPasswdActivity_.activeInstance!=null) {modifyLockPasswdActivity_.activeInstance.finish();}
            // Turns the lock off and removes the stored pattern before opening setup, so the old
            // pattern no longer applies.
            prefs.LockState().put(false);
            prefs.LockPasswd().remove();
            Intent intent = new Intent(getApplicationContext(), SetLockPassActivtiy_.class);
            intent.putExtra("INTENT_TYPE", 1003);
            startActivity(intent);
            finishAll();
        }
        //选择关闭手势密码
        else if ("String_TurnOffLockPassword".equals(intentType)) {
            // The lock login screen may not be open, hence the null check before finishing it.
            if (LockPasswordLoginActivity_.instance != null) {
                LockPasswordLoginActivity_.instance.finish();
            }
            prefs.LockState().put(false);
            prefs.LockPasswd().remove();
            finishAll();
        }
        //锁屏首页进入
        else if ("String_Lock_Screen".equals(intentType)) {
            Intent intent = new Intent(getApplicationContext(), SetLockPassActivtiy_.class);
            intent.putExtra("INTENT_TYPE", 1003);
            startActivity(intent);
            if (LockPasswordLoginActivity_.instance != null) {LockPasswordLoginActivity_.instance.finish();}
            finishAll();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        //项目详情登陆成功后界面关闭
        else if ("String_Production_Detail".equals(intentType)) {
            finishAll();
        }
        //如果是他人登录作废界面进入
        else if ("String_Use_other_login".equals(intentType)) {
            if (LockPasswordLoginActivity_.instance != null) {
                LockPasswordLoginActivity_.instance.finish();
            }
            Intent intent = new Intent(getApplicationContext(),MainActivity_.class); //进入首页
            intent.putExtra("INTENT_TYPE", "String_Use_other_login");
            //将之前的activity移除
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finishAll();
        } else if ("H5_REGISTERANDLOGIN".equals(H5BridgeManager.getInstance().getTitle())){     //如果登录入口来源于H5注册成功登录
            // Setting the title to "H5_LOGIN" means the next login no longer matches this branch
            // and takes the default close instead.
            H5BridgeManager.getInstance().setTitle("H5_LOGIN");
            H5BridgeManager.getInstance().callH5Handler("H5_LOGIN");
            finishAll();
        } else {  //关闭
            finishAll();
            // Posted after finishAll, so subscribers learn of the login once this stack is closed.
            EventBus.getDefault().post(new FlagEvent(true));
        }
    }

    /*清空prefs的数据，保留该项的值*/
    final void resetPrefState() {
        // The version is read before clear and written back after it. Without this order, clear
        // would drop it along with everything else.
        String serverVersion = prefs.Version().get();
        prefs.clear();
        prefs.Version().put(serverVersion);
    }

    /**
     * 通过 prefs 获取 userInfo
     */
    void requestLogin(AppPrefs threadLocalPrefs) {
        // The same prefs object goes to the callback, so the user info is read and stored through
        // one instance.
        ServerApi.getUserInfo(threadLocalPrefs,
                new PassWordUserInfoCallback(this, threadLocalPrefs));
    }

    @AfterViews
    void initViews(){
        // The extra key is "telphone" as written. A caller must use exactly this key, or telephone
        // becomes null.
        telephone = getIntent().getStringExtra("telphone");
        setTitleText("填写登陆密码");
        showBackButton();
        passwordEdit.addTextChangedListener(new PassWordLengthWatcher(this));
    }
}
