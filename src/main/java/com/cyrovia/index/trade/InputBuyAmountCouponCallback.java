/*
 * Fills the coupon row of the buy-amount screen from a coupon-query response. On a success code
 * with at least one coupon, it picks the coupon with the highest use limit and shows its name and
 * limit as coloured HTML. It then copies that coupon's fields into a new selectedCouponBean on the
 * activity, sets productCode to its sale id and ticks the coupon box. An empty list, or any other
 * code, shows the no-coupon text instead. A failure code also toasts the server message.
 */
package com.cyrovia.index.trade;

import android.text.Html;

import com.cyrovia.bean.queryCouponByUserBean;
import com.cyrovia.bean.selectedCouponBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.StringUtils;

class InputBuyAmountCouponCallback extends JsonResponseHandler<queryCouponByUserBean> {
	private final InputBuyAmountActivity activity;

	InputBuyAmountCouponCallback(InputBuyAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onData(queryCouponByUserBean bean) {
		if ("success".equals(bean.getCode())) {
			if (bean.getResult().size() > 0) {
				int num = 0;
				int m = 0;

				// 选出使用门槛最高的优惠券
				int c = bean.getResult().size();
				for (int i = 0; i < c; i++) {
					// The strict less-than keeps the first of several equal limits. If every limit
					// is 0 or below, m stays 0 and the first coupon is used. Example: limits 100,
					// 500, 500 give m = 1.
					if (num < bean.getResult().get(i).getUseLimitAmount()) {
						num = bean.getResult().get(i).getUseLimitAmount();
						m = i;
					}
				}

				// 凑字符串
				String couponInfo = "";
				// The name is set in larger dark text and the limit in smaller grey text, so a 500
				// limit reads as the name followed by (满500元可用).
				couponInfo = StringUtils.formatFontTag("#333333", 28, bean.getResult().get(m).getCouponName());
				couponInfo += StringUtils.formatFontTag("#999999", 24, "(满");
				couponInfo += StringUtils.formatFontTag("#999999", 24, "" + bean.getResult().get(m).getUseLimitAmount());
				couponInfo += StringUtils.formatFontTag("#999999", 24, "元可用)");

				activity.couponInfoText.setText(Html.fromHtml(couponInfo));

				activity.productCode = bean.getResult().get(m).getSaleId();
				activity.selectedCoupon = new selectedCouponBean();
				queryCouponByUserBean.Result result = bean.getResult().get(m);
				activity.selectedCoupon.setCouponId(result.getCouponId());
				activity.selectedCoupon.setSaleId(result.getSaleId());
				activity.selectedCoupon.setCouponName(result.getCouponName());
				activity.selectedCoupon.setCouponType(result.getCouponType());
				activity.selectedCoupon.setCouponAmount(result.getCouponAmount());
				activity.selectedCoupon.setUseRangeLevel(result.getUseRangeLevel());
				activity.selectedCoupon.setUseLimitAmount(result.getUseLimitAmount());
				activity.selectedCoupon.setUseLimitDes(result.getUseLimitDesc());
				activity.selectedCoupon.setValidateDate(result.getValidateDate());
				activity.selectedCoupon.setExpiredDate(result.getExpiredDate());
				// If this changes the box's state, Android calls any OnCheckedChangeListener
				// registered on it.
				activity.couponCheck.setChecked(true);
			} else {
				activity.couponInfoText.setText("无可用优惠券");
			}
		} else {
			activity.showToast(bean.getMessage());
			activity.couponInfoText.setText("无可用优惠券");
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showToast(message);
	}
}
