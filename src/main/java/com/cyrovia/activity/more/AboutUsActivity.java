/*
 * Shows the about-us screen and turns each of its five click handlers into an outside action:
 * opening the website in a browser, opening the guide screen, copying the WeChat ID, starting a QQ
 * chat and opening the dialer. The handlers keep no shared state beyond the slide-back layout, so
 * they can be called in any order.
 */
package com.cyrovia.activity.more;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.cyrovia.GuideActivity;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.view.SlideBackLayout;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity
public class AboutUsActivity extends BaseActivity {

	private SlideBackLayout slideBackLayout;

	@AfterViews
	void init() {
		slideBackLayout = new SlideBackLayout(this);
		slideBackLayout.enable();

		showBackButton();
		setTitleText("关于我们");
	}

	@Click
	void openWebsite() {
		// An ACTION_VIEW intent on an http URI lets the system pick a browser; unlike contactQq,
		// nothing here catches a failure to start it.
		Uri uri = Uri.parse("http://www.finance-app.example");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Click
	void openGuide() {
		Intent intent = new Intent(this, GuideActivity.class);
		intent.putExtra("intent_type", "intent_type");
		startActivity(intent);
	}

	@Click
	void copyWeixin() {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("label","example_official");
		clipboard.setPrimaryClip(clip);
		Toast.makeText(getApplicationContext(),
				"官方微信号已复制到剪切板", Toast.LENGTH_LONG).show();
	}

	@Click
	void contactQq() {

		try {
			// If no installed app handles the mqqwpa scheme, startActivity throws, and the catch
			// branch reports the message to analytics and then copies the same QQ number to the
			// clipboard so the user can add it by hand.
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=10000001";// uin是发送过去的qq号码
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			Exception er = e;
			MobclickAgent.reportError(this, er.getLocalizedMessage());
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("label", "10000001");
			clipboard.setPrimaryClip(clip);
			Toast.makeText(getApplicationContext(), "QQ号已复制到剪切板", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Click
	void callPhone() {
		// ACTION_VIEW on a tel: URI opens the dialer with the number filled in instead of placing
		// the call.
		Uri uri = Uri.parse("tel:4000000000");
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
	}
}
