/*
 * Draws three filled white circles in a centered row, each scaled about its own center by its
 * entry in scales. It sizes itself to a 45dp square unless the parent demands otherwise.
 * setAnimationStatus takes a list of animators from the caller and starts, ends or cancels each
 * one, depending on whether it is already running.
 */
package com.cyrovia.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovia.util.DensityUtils;

import java.util.List;

public class AVLoadingIndicatorView extends View {

	private Paint paint;

	/**
	 * One scale factor per circle, from left to right; the array length sets how many circles
	 * onDraw draws.
	 */
	private float[] scales = new float[] { 1, 1, 1 };

	public enum AnimStatus {
		START, END, CANCEL
	}

	public AVLoadingIndicatorView(Context context) {
		super(context);
		initPaint(null, 0);
	}

	public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(attrs, 0);
	}

	public AVLoadingIndicatorView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initPaint(attrs, defStyle);
	}

	private void initPaint(AttributeSet attrs, int defStyle) {
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// The radius leaves room for two 4px gaps among three diameters. For a 100x100 view it is
		// (100 - 8) / 6 = 15.33, so the centers fall at 15.33, 50 and 84.67 and the row spans
		// exactly 0 to 100.
		float scaleRoundnessRadius = (Math.min(getWidth(), getHeight()) - 4.0f * 2) / 6.0f;
		float startPointX = getWidth() / 2
				- (scaleRoundnessRadius * 2.0f + 4.0f);
		float startPointY = getHeight() / 2;
		for (int i = 0; i < scales.length; i++) {
			canvas.save();
			canvas.translate(startPointX + i * (2.0f * scaleRoundnessRadius)
					+ i * 4.0f, startPointY);
			canvas.scale(scales[i], scales[i]);
			canvas.drawCircle(0, 0, scaleRoundnessRadius, paint);
			canvas.restore();
		}
	}

	private final int mDefaultSize = 45;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(
				measureSize(DensityUtils.dip2px(getContext(), mDefaultSize),
						widthMeasureSpec),
				measureSize(DensityUtils.dip2px(getContext(), mDefaultSize),
						heightMeasureSpec));
	}

	/**
	 * 根据测量标准确定view的宽高
	 */
	private int measureSize(int defaultSize, int measureSpec) {
		int result = defaultSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		// EXACTLY takes the parent's size, AT_MOST caps the default at the parent's limit, and
		// UNSPECIFIED keeps the default.
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = Math.min(result, specSize);
		}
		return result;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	public void setAnimationStatus(List<Animator> mAnimators,
			AnimStatus mStatus) {
		if (mAnimators == null) {
			return;
		}
		// Because isRunning is checked first, START leaves a running animator alone instead of
		// restarting it, and END or CANCEL skip animators that are not running.
		for (int i = 0, size = mAnimators.size(); i < size; i++) {
			Animator animator = mAnimators.get(i);
			boolean started = animator.isRunning();
			switch (mStatus) {
			case START:
				if (!started) {
					animator.start();
				}
				break;
			case END:
				if (started) {
					animator.end();
				}
				break;
			case CANCEL:
				if (started) {
					animator.cancel();
				}
				break;
			}
		}
	}

}
