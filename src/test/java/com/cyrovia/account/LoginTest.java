/*
 * Checks the entry flows that start from the main screen's account tab. With nobody logged in,
 * that tab opens the phone screen. The number entered there leads to the password screen for a
 * registered phone or to the SMS registration screen for a new one. Each test confirms the result
 * in the saved preferences and, where it matters, by calling the server directly, so the session
 * key and password state are checked beyond what the screens show. The logout test instead starts
 * from a seeded session and uses the More tab.
 */
package com.cyrovia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.account.PassWordActivity_;
import com.cyrovia.activity.account.RegistActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-4: log in, register, forgotten login password, log out from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    /** The main screen's account tab opens the phone screen when nobody is logged in. */
    private Activity phoneScreenFromMain() throws Exception {
        Activity main = launch(MainActivity_.class, null);
        main.findViewById(R.id.id_tab_bottom_account).performClick();
        return open(main, AccountLogicActivity_.class);
    }

    private <T extends Activity> T enterPhone(Activity phoneScreen, String phone, Class<T> next) {
        ((EditText) phoneScreen.findViewById(R.id.et_num)).setText(phone);
        phoneScreen.findViewById(R.id.btn_next).performClick();
        // next is the screen the number should lead to; if a different screen starts, open finds
        // nothing and fails the test.
        return open(phoneScreen, next);
    }

    @Test
    public void job1_loginWithPasswordSavesSessionAndOpensAccountTab() throws Exception {
        Users.register(server, "13800000101");
        Activity pass = enterPhone(phoneScreenFromMain(), "13800000101", PassWordActivity_.class);
        type(pass, R.id.et_num, Users.PASSWORD);
        // The button becomes enabled once the typed password is long enough; RulesTest shows that
        // 5 characters keep it disabled and 6 enable it.
        assertTrue(pass.findViewById(R.id.btn_next).isEnabled());
        pass.findViewById(R.id.btn_next).performClick();
        Intent next = awaitStarted(pass, MainActivity_.class);
        // The main screen is started with this INTENT_TYPE value. The session is then checked in
        // the preferences: logged in, this phone, a 32-character user key and status 1.
        assertEquals("String_NO_login_MainPage", next.getStringExtra("INTENT_TYPE"));
        assertTrue(prefs.LoginState().get());
        assertEquals("13800000101", prefs.LoginPhone().get());
        assertEquals(32, prefs.Userkey().get().length());
        assertEquals(1, (int) prefs.UserStatus().get());
    }

    @Test
    public void job2_unregisteredPhoneGetsCodeAndRegistersAndLogsIn() throws Exception {
        Activity reg = enterPhone(phoneScreenFromMain(), "13800000102", RegistActivity_.class);
        // The phone number is shown masked as the first three digits, three stars and the last
        // five, so 13800000102 reads 138***00102.
        assertTrue(visibleText(reg).contains("已向138***00102手机发送短信"));
        // The code comes from the test server's record of sent SMS rather than from a phone.
        String code = server.lastSmsCode("13800000102");
        assertNotNull(code);
        ((EditText) reg.findViewById(R.id.et_verify_phone)).setText(code);
        ((EditText) reg.findViewById(R.id.et_passwd)).setText("pass1234");
        ((CheckBox) reg.findViewById(R.id.chx_agreed)).setChecked(true);
        reg.findViewById(R.id.btn_commit).performClick();
        awaitStarted(reg, MainActivity_.class);
        assertTrue(prefs.LoginState().get());
        assertEquals("13800000102", prefs.LoginPhone().get());
    }

    @Test
    public void job3_forgottenLoginPasswordIsResetBySmsAndLogsInWithTheNewOne() throws Exception {
        Users.register(server, "13800000103");
        Activity pass = enterPhone(phoneScreenFromMain(), "13800000103", PassWordActivity_.class);
        pass.findViewById(R.id.tv_forget).performClick();
        // The forgotten-password path reuses the registration screen, which here carries the
        // new-password title.
        Activity reset = open(pass, RegistActivity_.class);
        assertTrue(visibleText(reset).contains("设置新登录密码"));
        ((EditText) reset.findViewById(R.id.et_verify_phone)).setText(server.lastSmsCode("13800000103"));
        ((EditText) reset.findViewById(R.id.et_passwd)).setText("new456");
        ((CheckBox) reset.findViewById(R.id.chx_agreed)).setChecked(true);
        reset.findViewById(R.id.btn_commit).performClick();
        awaitStarted(reset, MainActivity_.class);
        assertTrue(prefs.LoginState().get());
        String key = prefs.Userkey().get();
        // the new password logs in; the old one no longer does
        prefs.edit().LoginState().put(false).apply();
        Users.login(prefs, "13800000103", "new456");
        assertFalse(key.equals(prefs.Userkey().get()));
        // The old password, sent straight to the server, is now refused.
        String answer = Users.call(h -> com.cyrovia.util.ServerApi.login("13800000103", Users.PASSWORD, h));
        assertTrue(answer, answer.contains("用户名或密码错误"));
    }

    @Test
    public void job4_logoutFromMoreTabClearsSessionAndLock() throws Exception {
        Users.user(server, prefs, "13800000104", 1);
        // The gesture lock is switched on so the test can show that logout turns it off.
        prefs.LockState().put(true);
        String key = prefs.Userkey().get();
        Activity main = launch(MainActivity_.class, null);
        main.findViewById(R.id.id_tab_bottom_more).performClick();
        // Gives the More tab time to show before the logout button is checked.
        idleFor(100);
        assertTrue(main.findViewById(R.id.btn_logOut).isShown());
        main.findViewById(R.id.btn_logOut).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleText(main).length() > 0);
        // Confirms the dialog; logout completes later, so the test waits for the login flag to
        // clear.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !prefs.LoginState().get());
        assertFalse(prefs.LoginState().get());
        assertFalse(prefs.LockState().get());
        // After logout the key reads back as the literal Userkey rather than the old 32-character
        // key.
        assertEquals("Userkey", prefs.Userkey().get());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(main.findViewById(R.id.btn_logOut).isShown());
        // the server dropped the session: the old key no longer reads the user
        prefs.Userkey().put(key);
        String answer = Users.call(h -> com.cyrovia.util.ServerApi.getBankCards(prefs, h));
        assertTrue(answer, answer.contains("登录已失效"));
    }
}
