/*
 * Account settings screen: it shows the masked phone and the real-name status, sends row taps to
 * the name, password, gesture-lock, phone and bank-card screens, and shows or hides the
 * gesture-lock row. onResume refreshes the lock row, the name text and the phone each time the
 * screen comes back, while initViews starts the bank card request once. The activity stays
 * registered with the default EventBus from onCreate to onDestroy, and a TextEvent whose text is
 * intent_type triggers a user info request. The hasBankCard flag decides whether the bank row
 * opens the card list.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyrovia.MainApplication_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getCardsBean;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.eventbus.TextEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账户设置界面
 */
@EActivity
public class AccoutSetActivity extends BaseActivity{

	@ViewById TextView nameAuthText;	//姓名认证
	@ViewById LinearLayout accountNameRow;
	@ViewById LinearLayout nameAuthRow;
	@ViewById LinearLayout bankRow;
	@ViewById LinearLayout logicPasswordRow;
	@ViewById LinearLayout tradePasswordRow;
	@ViewById LinearLayout weixinRow;
	@ViewById TextView accountNameText;//手机号
	@ViewById ToggleButton passwordToggle;//手势密码开关设置
	@ViewById LinearLayout lockPasswordRow;//手势密码模块
	@Pref AppPrefs userPrefs;
	@NonNull String logTag="AccoutSetActivity";
	/**
	 * Starts false, and while it is false onBankClick only shows a toast.
	 */
	boolean hasBankCard = false;
	/**
	 * Mirrors the toggle's checked state through onToggleChanged.
	 */
	boolean toggleChecked = false;
	
	getCardsBean cardsBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onEvent can be delivered only while
		// the activity is alive.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A new click listener is set on every resume. setChecked below also fires the
		// checked-change listener, and so updates toggleChecked, whenever the state differs.
		passwordToggle.setOnClickListener(new LockSwitchClickListener(this));

		//判断是否显示手势密码模块
		if ((Boolean) userPrefs.LockState().get()) {
			lockPasswordRow.setVisibility(View.VISIBLE);
			passwordToggle.setChecked(true);
		} else {
			lockPasswordRow.setVisibility(View.GONE);
			passwordToggle.setChecked(false);
		}
		
		
		//显示姓名等信息	
		if ((Integer) userPrefs.UserStatus().get()>2) {
			try {
				String identity_number="";
				if(MainApplication_.getInstance().getUserInfo().getResult().getCertificateNo()!=null){
					identity_number=MainApplication_.getInstance().getUserInfo().getResult().getCertificateNo();
				}
				String realname="";
				if(MainApplication_.getInstance().getUserInfo().getResult().getRealName()!=null){
					realname=MainApplication_.getInstance().getUserInfo().getResult().getRealName().substring(1);
				}
				nameAuthText.setText("*"+realname+" "+identity_number.substring(0, 3)+"****"+identity_number.substring(identity_number.length()-4));	
			} catch (Exception e) {
				e.printStackTrace();
				nameAuthText.setText("未认证");
			}			
		}
		else{
			nameAuthText.setText("未认证");
		}
		//显示手机号
		accountNameText.setText(((String)userPrefs.LoginPhone().get()).substring(0, 3)+"***"+((String)userPrefs.LoginPhone().get()).substring(6));
	}
	
	@AfterViews
	void initViews(){
		showBackButton();
		setTitleText("账户管理");
		// The bank card request starts before cardsBean is created, and its response goes to
		// CardsResponseCallback.
		loadCardInfo();
		cardsBean=new getCardsBean();
	}
	/**
	 * 姓名认证
	 */
	@Click
	void onNameAuthClick(){
		// Only statuses below 3 act: 1 opens SettradePass_ and 2 opens NameidentificationAty_,
		// both with the INTENT_NAMEAUTH type. Any other value, including a verified status, makes
		// the tap do nothing.
		if((Integer) userPrefs.UserStatus().get()<3){
			if(1==(Integer) userPrefs.UserStatus().get()){
				Intent intent=new Intent(AccoutSetActivity.this,SettradePass_.class);
				intent.putExtra("Intent_TYPE", "INTENT_NAMEAUTH");
				startActivity(intent);
			}
			//实名认证
			else if(2==(Integer) userPrefs.UserStatus().get()){
				Intent intent_id=new Intent(AccoutSetActivity.this,NameidentificationAty_.class);
				intent_id.putExtra("Intent_TYPE", "INTENT_NAMEAUTH");
				startActivity(intent_id);
			}
		}
	}
	/**
	 * 登录密码修改
	 */
	@Click
	void onLogicPasswordClick(){
		Intent intent = new Intent(getApplicationContext(),modifyPasswdActivty_.class);
		// Per these two methods' comments, intent_type 3 selects the login password and 2 the
		// trade password in modifyPasswdActivty_.
		intent.putExtra("intent_type", 3);
		startActivity(intent);	
	}
	/**
	 * 交易密码修改
	 */
	@Click
	void onTradePasswordClick(){
		Intent intent = new Intent(getApplicationContext(),modifyPasswdActivty_.class);
		intent.putExtra("intent_type", 2);
		startActivity(intent);
	}
	/**
	 * 手势锁密码设置开关
	 */
	@CheckedChange
	void onToggleChanged(boolean isChecked, CompoundButton buttonView) {
		if (isChecked) {
			toggleChecked = true;
		} else {
			toggleChecked = false;
		}
	}
	/**
	 * 手势锁密码修改
	 */
	@Click
	void onLockPasswordClick(){
		Intent intent = new Intent(getApplicationContext(),modifyLockPasswdActivity_.class);
		// The key here is Intent_Type, which differs in case from the intent_type key used for the
		// password screens.
		intent.putExtra("Intent_Type", 1005);
		startActivity(intent);	
	}
	/**
	 * 修改手机号
	 */
	@Click
	void onChangeMobileClick(){
		Intent intent = new Intent(getApplicationContext(),ChangMobileAuthActivity_.class);
		startActivity(intent);	
	}
	
	/**
	 * 请求银行卡信息
	 */
	void loadCardInfo(){
		ServerApi.getBankCards(userPrefs, new CardsResponseCallback(this));
	}
	
	/**
	 * 点击我的银行卡事件
	 */
	@Click
	void onBankClick(){
		if (hasBankCard) {//我的银行卡
			startActivity(new Intent(getApplicationContext(), MangeBankCardList_.class));
		}else{
			showToast("暂无银行卡信息");
			 
		}
	}
	
	/**
	 * 事件接收处理：获取账户信息
	 */
	@Subscribe
	public void onEvent(TextEvent event) {

		// Only an event whose text equals intent_type refreshes user info. A plain @Subscribe uses
		// EventBus's default posting-thread mode, so the handler runs on whatever thread posted
		// the event.
		if("intent_type".equals(event.text)){

			ServerApi.getUserInfo(userPrefs, new UserInfoResponseCallback(this));
		}
	}
	
	

}
