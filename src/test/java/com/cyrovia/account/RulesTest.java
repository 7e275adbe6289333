/*
 * Collects the failure paths of the account screens. Each test launches screens directly with
 * hand-made intents instead of navigating from the main screen. click resets the latest toast
 * before each tap, so a following wait on ShadowToast.getLatestToast only ends on a toast that tap
 * produced. Text goes in through type, which appends to whatever a field already holds. After each
 * failed step the test checks the login state, user status or open screen before moving on to the
 * next rule.
 */
package com.cyrovia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.account.ChangMobileAuthActivity_;
import com.cyrovia.activity.account.ChangeMobileAcitivity_;
import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.account.PassWordActivity_;
import com.cyrovia.activity.account.RegistActivity_;
import com.cyrovia.activity.account.SetBankID_;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.activity.account.modifyPasswdActivty_;
import com.cyrovia.activity.account.testActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the account jobs rest on, grouped; and the unreached demo screen. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AccountTestBase {

    private static Intent loginFromMain() {
        return new Intent().putExtra("Intent_TYEE", "String_NO_login_MainPage");
    }

    private static void click(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
    }

    @Test
    public void loginAndRegisterRejectWrongPasswordShortPasswordWrongCodeAndUntickedAgreement() throws Exception {
        Users.register(server, "13800000201");
        Activity phone = launch(AccountLogicActivity_.class, loginFromMain());
        type(phone, R.id.et_num, "13800000201");
        click(phone, R.id.btn_next);
        Activity pass = open(phone, PassWordActivity_.class);
        type(pass, R.id.et_num, "wrong");
        assertFalse("5 characters keep next disabled", pass.findViewById(R.id.btn_next).isEnabled());
        // Appends to the five characters already typed, giving wrong9, which has six characters
        // and enables next.
        type(pass, R.id.et_num, "9");
        assertTrue(pass.findViewById(R.id.btn_next).isEnabled());
        click(pass, R.id.btn_next);
        // The server refuses wrong9, and the refusal arrives as a dialog rather than a toast.
        idleUntil(() -> dialogText().contains("用户名或密码错误"));
        assertTrue(dialogText(), dialogText().contains("用户名或密码错误"));
        assertFalse(prefs.LoginState().get());

        Activity phone2 = launch(AccountLogicActivity_.class, loginFromMain());
        type(phone2, R.id.et_num, "13800000202");
        click(phone2, R.id.btn_next);
        Activity reg = open(phone2, RegistActivity_.class);
        // Picks a code sure to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        type(reg, R.id.et_verify_phone, "000000".equals(server.lastSmsCode("13800000202")) ? "111111" : "000000");
        type(reg, R.id.et_passwd, "pass1234");
        ((CheckBox) reg.findViewById(R.id.chx_agreed)).setChecked(false);
        // With the agreement unticked, the dialog is checked straight after the click with no
        // wait.
        click(reg, R.id.btn_commit);
        assertTrue(dialogText(), dialogText().contains("未勾选用户协议"));
        ((CheckBox) reg.findViewById(R.id.chx_agreed)).setChecked(true);
        click(reg, R.id.btn_commit);
        // With the agreement ticked, the wrong code is refused with a toast, which the test waits
        // for.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.LoginState().get());
    }

    @Test
    public void accountOpeningRejectsMismatchedTradePasswordsBadIdMissingBankAndWrongBankCode() throws Exception {
        Users.user(server, prefs, "13800000203", 1);
        Activity trade = launch(SettradePass_.class, new Intent());
        type(trade, R.id.et_passwd, "123456");
        type(trade, R.id.et_againpasswd, "123457");
        click(trade, R.id.btn_commit);
        // Mismatched passwords give a dialog, and the user status is still 1.
        assertTrue(dialogText().contains("两次输入密码不匹配"));
        assertEquals(1, (int) prefs.UserStatus().get());
        ((android.widget.EditText) trade.findViewById(R.id.et_againpasswd)).setText("");
        type(trade, R.id.et_againpasswd, "123456");
        click(trade, R.id.btn_commit);
        Activity name = open(trade, NameidentificationAty_.class);
        type(name, R.id.et_username, "周八");
        type(name, R.id.et_idcard, "1101051990");
        click(name, R.id.btn_commit);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The 10-digit ID number is refused, yet the status is already 2 from the trade password
        // saved above.
        assertEquals("证件号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(2, (int) prefs.UserStatus().get());
        // Appends eight digits to the ten already there, giving the 18-digit 110105199001011234.
        type(name, R.id.et_idcard, "01011234");
        click(name, R.id.btn_commit);
        Activity bind = open(name, SetBankID_.class);
        type(bind, R.id.et_bankid, "6217000010009999");
        type(bind, R.id.et_phone, "13900000203");
        click(bind, R.id.btn_get_verify);
        // Asking for a code with no bank chosen only shows a toast, and no SMS is recorded for the
        // card's phone.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("13900000203"));
        click(bind, R.id.btn_commit);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // Committing without a code request makes the server report that no binding request
        // exists; status 3 remains from the name check that passed.
        assertEquals("绑卡请求不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(3, (int) prefs.UserStatus().get());
    }

    @Test
    public void passwordAndMobileChangesRejectMismatchWrongOldPasswordWrongIdentityAndWrongCode() throws Exception {
        Users.user(server, prefs, "13800000204", 3);
        // intent_type 3 is the value the settings screen's login-password row sends, as
        // SettingsTest shows.
        Activity modify = launch(modifyPasswdActivty_.class, new Intent().putExtra("intent_type", 3));
        type(modify, R.id.et_passwd01, Users.PASSWORD);
        type(modify, R.id.et_passwd02, "newpw1");
        type(modify, R.id.et_passwd03, "newpw2");
        click(modify, R.id.btn_next);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_passwd02, "newpw1");
        type(modify, R.id.et_passwd03, "newpw1");
        ((android.widget.EditText) modify.findViewById(R.id.et_passwd01)).setText("nologin");
        click(modify, R.id.btn_next);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The wrong old password gets this toast, and the screen stays open.
        assertEquals("原登录密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());

        Activity auth = launch(ChangMobileAuthActivity_.class, new Intent());
        type(auth, R.id.et_username, "吴十");
        type(auth, R.id.et_idcard, Users.ID_NO);
        // The name differs from the user's real name. Since the idleUntil condition never holds,
        // the looper runs through its whole wait before the test checks that no screen started.
        click(auth, R.id.btn_commit);
        idleFor(500);
        idleUntil(() -> false);
        assertNull("a wrong name opens nothing", shadowOf(auth).getNextStartedActivity());
        // The change screen is launched directly with identity extras instead of being reached
        // through the auth screen.
        Activity change = launch(ChangeMobileAcitivity_.class, new Intent().putExtra("realName", Users.REAL_NAME)
                .putExtra("certificateType", "1").putExtra("certificateNo", Users.ID_NO));
        type(change, R.id.et_phone, "13800000201");
        click(change, R.id.btn_get_verify);
        // The server refuses 13800000201 as already registered and shows the refusal in a dialog.
        idleUntil(() -> dialogText().contains("该手机号已注册"));
        assertTrue(dialogText(), dialogText().contains("该手机号已注册"));
        ((android.widget.EditText) change.findViewById(R.id.et_phone)).setText("13700000204");
        click(change, R.id.btn_get_verify);
        // A free number does get a code; the test waits until it is recorded so the next line can
        // choose one that differs.
        idleUntil(() -> server.lastSmsCode("13700000204") != null);
        type(change, R.id.et_verify_num, "000000".equals(server.lastSmsCode("13700000204")) ? "111111" : "000000");
        type(change, R.id.et_passwd, Users.PASSWORD);
        click(change, R.id.btn_commit);
        idleUntil(() -> dialogText().contains("验证码错误"));
        assertTrue(dialogText(), dialogText().contains("验证码错误"));
        // The wrong code leaves the change screen open.
        assertFalse(change.isFinishing());
    }

    @Test
    public void demoScreenShowsItsStartButtonAndChartThoughNothingLaunchesIt() {
        // Launched from a bare intent; the check is only that both views are on screen.
        Activity demo = launch(testActivity_.class, new Intent());
        assertTrue(visibleText(demo), demo.findViewById(R.id.button1).isShown() && demo.findViewById(R.id.line_chart).isShown());
    }
}
