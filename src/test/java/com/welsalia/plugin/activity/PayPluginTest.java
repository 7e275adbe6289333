/*
 * Starts the plug-in page WelsaliaChannelActivity from PayHost with a request XML and checks what
 * the host gets back. A well-formed MD5 request shows the loading text, hands a tn to PayActivity
 * for a result, and when that page's result is relayed back the channel finishes and the host
 * reads UNPAY. A request signed as SHA1 shows the validator's error dialog instead; its positive
 * button finishes the channel with FAILED. In both cases the channel's next started activity is
 * passed to the host as a new intent, whose onNewIntent stores pay_result.
 */
package com.welsalia.plugin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.cyrovia.AppTestSupport;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The plug-in page's two jobs, started by a host as the README shows. */
@RunWith(RobolectricTestRunner.class)
public class PayPluginTest extends AppTestSupport {

	@Test
	public void wellFormedRequestGoesToUnionPayAndTheHostGetsUnpay() throws Exception {
		ActivityController<PayHost> host = Robolectric.buildActivity(PayHost.class).setup();
		host.get().pay(PayHost.request("M1001", "MD5", PayHost.SIGN, "A20260001", "88.50", "定期理财"));
		Activity channel = follow(host.get());
		assertTrue(visibleText(channel).contains("正在加载..."));

		// unionPayStarted only peeks, so the started request is still queued for
		// getNextStartedActivityForResult on the next line.
		idleUntil(() -> unionPayStarted(channel));
		ShadowActivity.IntentForResult toUnionPay = shadowOf(channel).getNextStartedActivityForResult();
		assertEquals(PayActivity.class.getName(), toUnionPay.intent.getComponent().getClassName());
		// The tn starts with the merchant code and order number, each followed by a hyphen.
		assertTrue(toUnionPay.intent.getStringExtra("tn").startsWith("M1001-A20260001-"));

		Activity unionPay = launch(PayActivity.class, toUnionPay.intent);
		// The PayActivity here finishes at once with a toast; its result code and intent are
		// relayed to the channel under the same request intent.
		assertTrue(unionPay.isFinishing());
		assertEquals("银联支付不可用，未支付", ShadowToast.getTextOfLatestToast());
		shadowOf(channel).receiveResult(toUnionPay.intent, shadowOf(unionPay).getResultCode(),
				shadowOf(unionPay).getResultIntent());

		assertTrue(channel.isFinishing());
		// The intent the channel started last is delivered to the host as a new intent, from which
		// onNewIntent reads pay_result.
		host.newIntent(shadowOf(channel).getNextStartedActivity());
		assertEquals("UNPAY", host.get().payResult);
	}

	@Test
	public void badlySignedRequestShowsTheValidatorsErrorAndReturnsFailed() throws Exception {
		ActivityController<PayHost> host = Robolectric.buildActivity(PayHost.class).setup();
		// Only the sign type differs from a well-formed request, so the error comes from the sign
		// type alone.
		host.get().pay(PayHost.request("M1001", "SHA1", PayHost.SIGN, "A20260002", "10", "定期理财"));
		Activity channel = follow(host.get());

		assertEquals("签名类型有误", shownError());
		// Clicking the dialog's positive button is what makes the channel finish.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(channel::isFinishing);
		assertTrue(channel.isFinishing());
		// The result is set both as the channel's result intent and on the intent it sends to the
		// host.
		assertEquals("FAILED", shadowOf(channel).getResultIntent().getStringExtra("pay_result"));
		host.newIntent(shadowOf(channel).getNextStartedActivity());
		assertEquals("FAILED", host.get().payResult);
	}

	/** Whether the page has started the UnionPay plug-in's pay page. */
	static boolean unionPayStarted(Activity page) {
		// Peeking leaves the queue unchanged, so repeated checks inside idleUntil lose nothing.
		ShadowActivity.IntentForResult next = shadowOf(page).peekNextStartedActivityForResult();
		return next != null && PayActivity.class.getName().equals(next.intent.getComponent().getClassName());
	}

	/** The message of the error dialog the page shows. */
	static String shownError() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Returns null when no dialog exists or the latest one is closed; otherwise the text of
		// its android.R.id.message view.
		return dialog == null || !dialog.isShowing() ? null
				: ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}
}
