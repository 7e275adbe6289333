/*
 * Checks identity before the mobile number is changed. The user types a name and an ID number, and
 * on commit they are compared with the real name and certificate number in the user info held by
 * MainApplication_. A match opens ChangeMobileAcitivity_ with the name, certificate type '1' and
 * number as extras and closes this screen, while a mismatch shows an error. When no user info or
 * result is held, it requests user info from the server through IdentityVerifyCallback instead of
 * comparing.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.widget.Button;

import com.cyrovia.MainApplication_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class ChangMobileAuthActivity extends BaseActivity{


	@Pref AppPrefs userPrefs;

	@ViewById EditTextWithClear usernameInput;
	@ViewById EditTextWithClear idCardInput;
	@ViewById Button commitButton;
	
	protected boolean nameFilled;
	protected boolean idFilled;
	
	protected String realName;//姓名
	protected String certificateType;//证件类型
	protected String certificateNo;//证件号码
	protected String pageName = "NameidentificationAty";
	


	@AfterViews
	void initViews() {
		setTitleText("身份验证");
		showBackButton();
		
		usernameInput.addTextChangedListener(new NameLengthWatcher2(this));
		idCardInput.addTextChangedListener(new IdCardLengthWatcher(this));
	}
	
	
	/**
	 *  身份信息读取
	 */
	@Click
	void onCommitClick() {
		realName = usernameInput.getText().toString();
		// The certificate type is fixed to '1'. It is passed on as an extra but takes no part in
		// the comparison.
		certificateType = "1";
		certificateNo = idCardInput.getText().toString();

		if (MainApplication_.getInstance().getUserInfo()!=null) {
			if (MainApplication_.getInstance().getUserInfo().getResult()!=null) {
				// The comparison is exact with no trimming, so a trailing space or a different
				// letter case in either field fails.
				if(realName.equals(MainApplication_.getInstance().getUserInfo().getResult().getRealName())&&certificateNo.equals(MainApplication_.getInstance().getUserInfo().getResult().getCertificateNo())){
					showToast("身份认证成功");
					Intent intent = new Intent(getApplicationContext(), ChangeMobileAcitivity_.class);
					intent.putExtra("realName", realName);
					intent.putExtra("certificateType", certificateType);
					intent.putExtra("certificateNo", certificateNo);
					startActivity(intent);
					finish();
				}
				else{
					showMessage("身份认证失败");
				}
			}else{
				queryUserInfo();
			}	
		}else{
			queryUserInfo();
		}		
	}
	
	//通过api获取用户信息并初始化页面
	private void queryUserInfo() {
		ServerApi.getUserInfo(userPrefs, new IdentityVerifyCallback(this) );
	}
}
