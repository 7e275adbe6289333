/*
 * Handles the user info response for an AccountFragment and starts the rest of the account load.
 * On success it stores the bean in the application, saves the status, phone and mt4Id in prefs,
 * and shows a masked phone and a status-dependent avatar. It then calls loadUserInfo, the forex
 * load when mt4Id is positive, and the balance, asset and index loads. On failure it clears the
 * stored login data and shows the server message. onFinish sets balanceLoaded and calls
 * finishRefreshIfLoaded.
 */
package com.cyrovia.fragment;

import android.view.View;

import com.cyrovia.MainApplication_;
import com.cyrovia.R;
import com.cyrovia.bean.userInfoBean;
import com.cyrovia.util.JsonResponseHandler;

class UserInfoCallback extends JsonResponseHandler<userInfoBean> {

    @Override
    public void onData(userInfoBean bean) {
        if ("success".equals(bean.getCode())) {
            MainApplication_.getInstance().setUserInfo(bean);
            fragment.prefs.UserStatus().put(Integer.valueOf(bean.getResult().getUserStatus()));
            fragment.prefs.LoginPhone().put(bean.getResult().getUserName());
            fragment.prefs.mt4Id().put(Integer.valueOf(bean.getResult().getMt4Id()));
            String userName = bean.getResult().getUserName();
            //手机号中间位数以*号显示
            fragment.userPhoneText.setText(userName.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*"));

            // A status above 2 shows tou_yirenzheng_1; a status of 2 or below shows
            // tou_weirenzheng_1.
            if (bean.getResult().getUserStatus() > 2) {
                fragment.thumbImage.setImageResource(R.drawable.tou_yirenzheng_1);
            } else {
                fragment.thumbImage.setImageResource(R.drawable.tou_weirenzheng_1);
            }
            fragment.loadUserInfo();

            if (bean.getResult().getMt4Id() > 0) {
                //隐藏开户按钮
                fragment.openAccountText.setVisibility(View.INVISIBLE);
                //加载外汇账号信息
                fragment.loadForexAccount();
            } else {
                //外汇账号未创建，默认加载完成
                fragment.indexLoaded = true;
                // Without an mt4Id no forex request is sent, so ForexAccountCallback never sets
                // indexLoaded and it has to be set here instead.
                fragment.openAccountText.setVisibility(View.VISIBLE);
            }
            fragment.loadBalance();
            fragment.loadAssets();
            fragment.loadIndexAccount();
        } else {
            fragment.prefs.edit()
                    .LoginState().put(false)
                    .apply();
            fragment.prefs.LockState().remove();
            fragment.prefs.LoginPhone().remove();
            fragment.prefs.UserAgent().remove();
            fragment.prefs.Userkey().remove();
            fragment.prefs.UserSecret().remove();
            fragment.showMessage(bean.getMessage());
        }
    }

    @Override
    public void onMessage(String s) {
        fragment.showToast(s);
        // On a transport message the pull-to-refresh scroll view is ended directly, alongside the
        // toast.
        fragment.refreshScrollView.onRefreshComplete();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.balanceLoaded = true;
        fragment.finishRefreshIfLoaded();
    }

    UserInfoCallback(AccountFragment accountfragment) {
        super();
        fragment = accountfragment;
    }

    private final AccountFragment fragment;
}
