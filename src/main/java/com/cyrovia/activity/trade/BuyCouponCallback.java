/*
 * Handles the coupon query for the buy screen. On a successful, non-empty result it picks one
 * coupon, shows its name and spend threshold as styled HTML, copies it into a new
 * selectedCouponBean on the activity and ticks couponCheckBox. An empty list or any non-success
 * code shows the no-coupon text instead, and transport messages become a toast. The activity's
 * couponInfo, pendingText, selectedCoupon and couponCheckBox are written here.
 */
package com.cyrovia.activity.trade;

import android.text.Html;

import com.cyrovia.bean.queryCouponByUserBean;
import com.cyrovia.bean.selectedCouponBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.StringUtils;

class BuyCouponCallback extends JsonResponseHandler<queryCouponByUserBean> {

    private final BuyActivity activity;

    BuyCouponCallback(BuyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onData(queryCouponByUserBean queryCouponByUserBean) {
        if ("success".equals(queryCouponByUserBean.getCode())) {
            if (queryCouponByUserBean.getResult().size() > 0) {
                // Pre-select the coupon with the highest minimum spend
                int maxAmountInx = 0;
                // Starts at 0 and compares with strict <, so limits [50, 200, 200] pick index 1,
                // and if no limit is above 0 index 0 is kept.
                int maxAmount = 0;
                for (int i = 0, size = queryCouponByUserBean.getResult().size(); i < size; i++) {
                    if (maxAmount < queryCouponByUserBean.getResult().get(i).getUseLimitAmount()) {
                        maxAmount = queryCouponByUserBean.getResult().get(i).getUseLimitAmount();
                        maxAmountInx = i;
                    }
                }


                // Joins name, "(满", the limit and "元可用)" as four font tags in two colours and
                // sizes; a coupon named A with limit 100 reads A(满100元可用).
                String result = StringUtils.formatFontTag("#333333", 28, queryCouponByUserBean.getResult().get(maxAmountInx).getCouponName());
                result += StringUtils.formatFontTag("#999999", 24, "(满");
                result += StringUtils.formatFontTag("#999999", 24, queryCouponByUserBean.getResult().get(maxAmountInx).getUseLimitAmount() + "");
                result += StringUtils.formatFontTag("#999999", 24, "元可用)");

                activity.couponInfo.setText(Html.fromHtml(result));
                // pendingText receives the sale id, not display text.
                activity.pendingText = queryCouponByUserBean.getResult().get(maxAmountInx).getSaleId();

                activity.selectedCoupon = new selectedCouponBean();
                queryCouponByUserBean.Result result1 = queryCouponByUserBean.getResult().get(maxAmountInx);
                activity.selectedCoupon.setCouponId(result1.getCouponId());
                activity.selectedCoupon.setSaleId(result1.getSaleId());
                activity.selectedCoupon.setCouponName(result1.getCouponName());
                activity.selectedCoupon.setCouponType(result1.getCouponType());
                activity.selectedCoupon.setCouponAmount(result1.getCouponAmount());
                activity.selectedCoupon.setUseRangeLevel(result1.getUseRangeLevel());
                activity.selectedCoupon.setUseLimitAmount(result1.getUseLimitAmount());
                activity.selectedCoupon.setUseLimitDes(result1.getUseLimitDesc());
                activity.selectedCoupon.setValidateDate(result1.getValidateDate());
                activity.selectedCoupon.setExpiredDate(result1.getExpiredDate());

                // Ticked last, after selectedCoupon is filled, so a checked-change handler that
                // reads selectedCoupon finds the chosen coupon.
                activity.couponCheckBox.setChecked(true);
            } else {
                activity.couponInfo.setText("暂无可用优惠券");
            }
        } else {
            activity.couponInfo.setText("暂无可用优惠券");
        }
    }

    @Override
    public void onMessage(String msg) {
        activity.showToast(msg);
    }
}
