/*
 * Custom view that draws an intraday index chart. Callers push state through the setters: line
 * data, previous close as startValue, maxValue as the widest swing either side of it, current time
 * and value, and the up or down colour. Of the setters only setLoading calls invalidate, so the
 * others show on the next redraw. While loading, onDraw paints three dots scaled by loadingScales,
 * next to the looping animators from createAnimators, each built with a LineChartAnimatorListener
 * for its dot index. Touches record touchX and switch on the cross line, and each lift posts a
 * LineChartHideTask after HIDE_DELAY.
 */
package com.cyrovia.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyrovia.R;
import com.cyrovia.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Intraday line chart of an index: one point per trading minute (09:30-11:30, 13:00-15:00), drawn
 * around the previous close (startValue) with maxValue as the largest distance from it. While
 * loading it shows three pulsing dots; a touch shows a cross line with the value under the finger.
 */
public class LineChart extends View {

    public enum AnimStatus {
        START, END, CANCEL
    }

    /** Trading minutes in a day plus the opening point. */
    private static final int POINTS_PER_DAY = 241;
    /** How long the cross line stays after the finger is lifted. */
    private static final long HIDE_DELAY = 1000L;

    /**
     * Current scale of each loading dot; drawLoadingDots scales each circle by its entry, and the
     * array length sets how many dots and animators there are.
     */
    float[] loadingScales = new float[]{1.0F, 1.0F, 1.0F};
    int pendingHideCount = 0;
    boolean isTouching = false;
    boolean isHighlighting = false;

    /**
     * The last list given to or made by createAnimators or setAnimationStatus;
     * onDetachedFromWindow cancels it.
     */
    private List<Animator> mAnimators;
    private boolean loading = true;
    /**
     * True while the cross line is drawn; touches set it, and hideHighlight or setOnDraw(false)
     * clear it.
     */
    private boolean onDraw = false;
    private boolean isUp = true;
    /**
     * Never null, because setLineData swaps null for an empty list; index i is the i-th minute
     * point of the session.
     */
    private List<Float> lineData = new ArrayList<Float>();
    private float startValue;
    /**
     * Boxed so that null can mean no current value, which leaves the value out of the header text.
     */
    private Float nowValue;
    /**
     * Half the vertical span in index points; onDraw scales with 1 instead when it is zero or
     * negative.
     */
    private float maxValue;
    private String nowTime = "";
    /**
     * X of the last down or move event, used to pick the highlighted point.
     */
    private float touchX;

