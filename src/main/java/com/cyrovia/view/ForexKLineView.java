/*
 * Draws a scrollable candlestick chart of forex history and shows three pulsing loading dots until
 * data arrives. A load method passes this view to a HistoryLoader as its ResultCallback. onSuccess
 * returns the view to the dot animation, and onResult stores the ForcexInfoBean and its period,
 * lays out the chart and redraws. onDraw chooses dots or chart from dataLoaded. The chart path
 * picks the visible candle window from startIndex and scrollOffset, rescales prices to that
 * window, then draws price labels, grid, candles and time labels. Horizontal touch drags become
 * whole-candle offsets that the next draw consumes.
 */
package com.cyrovia.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.cyrovia.R;
import com.cyrovia.bean.ForcexInfoBean;
import com.cyrovia.util.DecimalMath;
import com.cyrovia.util.DensityUtils;
import com.cyrovia.util.HistoryLoader;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ForexKLineView extends View implements ResultCallback {
    /**
     * Number of columns the plot width is divided into when layoutChart and onResult compute
     * gridStepWidth.
     */
    protected int gridCount = 4;
    protected float topY = 0.0F;
    protected int viewWidth;
    private float rowHeight;
    protected float density;
    protected int densityDpi;
    /**
     * These are fractions of candleSpacing. A body starts 1/6 into its slot and is 2/3 wide, its
     * wick sits 1/3 past the body's left edge, and the next slot begins 5/6 after that edge, so
     * each candle advances one full spacing.
     */
    protected float barLeftRatio = 0.16666667F;
    protected float barCenterRatio = 0.33333334F;
    protected float halfRatio = 0.5F;
    protected float barStepRatio = 0.8333333F;
    protected float barRightRatio = 0.6666667F;
    protected Paint gridPaint;
    protected Paint textPaint;
    protected int priceAxisWidth;
    protected int bottomY;
    protected int rightX;
    protected Rect candleRect;
    protected int gridStepWidth;
    protected float labelBaselineY;
    /**
     * Candle period received in onResult. It selects the time-label substring, and the value 101
     * blocks redraws while dragging.
     */
    protected int period = 0;
    protected Paint candlePaint;
    protected Paint fillPaint;
    private List<Animator> animators;
    /**
     * Whole candles to shift the window on the next draw. Positive values move toward later
     * entries, and zero snaps the chart to the newest window.
     */
    private int scrollOffset;
    /**
     * Index of the first visible candle in the result list. It is kept between draws so that
     * scrolling is relative to the last window.
     */
    private int startIndex;
    private ForcexInfoBean klineData;
    private boolean isDragging;
    /**
     * Horizontal pixels per candle slot, set to 8dp when data arrives. It is also the drag
     * distance that counts as one candle.
     */
    int candleSpacing;
    private int dataCount;
    private int[] colors;
    private float touchX;
    private float touchY;
    /**
     * True only while a non-empty result is held. onDraw uses it to choose between the chart and
     * the loading dots.
     */
    boolean dataLoaded;
    float leftLabelsWidth;
    /**
     * Current scale factor of each loading dot, matched by index with colors and with the
     * animators from createAnimators.
     */
    float[] scales;
    private float lastX;
    private float lastY;
    private float dragDx = 0.0F;
    private float dragDy = 0.0F;
    /**
     * Price bounds. onResult seeds them from the bean, drawKLine replaces them with the extremes
     * of the visible window, and formatPrice reads them to choose decimal places.
     */
    double maxPrice;
    double minPrice;
    double maxCount;

    /**
     * All three constructors run the same setup. candlePaint must exist before initPaints, because
     * initPaints only styles it.
     */
    public ForexKLineView(Context context) {
        super(context);
        this.scrollOffset = 0;
        this.startIndex = 0;
        this.colors = new int[]{this.colorOf(R.color.color_1), this.colorOf(R.color.color_2), this.colorOf(R.color.color_3)};
        this.dataLoaded = false;
        this.leftLabelsWidth = 0.0F;
        this.scales = new float[]{1.0F, 1.0F, 1.0F};
        this.candlePaint = new Paint();
        this.initPaints();
    }

    public ForexKLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollOffset = 0;
        this.startIndex = 0;
        this.colors = new int[]{this.colorOf(R.color.color_1), this.colorOf(R.color.color_2), this.colorOf(R.color.color_3)};
        this.dataLoaded = false;
        this.leftLabelsWidth = 0.0F;
        this.scales = new float[]{1.0F, 1.0F, 1.0F};
        this.candlePaint = new Paint();
        this.initPaints();
    }

    public ForexKLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.scrollOffset = 0;
        this.startIndex = 0;
        this.colors = new int[]{this.colorOf(R.color.color_1), this.colorOf(R.color.color_2), this.colorOf(R.color.color_3)};
        this.dataLoaded = false;
        this.leftLabelsWidth = 0.0F;
        this.scales = new float[]{1.0F, 1.0F, 1.0F};
        this.candlePaint = new Paint();
        this.initPaints();
    }

    /**
     * Reads the display density and builds the grid, text, fill and candle paints. Text size is
     * 10dp, so labels scale with screen density.
     */
    public void initPaints() {
        this.setLayerType(1, (Paint) null);
        DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
        this.density = metrics.density;
        this.densityDpi = metrics.densityDpi;
        this.gridPaint = new Paint();
        this.gridPaint.setColor(-7829368);
        this.gridPaint.setAntiAlias(true);
        this.gridPaint.setStrokeWidth(1.0F);
        this.gridPaint.setStyle(Style.STROKE);
        this.gridPaint.setAlpha(102);
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(-7829368);
        this.textPaint.setTextSize((float) this.dipToPx(10));
        this.fillPaint = new Paint();
        this.fillPaint.setColor(-1);
        this.fillPaint.setStyle(Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.candlePaint.setAntiAlias(true);
        this.candlePaint.setStyle(Style.FILL);
    }

    protected int dipToPx(int v) {
        return DensityUtils.dipToPx(this.getContext(), v);
    }

    /**
     * Stores the list as the current animators, then applies one action to each. START starts only
     * idle animators and END finishes only running ones. CANCEL checks isStarted, so animators
     * still waiting out a start delay are stopped too. A null list does nothing.
     */
    public void setAnimationStatus(List<Animator> animators, AnimStatus status) {
        if (animators != null) {
            int mSize = animators.size();
            this.setAnimators(animators);

            for (int i = 0; i < mSize; ++i) {
                Animator animator = (Animator) animators.get(i);
                boolean isRunning = animator.isRunning();
                switch (status) {
                    case START:
                        if (!isRunning) {
                            animator.start();
                            Logger.log("KChartBaseView", " animator.start();");
                        }
                        break;
                    case END:
                        if (isRunning) {
                            animator.end();
                            Logger.log("KChartBaseView", " animator.end();");
                        }
                        break;
                    case CANCEL:
                        if (animator.isStarted()) {
                            animator.cancel();
                            Logger.log("KChartBaseView", "  animator.cancel();");
                        }
                }
            }
        }
    }

    /**
     * Each load method starts a fresh HistoryLoader request with this view as the callback. The
     * methods differ only in the final interval argument: 1, 5, 15, 30, 60 or 1440.
     */
    public void load1Minute(String userToken, String fxId) {
        (new HistoryLoader()).loadHistory(this, fxId, userToken, 1);
    }

    public void load5Minute(String userToken, String fxId) {
        (new HistoryLoader()).loadHistory(this, fxId, userToken, 5);
    }

    public void load15Minute(String userToken, String fxId) {
        (new HistoryLoader()).loadHistory(this, fxId, userToken, 15);
    }

    public void load30Minute(String userToken, String fxId) {
        (new HistoryLoader()).loadHistory(this, fxId, userToken, 30);
    }

    public void load60Minute(String userToken, String fxId) {
        (new HistoryLoader()).loadHistory(this, fxId, userToken, 60);
    }

    public void loadDaily(String userToken, String fxId) {
        (new HistoryLoader()).loadHistory(this, fxId, userToken, 1440);
    }

    /**
     * Old animators are cancelled before new ones replace them, so no earlier infinite animation
     * keeps running. Clearing dataLoaded sends onDraw back to the dots. resetState zeroes the
     * offsets, so the next chart opens on its newest candles.
     */
    @Override
    public void onSuccess(Object object) {
        this.setAnimationStatus(this.animators, AnimStatus.CANCEL);
        this.animators = this.createAnimators();
        this.setAnimators(this.animators);
        this.setAnimationStatus(this.animators, AnimStatus.START);
        this.dataLoaded = false;
        this.invalidate();
        this.resetState();
    }

    /**
     * Does nothing, so whatever the view was showing stays on screen.
     */
    @Override
    public void onFailure(Object object) {
    }

    /**
     * The loading dots are cancelled whatever the result. Layout and bounds are recomputed only
     * when the result holds at least one candle.
     */
    @Override
    public void onResult(Object object, int period) {
        this.setAnimationStatus(this.animators, AnimStatus.CANCEL);
        this.period = period;
        this.klineData = (ForcexInfoBean) object;
        // A null or empty result keeps the view out of chart mode, without recomputing layout or
        // bounds.
        this.dataLoaded = this.klineData != null && this.klineData.getResult() != null && !this.klineData.getResult().isEmpty();
        if (this.dataLoaded) {
            layoutChart(0, this.getWidth());
            this.dataCount = this.klineData.getResult().size();
            this.candleSpacing = this.dipToPx(8);
            // Replaces the step from layoutChart with one that excludes the price axis.
            // priceAxisWidth here is whatever the previous draw left, or zero before the first
            // draw.
            this.gridStepWidth = (this.rightX - this.priceAxisWidth) / this.gridCount;
            // These bounds are only starting values; drawKLine recomputes them for every visible
            // window.
            this.maxPrice = this.klineData.getHighPrice();
            this.minPrice = this.klineData.getLowPrice();
            this.maxCount = this.klineData.getMaxCount();
            this.invalidate();
        }
    }

    /**
     * Builds one animator per dot. Each swings 1 to 0.3 to 1 over 750 ms and repeats forever.
     * Start delays of 120, 240 and 360 ms make the dots pulse in turn. Each listener receives its
     * dot index, and every animator is already started before the list is returned.
     */
    public List<Animator> createAnimators() {
        ArrayList animators = new ArrayList();
        int[] delays = new int[]{120, 240, 360};

        for (int i = 0; i < this.scales.length; ++i) {
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0F, 0.3F, 1.0F);
            scaleAnimator.setDuration(750L);
            scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnimator.setStartDelay((long) delays[i]);
            scaleAnimator.addUpdateListener(new ForexKLineAnimatorListener(this, i, scaleAnimator));
            scaleAnimator.start();
            animators.add(scaleAnimator);
        }

        return animators;
    }

    /**
     * Uses fixed margins of 23dp at the top and 30dp at the bottom. The height left over is
     * divided by 4 as an int before the cast, so the remainder is lost. Example at density 3 with
     * a height of 600: (600 - 69 - 90) / 4 = 110, topY = 69, bottomY = 510, and labelBaselineY =
     * 600 - 78 = 522.
     */
    private void layoutChart(int left, int right) {
        this.rowHeight = (float) ((this.getHeight() - this.dipToPx(23) - this.dipToPx(30)) / 4);
        this.topY = (float) this.dipToPx(23);
        this.bottomY = this.getHeight() - this.dipToPx(30);
        // Reserves 16dp plus the width of a sample price string at the right edge.
        this.rightX = right - (int) ((float) this.dipToPx(16) + this.textPaint.measureText("1.4366"));
        this.gridStepWidth = this.rightX / this.gridCount;
        this.labelBaselineY = (float) (this.getHeight() - this.dipToPx(26));
    }

    /**
     * Returns the window to its initial state. With scrollOffset at zero, the next chart draw
     * jumps to the newest candles.
     */
    private void resetState() {
        this.startIndex = 0;
        this.isDragging = false;
        this.dataCount = 0;
        this.scrollOffset = 0;
    }

    /**
     * Caches the measured width. It serves as the grid's right edge and as the base for time-label
     * placement.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = this.getMeasuredWidth();
    }

    /**
     * The dot animators repeat forever, so they are cancelled when the view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.setAnimationStatus(this.animators, AnimStatus.CANCEL);
    }

    private int colorOf(int id) {
        return this.getResources().getColor(id);
    }

    public void setAnimators(List<Animator> animators) {
        this.animators = animators;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.dataLoaded) {
            this.drawLoadingDots(canvas);
        } else {
            this.drawKLine(canvas);
        }

    }

    /**
     * Sizes the dots from the smaller view side. For a 480 by 800 view: radius = (480 - 20) / 48 ≈
     * 9.58 and spacing ≈ 29.17. The dots are centred at x ≈ 210.8, 240 and 269.2 with y = 400, so
     * the middle dot sits at the view centre.
     */
    public void drawLoadingDots(Canvas canvas) {
        try {
            float min = (float) Math.min(this.getWidth(), this.getHeight());
            float padding = 10.0F;
            float ball_size = (min - padding * 2.0F) / 48.0F;
            float spacing = ball_size * 2.0F + padding;
            float aninWidth = (float) (this.getWidth() / 2) - spacing;
            float aninHeight = (float) (this.getHeight() / 2);
            this.fillPaint.setColor(-65536);

            // Each dot is translated to its own centre before scaling, so scales[i] shrinks it
            // about that centre. save and restore stop the transforms from building up.
            for (int i = 0; i < this.scales.length; ++i) {
                canvas.save();
                canvas.translate(ball_size * 2.0F * (float) i + aninWidth + (float) i * padding, aninHeight);
                canvas.scale(this.scales[i], this.scales[i]);
                this.fillPaint.setColor(this.colors[i]);
                canvas.drawCircle(0.0F, 0.0F, ball_size, this.fillPaint);
                canvas.restore();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // On press, clears the accumulated drag and records the starting point.
            case 0:
                this.dragDx = 0.0F;
                this.dragDy = 0.0F;
                this.lastX = event.getX();
                this.lastY = event.getY();
                this.isDragging = false;
                this.touchY = event.getY();
                this.touchX = event.getX();
                break;
            // On move, adds the signed horizontal change to dragDx. The sign is flipped below, so
            // dragging left gives a positive offset toward later candles.
            case 2:
                float currentX = event.getX();
                float currentY = event.getY();
                this.dragDx += currentX - this.lastX;
                this.dragDy += Math.abs(currentY - this.lastY);
                this.lastX = currentX;
                this.lastY = currentY;
                this.touchY = event.getY();
                this.touchX = event.getX();
                this.isDragging = true;
                // number of whole candles dragged past since the last redraw
                this.scrollOffset = (int) (-this.dragDx / (float) this.candleSpacing);
                Logger.log("KChartBaseView", "onTouchEvent: " + this.scrollOffset);
                // Only a shift of at least one whole candle triggers a redraw and clears dragDx;
                // smaller moves keep accumulating. Example with 24 px spacing: a 60 px drag to the
                // left gives dragDx = -60, so scrollOffset = 2, and the leftover 12 px is
                // discarded.
                if (this.scrollOffset != 0) {
                    if (this.period != 101 && this.dataLoaded) {
                        this.invalidate();
                    }

                    this.dragDx = 0.0F;
                }
                break;
            // On release, only the dragging flag is cleared; scrollOffset keeps its last value.
            case 1:
                this.isDragging = false;
        }

        // Returning true keeps every event of the gesture coming to this view.
        return true;
    }

    /**
     * Draws five horizontal rule lines, one row apart, starting at 23dp. They run from the price
     * axis to viewWidth, with left and right borders spanning the four rows. The axis width has to
     * be set by drawPriceAxis first.
     */
    protected void drawGridBackground(Canvas canvas) {
        this.leftLabelsWidth = (float) this.priceAxisWidth;
        Logger.log("KChartBaseView", "drawKChatBackGround: " + this.leftLabelsWidth);

        for (int i = 0; i < 5; ++i) {
            canvas.drawLine(this.leftLabelsWidth, (float) this.dipToPx(23) + this.rowHeight * (float) i, (float) this.viewWidth, (float) this.dipToPx(23) + this.rowHeight * (float) i, this.gridPaint);
        }

        canvas.drawLine(this.leftLabelsWidth, (float) this.dipToPx(23), this.leftLabelsWidth, (float) this.dipToPx(23) + this.rowHeight * 4.0F, this.gridPaint);
        canvas.drawLine((float) this.viewWidth, (float) this.dipToPx(23), (float) this.viewWidth, (float) this.dipToPx(23) + this.rowHeight * 4.0F, this.gridPaint);
    }

    /**
     * Uses the larger count of decimal digits in the string forms of maxPrice and minPrice.
     * Example: max 1.4366 gives 6 - 1 - 1 = 4 digits and min 1.42 gives 2 digits, so every label
     * is formatted with 4 decimals.
     */
    public String formatPrice(double value) {
        String mainText1 = String.valueOf(this.maxPrice);
        int startIndex = mainText1.indexOf(".");
        int sublen = mainText1.length();
        int cutLen = sublen - 1 - startIndex;
        String mainText2 = String.valueOf(this.minPrice);
        int sublen2 = mainText2.length() - 1 - mainText2.indexOf(".");
        int cutLen2 = cutLen >= sublen2 ? cutLen : sublen2;
        return MoneyFormatter.format(value, cutLen2);
    }

    /**
     * Picks the visible window, finds its price range, then draws in a set order: price axis,
     * grid, candles. It reads klineData, so it runs only while dataLoaded is true.
     */
    protected void drawKLine(Canvas canvas) {
        // This first estimate of the axis width uses the previous window's first high.
        // drawPriceAxis replaces it before any candle is placed.
        String maxLabel = String.valueOf(((ForcexInfoBean.data) this.klineData.getResult().get(this.startIndex)).getHigh());
        this.priceAxisWidth = (int) (this.textPaint.measureText(maxLabel) + (float) this.dipToPx(18));
        int priceAxisWidth = this.priceAxisWidth;
        int measuredWidth = this.viewWidth;
        // The number of visible bars is however many slots fit in rightX, capped by the data size.
        // Example: rightX 800 with 24 px spacing gives 33 bars; with 200 candles, maxScroll is
        // 167.
        int totalBars = Math.min(this.rightX / this.candleSpacing, this.dataCount);
        int maxScroll = this.dataCount - totalBars;
        int labelHeight = (int) (this.textPaint.descent() - this.textPaint.ascent());
        int endIndex;
        // A positive offset advances the window and clamps at the end. From start 100, an offset
        // of 2 gives 102 to 135. From start 166, the sum 168 reaches maxScroll, so the window
        // becomes 167 to 200.
        if (this.scrollOffset > 0) {
            if (this.startIndex + this.scrollOffset < maxScroll) {
                this.startIndex += this.scrollOffset;
                endIndex = this.startIndex + totalBars;
            } else {
                this.startIndex = this.dataCount - totalBars;
                endIndex = this.dataCount;
            }
        } else if (this.scrollOffset < 0) {
            if (this.startIndex > 0) {
                if (this.startIndex + this.scrollOffset > 0) {
                    this.startIndex += this.scrollOffset;
                    endIndex = this.startIndex + totalBars;
                } else {
                    this.startIndex = 0;
                    endIndex = totalBars;
                }
            } else {
                this.startIndex = 0;
                endIndex = totalBars;
            }
        } else {
            // An offset of zero always shows the newest totalBars candles.
            this.startIndex = maxScroll;
            endIndex = this.dataCount;
        }

        this.maxPrice = ((ForcexInfoBean.data) this.klineData.getResult().get(this.startIndex)).getHigh();
        this.minPrice = ((ForcexInfoBean.data) this.klineData.getResult().get(this.startIndex)).getHigh();

        int i;
        // Widens the bounds with every candle in the window, so the vertical scale fits only what
        // is visible.
        for (i = this.startIndex; i < endIndex; ++i) {
            ForcexInfoBean.data candle = (ForcexInfoBean.data) this.klineData.getResult().get(i);
            if (this.maxPrice < candle.getHigh()) {
                this.maxPrice = candle.getHigh();
            }

            if (this.minPrice > candle.getLow()) {
                this.minPrice = candle.getLow();
            }
        }

        // Pixels per price unit. Y = topY + (maxPrice - price) * scale, so maxPrice lands on topY
        // and minPrice on bottomY. Example: topY 69, bottomY 510, range 1.40 to 1.44 gives 11025
        // px per unit, and a price of 1.42 maps to y = 289.
        double priceScale = (this.bottomY - this.topY) / (this.maxPrice - this.minPrice);
        // drawPriceAxis must run first because it sets priceAxisWidth. That value is both the
        // grid's left edge and the x where the first candle slot starts.
        this.drawPriceAxis(canvas);
        this.drawGridBackground(canvas);
        i = this.priceAxisWidth;

        for (int index = this.startIndex; index < endIndex; ++index) {
            ForcexInfoBean.data candle = (ForcexInfoBean.data) this.klineData.getResult().get(index);
            // Example with 24 px spacing and a slot at x = 150: the body spans 154 to 170, the
            // wick is at 162, and the next slot starts at 174.
            int left = (int) ((float) i + (float) this.candleSpacing * this.barLeftRatio);
            int right = (int) ((float) left + (float) this.candleSpacing * this.barRightRatio);
            int openY;
            int closeY;
            // Only two colour values are drawn. A candle with any other colour draws no body but
            // still takes its slot and can still get a time label.
            if (candle.getColor() == -2684137) {
                // hollow candle
                openY = (int) (this.topY + (this.maxPrice - candle.getOpen_price()) * priceScale);
                closeY = (int) (this.topY + (this.maxPrice - candle.getClose()) * priceScale);
                this.candlePaint.setColor(candle.getColor());
                this.candleRect = new Rect(left, openY, right, closeY);
                this.candlePaint.setStyle(Style.STROKE);
                canvas.drawRect(this.candleRect, this.candlePaint);
                // The width is set after the body is drawn. It applies to the wicks, and the next
                // candle's body reuses it.
                this.candlePaint.setStrokeWidth(2.0F);
                float endY;
                // The upper wick runs from the high to the close edge of the body, and only when
                // the high exceeds the close.
                if (candle.getHigh() > candle.getClose()) {
                    endY = (float) (this.topY + (this.maxPrice - candle.getHigh()) * priceScale);
                    canvas.drawLine((float) left + (float) this.candleSpacing * this.barCenterRatio, endY, (float) left + (float) this.candleSpacing * this.barCenterRatio, (float) closeY, this.candlePaint);
                }

                // The lower wick runs from the open edge of the body down to the low, and only
                // when the low is under the close.
                if (candle.getLow() < candle.getClose()) {
                    endY = (float) (this.topY + (this.maxPrice - candle.getLow()) * priceScale);
                    canvas.drawLine((float) left + (float) this.candleSpacing * this.barCenterRatio, (float) openY, (float) left + (float) this.candleSpacing * this.barCenterRatio, endY, this.candlePaint);
                }
            } else if (candle.getColor() == -13395712) {
                // filled candle
                openY = (int) (this.topY + (this.maxPrice - candle.getClose()) * priceScale);
                closeY = (int) (this.topY + (this.maxPrice - candle.getOpen_price()) * priceScale);
                float highY = (float) (this.topY + (this.maxPrice - candle.getHigh()) * priceScale);
                float lowY = (float) (this.topY + (this.maxPrice - candle.getLow()) * priceScale);
                this.candlePaint.setColor(candle.getColor());
                this.candleRect = new Rect(left, openY, right, closeY);
                this.candlePaint.setStyle(Style.FILL);
                canvas.drawRect(this.candleRect, this.candlePaint);
                this.candlePaint.setStrokeWidth(2.0F);
                canvas.drawLine((float) left + (float) this.candleSpacing * this.barCenterRatio, highY, (float) left + (float) this.candleSpacing * this.barCenterRatio, lowY, this.candlePaint);
            }

            // Candles whose own index is a multiple of 10 get a vertical grid line at their left
            // edge and a time label.
            if (candle.getIndex() % 10 == 0) {
                String timeLabel;
                // Labels in the first quarter of the plot width show the first 10 characters of
                // the time string. Labels further right show a substring that depends on the
                // period.
                if (left - this.priceAxisWidth < (this.viewWidth - this.priceAxisWidth) / 4) {
                    timeLabel = ((ForcexInfoBean.data) this.klineData.getResult().get(index)).getTime().substring(0, 10);
                } else {
                    switch (this.period) {
                        case 1:
                            timeLabel = ((ForcexInfoBean.data) this.klineData.getResult().get(index)).getTime().substring(11, 16);
                            break;
                        case 5:
                            timeLabel = ((ForcexInfoBean.data) this.klineData.getResult().get(index)).getTime().substring(11, 16);
                            break;
                        case 15:
                            timeLabel = ((ForcexInfoBean.data) this.klineData.getResult().get(index)).getTime().substring(11, 16);
                            break;
                        case 30:
                            timeLabel = ((ForcexInfoBean.data) this.klineData.getResult().get(index)).getTime().substring(11, 16);
                            break;
                        case 60:
                            timeLabel = ((ForcexInfoBean.data) this.klineData.getResult().get(index)).getTime().substring(11, 16);
                            break;
                        case 1440:
                            timeLabel = ((ForcexInfoBean.data) this.klineData.getResult().get(index)).getTime().substring(5, 10);
                            break;
                        default:
                            timeLabel = null;
                    }
                }

                // labelWidth holds half the text width, so each label is centred on the candle's
                // left edge. The label sits one line height below labelBaselineY.
                float labelWidth = this.textPaint.measureText(timeLabel) / 2.0F;
                canvas.drawLine((float) left, (float) this.dipToPx(23), (float) left, (float) this.dipToPx(23) + this.rowHeight * 4.0F, this.gridPaint);
                canvas.drawText(timeLabel, (float) left - labelWidth, this.labelBaselineY + (float) labelHeight, this.textPaint);
            }

            // Advances to the next slot, 5/6 of a spacing past this body's left edge.
            i = (int) ((float) left + (float) this.candleSpacing * this.barStepRatio);
        }

    }

    /**
     * Draws five labels from maxPrice down to minPrice in equal steps, one per grid row. The first
     * pass only measures, so the axis width can be set before anything is drawn.
     */
    private void drawPriceAxis(Canvas canvas) {
        double topPrice = this.maxPrice;
        float maxWidth = 0.0F;
        double v;
        String text;
        float width;
        // The quarter step gives five evenly spaced values, one per grid line. Example: a range of
        // 1.40 to 1.44 gives a step of 0.01.
        double step = DecimalMath.subtract2(this.maxPrice, this.minPrice) / 4.0;

        int i;
        for (i = 0; i < 5; ++i) {
            v = DecimalMath.subtract2(topPrice, (double) i * step);
            text = this.formatPrice(v);
            width = this.textPaint.measureText(text);
            // This keeps maxWidth as the running maximum of the label widths.
            if (!(maxWidth <= width)) {
                width = maxWidth;
            }

            maxWidth = width;
        }
        // The axis width is the widest label plus 24dp, which leaves room for the 16dp label
        // inset.
        leftLabelsWidth = DensityUtils.dipToPx(getContext(), 24.0F) + maxWidth;
        this.priceAxisWidth = (int) leftLabelsWidth;
        for (i = 0; i < 5; ++i) {
            v = DecimalMath.subtract2(topPrice, (double) i * step);
            text = this.formatPrice(v);
            width = this.textPaint.measureText(text);
            // By the second pass maxWidth already holds the widest label, so width stays equal to
            // it for every row.
            if (!(maxWidth <= width)) {
                width = maxWidth;
            }

            // right-align each label against the widest one
            canvas.drawText(text, width + (float) DensityUtils.dipToPx(this.getContext(), 16.0F) - this.textPaint.measureText(text), this.topY + (float) this.dipToPx(4) + this.rowHeight * (float) i, this.textPaint);
            maxWidth = width;
        }

    }

    /**
     * Action that setAnimationStatus applies to each animator in a list.
     */
    public static enum AnimStatus {
        START,
        END,
        CANCEL;

        private AnimStatus() {
        }
    }
}
