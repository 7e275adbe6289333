/*
 * Process-wide singleton that wires a WebView's JavaScript bridge to native screens and holds the
 * state those screens need to answer the page. initBridge must run before any handler fires: it
 * stores the activity, web view and title view, creates a fresh callback map, Gson and
 * preferences, builds the bridge and registers one handler per message name. Handlers that open a
 * native screen park their response callback in handlers under an H5_ key and record that key
 * through setTitle. When the native flow ends, a caller stores a result with setData and calls
 * callH5Handler with the key, which answers the parked callback and resets data and title.
 * Requests for app info, login status and user info are answered at once from the build methods.
 */
package com.cyrovia.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.webkit.WebView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.cyrovia.R;
import com.cyrovia.activity.product.ProductDetailActivity_;
import com.cyrovia.bean.UserLoginBean;
import com.cyrovia.bean.getAppInfoBean;
import com.cyrovia.bean.getUserInfoBean;
import com.cyrovia.bean.registerAndLoginBean;
import com.cyrovia.bean.shareBean;
import com.cyrovia.forexproduct.product.CopyForexDetailActivity_;
import com.cyrovia.index.product.ProductionIndexActivity_;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.webview.WebViewJavascriptBridge.ProgressCallback;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5BridgeManager {

	/**
	 * Receives page titles through TitleListener; it is null when init is used, and titles are
	 * then dropped.
	 */
	TextView titleView;

	/**
	 * Key of the native flow currently waiting to answer the page, e.g. "H5_DEPOSIT";
	 * callH5Handler resets it to "intent_type".
	 */
	private String title;

	/**
	 * Private, so the holder's instance is the only one.
	 */
	private H5BridgeManager() {
	}

	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}

	public Object getData() {
		return data;
	}

	/**
	 * The value passed to the parked callback by callH5Handler, which sets it back to null after
	 * each call, so set it just before calling.
	 */
	public void setData(Object data) {
		this.data = data;
	}


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Holder idiom: INSTANCE is created the first time getInstance touches this class, and JVM
	 * class initialization makes that happen once.
	 */
	private static class SingletonHolder {
		private static final H5BridgeManager INSTANCE = new H5BridgeManager();
	}

	public static H5BridgeManager getInstance() {

		return SingletonHolder.INSTANCE;

	}

	/**
	 * Convenience entry with no title view and no extra list; TitleListener checks for a null
	 * view, so page titles go nowhere.
	 */
	public void init(Activity context, WebView webView, ProgressCallback callback) {
		initBridge(context, webView, null, callback, null);
	}

	/**
	 * Each call replaces the activity, web view, bridge and callback map, so callbacks parked for
	 * an earlier page are dropped. registerHandlers runs last because it needs the bridge built
	 * just before it.
	 */
	public void initBridge(Activity context, WebView webView, TextView titleView, ProgressCallback callback, ArrayList<String> arrayList) {
		this.activity = context;
		this.webView = webView;
		this.titleView = titleView;
		this.handlers = new HashMap<>();
		gson = new Gson();
		accountManager = new AppPrefs(context);
		bridge = new WebViewJavascriptBridge(context, webView, new NoOpHandler(this), arrayList);
		bridge.setOnProgressChanged(new ProgressListener(this, callback));
		registerHandlers();
	}

	/**
	 * Used by the handlers both as the Intent context and to start screens.
	 */
	Activity activity;
	/**
	 * Parked response callbacks keyed by H5_ names; a new request under the same key replaces the
	 * earlier callback.
	 */
	Map<String, ResponseCallback> handlers;
	private WebView webView;

	private Object data;
	AppPrefs accountManager;
	private WebViewJavascriptBridge bridge;
	Gson gson;


	/**
	 * Maps each JavaScript message name to a handler object, so these strings must match what the
	 * page sends. The title listener is attached first so page titles reach titleView.
	 */
	private void registerHandlers() {

		bridge.setTitleId(new TitleListener(this));
		bridge.registerHandler("getAppInfo", new AppInfoHandler(this));

		bridge.registerHandler("checkUserLogin", new LoginStatusHandler(this));

		bridge.registerHandler("getUserInfo", new UserInfoHandler(this));

		bridge.registerHandler("viewProductDetail", new ViewProductDetailHandler(this));

		bridge.registerHandler("registerAndLogin", new RegisterAndLoginHandler(this));

		bridge.registerHandler("deposit", new DepositHandler(this));

		bridge.registerHandler("withdraw", new WithdrawHandler(this));

		bridge.registerHandler("purchase", new PurchaseHandler(this));

		bridge.registerHandler("redeem", new RedeemHandler(this));

		bridge.registerHandler("bid", new BidHandler(this));

		bridge.registerHandler("share", new ShareHandler(this));

		bridge.registerHandler("openTradeAccount", new OpenTradeAccountHandler(this));

		bridge.registerHandler("openForexAccount", new OpenForexAccountHandler(this));

		bridge.registerHandler("openNewWebView", new OpenNewWebViewHandler(this));

        bridge.registerHandler("selectedCoupon", new SelectedCouponHandler(this));
	}

	/**
	 * These feed the code fields: login status 0 means logged in and -1 logged out; a
	 * register/login result uses 0 for login and 1 for registration.
	 */
	private final int zero = 0;
	private final int one = 1;

	/**
	 * The version is a fixed literal here rather than read from the package; platform carries the
	 * device model, and system version carries the Android release string.
	 */
	final getAppInfoBean buildAppInfo() {
		getAppInfoBean getAppInfo = new getAppInfoBean();
		getAppInfo.setAppName("示例应用");
		getAppInfo.setAppVersion("2.3.5");
		getAppInfo.setPlatform(Build.MODEL);
		getAppInfo.setSystemName("android");
		getAppInfo.setSystemVersion(Build.VERSION.RELEASE);
		return getAppInfo;
	}

	/**
	 * Reads the stored login flag on every call, so the answer follows the latest preference
	 * value: logged in gives code 0, logged out gives -1.
	 */
	final UserLoginBean buildLoginStatus() {
		UserLoginBean userLogin = new UserLoginBean();
		if (accountManager.LoginState().get()) {
			userLogin.setCode(zero);
		} else {
			userLogin.setCode(-one);
		}
		return userLogin;
	}

	String tag = "WebViewProxy1";

	/**
	 * Sends the stored result to the callback parked under the given key. H5_LOGIN and H5_REGISTER
	 * both answer the "H5_REGISTERANDLOGIN" callback, with code 0 or 1 plus the stored
	 * credentials; the other listed keys answer with getData(). Unlisted keys such as
	 * H5_OPENTRADEACCOUNT, and keys with no parked callback, send nothing. Parked callbacks stay
	 * in the map. Example: after a successful share, SharePlatformListener sets data to a bean
	 * with code 1 and calls this with "H5_SHARE".
	 */
	public void callH5Handler(String handlerName) {

		if ("H5_LOGIN".equals(handlerName)) {
			if (handlers.get("H5_REGISTERANDLOGIN") != null) {
				handlers.get("H5_REGISTERANDLOGIN").respond(buildRegisterAndLogin(zero));
			}
		} else if ("H5_REGISTER".equals(handlerName)) {
			if (handlers.get("H5_REGISTERANDLOGIN") != null) {
				handlers.get("H5_REGISTERANDLOGIN").respond(buildRegisterAndLogin(one));
			}
		} else if ("H5_DEPOSIT".equals(handlerName)) {//充值
			if (handlers.get("H5_DEPOSIT") != null) {

				handlers.get("H5_DEPOSIT").respond(getInstance().getData());
			}
		} else if ("H5_WITHDRAW".equals(handlerName)) {//提现
			if (handlers.get("H5_WITHDRAW") != null) {
				handlers.get("H5_WITHDRAW").respond(getInstance().getData());
			}
		} else if ("H5_PURCHASEPRODUCT".equals(handlerName) || "H5_REDEEMPRODUCT".equals(handlerName)) {//申购、赎回
			if (handlers.get(handlerName) != null) {
				handlers.get(handlerName).respond(getInstance().getData());
			}
		} else if ("H5_BIDPRODUCT".equals(handlerName)) {//认购
			if (handlers.get(handlerName) != null) {
				handlers.get(handlerName).respond(getInstance().getData());
			}
		} else if ("H5_SHARE".equals(handlerName)) {//分享
			if (handlers.get(handlerName) != null) {

				handlers.get(handlerName).respond(getInstance().getData());
			}
		} else if ("H5_OPENNEWWEBVIEW".equals(handlerName)) {
			if (handlers.get(handlerName) != null) {

				handlers.get(handlerName).respond(getInstance().getData());
			}
		} else if ("H5_OPENFOREXACCOUNT".equals(handlerName)) {
			if (handlers.get(handlerName) != null) {

				handlers.get(handlerName).respond(getInstance().getData());
			}
		}

		// Runs whatever the branch did, so a stale result never reaches the next callback.
		getInstance().setData(null);
		getInstance().setTitle("intent_type");
	}


	/**
	 * Opens the product detail screen with the numeric id under "productId".
	 */
	@NonNull
	void startProductDetail(int productId) {

		Intent intent = new Intent(activity, ProductDetailActivity_.class);
		intent.putExtra("productId", productId);
		activity.startActivity(intent);
	}

	/**
	 * Opens the forex detail screen, passing the code under "GetMasterCode".
	 */
	@NonNull
	final void startForexDetail(String masterCode) {
		Intent intent = new Intent(activity, CopyForexDetailActivity_.class);
		intent.putExtra("GetMasterCode", masterCode);
		activity.startActivity(intent);
	}

	/**
	 * Opens the index product screen with the up and down ids, name and fund code as string
	 * extras.
	 */
	@NonNull
	final void startProductIndex(String buyupId, String buydownId, String productName, String fundCode) {
		Intent intentBuy = new Intent(activity, ProductionIndexActivity_.class);
		intentBuy.putExtra("buyUpId", buyupId);
		intentBuy.putExtra("buyDownId", buydownId);
		intentBuy.putExtra("productName", productName);
		intentBuy.putExtra("fundCode", fundCode);
		activity.startActivity(intentBuy);

	}

	/**
	 * Falls back to a default title, text, link and one image when the page sent nothing. The
	 * outcome comes back through SharePlatformListener, which answers the "H5_SHARE" callback.
	 */
	void share(shareBean shareInfo) {
		if (shareInfo == null) {
			shareInfo = new shareBean();
			shareInfo.setTitle(activity.getResources().getString(R.string.mugua_title));
			shareInfo.setText(activity.getResources().getString(R.string.muguacommmet));
			shareInfo.setUrl("https://trade.app.example/webapp/");
			List<String> strings = new ArrayList<String>();
			strings.add("https://trade.app.example/webapp/asset/images/share/logo.png");
			shareInfo.setImages(strings);
		}

		// ShareSDK is initialised with the activity before the share UI is built.
		ShareSDK.initSDK(activity);

		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(shareInfo.getTitle());
		// titleUrl是标题的网络链接
		oks.setTitleUrl(shareInfo.getUrl());
		// text是分享文本
		oks.setText(shareInfo.getText());
		// Copies every image into an array and uses the first as the main image; e.g. two URLs
		// give an array of length 2. A null or empty list uses a fixed logo address instead.
		if (shareInfo.getImages() != null && shareInfo.getImages().size() > 0) {
			String[] imageArray = new String[shareInfo.getImages().size()];
			for (int i = 0; i < shareInfo.getImages().size(); i++) {

				imageArray[i] = shareInfo.getImages().get(i);
			}
			oks.setImageArray(imageArray);
			oks.setImageUrl(imageArray[0]);
		} else {
			oks.setImageUrl("https://trade.app.example/webapp/asset/images/share/logo.jpg");
		}
		oks.setUrl(shareInfo.getUrl());
		// comment是对这条分享的评论
		oks.setComment(shareInfo.getTitle());
		// site是分享此内容的网站名称
		oks.setSite("示例应用");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(shareInfo.getUrl());

		// 启动分享GUI
		oks.show(activity);

		// Completion, error and cancel all go to the listener, which answers the page.
		oks.setCallback(new SharePlatformListener(this));
	}

	/**
	 * Wraps the stored user key and secret together with the given code.
	 */
	private registerAndLoginBean buildRegisterAndLogin(int zeroOrOne) {
		registerAndLoginBean registerAndLogin = new registerAndLoginBean();
		registerAndLogin.setCode(zeroOrOne);
		registerAndLogin.setUserInfo(buildUserInfo());
		return registerAndLogin;
	}

	/**
	 * Reads the key and secret from preferences at call time, so it reflects the latest login.
	 */
	public getUserInfoBean buildUserInfo() {
		getUserInfoBean getUserInfo = new getUserInfoBean();
		getUserInfo.setUserKey(accountManager.Userkey().get());
		getUserInfo.setUserSecret(accountManager.UserSecret().get());
		return getUserInfo;
	}

}