    private Paint linePaint;
    private Paint gridPaint;
    private Paint textPaint;
    private Paint dotPaint;
    private Paint highlightPaint;
    private int[] dotColors;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        // Width is given in dp and converted, so the line keeps the same look on any density.
        linePaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 1.5F));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1.0F);
        // ARGB colour: white at alpha 0x66, that is 102 of 255.
        gridPaint.setColor(0x66FFFFFF);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextSize(DensityUtils.dip2px(getContext(), 10.0F));

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth(1.0F);
        highlightPaint.setColor(getResources().getColor(R.color.white));

        dotColors = new int[]{getResources().getColor(R.color.color_1),
                getResources().getColor(R.color.color_2), getResources().getColor(R.color.color_3)};
    }

    /** One looping scale animator per loading dot, started in turn. */
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<Animator>();
        // Staggered start delays in ms make the dots pulse one after another instead of together.
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < loadingScales.length; i++) {
            // Each cycle shrinks a dot to 30% and back over 750 ms and repeats until it is ended
            // or cancelled.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0F, 0.3F, 1.0F);
            scaleAnim.setDuration(750L);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new LineChartAnimatorListener(this, i));
            animators.add(scaleAnim);
        }
        // Kept so that onDetachedFromWindow can cancel them even if the caller never passes them
        // to setAnimationStatus.
        mAnimators = animators;
        return animators;
    }

    /**
     * Applies one status to every animator and remembers the list; a null list is ignored. START
     * only starts idle animators, so repeated calls never restart running ones.
     */
    public void setAnimationStatus(List<Animator> animators, AnimStatus status) {
        if (animators == null) {
            return;
        }
        mAnimators = animators;
        for (int i = 0, size = animators.size(); i < size; i++) {
            Animator animator = animators.get(i);
            boolean running = animator.isRunning();
            switch (status) {
                case START:
                    if (!running) {
                        animator.start();
                    }
                    break;
                case END:
                    if (running) {
                        animator.end();
                    }
                    break;
                case CANCEL:
                    // isStarted instead of isRunning, so an animator still waiting out its start
                    // delay is cancelled too.
                    if (animator.isStarted()) {
                        animator.cancel();
                    }
                    break;
            }
        }
    }

    public List<Animator> getmAnimators() {
        return mAnimators;
    }

    /** Whether the touch cross line is drawn. */
    public void setOnDraw(boolean onDraw) {
        this.onDraw = onDraw;
    }

    public boolean isOnDraw() {
        return onDraw;
    }

    /**
     * Redraws at once, so calling it after the data setters makes the chart appear with that data.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime == null ? "" : nowTime;
    }

    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

    public void setLineData(List<Float> lineData) {
        this.lineData = lineData == null ? new ArrayList<Float>() : lineData;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setNowValue(Float nowValue) {
        this.nowValue = nowValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    void hideHighlight() {
        onDraw = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so pointer events of a second finger miss these cases and fall
        // through to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                isHighlighting = true;
                onDraw = true;
                touchX = event.getX();
                invalidate();
                // Returning true on DOWN is what makes the view receive the MOVE and UP events
                // that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                isHighlighting = false;
                // Each lift adds one, so several posted tasks may be pending after quick taps.
                pendingHideCount += 1;
                // onDraw stays true here, so the cross line stays visible at least until the task
                // posted for HIDE_DELAY (1000 ms) later runs.
                postDelayed(new LineChartHideTask(this), HIDE_DELAY);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The update listeners were built with a reference to this view, so the looping animators
        // are cancelled when it leaves the window.
        setAnimationStatus(mAnimators, AnimStatus.CANCEL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Loading replaces the whole chart, grid and labels included.
        if (loading) {
            drawLoadingDots(canvas);
            return;
        }
        float textHeight = textPaint.getTextSize();
        float left = 0;
        float right = getWidth();
        // Two text heights are kept above the grid for the header line, and two below for the low
        // labels and the time axis.
        float top = textHeight * 2;
        float bottom = getHeight() - textHeight * 2;
        float middle = (top + bottom) / 2;

        // grid: highest, previous close, lowest
        canvas.drawLine(left, top, right, top, gridPaint);
        canvas.drawLine(left, middle, right, middle, gridPaint);
        canvas.drawLine(left, bottom, right, bottom, gridPaint);

        // Keeps the division in valueToY and the percent label away from a zero or negative
        // maxValue. The price labels below use the raw maxValue, so startValue 3000 and maxValue
        // 30 give 3030.00 and 2970.00, with sides of plus and minus 1.00%.
        float range = maxValue > 0 ? maxValue : 1.0F;
        // 30 / 3000 * 100 gives 1.00; "%%" prints a literal percent sign.
        String percent = String.format(Locale.CHINA, "%.2f%%", startValue != 0 ? range / startValue * 100 : 0);
        canvas.drawText(String.format(Locale.CHINA, "%.2f", startValue + maxValue), left, top - textHeight / 3, textPaint);
        canvas.drawText(String.format(Locale.CHINA, "%.2f", startValue - maxValue), left, bottom + textHeight, textPaint);
        canvas.drawText("+" + percent, right - textPaint.measureText("+" + percent), top - textHeight / 3, textPaint);
        canvas.drawText("-" + percent, right - textPaint.measureText("-" + percent), bottom + textHeight, textPaint);
        float timeY = getHeight() - textHeight / 3;
        canvas.drawText("09:30", left, timeY, textPaint);
        canvas.drawText("11:30/13:00", (right - textPaint.measureText("11:30/13:00")) / 2, timeY, textPaint);
        canvas.drawText("15:00", right - textPaint.measureText("15:00"), timeY, textPaint);
        // Header text: nowTime "14:05" with nowValue 3012.5 gives "14:05  3012.50"; with no value
        // only the time shows.
        String now = nowTime + (nowValue != null ? "  " + String.format(Locale.CHINA, "%.2f", nowValue) : "");
        canvas.drawText(now, (right - textPaint.measureText(now)) / 2, textHeight, textPaint);

        // The grid and labels are drawn even without data; only the line and the cross line need
        // points.
        if (lineData.isEmpty()) {
            return;
        }
        // The x scale always holds at least 241 points, so a part-day line fills only the left
        // side, and more points squeeze the scale to fit them all. At a width of 960 px the step
        // is 960 / 240 = 4 px, so 91 points reach x = 360.
        int count = Math.max(POINTS_PER_DAY, lineData.size());
        float step = (right - left) / (count - 1);
        // The colour is picked from isUp on each draw, so a change through setIsUp shows only
        // after a redraw.
        linePaint.setColor(getResources().getColor(isUp ? R.color.line_chart_up : R.color.line_chart_down));
        Path path = new Path();
        for (int i = 0; i < lineData.size(); i++) {
            float x = left + i * step;
            // bottom - middle is the half height, so startValue lands on the middle line and
            // startValue plus or minus range on the top or bottom line.
            float y = valueToY(lineData.get(i), middle, bottom - middle, range);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);

        if (onDraw) {
            // Nearest point to the finger, clamped to the points present: with a step of 4 px,
            // touchX 10 gives round(2.5) = 3, and a touch right of the last point snaps to it.
            int index = Math.round((touchX - left) / step);
            index = Math.max(0, Math.min(lineData.size() - 1, index));
            float value = lineData.get(index);
            float x = left + index * step;
            float y = valueToY(value, middle, bottom - middle, range);
            canvas.drawLine(x, top, x, bottom, highlightPaint);
            canvas.drawLine(left, y, right, y, highlightPaint);
            canvas.drawCircle(x, y, DensityUtils.dip2px(getContext(), 3.0F), highlightPaint);
            // "%+.2f%%" prints the signed change from the previous close, so 3030 against 3000
            // gives "3030.00  +1.00%".
            String label = String.format(Locale.CHINA, "%.2f  %+.2f%%", value,
                    startValue != 0 ? (value - startValue) / startValue * 100 : 0);
            // The label is centred on the cross line but shifted to stay inside the view whenever
            // it fits.
            float labelX = Math.min(Math.max(left, x - textPaint.measureText(label) / 2), right - textPaint.measureText(label));
            canvas.drawText(label, labelX, top + textHeight, textPaint);
        }
    }

    private float valueToY(float value, float middle, float halfHeight, float range) {
        // Linear map: with middle 200, half height 150, startValue 3000 and range 30, the value
        // 3015 gives 200 - 0.5 * 150 = 125.
        return middle - (value - startValue) / range * halfHeight;
    }

    private void drawLoadingDots(Canvas canvas) {
        float min = Math.min(getWidth(), getHeight());
        float padding = 10.0F;
        // The radius follows the smaller side: a 500 px side gives (500 - 20) / 48 = 10 px.
        float radius = (min - padding * 2.0F) / 48.0F;
        float spacing = radius * 2.0F + padding;
        // Spacing is one diameter plus padding, so starting one spacing left of centre puts the
        // middle dot on the centre.
        float startX = getWidth() / 2 - spacing;
        float centerY = getHeight() / 2;
        for (int i = 0; i < loadingScales.length; i++) {
            // save and restore keep each dot's translate and scale from adding up across dots.
            canvas.save();
            canvas.translate(startX + spacing * i, centerY);
            canvas.scale(loadingScales[i], loadingScales[i]);
            dotPaint.setColor(dotColors[i]);
            canvas.drawCircle(0, 0, radius, dotPaint);
            canvas.restore();
        }
    }
}
