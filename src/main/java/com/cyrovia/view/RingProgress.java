/*
 * Draws a circular progress indicator: a background ring, the progress rounded up with a percent
 * sign in the middle, and either a stroked arc from the top or a filled wedge for progress out of
 * maxValue. Colours, sizes, the maximum and the style come from the CustomProgress attributes,
 * with resource defaults. The setters only store values, so callers must invalidate the view to
 * see a change. When soldOut is set, the ring is drawn with a fixed label in its colour instead of
 * the number and arc.
 */
package com.cyrovia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.cyrovia.R;

public class RingProgress extends View {

    private Paint paint;
    // 圆环颜色
    private int roundColor;
    // 圆环进度颜色
    private int roundProgressColor;
    // 中间进度百分比的字符串的颜色
    private int textColor;
    // 中间进度百分比的字符串的字体
    private float textSize;
    // 圆环的宽度
    private float roundWidth;
    // 最大进度
    private int maxValue;
    private boolean displayable;
    // 进度的风格，实心或者空心
    private int style;

    private float density = 0;

    /**
     * Measured against maxValue: 25 out of 100 sweeps 90 degrees.
     */
    private float progress;

    private boolean soldOut = false;

    public void setIsSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public int getRoundColor() {
        return roundColor;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public int getRoundProgressColor() {
        return roundProgressColor;
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public synchronized int getMaxValue() {
        return maxValue;
    }

    public synchronized void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setIsDisplayable(boolean displayable) {
        this.displayable = displayable;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public RingProgress(Context context) {
        super(context);
        init(null, 0);
    }

    public RingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs, 0);
    }

    public RingProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        init(attrs, defStyle);
    }

    public synchronized float getProgress() {
        return progress;
    }

    public synchronized void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * 初始化画笔
     *
     * @param defStyle
     */
    private void init(AttributeSet attrs, int defStyle) {
        paint = new Paint();
        paint.setAntiAlias(true);  //消除锯齿
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        // Attributes are read by index in the CustomProgress array: 0 ring colour, 1 progress
        // colour, 2 ring width, 3 text colour, 4 text size, 5 maximum (default 100), 6
        // displayable, 7 style (default 0). recycle releases the array once the values are copied.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomProgress, defStyle, 0);
        roundColor = a.getColor(0, getResources().getColor(R.color.round_color));
        roundProgressColor = a.getColor(1, getResources().getColor(R.color.main_red));
        textColor = a.getColor(3, getResources().getColor(R.color.main_red));
        textSize = a.getDimension(4, getResources().getDimension(R.dimen.round_t));
        roundWidth = a.getDimension(2, getResources().getDimension(R.dimen.dimen5_dip));
        maxValue = a.getInteger(5, 100);
        displayable = a.getBoolean(6, true);
        style = a.getInt(7, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // centre serves as both x and y, so the ring sits in the top width-by-width square of the
        // view.
        int centre = getWidth() / 2; //圆心的横坐标
        // The stroke straddles its path, so subtracting half the ring width keeps it inside the
        // view: a width of 200 and a ring width of 10 give radius 95, with the stroke covering
        // radii 90 to 100.
        int outRadius = (int) (centre - roundWidth / 2);  //外圆半径

        // 画圆圈
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        canvas.drawCircle(centre, centre, outRadius, paint);

        // Sold out replaces the number and arc with a fixed label, centred horizontally by its
        // measured width.
        if (soldOut) {
            paint.setStrokeWidth(0);
            paint.setTextSize(getResources().getDimension(R.dimen.dimen_15dip));
            paint.setColor(roundColor);
            String soldOutStr = "售罄";
            float percentLength = paint.measureText(soldOutStr);
            // A baseline of centre plus a third of textSize lowers the text so it looks roughly
            // vertically centred.
            canvas.drawText(soldOutStr, centre - percentLength / 2, centre + textSize / 3, paint);
        } else {
            // 画文字
            paint.setStrokeWidth(0);
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            // Progress is rounded up, so 42.1 shows as 43; the number is shifted left by half the
            // percent sign's width so that number and sign together sit around the centre.
            float progressWidth = paint.measureText(String.valueOf((int) Math.ceil(progress)));
            paint.setTextSize(getResources().getDimension(R.dimen.round_pecent));
            float pecentWidth = paint.measureText("%");
            paint.setTextSize(getResources().getDimension(R.dimen.round_t));
            canvas.drawText((int) Math.ceil(progress) + "", centre - progressWidth / 2 - pecentWidth / 2, centre + textSize / 3, paint);

            paint.setTextSize(getResources().getDimension(R.dimen.round_pecent));
            canvas.drawText("%", centre + pecentWidth / 2, centre + textSize / 3, paint);

            // 画圆弧 ，画圆环的进度
            paint.setStrokeWidth(roundWidth);
            paint.setColor(roundProgressColor);  //设置进度的颜色
            RectF oval = new RectF(centre - outRadius, centre - outRadius, centre
                    + outRadius, centre + outRadius);  //用于定义的圆弧的形状和大小的界限

            switch (style) {
                case 0: // 圆环
                    paint.setStyle(Paint.Style.STROKE);
                    // Starts at -90 degrees (12 o'clock) and sweeps clockwise by progress /
                    // maxValue of a full turn.
                    canvas.drawArc(oval, -90, ((float) (progress * 360) / (float) maxValue), false, paint);
                    break;
                case 1: // 实心
                    paint.setStyle(Paint.Style.FILL);
                    // The wedge starts at 3 o'clock and includes the centre; nothing is drawn at
                    // zero progress.
                    if (progress != 0)
                        canvas.drawArc(oval, 0, ((float) (progress * 360) / (float) maxValue), true, paint); // 根据进度画圆弧
                    break;
            }
        }
    }
}
