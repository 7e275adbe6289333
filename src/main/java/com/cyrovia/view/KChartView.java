/*
 * Draws a scrollable candlestick price chart onto a SurfaceHolder canvas, with a pulsing three-dot
 * indicator shown while data loads. Results arrive through the ResultCallback methods: onSuccess
 * requests the loading draw, and onResult stores the ForcexInfoBean and calls startDraw, which
 * sizes the layout and caches price bounds before calling requestDraw. drawNormal picks a window
 * of items from startIndex and rescales prices to that window. It then draws the grid
 * (prepareData), the price labels (drawPriceAxis), each candle and periodic time labels.
 * Horizontal drags become a whole-item scrollStep that moves the window on the next drawNormal,
 * and the shared loading animators are cancelled on data, failure, detach and surface destruction.
 */
package com.cyrovia.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.cyrovia.R;
import com.cyrovia.bean.ForcexInfoBean;
import com.cyrovia.util.DecimalMath;
import com.cyrovia.util.DensityUtils;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class KChartView extends KChartBaseView implements ResultCallback {
    /**
     * Whole items to shift the visible window on the next drawNormal: positive moves toward later
     * items, negative toward earlier ones, and zero snaps to the newest items. It is set from drag
     * distance in onTouchEvent and zeroed by resetState.
     */
    private int scrollStep = 0;
    private boolean touching = false;

    private float lastTouchX, lastTouchY;
    /**
     * Index of the first item drawn; drawNormal keeps it between 0 and dataCount minus the visible
     * count.
     */
    private int startIndex = 0;
    private ForcexInfoBean chartData;
    private int dataCount;
    /**
     * Horizontal pixels per item, set to 8dp in startDraw; it is also the divisor that turns drag
     * distance into scrollStep.
     */
    int itemWidth;
    /**
     * Price range of the items currently shown, recomputed for each drawNormal window; formatPrice
     * takes its decimal count from maxPrice and minPrice.
     */
    double maxPrice, maxCount, minPrice;
    private float verticalDrag;
    private float lastEventY;
    private float lastEventX;
    /**
     * Horizontal drag gathered since the last whole step, so drags shorter than one item add up
     * across move events.
     */
    private float scrollOffset;

    /**
     * One color per loading dot, indexed the same way as circleScales and the animators.
     */
    private int[] loadingColors = new int[]{
            resolveColor(R.color.color_1),
            resolveColor(R.color.color_2),
            resolveColor(R.color.color_3)};

    private float gridSpacing;
    private List<Animator> animators;
    /**
     * True only after onResult has stored data; touch redraws are skipped while false, and
     * onSuccess sets it back to false.
     */
    boolean dataReady = false;

    float axisWidth = 0;
    /**
     * Per-dot scale factors read by drawIndicatorCircles; each starts at full size.
     */
    float[] circleScales = new float[]{1, 1, 1};

    public KChartView(Context context) {
        super(context);
    }

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public enum AnimStatus {
        START, END, CANCEL
    }

    public void setAnimators(List<Animator> animators) {
        this.animators = animators;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.log("KChartBaseView", "surfaceCreated");
    }


    @Override
    public void onSuccess(Object t) {
        // Shows the loading indicator through the 101 path of startDraw, and marks data as not
        // ready so drags do not redraw the chart until onResult arrives.
        startDraw(101);
        dataReady = false;

    }

    /**
     * Zeroes the scroll state so the first draw of new data shows the newest items, because
     * scrollStep 0 makes drawNormal use maxStartIndex.
     */
    private void resetState() {
        scrollStep = 0;
        touching = false;
        dataCount = 0;
        startIndex = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // plotHeight holds the view width; drawNormal and prepareData use it as the right x edge
        // of the grid.
        plotHeight = getWidth();
    }

    /**
     * Locks the surface canvas, clears it and draws three dots centered in the view, each scaled
     * by its circleScales entry and colored from loadingColors, then posts the frame in finally.
     */
    void drawIndicatorCircles() {
        try {
            drawCanvas = holder.lockCanvas();
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            clearCanvas();
            // The radius scales with the smaller side: a 1080 by 600 view gives (600 - 20) / 48,
            // about 12 px.
            float radius = (Math.min(this.getWidth(), this.getHeight()) - 10f * 2) / 48f;
            float paddingHorizontal = 10f;
            // Dot centers are 2r + 10 apart, so starting one step left of the middle puts the
            // second dot exactly at the view center.
            float firstCenterX = getWidth() / 2 - (radius * 2 + paddingHorizontal);
            float centerY = getHeight() / 2;
            fillPaint.setColor(Color.RED);
            for (int i = 0; i < 3; i++) {
                // Translating to the dot center before scaling makes each dot shrink about its own
                // center; restore keeps the transform from carrying into the next dot.
                drawCanvas.save();
                float dotX = firstCenterX + radius * 2 * i + paddingHorizontal * i;
                drawCanvas.translate(dotX, centerY);
                drawCanvas.scale(circleScales[i], circleScales[i]);
                fillPaint.setColor(loadingColors[i]);
                drawCanvas.drawCircle(0, 0, radius, fillPaint);
                drawCanvas.restore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                holder.unlockCanvasAndPost(drawCanvas);
            } catch (Exception e) {
                Logger.error("KChartBaseView", "run: " + e.getLocalizedMessage());
                // If posting the canvas fails, the animators are cancelled and the list is emptied
                // so later status calls no longer touch those animators.
                setAnimationStatus(animators, AnimStatus.CANCEL);
                animators.clear();
            }
        }
    }


    @Override
    public void drawRealtime() {
        // Builds a fresh set of loading animators; setAnimationStatus also records the list, so
        // later cancel calls reach these animators.
        animators = createLoadingAnimators();
        setAnimationStatus(animators, AnimStatus.START);
    }


    @Override
    public void onResult(Object t, int type) {
        // Stops the loading pulse and clears the old frame and scroll state before the new data is
        // drawn.
        setAnimationStatus(animators, AnimStatus.CANCEL);
        clearCanvas();
        resetState();
        dataReady = true;
        chartData = (ForcexInfoBean) t;
        // Null data or an empty result list leaves the cleared surface with no draw request, even
        // though dataReady is now true.
        if (chartData != null && !chartData.getResult().isEmpty()) {
            startDraw(type);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with zero accumulated drag in both directions.
                verticalDrag = scrollOffset = 0;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                touching = false;
                lastEventY = event.getY();
                lastEventX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                scrollOffset += dx;
                verticalDrag += Math.abs(dy);
                lastTouchX = x;
                lastTouchY = y;
                lastEventY = event.getY();
                lastEventX = event.getX();
                touching = true;
                // A drag to the left gives a negative offset and a positive step, which moves
                // toward later items: with itemWidth 24, a 50 px left drag gives -(-50 / 24),
                // truncated to 2.
                scrollStep = (int) -(scrollOffset / itemWidth);
                Logger.log("KChartBaseView", "onTouchEvent: " + scrollStep);
                // The offset is reset only once a whole step is reached, so a remainder smaller
                // than one item carries into the next move.
                if (scrollStep != 0) {
                    // Redraw is skipped in mode 101, the value startDraw uses for the loading
                    // path, and before onResult has supplied data.
                    if (mode != 101) {
                        if (dataReady) {
                            drawNormal();
                        }
                    }
                    scrollOffset = 0;
                }
                break;
        }
        // Every event is consumed so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    @Override
    public void onFailure(Object t) {
        // A failed load stops the loading pulse and clears any view animation.
        setAnimationStatus(animators, AnimStatus.CANCEL);
        clearAnimation();
    }


    @Override
    protected void prepareData() {
        axisWidth = plotWidth;
        for (int i = 0; i < 5; i++) {
            drawCanvas.drawLine(axisWidth, dipToPx(23) + gridSpacing * i, plotHeight, dipToPx(23) + gridSpacing * i, gridPaint);
        }
        drawCanvas.drawLine(axisWidth, dipToPx(23), axisWidth, dipToPx(23) + gridSpacing * 4, gridPaint);
        drawCanvas.drawLine(plotHeight, dipToPx(23), plotHeight, dipToPx(23) + gridSpacing * 4, gridPaint);
        Logger.log("KChartBaseView", "drawKChatBackGround>>>>" + gridSpacing + "getHeight()>>>" + getHeight());
    }

    /**
     * Uses as many decimals as the longer fraction of maxPrice and minPrice as printed by
     * String.valueOf: maxPrice 1.2345 gives 4 digits and minPrice 1.2 gives 1, so 4 is used. A
     * whole number such as 2 prints as 2.0 and counts as 1 digit.
     */
    public String formatPrice(double price) {
        String priceString = String.valueOf(maxPrice);
        int maxPriceNumber = priceString.length() - 1 - priceString.indexOf(".");
        String minPriceString = String.valueOf(minPrice);
        int minPriceNumber = minPriceString.length() - 1 - minPriceString.indexOf(".");
        int digit = maxPriceNumber >= minPriceNumber ? maxPriceNumber : minPriceNumber;
        return MoneyFormatter.format(price, digit);
    }

    @Override
    protected void drawNormal() {
        drawCanvas = holder.lockCanvas();
        try {
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        setBackgroundColor(getResources().getColor(R.color.white));
        clearCanvas();
        // plotWidth is sized from the high of the item at startIndex before the window moves, as
        // that label's width plus 18dp, and it gives the x of the first candle.
        ForcexInfoBean.data data0 = (ForcexInfoBean.data) chartData.getResult().get(startIndex);
        String maxPriceString = String.valueOf(data0.getHigh());
        float length1 = textPaint.measureText(maxPriceString);
        plotWidth = (int) (length1 + dipToPx(18));
        int currentX = plotWidth;
        int currentY = plotHeight;
        // This is how many items fit between the axis and the right margin, at most dataCount.
        // maxStartIndex is the first index that still shows the last item at the right edge.
        int visibleCount = Math.min((int) (rightMargin / itemWidth), dataCount);
        int maxStartIndex = dataCount - visibleCount;
        int endIndex, fontWidth = (int) (textPaint.descent() - textPaint.ascent());

        // Example with dataCount 100 and visibleCount 40, so maxStartIndex is 60: startIndex 55
        // with step 3 gives items 58 to 98, while step 5 would reach 60, so the window clamps to
        // 60 to 100.
        if (scrollStep > 0) {
            if (startIndex + scrollStep < maxStartIndex) {
                startIndex += scrollStep;
                endIndex = startIndex + visibleCount;
            } else {
                startIndex = dataCount - visibleCount;
                endIndex = dataCount;
            }
        } else if (scrollStep < 0) {
            if (startIndex > 0) {
                if (startIndex + scrollStep > 0) {
                    startIndex += scrollStep;
                    endIndex = startIndex + visibleCount;
                } else {
                    startIndex = 0;
                    endIndex = visibleCount;
                }

            } else {
                startIndex = 0;
                endIndex = visibleCount;
            }
        } else {
            startIndex = maxStartIndex;
            endIndex = dataCount;
        }
        // Both bounds start from the first item's high; the loop then raises maxPrice by highs and
        // lowers minPrice by lows across the window.
        maxPrice = ((ForcexInfoBean.data) chartData.getResult().get(startIndex)).getHigh();
        minPrice = ((ForcexInfoBean.data) chartData.getResult().get(startIndex)).getHigh();
        for (int i = startIndex; i < endIndex; i++) {
            ForcexInfoBean.data fxData = (ForcexInfoBean.data) chartData.getResult().get(i);
            if (maxPrice < fxData.getHigh()) {
                maxPrice = fxData.getHigh();
            }
            if (minPrice > fxData.getLow()) {
                minPrice = fxData.getLow();
            }

        }
        //计算比例
        double proportion = (leftMargin - scrollFraction) / (maxPrice - minPrice);
        // The proportion above is pixels per price unit over the band from scrollFraction to
        // leftMargin, and a price p maps to y = scrollFraction + (maxPrice - p) * proportion. With
        // a 200 px band and prices from 1.0 to 1.5, proportion is 400 and 1.25 lands 100 px below
        // the band top.
        prepareData();
        drawPriceAxis(drawCanvas);
        for (int i = startIndex; i < endIndex; i++) {
            ForcexInfoBean.data fxData = (ForcexInfoBean.data) chartData.getResult().get(i);
            // Each body starts barLeftRatio of an item into its slot and is barRightRatio of an
            // item wide.
            int rectLeft = (int) (currentX + itemWidth * barLeftRatio);
            int rectRight = (int) (rectLeft + itemWidth * barRightRatio);

            // Items with this color value get an outlined body from open (top) to close (bottom).
            // A wick runs from the high down to the close when the high is above the close, and
            // from the open down to the low when the low is below the close.
            if (fxData.getColor() == -2684137) {
                int rectTop = (int) (scrollFraction + (maxPrice - fxData.getOpen_price()) * proportion);
                int rectBottom = (int) (scrollFraction + (maxPrice - fxData.getClose()) * proportion);
                candlePaint.setColor(fxData.getColor());
                candleRect = new Rect(rectLeft, rectTop, rectRight, rectBottom);

                candlePaint.setStyle(Paint.Style.STROKE);
                drawCanvas.drawRect(candleRect, candlePaint);
                // This stroke width applies to the wick lines and stays on candlePaint for later
                // candles.
                candlePaint.setStrokeWidth(2);
                if (fxData.getHigh() > fxData.getClose()) {
                    float highY = (float) (scrollFraction + (maxPrice - fxData.getHigh()) * proportion);
                    drawCanvas.drawLine(rectLeft + itemWidth * barCenterRatio, highY, rectLeft + itemWidth * barCenterRatio, rectBottom, candlePaint);
                }
                if (fxData.getLow() < fxData.getClose()) {
                    float lowY = (float) (scrollFraction + (maxPrice - fxData.getLow()) * proportion);
                    drawCanvas.drawLine(rectLeft + itemWidth * barCenterRatio, rectTop, rectLeft + itemWidth * barCenterRatio, lowY, candlePaint);
                }
            } else if (fxData.getColor() == -13395712) {
                int rectTop = (int) (scrollFraction + (maxPrice - fxData.getClose()) * proportion);
                int rectBottom = (int) (scrollFraction + (maxPrice - fxData.getOpen_price()) * proportion);
                float highY = (float) (scrollFraction + (maxPrice - fxData.getHigh()) * proportion);
                float lowY = (float) (scrollFraction + (maxPrice - fxData.getLow()) * proportion);

                candlePaint.setColor(fxData.getColor());
                candleRect = new Rect(rectLeft, rectTop, rectRight, rectBottom);

                candlePaint.setStyle(Paint.Style.FILL);
                drawCanvas.drawRect(candleRect, candlePaint);
                candlePaint.setStrokeWidth(2);
                drawCanvas.drawLine(rectLeft + itemWidth * barCenterRatio, highY, rectLeft + itemWidth * barCenterRatio, lowY, candlePaint);
            }
            // Each item whose own index is a multiple of 10 gets a vertical grid line at its left
            // edge and a time label centered there.
            if (fxData.getIndex() % 10 == 0) {
                String mstr = null;
                //处理下方时间加隐藏逻辑
                if ((rectLeft - plotWidth) < (plotHeight - plotWidth) / 4) {
                    mstr = ((ForcexInfoBean.data) chartData.getResult().get(i)).getTime().substring(0, 10);
                } else {
                    // Modes 1, 5, 15, 30 and 60 take characters 11 to 15 of the time string, and
                    // 1440 takes characters 5 to 9.
                    switch (mode) {
                        case 1:
                            mstr = ((ForcexInfoBean.data) chartData.getResult().get(i)).getTime().substring(11, 16);
                            break;
                        case 5:
                            mstr = ((ForcexInfoBean.data) chartData.getResult().get(i)).getTime().substring(11, 16);
                            break;
                        case 15:
                            mstr = ((ForcexInfoBean.data) chartData.getResult().get(i)).getTime().substring(11, 16);
                            break;
                        case 30:
                            mstr = ((ForcexInfoBean.data) chartData.getResult().get(i)).getTime().substring(11, 16);
                            break;
                        case 1440:
                            mstr = ((ForcexInfoBean.data) chartData.getResult().get(i)).getTime().substring(5, 10);
                            break;
                        case 60:
                            mstr = ((ForcexInfoBean.data) chartData.getResult().get(i)).getTime().substring(11, 16);
                            break;
                    }
                }

                float fontSize = textPaint.measureText(mstr) / 2;
                drawCanvas.drawLine(rectLeft, dipToPx(23), rectLeft, dipToPx(23) + gridSpacing * 4, gridPaint);
                // The label is centered on rectLeft and sits one text height below candleWidth,
                // which computeLayout sets to 26dp above the bottom.
                drawCanvas.drawText(mstr, rectLeft - fontSize, candleWidth + fontWidth, textPaint);

            }
            // The next slot starts barStepRatio of an item after this body's left edge.
            currentX = (int) (rectLeft + itemWidth * barStepRatio);
        }
        } finally {
            try {
                holder.unlockCanvasAndPost(drawCanvas);
            } catch (Exception e) {
                Logger.error("KChartBaseView", "run: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Draws five price labels evenly spaced from maxPrice down to minPrice, one per grid line,
     * with diff a quarter of the range. A first pass finds the widest label and sets axisWidth to
     * it plus 24dp, so the second pass can right-align every label at maxWidth + 16dp.
     */
    private void drawPriceAxis(Canvas mCanvas) {
        double yLable2 = maxPrice;
        float maxWidth = 0;
        //标签之间的差值
        double diff = DecimalMath.subtract2(maxPrice, minPrice) / 4;
        for (int i = 0; i < 5; i++) {
            String maxText = formatPrice(DecimalMath.subtract2(yLable2, (double) i * diff));
            float tempWidth = textPaint.measureText(maxText);
            maxWidth = (maxWidth <= tempWidth ? tempWidth : maxWidth);
        }
        axisWidth = DensityUtils.dpToPx(getContext(), 24) + maxWidth;

        for (int i = 0; i < 5; i++) {
            String mstr = formatPrice(DecimalMath.subtract2(yLable2, (double) i * diff));
            float tempWidth = textPaint.measureText(mstr);
            maxWidth = (maxWidth <= tempWidth ? tempWidth : maxWidth);
            // Each label baseline sits 4dp below its grid line, which lies at scrollFraction +
            // gridSpacing * i.
            mCanvas.drawText(mstr, maxWidth + DensityUtils.dpToPx(getContext(), 16) - textPaint.measureText(mstr), scrollFraction + dipToPx(4) + gridSpacing * i, textPaint);
        }
    }


    /**
     * Type 101 only requests the loading draw. Any other type cancels the loading animation,
     * recomputes the layout from the current bounds, and caches the item count, item width and the
     * bean's price and count totals before requesting the draw. Exceptions on either path are
     * logged, not thrown.
     */
    public void startDraw(int type) {
        if (type == 101) {
            Logger.log("KChartBaseView", "startDraw: showloding");
            try {
                requestDraw(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Logger.log("KChartBaseView", "startDraw: drawKchart");
                setAnimationStatus(animators, AnimStatus.CANCEL);
                clearAnimation();
                computeLayout(getLeft(), getRight());
                dataCount = chartData.getResult().size();
                itemWidth = (int) (dipToPx(8));
                // This label spacing leaves out the axis area (plotWidth), unlike the value
                // computeLayout sets.
                labelSpacing = (int) (rightMargin - plotWidth) / gridCount;
                // These bean-wide bounds are replaced by the window's own bounds in drawNormal.
                maxPrice = chartData.getHighPrice();
                minPrice = chartData.getLowPrice();
                maxCount = chartData.getMaxCount();
                requestDraw(type);
            } catch (Exception e) {
                Logger.error("KChartBaseView", "run: " + e.getLocalizedMessage());
            }
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout changes resize the plot band and right margin to the new bounds.
        computeLayout(l, r);
    }

    /**
     * Derives the layout from the view height: the plot band runs from 23dp (scrollFraction) down
     * to 30dp above the bottom (leftMargin) and is split into four gridSpacing rows, and the time
     * labels sit below candleWidth. rightMargin leaves room on the right for a sample price text
     * plus 16dp, measured back from the right coordinate r.
     */
    private void computeLayout(int l, int r) {
        gridSpacing = (getHeight() - dipToPx(23) - dipToPx(23 + 7)) / 4;

        scrollFraction = dipToPx(23);
        leftMargin = getHeight() - dipToPx(23 + 7);
        rightMargin = r - (int) (textPaint.measureText("1.4366") + dipToPx(16));
        labelSpacing = (int) rightMargin / gridCount;
        candleWidth = (int) (getHeight() - dipToPx(26));
    }


    /**
     * Erases every pixel of the current drawCanvas with a CLEAR transfer mode, and does nothing
     * before any canvas has been locked.
     */
    public void clearCanvas() {
        if (drawCanvas != null) {
            Paint eraser = new Paint();
            eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            drawCanvas.drawPaint(eraser);
            eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
    }

    /**
     * Builds and starts three endless animators, one per dot, each going from 1 to 0.3 and back to
     * 1 over 750 ms. Start delays of 120, 240 and 360 ms stagger them so the dots pulse in turn.
     * Each gets a KChartAnimatorListener holding the view, its dot index and the animator itself.
     */
    public List<Animator> createLoadingAnimators() {
        List<Animator> animators = new ArrayList<>();
        int[] loadingDelays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.30f, 1);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(loadingDelays[index]);
            scaleAnim.addUpdateListener(new KChartAnimatorListener(this, index, scaleAnim));
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;
    }

    /**
     * Applies one action to each animator and records the list as the view's animators; a null
     * list does nothing. START starts only those not running, END ends only running ones, and
     * CANCEL cancels any that are started, which by Animator.isStarted includes those still
     * waiting out a start delay.
     */
    public void setAnimationStatus(List<Animator> animations, AnimStatus animStatus) {
        if (animations != null) {
            int size = animations.size();
            setAnimators(animations);
            for (int i = 0; i < size; i++) {
                Animator animator = animations.get(i);
                boolean isRunning = animator.isRunning();
                switch (animStatus) {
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
                        break;
                }
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the loading pulse once the view leaves the window.
        setAnimationStatus(animators, AnimStatus.CANCEL);
    }

    /**
     * Called from the loadingColors initializer, which runs after the superclass constructor, so
     * the view already has its resources.
     */
    private int resolveColor(int res) {
        return getResources().getColor(res);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cancels and drops the animators; the next drawRealtime builds a new list.
        setAnimationStatus(animators, AnimStatus.CANCEL);
        if (animators != null) {
            animators.clear();
            animators = null;
        }
    }
}
