/*
 * Abstract SurfaceView base for chart views that draw through a SurfaceHolder. initPaints is
 * skipped in the layout editor; it creates a Thread wrapping this view, registers for surface
 * callbacks (all empty here) and builds the paints. setMode stores the mode and calls the thread's
 * run, which executes run() here on the caller's thread. run sends mode 101 to drawRealtime and
 * any other mode to drawNormal, logging any exception. Subclasses supply prepareData and both draw
 * methods.
 */
package com.cyrovia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cyrovia.util.DensityUtils;
import com.cyrovia.util.Logger;

public abstract class KChartBaseView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    protected int gridCount = 4;
    protected float topY = 0.0F;
    protected int plotWidth;
    protected int plotHeight;
    protected int leftMargin;
    protected int labelSpacing;
    protected int rightMargin;
    protected float density;
    protected int densityDpi;
    /**
     * These are fractions of a candle slot: the body starts 1/6 in, is 2/3 wide and has its wick
     * 1/3 past its left edge, and the next slot begins 5/6 later.
     */
    protected float barLeftRatio = 0.16666667F;
    protected float barCenterRatio = 0.33333334F;
    protected float halfRatio = 0.5F;
    protected float barStepRatio = 0.8333333F;
    protected float barRightRatio = 0.6666667F;
    protected Paint gridPaint;
    protected Paint textPaint;
    protected Rect candleRect;
    protected Paint fillPaint;
    protected float candleWidth;
    protected int mode = 0;
    protected Paint candlePaint;
    boolean isRunning;
    private Thread drawThread;
    protected SurfaceHolder holder;
    protected Canvas drawCanvas;

    /**
     * Each constructor skips initPaints in edit mode, so layout previews create no thread,
     * callbacks or paints.
     */
    public KChartBaseView(Context context) {
        super(context);
        this.candlePaint = new Paint();
        this.isRunning = false;
        if (!this.isInEditMode()) {
            this.initPaints();
        }

    }

    public KChartBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.candlePaint = new Paint();
        this.isRunning = false;
        if (!this.isInEditMode()) {
            this.initPaints();
        }

    }

    public KChartBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.candlePaint = new Paint();
        this.isRunning = false;
        if (!this.isInEditMode()) {
            this.initPaints();
        }

    }

    /**
     * The thread is created but not started here. The holder format and setZOrderOnTop place the
     * surface above the window.
     */
    public void initPaints() {
        this.drawThread = new Thread(this);
        this.holder = this.getHolder();
        this.holder.addCallback(this);
        this.holder.setFormat(-3);
        this.setZOrderOnTop(true);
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

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    protected abstract void prepareData();

    protected abstract void drawNormal();

    protected abstract void drawRealtime();

    @Override
    public boolean removeCallbacks(Runnable action) {
        return super.removeCallbacks(action);
    }

    /**
     * Exceptions from either draw method are logged and swallowed, so a failed frame does not
     * reach the caller of setMode.
     */
    @Override
    public void run() {
        try {
            if (this.mode == 101) {
                this.drawRealtime();
            } else {
                this.drawNormal();
            }
        } catch (Exception e) {
            Logger.error("KChartBaseView", "run: e" + e.getLocalizedMessage());
        }

    }

    /**
     * Synchronized on the view, so concurrent calls cannot interleave. Thread.run with a Runnable
     * target calls this view's run directly, so drawing finishes before setMode returns, and no
     * new thread is started.
     */
    public synchronized void setMode(int mode) {
        this.mode = mode;
        this.drawThread.run();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    protected int dipToPx(int v) {
        return DensityUtils.dipToPx(this.getContext(), v);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
