/*
 * A wait dialog built in code, with a spinner followed by the message in one horizontal row.
 * Because it cannot be cancelled with back, the page that shows it must cancel it, as
 * OrderMessageActivity does when the answer arrives and in onDestroy.
 */
package com.welsalia.plugin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The plug-in's own wait dialog: a spinner and a line of text, built in code. */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, String message) {
		super(context);
		// This must come before setContentView, or Android rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setGravity(Gravity.CENTER_VERTICAL);
		content.setPadding(32, 32, 32, 32);
		content.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setPadding(24, 0, 0, 0);
		text.setText(message);
		content.addView(text);
		setContentView(content);
		setCancelable(false);
	}
}
