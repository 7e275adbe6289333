/*
 * Receives the coupon list for an AccountFragment and shows how many coupons came back. On a
 * non-success code or a transport message it toasts a coupon-query error label followed by the
 * server's text.
 */
package com.cyrovia.fragment;

import com.cyrovia.bean.queryCouponByUserBean;
import com.cyrovia.util.JsonResponseHandler;

class CouponCountCallback extends JsonResponseHandler<queryCouponByUserBean> {

    @Override
    public void onData(queryCouponByUserBean bean) {
        if ("success".equals(bean.getCode())) {
            fragment.couponText.setText(String.valueOf(bean.getResult().size()));
            // On success countText is set to 0 whatever the coupon data holds.
            fragment.countText.setText(String.valueOf(0));
        } else {
            fragment.showToast("查询优惠券异常:" + bean.getMessage());
        }
    }

    @Override
    public void onMessage(String s) {
        fragment.showToast("查询优惠券异常:" + s);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    CouponCountCallback(AccountFragment accountfragment) {
        super();
        fragment = accountfragment;
    }

    private final AccountFragment fragment;
}
