/*
 * Exercises the account settings screen, reached by tapping the user's phone on the account tab:
 * password changes, the forgotten trade password, the mobile number change and the gesture lock.
 * changePassword drives the shared password screen for both the login and the trade row. draw
 * sends real touch events into the lock view, so the pattern logic runs as it would for a finger.
 * Results are checked on screen and then through direct ServerApi calls with the new credentials,
 * so a change that only reached the screen would not pass. In job9 the user info is fetched and
 * stored on the application before the settings screen opens, and its masked name and ID are then
 * expected on that screen.
 */
package com.cyrovia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cyrovia.LockPasswordLoginActivity_;
import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.account.AccoutSetActivity_;
import com.cyrovia.activity.account.ChangMobileAuthActivity_;
import com.cyrovia.activity.account.ChangeMobileAcitivity_;
import com.cyrovia.activity.account.FindTradePasswdActivity_;
import com.cyrovia.activity.account.SetLockPassActivtiy_;
import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.activity.account.modifyLockPasswdActivity_;
import com.cyrovia.activity.account.modifyPasswdActivty_;
import com.cyrovia.util.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7-9: passwords, mobile number, the account settings screen and the gesture lock. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountTestBase {

    /** The account settings screen as the account tab opens it (tap on the user's phone). */
    private Activity settings() {
        Activity main = launch(MainActivity_.class, null);
        main.findViewById(R.id.id_tab_bottom_account).performClick();
        // Gives the account tab time to show its content before its phone view is tapped.
        idleFor(100);
        main.findViewById(R.id.tv_userPhone).performClick();
        return open(main, AccoutSetActivity_.class);
    }

    /**
     * row is the settings entry to tap; one modify screen serves both login and trade passwords,
     * and the new password is typed twice.
     */
    private Activity changePassword(Activity settings, int row, String old, String now) {
        settings.findViewById(row).performClick();
        Activity modify = open(settings, modifyPasswdActivty_.class);
        type(modify, R.id.et_passwd01, old);
        type(modify, R.id.et_passwd02, now);
        type(modify, R.id.et_passwd03, now);
        ShadowToast.reset();
        modify.findViewById(R.id.btn_next).performClick();
        // Waits for either outcome, the screen finishing on success or a toast on failure, so the
        // caller can tell which one happened.
        idleUntil(() -> modify.isFinishing() || ShadowToast.getLatestToast() != null);
        return modify;
    }

    @Test
    public void job7_changeLoginAndTradePasswordsAndResetAForgottenTradePassword() throws Exception {
        Users.user(server, prefs, "13800000107", 3);
        Activity settings = settings();
        Activity login = changePassword(settings, R.id.ly_modify_logic_passwd, Users.PASSWORD, "login2");
        assertTrue(login.isFinishing());
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        Activity trade = changePassword(settings, R.id.ly_modify_trade_passwd, Users.TRADE_PASSWORD, "222222");
        // The latest toast is the assertion message, so a refused change reports the reason.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), trade.isFinishing());
        // The trade password screen must show the six-digit hint.
        assertTrue(visibleText(trade).contains("交易密码由6位数字组成"));

        // forgotten trade password: identity, SMS code to the login phone, new password
        Activity auth = launch(authenticationActivity_.class, new Intent());
        type(auth, R.id.et_username, Users.REAL_NAME);
        type(auth, R.id.et_idcard, Users.ID_NO);
        auth.findViewById(R.id.btn_commit).performClick();
        // A matching name and ID lead to the find screen, which sends an SMS to the login phone.
        Activity find = open(auth, FindTradePasswdActivity_.class);
        assertTrue(visibleText(find).contains("已向138***00107手机发送短信"));
        type(find, R.id.et_verify_phone, server.lastSmsCode("13800000107"));
        type(find, R.id.et_passwd, "333333");
        assertTrue(find.findViewById(R.id.btn_commit).isEnabled());
        find.findViewById(R.id.btn_commit).performClick();
        idleUntil(find::isFinishing);
        assertEquals("重置交易密码成功", ShadowToast.getTextOfLatestToast());
        // The server accepts 333333 as the old trade password, which shows the reset took effect;
        // login2 from the earlier change also still logs in.
        assertTrue(Users.call(h -> ServerApi.modifyTradePassword(prefs, "333333", "444444", h)).contains("\"success\""));
        assertTrue(Users.call(h -> ServerApi.login("13800000107", "login2", h)).contains("userKey"));
    }

    @Test
    public void job8_changeMobileNumberAfterIdentityCheckWithCodeToTheNewNumber() throws Exception {
        Users.user(server, prefs, "13800000108", 3);
        Activity settings = settings();
        settings.findViewById(R.id.ly_modify_phone).performClick();
        Activity auth = open(settings, ChangMobileAuthActivity_.class);
        type(auth, R.id.et_username, Users.REAL_NAME);
        type(auth, R.id.et_idcard, Users.ID_NO);
        auth.findViewById(R.id.btn_commit).performClick();
        Activity change = open(auth, ChangeMobileAcitivity_.class);
        type(change, R.id.et_phone, "13700000108");
        change.findViewById(R.id.btn_get_verify).performClick();
        // Waits for a code recorded for the new number, not the old one.
        idleUntil(() -> server.lastSmsCode("13700000108") != null);
        type(change, R.id.et_verify_num, server.lastSmsCode("13700000108"));
        type(change, R.id.et_passwd, Users.PASSWORD);
        change.findViewById(R.id.btn_commit).performClick();
        idleUntil(change::isFinishing);
        // The new number logs in with the unchanged password, and the old number is refused.
        assertTrue(Users.call(h -> ServerApi.login("13700000108", Users.PASSWORD, h)).contains("userKey"));
        assertTrue(Users.call(h -> ServerApi.login("13800000108", Users.PASSWORD, h)).contains("用户名或密码错误"));
    }

    @Test
    public void job9_settingsScreenShowsMaskedDataOpensEachRowAndSetsAndChangesTheGestureLock() throws Exception {
        Users.user(server, prefs, "13800000109", 3);
        String[] info = new String[1];
        // info receives either the data's code or the error message, so the wait below ends
        // whichever way the server answers.
        ServerApi.getUserInfo(prefs, new com.cyrovia.util.JsonResponseHandler<com.cyrovia.bean.userInfoBean>() {
            @Override
            public void onData(com.cyrovia.bean.userInfoBean data) {
                com.cyrovia.MainApplication_.getInstance().setUserInfo(data);
                info[0] = data.getCode();
            }

            @Override
            public void onMessage(String msg) {
                info[0] = msg;
            }
        });
        idleUntil(() -> info[0] != null);
        Activity settings = settings();
        String shown = visibleText(settings);
        // The phone shows as 138***00109, and the name and ID are masked to *三 and 110****1234.
        assertTrue(shown, shown.contains("138***00109") && shown.contains("*三 110****1234"));
        int[] rows = {R.id.ly_modify_logic_passwd, R.id.ly_modify_trade_passwd, R.id.ly_modify_phone};
        Class<?>[] screens = {modifyPasswdActivty_.class, modifyPasswdActivty_.class, ChangMobileAuthActivity_.class};
        // Each row must start its own screen; awaitStarted drains all started screens, so one
        // row's start cannot satisfy the next row's check.
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            @SuppressWarnings("unchecked")
            Intent opened = awaitStarted(settings, (Class<? extends Activity>) screens[i]);
            if (i < 2) {
                // intent_type tells the two password rows apart: 3 for the login row and 2 for the
                // trade row.
                assertEquals(3 - i, opened.getIntExtra("intent_type", 0));
            }
        }
        idleFor(100);
        settings.findViewById(R.id.ly_bank).performClick();
        // The bank row shows a no-card toast instead of opening a screen.
        assertEquals("暂无银行卡信息", ShadowToast.getTextOfLatestToast());

        // gesture lock: switch on, draw twice (a mismatch first), then change it (old pattern first)
        assertFalse(settings.findViewById(R.id.ly_modify_lock_passwd).isShown());
        // Turning the toggle on opens the set-pattern screen; the modify-lock row stays hidden
        // until a lock exists.
        settings.findViewById(R.id.toggle_passwd).performClick();
        Activity set = open(settings, SetLockPassActivtiy_.class);
        // Nodes 0, 1 and 2 are the top row, and 5 is the right-hand node of the middle row (5 / 3
        // = 1, 5 % 3 = 2).
        draw(set.findViewById(R.id.mLocusPassWordView), 0, 1, 2, 5);
        assertTrue(visibleText(set).contains("请再次绘制手势密码"));
        // Ending at 4, the centre, differs from the first pattern, so nothing is saved.
        draw(set.findViewById(R.id.mLocusPassWordView), 0, 1, 2, 4);
        assertTrue(visibleText(set).contains("与上一次绘制不一致，请重新绘制"));
        assertFalse(prefs.LockState().get());
        // After a mismatch the pattern must be drawn twice again before the screen finishes.
        draw(set.findViewById(R.id.mLocusPassWordView), 0, 1, 2, 5);
        draw(set.findViewById(R.id.mLocusPassWordView), 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        assertTrue(prefs.LockState().get());
        // The stored value is kept to compare with the one the change writes.
        String first = prefs.LockPasswd().get();

        Activity again = settings();
        // A fresh settings screen now shows the modify-lock row because the lock is on.
        assertTrue(again.findViewById(R.id.ly_modify_lock_passwd).isShown());
        again.findViewById(R.id.modify_lock_password).performClick();
        Activity old = open(again, modifyLockPasswdActivity_.class);
        // This screen masks the phone as 138****0109 with four stars, unlike the 138***00109 form
        // used elsewhere.
        assertTrue(visibleText(old).contains("138****0109  请输入原手势密码"));
        // The bottom row followed by 5 is not the saved pattern, so it is refused.
        draw(old.findViewById(R.id.mLocusPassWordView), 6, 7, 8, 5);
        assertTrue(visibleText(old).contains("手势密码不正确，请重新绘制"));
        // The correct old pattern leads to the set screen, which now asks for a new pattern.
        draw(old.findViewById(R.id.mLocusPassWordView), 0, 1, 2, 5);
        Activity renew = open(old, SetLockPassActivtiy_.class);
        assertTrue(visibleText(renew).contains("请绘制新手势密码"));
        // 3, 4, 5, 8, 7 runs across the middle row, then down to the bottom right and left along
        // the bottom row.
        draw(renew.findViewById(R.id.mLocusPassWordView), 3, 4, 5, 8, 7);
        draw(renew.findViewById(R.id.mLocusPassWordView), 3, 4, 5, 8, 7);
        assertTrue(renew.isFinishing());
        // The stored pattern value must differ after the change.
        assertFalse(first.equals(prefs.LockPasswd().get()));

        // switching the lock off asks for the pattern on the lock screen
        again.findViewById(R.id.toggle_passwd).performClick();
        // With the lock on, turning the toggle off opens the lock screen to ask for the pattern.
        awaitStarted(again, LockPasswordLoginActivity_.class);
    }
}
