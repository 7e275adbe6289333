/*
 * Main screen with four bottom tabs, indexes 0 to 3, whose fragments share the id_content
 * container. selectTab builds one transaction per call: it hides every created fragment, adds the
 * chosen one on first use or shows it later, and commits. The static currentTab records the shown
 * tab, with 4 meaning none. Tab 2 shows the account fragment only when logged in and otherwise
 * opens the login page. ForexService_ starts in onCreate and stops on a confirmed back press,
 * while message and edit-state events drive the email and edit buttons.
 */
package com.cyrovia;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.more.MessageActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.eventbus.CountEvent;
import com.cyrovia.eventbus.EnabledEventC;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.forexproduct.Service.ForexService_;
import com.cyrovia.fragment.AccountFragment_;
import com.cyrovia.fragment.HomeFragment_;
import com.cyrovia.fragment.MoreFragment_;
import com.cyrovia.fragment.ProductListFragment_;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity
public class MainActivity extends BaseActivity {

	/**
	 * 4 matches no tab, so the next selectTab call never takes the early return.
	 */
	public static int currentTab = 4;

	@ViewById
	LinearLayout homeTab;

	@ViewById
	LinearLayout productTab;

	@ViewById
	LinearLayout accountTab;

	@ViewById
	LinearLayout moreTab;

	@ViewById
	ImageView homeIndicator;

	@Extra
	String startPage;

	@ViewById
	ImageView emailIcon;

	private HomeFragment_ homeFragment;

	private ProductListFragment_ productFragment;

	private AccountFragment_ accountFragment;

	private MoreFragment_ moreFragment;

	private FragmentManager fragmentManager;

	private long lastBackPress = 0;

	private final String TAG = "MainActivity";

	int unreadCount = 0;

	@Override
	public void onStart() {
		super.onStart();
		// Paired with unregister in onStop, so onEvent receives events only while the screen is
		// started.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@AfterViews
	void afterViews() {
		configureUmeng();
		loadProducts();
		fragmentManager = getSupportFragmentManager();
		// A new main screen starts with no tab shown, whatever tab an earlier instance left.
		MainActivity.currentTab = 4;
		// This extra selects the account tab, which leads to the login page when the user is not
		// logged in.
		if ("String_NO_login_MainPage".equals(startPage)) {
			MainActivity.currentTab = 4;
			selectTab(2);
		} else {
			selectTab(0);
		}
	}

	/**
	 * 配置友盟服务
	 */
	private void configureUmeng() {
		UmengUpdateAgent.update(getApplicationContext());
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
	}

	@Click
	void onHomeClick() {
		selectTab(0);
	}

	@Click
	void onProductClick() {
		selectTab(1);
	}

	@Click
	void onAccountClick() {
		selectTab(2);

	}

	@Click
	void onMoreClick() {
		selectTab(3);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Runtime permission requests exist only from API 23. Any exception there is logged
			// and startup continues.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestPermissions();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, e.getLocalizedMessage());
		}
		ForexService_.builder(getApplication()).start();

		// Runs after super.onCreate, and editButton must already be set by then.
		setupEditListener();
	}

	@TargetApi(23)
	private void requestPermissions() {
		PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionCallback(this));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the results so PermissionsManager can complete the request made with
		// PermissionCallback.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	FragmentTransaction fragmentTransaction;

