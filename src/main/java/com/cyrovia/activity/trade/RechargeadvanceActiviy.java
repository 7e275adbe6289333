/*
 * Runs the SMS verification step of a recharge. It keeps a 60-second resend countdown, driven by a
 * WeakHandler that calls back into handleMessage, alongside an input for the code. The code is
 * submitted with the order number through ServerApi.tradeAdvance. The order number starts from the
 * passed RechargeBean and is replaced when an OK result carrying orderNo comes back through
 * onActivityResult. Back presses ask before the payment is abandoned, and a finished
 * RecharageEvent or RecharageFailEvent closes the screen.
 */
package com.cyrovia.activity.trade;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.eventbus.RecharageEvent;
import com.cyrovia.eventbus.RecharageFailEvent;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.DialogUtils;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.weakhandler.WeakHandler;
import com.cyrovia.webapi.trade.TradeApi;
import com.cyrovia.webapi.trade.bean.RechargeBean;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值发送短息
 */
@EActivity
public class RechargeadvanceActiviy extends BaseActivity implements Handler.Callback {
    @ViewById
    EditText smsCodeInput;
    @ViewById
    TextView resendView;
    @ViewById
    Button submitButton;
    @Pref
    AppPrefs prefs;
    @Extra
    RechargeBean rechargeBean;
    @Extra
    String rechargeType;
    String orderNo;
    private String smsCode;
    private TradeApi tradeApi;
    /**
     * Created in initViews, so onPause, onResume and onDestroy all depend on initViews having run
     * first.
     */
    WeakHandler smsCountdown;
    private final int handlerWhat = 0;
    /**
     * Seconds left before a resend is allowed; reset to 60 when the count runs out or a new order
     * number arrives.
     */
    public int countdownSeconds = 60;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case handlerWhat:
                // Pending what-0 messages are removed first so only one tick chain exists, and an
                // extra trigger does not speed up the countdown.
                smsCountdown.removeMessages(0);

                // While more than one second remains, each tick decrements the count and
                // reschedules itself one second later. At 2 it shows 1 and schedules again; at 1
                // it resets to 60 and enables the resend link instead of showing 0.
                if (countdownSeconds > 1) {
                    countdownSeconds--;
                    resendView.setText(countdownSeconds + "秒后重发");
                    smsCountdown.sendEmptyMessageDelayed(handlerWhat, 1000);
                    resendView.setEnabled(false);
                } else {
                    countdownSeconds = 60;
                    resendView.setText("重新获取");
                    resendView.setEnabled(true);
                }
                break;
        }
        // 判断输入框是否少于6
        if (smsCodeInput.getText().toString() == null || smsCodeInput.getText().toString().length() < 6) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
        return true;
    }

    @AfterInject
    void initApi() {
        tradeApi = new TradeApi(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        smsCountdown.release();

        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        smsCountdown.cancelMessage();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        smsCountdown.sendImmediately();
    }


    @AfterViews
    void initViews() {
        setTitleText("短信验证");
        super.setBackListener(new RechargeAdvanceClickListener(this));
        smsCountdown = new WeakHandler(this);
        // The countdown starts from initViews, so it begins only after the views it updates are
        // bound.
        smsCountdown.sendDelayed(0, 1000);

        // orderNo starts as the number from the previous screen and is what onSubmitClick sends.
        orderNo = rechargeBean.getOrderNo();
          smsCodeInput.addTextChangedListener(new RechargeAmountWatcher2(this));
    }

    //支付中点击后退键
    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the buttons of the dialog decide.
        showDiscardDialog();
    }

    private void showDiscardDialog() {
        new AlertDialog.Builder(this)
                .setMessage("支付尚未完成，是否放弃该订单？")
                .setPositiveButton("放弃", new RechargeDialogFinishListener(this))
                .setNegativeButton("取消", new RechargeDialogIgnoreListener(this))
                .show();
    }


    @Click
    void onResendClick() {
        // A resend starts by requesting a new order number, and RechargeOrderCallback2 handles the
        // reply.
        ServerApi.getOrderNo(prefs, new RechargeOrderCallback2(this));
    }

    @Click
    void onSubmitClick() {
        // Rapid taps are ignored. Otherwise loading is shown and the current input is sent
        // together with orderNo.
        if (DialogUtils.isRapidClick()) return;
        showLoading();
        smsCode = smsCodeInput.getText().toString();

        ServerApi.tradeAdvance(prefs, orderNo, smsCode,
                new RechargePaymentCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(simpleName, "onActivityResult>>>>>>>");
        // Only RESULT_OK acts: the returned orderNo replaces the old one, the input is cleared and
        // the countdown restarts from 60 at once. The data intent is read directly, so an OK
        // result must carry one. Any other result leaves the state unchanged.
        if (resultCode == RESULT_OK) {
            Logger.log(simpleName, "RESULT_OK>>>>>>>");
            orderNo=data.getStringExtra("orderNo");
            smsCodeInput.setText("");
            countdownSeconds=60;
            smsCountdown.sendEmptyMessage(handlerWhat);

        }
    }


    void requestSmsCode() {
        // Re-sends the deposit request for the current rechargeBean, and RechargeSmsCodeCallback
        // receives the reply.
        ServerApi.deposit(prefs, rechargeBean, new RechargeSmsCodeCallback(this));
    }


    @Subscribe
    public void onEvent(RecharageEvent recharageEvent) {
        if (recharageEvent.isFinish()) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(RecharageFailEvent recharageFailEvent) {
        if (recharageFailEvent.isFinish()) {
            finish();
        }
    }

}
