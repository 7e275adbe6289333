/*
 * Collects feedback text and a contact string and sends them through the Umeng feedback agent. A
 * submit first checks both fields. It then merges the contact into the agent's user info, pushes
 * that info on a background thread, adds the text to the default conversation as a user reply, and
 * syncs it. The sync listener then hides the loading view, thanks the user and calls
 * finishActivity.
 */
package com.cyrovia.activity.more;

import android.text.TextUtils;
import android.widget.EditText;

import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.AppPrefs;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class FeedBackActivity extends BaseActivity {

	@ViewById
	EditText contentEdit;
	@ViewById
	EditText contactEdit;

	@Pref
	AppPrefs prefs;

	String tag = "FeedBackActivity";

	@AfterViews
	void init() {
		showBackButton();
		setTitleText("意见反馈");
		// The title bar's record button serves as the submit button, and its click reaches
		// onSubmitClick.
		showRecordButton("提交");
	}

	@Click
	void onSubmitClick() {
		submitFeedback();
	}

	private void submitFeedback() {
		// The checks stop at the first empty field, so an empty content box reports only the
		// content message even when contact is also empty.
		if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			showMessage("请填写您的意见反馈内容！");
			return;
		}
		if (TextUtils.isEmpty(contactEdit.getText().toString())) {
			showMessage("请填写您的联系方式");
			return;
		}
		FeedbackAgent agent = new FeedbackAgent(this);
		// 实例化UserInfo对象
		UserInfo userInfo = agent.getUserInfo();
		// getUserInfo and getContact may return null when nothing was saved yet. Otherwise the
		// existing map is reused, so older contact keys survive and only the two keys below are
		// overwritten.
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		// 实例化contact对象，并设置到userInfo中
		Map contact = userInfo.getContact();
		if (contact == null) {
			contact = new HashMap();
		}
		if (!TextUtils.isEmpty(contactEdit.getText().toString()))
			contact.put(getString(R.string.umeng_fb_contact_info), contactEdit
					.getText().toString());
		// Also stores the login phone kept in preferences under its own key, so the contact map
		// holds both the typed contact and the saved login phone.
		contact.put("自动获取联系方式：", prefs.LoginPhone().get());
		userInfo.setContact(contact);
		// 设置userInfo
		agent.setUserInfo(userInfo);
		// 异步更新 userInfo，然后同步会话
		new Thread(new UpdateUserInfoTask(this, agent)).start();
		// The reply text joins the content and the typed contact with a separator, so the contact
		// also reaches the conversation itself. The loading view is shown before sync and stays up
		// until the listener hides it.
		Conversation defaultConversation = agent.getDefaultConversation();
		defaultConversation.addUserReply(contentEdit.getText().toString()
				+ ">>>获取联系方式：" + contactEdit.getText().toString());
		showLoading();

		defaultConversation.sync(new FeedbackSyncListener(this));
	}

	@UiThread
	void finishActivity(){
		finish();
	}
}
