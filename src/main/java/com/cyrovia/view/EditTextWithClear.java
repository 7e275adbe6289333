/*
 * An edit text that shows a clear icon in its right compound-drawable slot while it has focus and
 * text, and empties itself when that icon is tapped. It registers itself with the superclass as
 * its own touch and focus listener. The overridden setters keep any listener the caller sets in a
 * field, so these handlers can forward events to it.
 */
package com.cyrovia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cyrovia.R;

public class EditTextWithClear extends EditText implements
		View.OnFocusChangeListener, View.OnTouchListener {
	private Drawable clearIcon;
	private View.OnFocusChangeListener focusListener;
	private View.OnTouchListener touchListener;

	public EditTextWithClear(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initClearIcon();
	}

	public EditTextWithClear(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClearIcon();
	}

	public EditTextWithClear(Context context) {
		super(context);
		initClearIcon();
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener l) {
		this.touchListener = l;
	}

	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
		this.focusListener = l;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		boolean result = true;
		// The slot is non-null only while the icon is visible. Every touch inside the icon's area
		// is consumed, and the text is cleared on ACTION_UP. Other touches go to the caller's
		// listener, or return false if there is none.
		if ((this.getCompoundDrawables()[2] != null) && isTouchRightDrawable(motionEvent)) {
			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				this.setText("");
				setClearIconVisible(false);
			}
		} else {
			result = this.touchListener != null
					? this.touchListener.onTouch(view, motionEvent) : false;
		}
		return result;
	}

	private boolean isTouchRightDrawable(MotionEvent event) {
		return (event.getX() > (this.getWidth() - this.getPaddingRight() - this.clearIcon
				.getIntrinsicWidth()));
	}

	private void initClearIcon() {
		// The slot is read before setClearIconVisible(false) empties it. setBounds is needed
		// because setCompoundDrawables draws each drawable with the bounds it already has.
		this.clearIcon = this.getCompoundDrawables()[2];
		if (this.clearIcon == null) {
			this.clearIcon = this.getResources().getDrawable(
					this.getDefaultClearIconId());
		}
		clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(),
				this.clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		this.addTextChangedListener(new ClearTextWatcher(this));
		// Calling super bypasses this class's overrides, which would only store the listener in a
		// field.
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(hasFocus
					&& !TextUtils.isEmpty(getText()));
		} else {
			setClearIconVisible(false);
		}
		if (this.focusListener != null) {
			this.focusListener.onFocusChange(view, hasFocus);
		}
	}

	private int getDefaultClearIconId() {
		return R.drawable.delete_icon;
	}

	public void setClearIconVisible(boolean visible) {
		Drawable right = visible ? this.clearIcon : null;
		this.setCompoundDrawables(this.getCompoundDrawables()[0],
				this.getCompoundDrawables()[1], right, this.getCompoundDrawables()[3]);
	}
}
