// Stand-in for the Umeng feedback SDK, which no registry serves: keeps the user's contact
// details and own conversation in the app's SharedPreferences (nothing is sent to Umeng), and
// shows that conversation in a plain dialog where the user can add a reply.
package com.umeng.fb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeedbackAgent {

	private static final String PREFS = "umeng_fb_standin";
	private static final String KEY_CONTACT = "user_contact";

	private final Context context;
	private final SharedPreferences prefs;
	private UserInfo userInfo;

	public FeedbackAgent(Context context) {
		this.context = context;
		this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The stored user info, or null when none was stored yet. */
	public UserInfo getUserInfo() {
		if (userInfo == null && prefs.contains(KEY_CONTACT)) {
			try {
				JSONObject json = new JSONObject(prefs.getString(KEY_CONTACT, "{}"));
				Map<String, String> contact = new HashMap<String, String>();
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					contact.put(key, json.optString(key));
				}
				userInfo = new UserInfo();
				userInfo.setContact(contact);
			} catch (org.json.JSONException e) {
				Log.e("FeedbackAgent", "stored contact unreadable: " + e.getMessage());
			}
		}
		return userInfo;
	}

	public void setUserInfo(UserInfo info) {
		this.userInfo = info;
	}

	/** Stores the user info set last; blocking, returns whether it was written. */
	public boolean updateUserInfo() {
		if (userInfo == null) {
			return false;
		}
		Map<String, String> contact = userInfo.getContact();
		JSONObject json = new JSONObject(contact == null ? new HashMap<String, String>() : contact);
		return prefs.edit().putString(KEY_CONTACT, json.toString()).commit();
	}

	public Conversation getDefaultConversation() {
		return new Conversation(context, PREFS);
	}

	/** Syncs the default conversation, with nobody to tell. */
	public void sync() {
		getDefaultConversation().sync(null);
	}

	/** Shows the user's conversation with a field to add a reply. */
	public void startFeedbackActivity() {
		if (!(context instanceof Activity)) {
			Log.e("FeedbackAgent", "startFeedbackActivity needs an activity context");
			return;
		}
		final Conversation conversation = getDefaultConversation();
		StringBuilder text = new StringBuilder();
		for (Reply reply : conversation.getReplyList()) {
			text.append(Reply.TYPE_DEV_REPLY.equals(reply.type) ? "客服：" : "我：").append(reply.content).append('\n');
		}
		final EditText input = new EditText(context);
		input.setHint("请输入您的意见");
		new AlertDialog.Builder(context).setTitle("意见反馈")
				.setMessage(text.length() == 0 ? "暂无反馈记录" : text.toString().trim())
				.setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String content = input.getText().toString();
						if (!TextUtils.isEmpty(content)) {
							conversation.addUserReply(content);
							conversation.sync(null);
						}
					}
				})
				.setNegativeButton("取消", null).show();
	}
}
