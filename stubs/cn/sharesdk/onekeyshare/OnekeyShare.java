// Stand-in for ShareSDK's one-key share, which no registry serves: show() offers the share
// targets in a plain dialog; choosing one reports onComplete for that platform (with what was
// shared) to the callback, closing the dialog without a choice reports onCancel (no platform).
// Nothing is posted anywhere.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.Arrays;
import java.util.HashMap;

public class OnekeyShare {

	private static final String[] PLATFORM_NAMES = { "Wechat", "WechatMoments", "QQ", "SinaWeibo" };
	private static final String[] PLATFORM_LABELS = { "微信好友", "微信朋友圈", "QQ", "新浪微博" };

	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private PlatformActionListener callback;
	private boolean ssoDisabled;

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setImageArray(String[] images) {
		params.put("imageArray", Arrays.asList(images));
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	/** Offers the share targets; the callback is read when the user chooses, as in the SDK. */
	public void show(Context context) {
		// In the SDK this flag makes authorization skip the client app. Here it only lands in the
		// result map as "sso".
		params.put("sso", !ssoDisabled);
		final boolean[] answered = new boolean[1];
		new AlertDialog.Builder(context).setTitle("分享到")
				.setItems(PLATFORM_LABELS, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						answered[0] = true;
						if (callback != null) {
							callback.onComplete(new Platform(PLATFORM_NAMES[which]), Platform.ACTION_SHARE,
									new HashMap<String, Object>(params));
						}
					}
				})
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (!answered[0] && callback != null) {
							callback.onCancel(null, Platform.ACTION_SHARE);
						}
					}
				}).show();
	}
}