	/**
	 * 切换tab
	 * 
	 * @param index
	 */
	public void selectTab(int index) {
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out);
		// fragmentTransaction is replaced even when this return is taken. The final
		// fragmentTransaction.commit() is not reached then.
		if (MainActivity.currentTab == index) {
			return;
		}
		// Set before the switch because setActionBarColor, called from showAccountTab, checks
		// currentTab == 2. On the login branch it still becomes 2, so another account tap returns
		// early until a different tab is chosen.
		MainActivity.currentTab = index;
		Logger.log("setTabSelection" + MainActivity.currentTab);
		// Every tab other than 1 posts event code 1007 with an empty list from a background
		// thread. Tab 1 posts code 1011 with true instead.
		if (index != 1) {
			loadBackgroundData();
		} else {
			EventBus.getDefault().post(new MessageEvent(1011, true));
		}
		switch (index) {
		case 0:
			// resetTabIcons runs first, so only the chosen tab's icon ends up selected and the
			// title bar is back to its default.
			resetTabIcons();
			setStatusBarColor(R.color.white);
			hideFragments(fragmentTransaction);
			showHomeTab(fragmentTransaction);
			break;
		case 1:
			resetTabIcons();
			setStatusBarColor(R.color.white);
			hideFragments(fragmentTransaction);
			showProductTab(fragmentTransaction);
			break;
		case 2:
			boolean loginState = (Boolean) sessionManager.LoginState().get();
			resetTabIcons();
			if (loginState) {
				hideFragments(fragmentTransaction);
				showAccountTab(fragmentTransaction);
			} else {
				openLoginPage();
			}
			break;
		case 3:
			resetTabIcons();
			setStatusBarColor(R.color.white);
			hideFragments(fragmentTransaction);
			// showMoreTab uses the fragmentTransaction field, the same transaction created at the
			// top of this call.
			showMoreTab();
			break;
		}
		// One commit applies the hides and the add or show together.
		fragmentTransaction.commit();
	}

	@Background
	protected void loadBackgroundData() {
		ArrayList<String> nums = new ArrayList<String>();
		EventBus.getDefault().post(new MessageEvent(1007, nums));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Example: unreadCount 5 against a stored count of 3 shows email_sel. An equal or lower
		// count shows the plain icon.
		if (unreadCount > (Integer) sessionManager.MessageCount().get()) {
			emailIcon.setImageResource(R.drawable.email_sel);
		} else {
			emailIcon.setImageResource(R.drawable.email);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen resets the tab, so the next selectTab call redraws even the
		// tab shown before.
		MainActivity.currentTab = 4;
	}

	/**
	 * 点击“更多”标签
	 */
	private void showMoreTab() {
		setTitleText("更多");
		ImageButton moreImage = (ImageButton) moreTab.findViewById(R.id.btn_tab_bottom_more);
		moreImage.setImageResource(R.drawable.more_sel);
		if (moreFragment == null) {
			moreFragment = new MoreFragment_();
			// The first selection adds the fragment and later ones only show it, so each fragment
			// is created once per activity.
			fragmentTransaction.add(R.id.id_content, moreFragment);
		} else {
			fragmentTransaction.show(moreFragment);
		}
	}

	/**
	 * 点击“首页”标签
	 */
	private void showHomeTab(FragmentTransaction fragmentTransaction) {
		setTitleText("示例钱包");
		// Selecting the home tab always resets the email icon to the plain image.
		emailIcon.setImageResource(R.drawable.email);
		homeIndicator.setVisibility(View.VISIBLE);
		ImageButton homeImage = (ImageButton) homeTab.findViewById(R.id.btn_tab_bottom_home);
		homeImage.setImageResource(R.drawable.home_sel);
		if (homeFragment == null) {
			homeFragment = new HomeFragment_();
			fragmentTransaction.add(R.id.id_content, homeFragment);
		} else {
			fragmentTransaction.show(homeFragment);
		}
		Logger.log(TAG, "gotoHomePage");
	}

	/**
	 * 点击“产品”标签
	 * 
	 * @param fragmentTransaction
	 */
	private void showProductTab(FragmentTransaction fragmentTransaction) {
		ImageButton supermarketImage = (ImageButton) productTab.findViewById(R.id.btn_tab_bottom_product);
		supermarketImage.setImageResource(R.drawable.products_sel);
		if (productFragment == null) {
			productFragment = new ProductListFragment_();
			fragmentTransaction.add(R.id.id_content, productFragment);
		} else {
			fragmentTransaction.show(productFragment);
		}
		// Posts CountEvent(1) each time the product tab is selected.
		EventBus.getDefault().post(new CountEvent(1));
		setTitleText("产品");
	}

	/**
	 * 点击“我的账户”标签
	 */
	private void showAccountTab(FragmentTransaction fragmentTransaction) {
		setTitleText("我的账户");
		ImageButton moreImage = (ImageButton) accountTab.findViewById(R.id.btn_tab_bottom_account);
		moreImage.setImageResource(R.drawable.my_assets_sel);
		if (accountFragment == null) {
			accountFragment = new AccountFragment_();
			// Both branches color the action bar, which works only because currentTab is already
			// 2.
			setActionBarColor(R.color.main_red);
			fragmentTransaction.add(R.id.id_content, accountFragment);
		} else {
			fragmentTransaction.show(accountFragment);
			setActionBarColor(R.color.main_red);
		}
	}

	/**
	 * 跳转登陆界面
	 */
	private void openLoginPage() {
		Intent aintent = new Intent(getApplicationContext(), AccountLogicActivity_.class);
		aintent.putExtra("Intent_TYEE", "String_NO_login_MainPage");
		startActivity(aintent);
	}

	/**
	 * 切换底部tab按钮图标
	 */
	private void resetTabIcons() {
		ImageButton homeImage = (ImageButton) homeTab.findViewById(R.id.btn_tab_bottom_home);
		homeImage.setImageResource(R.drawable.tabbar_white_home);
		ImageButton productImage = (ImageButton) productTab.findViewById(R.id.btn_tab_bottom_product);
		productImage.setImageResource(R.drawable.tabbar_white_product);
		ImageButton accountImage = (ImageButton) accountTab.findViewById(R.id.btn_tab_bottom_account);
		accountImage.setImageResource(R.drawable.tabbar_white_account);
		ImageButton moreImage = (ImageButton) moreTab.findViewById(R.id.btn_tab_bottom_more);
		moreImage.setImageResource(R.drawable.tabbar_white_more);
		resetActionBar();
	}

	/**
	 * 恢复标题栏
	 */
	private void resetActionBar() {
		getTitleBarView().setBackgroundResource(R.drawable.actionbar_bottom_bg);
		getTitleView().setTextColor(getResources().getColor(R.color.text_main));
		getBackButton().setTextColor(getResources().getColor(R.color.text_main));
		// The edit button stays hidden until an EnabledEventC with enabled true arrives.
		editButton.setVisibility(View.GONE);
	}

	/**
	 * 隐藏全部的fragment
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (productFragment != null) {
			transaction.hide(productFragment);
		}
		if (accountFragment != null) {
			transaction.hide(accountFragment);
		}
		if (moreFragment != null) {
			transaction.hide(moreFragment);
		}
		// Hidden on every tab change, and only showHomeTab shows it again.
		homeIndicator.setVisibility(View.INVISIBLE);
	}

	/**
	 * 跳转消息页面
	 */
	@Click
	void onMessageClick() {
		Intent intent = new Intent(MainActivity.this, MessageActivity_.class);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// A second press within 2000 ms exits. A press at 1.5 s exits, while one at 2.5 s
			// shows the toast again and restarts the window. The stop() call on the service builder
			// pairs with start() in onCreate.
			if (System.currentTimeMillis() - lastBackPress > 2000) {
				showToast("再按一次退出程序");
				lastBackPress = System.currentTimeMillis();
			} else {
				ForexService_.builder(getApplication()).stop();
				finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void loadProducts() {
		// Requests app messages with the arguments "1" and "20", and the results go to
		// MessagesCallback.
		ServerApi.getAllAppMessages("1", "20", new MessagesCallback(this));
	}

	public void setActionBarColor(int actionbarColor) {
		// Does nothing unless the account tab is current.
		if (MainActivity.currentTab == 2) {
			View actionbarView = getSupportActionBar().getCustomView();
			// 顶部主标签页的颜色
			actionbarView.setBackgroundColor(getResources().getColor(actionbarColor));
			TextView title = (TextView) actionbarView.findViewById(R.id.action_bar_title);
			title.setTextColor(getResources().getColor(R.color.white));
			TextView back = (TextView) actionbarView.findViewById(R.id.btn_back);
			back.setTextColor(getResources().getColor(R.color.white));
			TextView set = (TextView) actionbarView.findViewById(R.id.tv_set);
			set.setTextColor(getResources().getColor(R.color.white));
			setStatusBarColor(actionbarColor);
			Logger.log(TAG, "color" + actionbarColor);
		}
	}

	/**
	 * Chooses the edit button text: "取消" when true and "编辑" when false.
	 */
	boolean editMode = false;

	/**
	 * 接收编辑按钮状态事件
	 * 
	 * @param event
	 */
	@Subscribe
	public void onEvent(EnabledEventC event) {
		// EventBus calls this on the posting thread, so the view changes are passed to
		// updateEditState, which runs on the UI thread.
		updateEditState(event);
	}

	@UiThread
	public void updateEditState(EnabledEventC event) {
		if (event.getEnabled()) {
			editButton.setTextColor(getResources().getColor(R.color.content_color));
			editButton.setVisibility(View.VISIBLE);
			if (editMode) {
				editButton.setText("取消");
			} else {
				editButton.setText("编辑");
			}
		} else {
			// A disabled event hides the email icon too. onResume resets only its image, not its
			// visibility.
			editButton.setVisibility(View.INVISIBLE);
			emailIcon.setVisibility(View.INVISIBLE);
		}
	}

	void setupEditListener() {
		editButton.setOnClickListener(new EditToggleClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the product fragment only once it exists.
		if (null != productFragment)
			productFragment.onActivityResult(requestCode, resultCode, data);
	}
}
