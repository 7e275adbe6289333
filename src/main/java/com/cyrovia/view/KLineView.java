/*
 * Draws a scrolling candlestick price chart with a price grid and axis labels, or a three-dot
 * pulsing loading indicator while the loading flag is set. Data comes from the history bean. Each
 * onDraw picks a window of entries that fits the plot width, rescales prices to that window and
 * paints grid, labels, candles and time marks. Horizontal drags in onTouchEvent turn into a
 * whole-candle moveStep and call invalidate. The next onDraw shifts currentIndex by that step and
 * clears it. The loading animators are built by startLoadingAnimation. onDetachedFromWindow
 * cancels only the list last stored through setmAnimators or setAnimationStatus.
 */
package com.cyrovia.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.cyrovia.R;
import com.cyrovia.bean.get_symbols_historyBean;
import com.cyrovia.util.DecimalMath;
import com.cyrovia.util.DensityUtils;
import com.cyrovia.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class KLineView extends View {
    protected float density;

    protected int densityDpi;
    // 表格×轴宽度
    protected int viewWidth;
    protected Paint gridPaint;
    protected Paint textPaint;
    private float gridRowHeight;
    protected int columnCount = 5;
    /**
     * X position, in px, where the first candle slot and the grid lines begin; it is set once from
     * 45 dp when the view is built.
     */
    protected int leftMargin = dpToPx(45);
    protected float plotTop = 0;

    protected int plotBottom;
    protected int plotWidth;
    protected int slotWidth;
    /**
     * These ratios split one candleSpacing slot, e.g. with 30 px the body runs from 5 to 25 px,
     * the wick sits at 15 px, and the next slot starts 25 px after the body's left edge, so each
     * candle advances exactly one spacing.
     */
    protected float bodyLeftRatio = (0.5f / 3f);

    protected float wickRatio = (1f / 3f);
    protected float centerRatio = (1 / 2f);
    protected float nextSlotRatio = (2.5f / 3f);
    protected float bodyRightRatio = (2f / 3f);

    protected float labelBaselineY;
    protected int baseIndex = 0;
    private int moveStep = 0;

    private float dragDeltaX;

    private float dragDistanceY;
    private float lastTouchX ;
    private float lastTouchY;
    private boolean isDragging = false;
    /**
     * Index of the first entry drawn; it persists between draws so that the scroll position
     * survives redraws.
     */
    private int currentIndex = baseIndex;
    int candleSpacing;

    double maxPrice;
    double minPrice;
    double maxCount;
    /**
     * One colour per loading dot, read from resources while the object is built; this needs
     * getResources, which is available once the View constructor has run.
     */
    private int[] loadingColors = {colorById(R.color.color_1), colorById(R.color.color_2), colorById(R.color.color_3)};

    private List<Animator> animators;
    float[] loadingScales = {1f, 1f, 1f};
    private Paint loadingPaint;
    /**
     * Starts true, so no chart is drawn until setLoading(false) is called.
     */
    private boolean loading = true;

    private get_symbols_historyBean mGet_symbols_historyBean;
    private float touchY,touchX;
    public get_symbols_historyBean getGet_symbols_historyBean() {
        return mGet_symbols_historyBean;
    }

    /**
     * Only stores the reference; the caller must call invalidate for the new data to be drawn.
     */
    public void setGet_symbols_historyBean(get_symbols_historyBean get_symbols_historyBean) {
        mGet_symbols_historyBean = get_symbols_historyBean;
    }

    private int resultSize;
    
    public List<Animator> getmAnimators() {
        return animators;
    }

    /**
     * Only stores the flag; nothing redraws until invalidate is called.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setmAnimators(List<Animator> animators) {
        this.animators = animators;
    }

    public KLineView(Context context) {
        super(context);
        initView(null, 0);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public KLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        density = metrics.density;
        densityDpi = metrics.densityDpi;
        gridPaint = new Paint();
        gridPaint.setColor(Color.GRAY);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(22.0f);

        loadingPaint = new Paint();
        loadingPaint.setColor(Color.WHITE);
        loadingPaint.setStyle(Paint.Style.FILL);
        loadingPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width is kept as the right end of the grid lines drawn in drawGrid.
        viewWidth = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeLayout(getLeft(), getRight());
        if (loading) {
            // With a 1080x600 view the radius is (600 - 20) / 48 ≈ 12.1 px and the dots sit at
            // about 505.8, 540 and 574.2, so the middle dot lands on the horizontal centre.
            float radius = (Math.min(getWidth(), getHeight()) - 2 * 10) / 48.0f;
            float baseX = (getWidth() / 2) - (2 * radius + 10);
            float baseY = (getHeight() / 2);
            loadingPaint.setColor(Color.RED);
            for (int i = 0; i < 3; i++) {
                canvas.save();
                canvas.translate(baseX + 2 * radius * i + 10 * i, baseY);
                canvas.scale(loadingScales[i], loadingScales[i]);
                loadingPaint.setColor(loadingColors[i]);
                canvas.drawCircle(0, 0, radius, loadingPaint);
                canvas.restore();
            }
        } else if (mGet_symbols_historyBean != null) {
            if (mGet_symbols_historyBean.getResult().size() != 0) {
                resultSize = mGet_symbols_historyBean.getResult().size();
                int top;
                // candleSpacing is first set here, so onTouchEvent divides by zero until a chart
                // has been drawn once.
                candleSpacing = dpToPx(10);
                slotWidth = plotWidth/columnCount;
                /**
                 * Y坐标
                 */
                //整个kline最大值。
                maxPrice = mGet_symbols_historyBean.getHighPrice();
                minPrice = mGet_symbols_historyBean. getLowPrice();
                maxCount = mGet_symbols_historyBean.getMaxCount();

                int userBarPadding = leftMargin;
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                // This local shadows the measured-width field and holds the width available to the
                // right of the left margin.
                int viewWidth = plotWidth - userBarPadding;
                // Number of candles that fit right of the left margin at candleSpacing px each;
                // e.g. 1000 px with candleSpacing 30 px gives 33 slots.
                int size = (viewWidth / candleSpacing);
                // Largest start index that still fills every slot, e.g. 100 entries with 33 slots
                // gives 67.
                int maxIndex = resultSize - size;
                int textHeight = (int) (textPaint.descent() - textPaint.ascent());
                // 得到可显示K线的个数。
                if(moveStep>0){
                    if(currentIndex+moveStep<maxIndex){
                        currentIndex = currentIndex +moveStep;
                        size = size+currentIndex;
                    }else{
                        // When fewer entries than slots remain, the window is pinned to the end,
                        // starting no lower than index 0.
                        currentIndex = Math.max(0, resultSize-size);
                        size = resultSize ;

                    }
                }else if(moveStep<0){
                    if(currentIndex>0){
                        if((currentIndex+moveStep)>0){
                            currentIndex = currentIndex +moveStep;
                            size = size+currentIndex;
                        }else{
                            currentIndex = 0;
                            size = Math.min(size, resultSize);

                        }
                    }else {
                        currentIndex = 0;
                        size = Math.min(viewWidth / candleSpacing, resultSize);
                    }

                }else{
                    // With no pending step the index is clamped into range, e.g. 20 entries and 33
                    // slots give start 0 and end min(33, 20) = 20.
                    currentIndex = Math.max(0, Math.min(currentIndex, resultSize - size));
                    size = Math.min(currentIndex + size, resultSize);
                }






                // The scan starts at currentIndex, so that entry's low is compared too and the
                // range covers only the visible candles.
                maxPrice=mGet_symbols_historyBean.getResult().get(currentIndex).getHigh();
                minPrice=mGet_symbols_historyBean.getResult().get(currentIndex).getHigh();
                for (int i = currentIndex; i < size; i++) {
                    get_symbols_historyBean.Result kLineEnity = mGet_symbols_historyBean.getResult().get(i);
                    if(maxPrice < kLineEnity.getHigh()){
                        maxPrice = kLineEnity.getHigh();
                    }
                    if(minPrice > kLineEnity.getLow()){
                        minPrice = kLineEnity.getLow();
                    }
                }
                // Pixels per price unit, e.g. plotTop 69, plotBottom 600 and prices 100..110 give
                // 53.1. A price of 105 then maps to 69 + 5 * 53.1 = 334.5, truncated to 334 px.
                double priceScale = (plotBottom - plotTop) / (maxPrice - minPrice);
                drawGrid(canvas);
                drawPriceLabels(canvas);
                Logger.log("KChartBaseView", "mCurrentIndex"+currentIndex+">>>>>size>>>"+size+">>>>>maxIndex"+maxIndex+">>>>>moveStep"+moveStep);
                // Cleared after the window is applied, so each drag step moves the window only
                // once.
                moveStep = 0;
                int startX = userBarPadding;
                for (int i = currentIndex; i < size; i++) {

                    get_symbols_historyBean.Result kLineEnity = mGet_symbols_historyBean.getResult().get(i);
                    /**
                     * kline一次循环过程坐标位置点
                     */
                    // X坐标
                    int rectLeft = (int) (startX + candleSpacing * bodyLeftRatio);
                    int rectRight = (int) (rectLeft + candleSpacing * bodyRightRatio);
                    // 根据涨跌情况得到上下点
                    if (kLineEnity .getColor() == 0xffd70b17) {
                        top = (int) (plotTop + (maxPrice - kLineEnity.getOpen_price()) * priceScale);
                        int bottom = (int) (plotTop + (maxPrice - kLineEnity.getClose()) * priceScale);
                        paint.setColor(kLineEnity.getColor() );


                        Rect rect = new Rect(rectLeft, top, rectRight, bottom);
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(rect, paint);


                        paint.setStrokeWidth(2);
                        if (kLineEnity.getHigh() > kLineEnity.getClose()) {
                            float height = (float) (plotTop + (maxPrice - kLineEnity.getHigh()) * priceScale);
                            canvas.drawLine(rectLeft + candleSpacing * wickRatio, height, rectLeft + candleSpacing * wickRatio, bottom, paint);
                        }
                        if (kLineEnity.getLow() < kLineEnity.getClose()) {
                            float height = (float) (plotTop + (maxPrice - kLineEnity.getLow()) * priceScale);
                            canvas.drawLine(rectLeft + candleSpacing * wickRatio, top, rectLeft + candleSpacing * wickRatio, height, paint);
                        }
                    } else if (kLineEnity.getColor() == 0xff338a00) {
                        int bottom = (int) (plotTop + (maxPrice - kLineEnity.getClose()) * priceScale);
                        top = (int) (plotTop + (maxPrice - kLineEnity.getOpen_price()) * priceScale);
                        float height = (float) (plotTop + (maxPrice - kLineEnity.getHigh()) * priceScale);
                        float bottomFinal = (float) (plotTop + (maxPrice - kLineEnity.getLow()) * priceScale);

                        paint.setColor(kLineEnity.getColor());
                        Rect rect = new Rect(rectLeft, bottom, rectRight,top);
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(rect, paint);

                        paint.setStrokeWidth(2);
                        canvas.drawLine(rectLeft + candleSpacing * wickRatio, height, rectLeft + candleSpacing * wickRatio, bottomFinal, paint);


                    }
                    // 每10根K线绘制一次时间
                    if (kLineEnity.getIndex() % 10 == 0) {
                        String slotText = mGet_symbols_historyBean.getResult().get(i).getTime();

                        float left = rectLeft - textPaint.measureText(slotText) / 2;
                        float centerY = labelBaselineY + textHeight;
                        canvas.drawText(slotText, left, centerY, textPaint);
                    }


                    // Adds the remaining 2.5/3 of the slot to the body's left edge, which already
                    // holds 0.5/3, so startX moves forward one candleSpacing per entry, less any
                    // int truncation.
                    startX = (int) (rectLeft + candleSpacing * (nextSlotRatio));
                }


            } else {
                Logger.log("KChartBaseView", "mGet_symbols_historyBean is empty");
            }
        } else {
            Logger.log("KChartBaseView", "mGet_symbols_historyBean is empty");
        }

    }

    protected int dpToPx(int dp) {
        return DensityUtils.dipToPx(getContext(), dp);
    }

    /**
     * Sets the plot to run between 23 dp from the top and 30 dp from the bottom, with the time
     * labels 26 dp from the bottom. The plot width is the distance between the two passed edges.
     */
    private void computeLayout(int left, int r) {
        // The division is done on ints, so the row height is truncated before it is stored, e.g.
        // 531 / 4 gives 132, not 132.75.
        gridRowHeight = (getHeight() - dpToPx(23) -dpToPx(30))/4;
        plotTop = dpToPx(23);

        plotBottom = getHeight()-dpToPx(30);

        plotWidth = r - left;

        slotWidth = plotWidth/columnCount;

        labelBaselineY = getHeight() - dpToPx(26);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.log("KChartBaseView", "onLayout:left " + left + "top" + top + "left" + left + "right" + right + "bottom" + bottom);
        Logger.log("KChartBaseView", "onLayout:getHeight()" + getHeight());
        computeLayout(left, right);
        Logger.log("KChartBaseView", "getHeight>>>" + getHeight());


    }

    /**
     * Draws five horizontal lines, from the left margin to the measured width, at plotTop plus
     * each multiple of the row height. These match the five price labels.
     */
    protected void drawGrid(Canvas canvas) {

        labelWidth = leftMargin;
        for (int ix = 0; ix < 5; ix++) {

            canvas.drawLine(labelWidth, dpToPx(23) + gridRowHeight * ix, viewWidth,dpToPx(23) + gridRowHeight * ix, gridPaint);

        }
        Logger.log("KChartBaseView", "drawKChatBackGround>>>>" + gridRowHeight + "getHeight()>>>" + getHeight());

    }


    /**
     * String.format uses the default locale, so the decimal separator follows the device language.
     */
    public String formatPrice(double f) {
        return String.format("%.4f", f);
    }


    float labelWidth = 0;

    /**
     * Y坐标上的数字
     *
     * @param canvas
     */
    private void drawPriceLabels(Canvas canvas) {
        // The labels step down from maxPrice by a quarter of the range, e.g. 110 and 100 give
        // 110.0000, 107.5000, 105.0000, 102.5000 and 100.0000.
        double titlePrice = maxPrice;
        double cha =DecimalMath.subtract2(maxPrice, minPrice)/4;

        float maxLabelWidth = 0;
        for (int i = 0; i < 5; i++) {
            String string = formatPrice(DecimalMath.subtract2(titlePrice, cha * i));
            float measureText = textPaint.measureText(string);
            if (maxLabelWidth <= measureText) {
                maxLabelWidth = measureText;
            }
        }
        // The first pass finds the widest label so that the second pass can right-align all five
        // to one edge.
        labelWidth = maxLabelWidth + DensityUtils.dipToPx(getContext(), 24.0f);
        for (int i = 0; i < 5; i++) {
            String string = formatPrice(DecimalMath.subtract2(titlePrice, cha * i));
            float measureText = textPaint.measureText(string);
            if (maxLabelWidth <= measureText) {
                maxLabelWidth = measureText;
            }
            // Each label is right-aligned 16 dp past the widest label's width. Its baseline sits
            // on its grid line, so the text appears just above the line.
            canvas.drawText(string, maxLabelWidth + DensityUtils.dipToPx(getContext(), 16.0f) - textPaint.measureText(string), plotTop + gridRowHeight * i, textPaint);

        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed by returning true, which keeps MOVE events arriving after DOWN.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragDistanceY = 0;
                dragDeltaX = 0;

                lastTouchX = event.getX();
                lastTouchY = event.getY();
                isDragging = false;
                touchY = event.getY();
                touchX = event.getX();
                break;


            case MotionEvent.ACTION_MOVE: {
                final float x = event.getX();
                final float y = event.getY();
                // Calculate the distance moved
                dragDeltaX += (x - lastTouchX);

                float verticalDistance = Math.abs(y - lastTouchY);
                dragDistanceY += verticalDistance;

                // Remember this touch position for the next move event
                lastTouchX = x;
                lastTouchY = y;
                touchY = event.getY();
                touchX = event.getX();
                isDragging = true;
                // The cast truncates toward zero, so a drag shorter than one candleSpacing gives 0
                // and keeps accumulating. The sign is flipped so that dragging left advances
                // through the data. moveStep is cleared by the redraw that applies it.
                moveStep = (int) (-dragDeltaX/candleSpacing);
                Logger.log("KChartBaseView","onTouchEvent: "+moveStep);
                // The accumulator is reset once a step is taken, so the part of the drag beyond
                // whole spacings is dropped, e.g. a 65 px left drag with 30 px spacing gives step
                // 2 and loses 5 px.
                if(moveStep != 0){
                    invalidate();
                    dragDeltaX = 0;
                }

                break;
            }

            case MotionEvent.ACTION_UP: {
                isDragging = false;
                break;
            }

            default:
                break;
        }

        return true;
    }

    /**
     *
     * 加载动画过程
     */
    public List<Animator> startLoadingAnimation() {
        // Each dot gets an endlessly repeating 750 ms scale from 1 down to 0.3 and back. The list
        // is only returned and not stored, so it is cancelled on detach only after it has been
        // passed to setmAnimators or setAnimationStatus.
        List<Animator> animators = new ArrayList<Animator>();
        // Staggered start delays make the three dots pulse one after another.
        int[] delay = {120, 240, 360};
        for (int i = 0; i < 3; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delay[i]);
            scaleAnim.addUpdateListener(new KLineAnimatorListener(this, i));
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;
    }


    /**
     * Action that setAnimationStatus applies to every animator in a list.
     */
    public static enum AnimStatus {
        START,
        END,
        CANCEL
    }

    /**
     * The list is stored as the current animators before the action is applied, so a later detach
     * cancels it. A null list changes nothing, including the stored field.
     */
    public void setAnimationStatus(List<Animator> animatorList, AnimStatus status) {
        if (animatorList != null) {
            int size = animatorList.size();
            setmAnimators(animatorList);
            for (int i = 0; i < size; i++) {
                Animator animator = animatorList.get(i);
                boolean isAnimatorRunning = animator.isRunning();
                switch (status) {
                    case START:
                        if (!isAnimatorRunning) {
                            animator.start();
                        }
                        break;
                    case END:
                        if (isAnimatorRunning) {
                            animator.end();
                        }
                        break;
                    case CANCEL:
                        // isStarted is also true during a start delay, unlike isRunning, so
                        // cancelling here also catches animators that are still waiting to begin.
                        if (animator.isStarted()) {
                            animator.cancel();
                        }
                        break;
                }
            }
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the stored animators so that they no longer run or call back into the view once it
        // has left the window.
        setAnimationStatus(animators, AnimStatus.CANCEL);

    }
    /**
     * Resolves a colour resource through the two-argument-free getColor of Resources, which
     * ignores the theme.
     */
    private int colorById(int colorId) {
        return getResources().getColor(colorId);
    }



}
