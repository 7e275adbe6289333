/*
 * Menu screen for the forex records. It sets its title and back button, and each of its three
 * click handlers starts one screen: the forex asset, asset record or history order activity.
 */
package com.cyrovia.forexproduct.account;

import android.content.Intent;
import android.widget.LinearLayout;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.forexproduct.asset.ForcexAssetActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class MyRecordActivity extends BaseActivity {

	@ViewById
	LinearLayout copyMasterLayout;

	@ViewById
	LinearLayout assetRecordLayout;
	@ViewById
	LinearLayout historyOrderLayout;

	@ViewById
	LinearLayout weixinLayout;

	/**
	 * Runs after views are bound, called from MyRecordActivity_.onViewChanged.
	 */
	@AfterViews
	void initView() {
		showBackButton();
		setTitleText("我的记录");
	}

	/**
	 * Each handler builds an explicit Intent for its target activity and starts it without extras.
	 */
	@Click
	void openForexAsset() {
		Intent intent = new Intent(this, ForcexAssetActivity_.class);
		startActivity(intent);
	}
	
	@Click
	void openAssetRecord(){
		Intent intent = new Intent(this, AssetRecordActivity_.class);
		startActivity(intent);
	}
	@Click
	void openHistoryOrder(){
		Intent intent = new Intent(this, HistoryOrderActivity_.class);
		startActivity(intent);
	}
}
