// Stand-in for the Umeng feedback SDK, which no registry serves: the user's feedback
// conversation, kept in the app's SharedPreferences instead of Umeng's server. sync() marks the
// user's new replies as sent and hands them back to the listener on the main thread; no
// developer replies arrive, as there is no developer side.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

	private static final String KEY_REPLIES = "replies";

	private final SharedPreferences prefs;

	public Conversation(Context context, String prefsName) {
		prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public synchronized void addUserReply(String content) {
		JSONArray replies = load();
		JSONObject reply = new JSONObject();
		try {
			reply.put("content", content);
			reply.put("type", Reply.TYPE_USER_REPLY);
			reply.put("created_at", System.currentTimeMillis());
			reply.put("sent", false);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		replies.put(reply);
		prefs.edit().putString(KEY_REPLIES, replies.toString()).apply();
	}

	/** Every reply of the conversation, oldest first. */
	public synchronized List<Reply> getReplyList() {
		List<Reply> list = new ArrayList<Reply>();
		JSONArray replies = load();
		for (int i = 0; i < replies.length(); i++) {
			list.add(toReply(replies.optJSONObject(i)));
		}
		return list;
	}

	public void sync(final SyncListener listener) {
		// Replies are marked sent before the listener is checked, so a null listener still clears
		// the pending ones. The Umeng SDK would send them to its server instead.
		final List<Reply> sent = sendPending();
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onReceiveDevReply(new ArrayList<Reply>());
				listener.onSendUserReply(sent);
			}
		});
	}

	private synchronized List<Reply> sendPending() {
		List<Reply> sent = new ArrayList<Reply>();
		JSONArray replies = load();
		for (int i = 0; i < replies.length(); i++) {
			JSONObject reply = replies.optJSONObject(i);
			if (!reply.optBoolean("sent")) {
				try {
					reply.put("sent", true);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				sent.add(toReply(reply));
			}
		}
		prefs.edit().putString(KEY_REPLIES, replies.toString()).apply();
		return sent;
	}

	private static Reply toReply(JSONObject reply) {
		return new Reply(reply.optString("content"), reply.optString("type"), reply.optLong("created_at"));
	}

	private JSONArray load() {
		try {
			return new JSONArray(prefs.getString(KEY_REPLIES, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}
}
