/*
 * Robolectric tests for the payment plug-in page. The validator tests parse request XML with
 * PayXmlParser, run PayRequestValidator on it and read its error code. The page tests launch
 * WelsaliaChannelActivity with the request XML in its intent and check the error dialog, confirm
 * it and read the pay_result the page hands back. Gateway answers are fed straight into the page,
 * with hand-made MD5 signatures, to check its signature test.
 */
package com.welsalia.plugin.activity;

import static com.welsalia.plugin.activity.PayHost.SIGN;
import static com.welsalia.plugin.activity.PayHost.request;
import static com.welsalia.plugin.activity.PayPluginTest.shownError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cyrovia.AppTestSupport;
import com.welsalia.plugin.util.PayConstants;
import com.welsalia.plugin.util.PayRequestValidator;
import com.welsalia.plugin.util.PayXmlParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/** The rules and error paths the plug-in page rests on. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest extends AppTestSupport {

	@Test
	public void validatorRules() throws Exception {
		// The hyphen and underscore in the order id and the "0.01" amount must both pass; this
		// request is also the base for the E02 case.
		String good = request("M1001", "MD5", SIGN, "A-2026_01", "0.01", "定期理财");
		assertNull(fault(good));
		// A lower-case "rsa" type with a non-hex sign value also passes, while "SHA1" below is
		// refused with E03.
		assertNull(fault(request("M1001", "rsa", "c2lnbmVk", "A1", "100", "定期理财")));
		assertEquals("E01", fault(request("", "MD5", SIGN, "A1", "1", "p")));
		// Every "V3.0" is stripped from an otherwise valid request, and that alone must give E02.
		assertEquals("E02", fault(good.replace("V3.0", "")));
		assertEquals("E03", fault(request("M1001", "SHA1", SIGN, "A1", "1", "p")));
		assertEquals("E04", fault(request("M1001", "MD5", "", "A1", "1", "p")));
		// The sign keeps the length of SIGN but ends in "g", and the expected code is the format
		// error E08, not E04.
		assertEquals("E08", fault(request("M1001", "MD5", SIGN.substring(1) + "g", "A1", "1", "p")));
		assertEquals("E05", fault(request("M1001", "MD5", SIGN, "A 1", "1", "p")));
		assertEquals("E06", fault(request("M1001", "MD5", SIGN, "A1", "0", "p")));
		assertEquals("E07", fault(request("M1001", "MD5", SIGN, "A1", "1", "")));
		assertEquals("签名格式有误", PayConstants.errorMessages.get("E08"));
	}

	@Test
	public void badXmlIsRefusedByTheParserAndThePage() throws Exception {
		// These are an unclosed tag, plain text and well-formed XML whose root is response instead
		// of request; parseRequest must throw on each.
		for (String bad : new String[] {"<request><merchant_code>M1</request>", "not xml at all",
				"<response><status>T</status></response>"}) {
			try {
				PayXmlParser.parseRequest(new ByteArrayInputStream(bad.getBytes("UTF-8")));
				// fail throws AssertionError, which is an Error, so the catch of Exception below
				// does not swallow it.
				fail("parsed: " + bad);
			} catch (Exception expected) {
				// refused
			}
		}
		// The dialog is checked first, then confirmError presses its button and expects the page
		// to hand back "FAILED".
		assertEquals("商家请求报文格式有误", pageError("<request><merchant_code>M1</request>"));
		assertEquals("FAILED", confirmError());
		assertEquals("商家请求报文不能为空", pageError(null));
		// An amount ending in a bare dot ("12.") gets past parsing but the page refuses it.
		assertEquals("订单金额有误", pageError(request("M1001", "MD5", SIGN, "A1", "12.", "p")));
		assertEquals("FAILED", confirmError());
	}

	@Test
	public void gatewayAnswersAreSignChecked() throws Exception {
		WelsaliaChannelActivity page = launch(WelsaliaChannelActivity.class,
				intent(request("M1002", "MD5", SIGN, "B1", "5", "p")));
		// The assertTrue right after this makes the test fail if the wait ends without the payment
		// step having started.
		idleUntil(() -> PayPluginTest.unionPayStarted(page));
		assertTrue(PayPluginTest.unionPayStarted(page));
		// The upper-case digest of the same data is accepted, so the sign comparison ignores case.
		assertTrue(page.verifySign("Tdata", md5("Tdata").toUpperCase()));
		assertFalse(page.verifySign("Tdata", md5("Tdatb")));
		assertFalse(page.verifySign("Tdata", null));

		// The sign is taken over status, gateway_id and trade_no run together: "TUNIONPAYX8" does
		// not match trade_no X9, so the page must reject the answer.
		answer(page, "<r><status>T</status><gateway_id>UNIONPAY</gateway_id><trade_no>X9</trade_no><sign>"
				+ md5("TUNIONPAYX8") + "</sign></r>");
		assertEquals("数据非法", shownError());
		// Here the sign over "FG01" matches status F plus error_code G01, so the page shows the
		// message for G01. The next answer is signed over "FG02" and is refused.
		answer(page, "<r><status>F</status><error_code>G01</error_code><sign>" + md5("FG01") + "</sign></r>");
		assertEquals("订单信息有误", shownError());
		answer(page, "<r><status>F</status><error_code>G01</error_code><sign>" + md5("FG02") + "</sign></r>");
		assertEquals("数据非法", shownError());
	}

	@Test
	public void withoutNetworkNothingIsSent() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is cleared before the page is launched.
		shadowOf(cm).setActiveNetworkInfo(null);
		WelsaliaChannelActivity page = launch(WelsaliaChannelActivity.class,
				intent(request("M1003", "MD5", SIGN, "C1", "5", "p")));
		idleFor(500);
		assertEquals("无法连接网络,请检查网络配置", shownError());
		// No activity was started for a result, so no payment request went out.
		assertNull(shadowOf(page).peekNextStartedActivityForResult());
	}

	private static String fault(String xml) throws Exception {
		// The code is read from the validator's static errorCode right after validate, so two
		// calls to this helper must not overlap.
		PayRequestValidator.validate(PayXmlParser.parseRequest(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
		return PayRequestValidator.errorCode;
	}

	private static Intent intent(String xml) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelsaliaChannelActivity.class);
		intent.putExtra("xml", xml);
		intent.putExtra("ActivityName", PayHost.class.getName());
		return intent;
	}

	private static String pageError(String xml) {
		// The launched page is not kept; shownError reads whichever error the newest dialog shows.
		launch(WelsaliaChannelActivity.class, intent(xml));
		return shownError();
	}

	/** Confirms the error shown; the result the page then hands back. */
	private static String confirmError() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// This lets the click's handler run before the application is asked for the next started
		// activity.
		idleFor(10);
		Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// null stands for "no activity started", as distinct from an intent without a pay_result.
		return back == null ? null : back.getStringExtra("pay_result");
	}

	private static void answer(WelsaliaChannelActivity page, String xml) throws Exception {
		// Setting parsedMessage and calling processResponse directly runs the answer handling
		// without any network exchange.
		page.parsedMessage = PayXmlParser.parseResponse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		WelsaliaChannelActivity.processResponse(page);
	}

	private static String md5(String data) throws Exception {
		// Signum 1 keeps the digest positive, and %032x pads the leading zeros that BigInteger
		// drops. A digest starting with byte 0x0f would otherwise print only 31 hex characters.
		// The output is lower case.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"))));
	}
}
