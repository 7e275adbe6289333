/*
 * Draws a bar under a ViewPager that slides with the pages as they scroll. The view registers
 * itself as the pager's page-change listener, tracks the current page and scroll fraction, and
 * redraws on each change. It forwards each callback to an optional outside listener. The bar's
 * width and horizontal shift come from length and offset.
 */
package com.cyrovia.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovia.R;

public class UnderlinePageIndicator extends View implements IndicatorPageListener {
    private ViewPager viewPager;
	/**
	 * Outside listener that receives every pager callback this view gets.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float positionOffset;
    /**
     * Latest pager scroll state, read by onPageSelected.
     */
    private int scrollState;
    /**
     * Bar width in pixels; it is zero until setLength is called, so no bar shows before then.
     * Neither setter triggers a redraw.
     */
    private float length;
    private float offset;
    private int currentItem;

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public UnderlinePageIndicator(Context context) {
        super(context);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.PagerIndicatorStyle);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor the attributes are skipped and the paint keeps its default color.
        if (isInEditMode()) return;

        Resources res = getResources();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator, defStyle, 0);
        // Takes the styleable entry at index 4 as the bar color, falling back to main_red.
        final int selectedColor = a.getColor(4, res.getColor(R.color.main_red));
        setSelectedColor(selectedColor);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null) return;
        final int count = viewPager.getAdapter().getCount();
        // 处理页数为0的情况，防止自动崩溃
        if (count == 0) {
            return;
        }

        // If the adapter shrank below the stored page, move to the last page and skip this draw;
        // setCurrentItem invalidates, so the bar appears on the next pass.
        if (currentItem >= count) {
            setCurrentItem(count - 1);
            return;
        }

        final int paddings = getPaddingLeft();
        // 该值就是每一页移动的宽度。
        final float dis = (getWidth() - getPaddingLeft() - getPaddingRight()) / (count * 1.0f);
        final float left = paddings + dis * (currentItem + positionOffset) + offset;
        final float right = left + length;
        canvas.drawRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom(), paint);
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener((ViewPager.OnPageChangeListener) null);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager = view;
        // Replaces any other listener on this pager, so outside code should use
        // setOnpageChangeListener to keep receiving callbacks.
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentItem = item;
        invalidate();
    }

    public void setOnpageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page and positionOffset the fraction toward the next
        // one, so the bar follows the scroll continuously.
        currentItem = position;
        this.positionOffset = positionOffset;
        invalidate();

        if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
    }

    @Override
    public void onPageSelected(int position) {
        // During a scroll onPageScrolled already moves the bar, so a selection snaps it only when
        // the pager is idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentItem = position;
            positionOffset = 0;
            invalidate();
        }

        if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
    }

    public void setSelectedColor(int selectedColor) {
        paint.setColor(selectedColor);
        invalidate();
    }

    /**
     * writeToParcel writes the superclass state before currentItem, the same order in which the
     * Parcel constructor reads them back.
     */
    static class SavedState extends BaseSavedState {
        int currentItem;

        public SavedState(Parcel source) {
            super(source);
            currentItem = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentItem);
        }

        @Override
        public int describeContents() {
            return super.describeContents();
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }
}
