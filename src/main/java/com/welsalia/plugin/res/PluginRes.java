package com.welsalia.plugin.res;

/** The plug-in's own art and words (it uses no R): plain colours and the words its pages show. */
public class PluginRes {

	/** Art, as ARGB colours that DrawableUtil turns into drawables. */
	public static class Images {
		/**
		 * Opaque light grey: the alpha byte is FF. DrawableUtil makes a ColorDrawable of it.
		 */
		public static final int background = 0xFFF2F2F2;
	}

	public static class Strings {
		/**
		 * There is no variant per locale, so every page shows these texts as they stand.
		 */
		public static final String loading = "正在加载...";
		public static final String submitting = "正在提交...";
		public static final String tip = "提示";
		public static final String ok = "确定";
		public static final String orderTitle = "订单信息";
		public static final String merchantName = "商户名称：";
		public static final String orderNo = "订单号：";
		public static final String orderAmount = "订单金额：";
		public static final String productName = "商品名称：";
		public static final String confirmPay = "确认支付";
		public static final String cancel = "取消";
		public static final String requestFailed = "网络请求失败,请稍后再试";
	}
}
