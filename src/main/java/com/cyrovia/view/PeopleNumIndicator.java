/*
 * Draws a two-part horizontal bar between a left (down) icon and a right (up) icon, dividing the
 * space in proportion to buyDownCount and buyUpCount and printing each count below its bar. init
 * fixes the icons, the paints and the left-edge geometry once. onDraw recomputes the right edge
 * and the split from the current width on every draw, and each count setter calls postInvalidate
 * to trigger a redraw.
 */
package com.cyrovia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovia.R;
import com.cyrovia.util.DensityUtils;

public class PeopleNumIndicator extends View{

    private Bitmap downIcon;
    private Bitmap upIcon;

    private Paint iconPaint;
    private Context context;

    /**
     * These geometry fields are in pixels, converted from dp in init.
     */
    private float iconMargin;

    private float iconY;
    private Paint downPaint;
    private Paint upPaint;

    private float barStartX;

    private float barTotalWidth;
    private float downBarWidth;
    private float upBarWidth;

    private float centerY;

    public int getBuyDownCount() {
        return buyDownCount;
    }

    public void setBuyDownCount(int buyDownCount) {
        this.buyDownCount = buyDownCount;
        postInvalidate();
    }

    public int getBuyUpCount() {
        return buyUpCount;
    }

    public void setBuyUpCount(int buyUpCount) {
        this.buyUpCount = buyUpCount;
        postInvalidate();
    }

    private int buyDownCount = 0;
    private int buyUpCount = 0;

    public PeopleNumIndicator(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PeopleNumIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context  = context;
        init();
    }

    public PeopleNumIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        downIcon = BitmapFactory.decodeResource(getResources(), R.drawable.font_down_icon);
        upIcon = BitmapFactory.decodeResource(getResources(), R.drawable.font_up_icon);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        downPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        downPaint.setColor(getResources().getColor(R.color.downTextColor));
        upPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        upPaint.setColor(getResources().getColor(R.color.line_chart_up));
        // Both bars use a 5 dp stroke with round caps, so each bar's ends reach half the stroke
        // past its endpoints.
        float lineWidth = DensityUtils.dipToPx(context, 5);
        upPaint.setStrokeWidth(lineWidth);
        upPaint.setStrokeCap(Paint.Cap.ROUND);
        downPaint.setStrokeWidth(lineWidth);
        downPaint.setStrokeCap(Paint.Cap.ROUND);

        iconMargin = DensityUtils.dipToPx(context, 16);
        iconY = DensityUtils.dipToPx(context, 10);
        // Bars start 8 dp right of the down icon; centerY lines them up with the icon's vertical
        // middle (integer division of its height).
        barStartX = iconMargin + downIcon.getWidth() + DensityUtils.dipToPx(context, 8);
        centerY = iconY + downIcon.getHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float downLineStartX;
        float downLineEndX;
        float upLineStartX;
        float upLineEndX;
        downLineStartX = barStartX;
        // The up bar ends 8 dp left of the up icon, and another 8 dp is taken out of barTotalWidth
        // for the gap between the two bars.
        upLineEndX  = getWidth() - iconMargin - upIcon.getWidth() - DensityUtils.dpToPx(context, 8);
        barTotalWidth = upLineEndX - downLineStartX - DensityUtils.dipToPx(context, 8);

        // With both counts zero the bars split evenly; when only one is zero the other takes all
        // but 1 dp, so the empty side still shows a stub.
        if (buyDownCount == 0 && buyUpCount == 0) {
            //都没任何购买
            downBarWidth = barTotalWidth / 2;
            upBarWidth = barTotalWidth / 2;
        } else if (buyDownCount == 0 && buyUpCount != 0) {
            //只有多
            downBarWidth = DensityUtils.dipToPx(context, 1);
            upBarWidth = barTotalWidth - downBarWidth;
        } else if (buyDownCount != 0 && buyUpCount == 0) {//只有空
            upBarWidth = DensityUtils.dipToPx(context, 1);
            downBarWidth = barTotalWidth - upBarWidth;
        } else {
            // Otherwise the width is shared in proportion. Example: a barTotalWidth of 300 px with
            // 1 down and 2 up gives 100 px down and 200 px up.
            upBarWidth = (barTotalWidth / (buyDownCount + buyUpCount)) *
                            buyUpCount;
            downBarWidth = (barTotalWidth / (buyDownCount + buyUpCount)) *
                            buyDownCount;
        }

        downLineEndX = downLineStartX + downBarWidth;
        // The gap is added back here; since the two widths sum to barTotalWidth, the up line from
        // here to upLineEndX is exactly upBarWidth long.
        upLineStartX = downLineEndX + DensityUtils.dipToPx(context, 8);

        canvas.drawBitmap(downIcon, iconMargin, iconY, iconPaint);
        canvas.drawBitmap(upIcon, getWidth() - iconMargin - upIcon.getWidth(), iconY, iconPaint);

        canvas.drawLine(downLineStartX, centerY,
                downLineEndX, centerY, downPaint);
        canvas.drawLine(upLineStartX, centerY,
                upLineEndX, centerY, upPaint);

        // Counts are drawn 18 dp below the bars in 12 dp text in the bar colours: the down count
        // starts at the bar's left end, and the up count is right-aligned to upLineEndX using its
        // measured width.
        downPaint.setTextSize(DensityUtils.dipToPx(context, 12));
        canvas.drawText(String.valueOf(buyDownCount), downLineStartX,
                centerY + DensityUtils.dipToPx(context, 18), downPaint);

        upPaint.setTextSize(DensityUtils.dipToPx(context, 12));
        canvas.drawText(String.valueOf(buyUpCount),
                upLineEndX - TextMeasure.getTextWidth(upPaint, String.valueOf(buyUpCount)),
                centerY + DensityUtils.dipToPx(context, 18), upPaint);
    }
}
