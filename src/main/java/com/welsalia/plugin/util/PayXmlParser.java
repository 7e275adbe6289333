/*
 * Both parse methods flatten the XML through readLeaves into a map from leaf element name to
 * trimmed text, then copy the keys they know into a bean. Unknown elements are ignored and missing
 * ones become null. Nesting is lost, so if the same leaf name appears twice, the later one wins.
 */
package com.welsalia.plugin.util;

import android.util.Xml;

import com.welsalia.plugin.bean.PayRequest;
import com.welsalia.plugin.bean.PayResponse;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** Parses the merchant's request XML and the gateway's answer XML (fields as leaf elements). */
public class PayXmlParser {

	public static PayRequest parseRequest(InputStream in) throws XmlPullParserException, IOException {
		Map<String, String> fields = readLeaves(in);
		// Either key is enough to accept the document; whatever else is absent stays null for
		// PayRequestValidator to report.
		if (!fields.containsKey("merchant_code") && !fields.containsKey("order_no")) {
			throw new XmlPullParserException("not a pay request");
		}
		PayRequest request = new PayRequest();
		request.setMerchantCode(fields.get("merchant_code"));
		request.setInterfaceVersion(fields.get("interface_version"));
		request.setSignType(fields.get("sign_type"));
		request.setSign(fields.get("sign"));
		request.setOrderNo(fields.get("order_no"));
		request.setOrderAmount(fields.get("order_amount"));
		request.setProductName(fields.get("product_name"));
		return request;
	}

	public static PayResponse parseResponse(InputStream in) throws XmlPullParserException, IOException {
		Map<String, String> fields = readLeaves(in);
		// An answer without a status element throws, and OrderMessageActivity then treats the
		// answer as null.
		if (!fields.containsKey("status")) {
			throw new XmlPullParserException("not a gateway answer");
		}
		PayResponse response = new PayResponse();
		response.setStatus(fields.get("status"));
		response.setSign(fields.get("sign"));
		response.setErrorCode(fields.get("error_code"));
		response.setGatewayId(fields.get("gateway_id"));
		response.setToken(fields.get("token"));
		response.setOrderKey(fields.get("order_key"));
		response.setMerchantName(fields.get("merchant_name"));
		response.setTradeNo(fields.get("trade_no"));
		return response;
	}

	/** The text of every element that holds no element, by element name. */
	private static Map<String, String> readLeaves(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		// Callers encode their strings as UTF-8, which matches this input encoding.
		parser.setInput(in, "UTF-8");
		Map<String, String> fields = new HashMap<String, String>();
		String name = null;
		StringBuilder text = new StringBuilder();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				name = parser.getName();
				// Each start tag drops any text gathered so far, so a parent's text before its
				// first child is lost.
				text.setLength(0);
			} else if (event == XmlPullParser.TEXT && name != null) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				// After any child ends, name is null, so the parent's end tag does not match and
				// the parent is not stored. For example, <a><b>1</b></a> gives only b=1.
				if (parser.getName().equals(name)) {
					// An empty element such as <sign/> is stored as "" rather than being absent.
					fields.put(name, text.toString().trim());
				}
				name = null;
			}
		}
		return fields;
	}
}
