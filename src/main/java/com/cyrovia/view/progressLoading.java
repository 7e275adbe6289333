/*
 * Custom progress bar that draws a faint white track, a gradient line from the left edge to the
 * progress point, and a dot at that point, all 25 dp below the top. Below these, an icon with the
 * percentage text follows the progress point, pinned to the left edge until the point passes the
 * icon's width. Progress is treated as a percentage of the view's width.
 */
package com.cyrovia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovia.R;
import com.cyrovia.util.DensityUtils;

/**
 * 加载进度条
 */
public class progressLoading extends View {
    /**
     * Mapped to x = width / 100 * progress; for example, 40 on a 300 px view puts the point at 120
     * px.
     */
    private int progress;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint dotPaint;
    private Paint textPaint;

    private Context context;
    private Bitmap icon;
    private Bitmap mirroredIcon;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets this be called from any thread.
        postInvalidate();
    }

    public progressLoading(Context context) {
        super(context);
        this.context = context;
        initPaints(null, 0);
    }

    public progressLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints(attrs, 0);
    }

    public progressLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints(attrs, defStyle);
    }

    /**
     * Builds the paints and loads the icon; each constructor calls it once, and its attrs and
     * defStyle arguments are not read.
     */
    private void initPaints(AttributeSet attrs, int defStyle) {
        prepare();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        trackPaint = new Paint();
        dotPaint = new Paint();
        textPaint = new Paint();
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setFilterBitmap(true);
        trackPaint.setColor(Color.WHITE);

        icon = BitmapFactory.decodeResource(getResources(), R.drawable.tips_progress_icon);
        mirroredIcon = mirror(icon);
        trackPaint.setAntiAlias(true);
        textPaint.setColor(getColor2(R.color.line_chart_up));
        // The text size is 9 dp converted to pixels for the screen density.
        textPaint.setTextSize(DensityUtils.dip2px(context, 9.0F));
        textPaint.setAntiAlias(true);

    }

    private void prepare() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rebuilt each frame because its end follows the progress point, running from line_color0
        // at the left edge to line_color1 at the point.
        LinearGradient gradient = new LinearGradient
                (0, DensityUtils.dip2px(context, 2.0F),
                        getWidth() / 100.0F * progress, DensityUtils.dip2px(context, 2.0F),
                        getColor2(R.color.line_color0),
                        getColor2(R.color.line_color1),
                        Shader.TileMode.MIRROR);

        progressPaint.setShader(gradient);
        //移除锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //移动
        canvas.save();
        // Shifts the lines and dot 25 dp down; all three are drawn at y = 1 in that shifted space.
        canvas.translate(0, DensityUtils.dip2px(context, 25.0F));


        // An alpha of 50 out of 255 makes the white track faint behind the progress line.
        trackPaint.setAlpha(50);
        canvas.drawLine(0, 1, getWidth(), 1, trackPaint);
        canvas.drawLine(0, 1, getWidth() / 100.0F * progress, 1, progressPaint);
        drawDot(canvas, getWidth() / 100.0F * progress, 1);
        // This restore undoes the translate before the icon and text are drawn below.
        canvas.restore();

        // Left of the icon's width the icon is pinned at x = 0; otherwise its right edge sits on
        // the point, so a point at 150 with a 40 px icon puts it at 110.
        if (getWidth() / 100.0F * progress < icon.getWidth()) {
            canvas.drawBitmap(icon, 0,
                    getHeight() - DensityUtils.dip2px(context, 35.0F),
                    textPaint);
            // Text starts 7 dp from the view's own left edge.
            canvas.drawText(progress + "%",
                    DensityUtils.dip2px(context, 7.0F),
                    getHeight() - DensityUtils.dip2px(context, 32.0F) + TextMeasure.getTextHeight(textPaint, "68"),
                    textPaint);

        } else {
            canvas.drawBitmap(icon,
                    getWidth() / 100.0F * progress - icon.getWidth(),
                    getHeight() - DensityUtils.dip2px(context, 35.0F),
                    textPaint);
            // The label starts 5 dp inside the icon's left edge; its baseline is 32 dp above the
            // bottom plus the measured height of the sample text "68".
            canvas.drawText(progress + "%",
                    getWidth() / 100.0F * progress - icon.getWidth() + DensityUtils.dip2px(context, 5.0F),
                    getHeight() - DensityUtils.dip2px(context, 32.0F) + TextMeasure.getTextHeight(textPaint, "68"),
                    textPaint);

        }
    }

    private int getColor2(int id) {
        return getResources().getColor(id);
    }


    /**
     * Draws a 3 dp white core, then a 6 dp circle at alpha 125 over it; setColor on the next call
     * replaces that alpha.
     */
    private void drawDot(Canvas canvas, float cx, float cy) {
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(getColor2(R.color.white));
        canvas.drawCircle(cx, cy, DensityUtils.dip2px(context, 3.0F), dotPaint);
        dotPaint.setAlpha(125);
        canvas.drawCircle(cx, cy, DensityUtils.dip2px(context, 6.0F), dotPaint);
    }


    /**
     * Scaling x by -1 and applying the matrix to the whole source gives a new bitmap flipped left
     * to right.
     */
    public Bitmap mirror(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix m = new Matrix();
        m.postScale(-1, 1);   //镜像水平翻转
        Bitmap new2 = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
        return new2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
