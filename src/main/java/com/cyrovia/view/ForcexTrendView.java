/*
 * Plots a list of profit-rate points as a line chart with a shaded area beneath it, four
 * horizontal grid lines with percentage labels on the left, and three date labels under the bottom
 * line. The caller supplies the points and the top and bottom values through setData, setmaxValue
 * and setminValue. onDraw maps each rate between those bounds onto the height of three rows.
 * drawYLabels runs first on each draw because it resets plotLeft and plotWidth from the widest
 * label, and the line and grid then use those values. Nothing is drawn while the list is null or
 * empty.
 */
package com.cyrovia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovia.R;
import com.cyrovia.bean.getForexMasterProfitListBean;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.DecimalMath;
import com.cyrovia.util.DensityUtils;
import com.cyrovia.util.MoneyFormatter;

import java.util.List;

public class ForcexTrendView extends View {
    private Context context;
    /**
     * Height of one grid row, 38dp; the chart spans three rows, so the bottom line sits at
     * baseline.
     */
    private float rowHeight;
    private float plotWidth;
    private float plotLeft;
    /** 右侧 */
    private float plotRight;
    /**
     * The rate values drawn at the top and bottom grid lines; a rate outside them plots above or
     * below the grid.
     */
    private float maxValue;
    private float minValue;
    private float valueRange;
    private TextPaint textPaint;
    private Paint gridPaint;
    /** 折线 画笔 **/
    private Paint linePaint;
    /** 阴影背景 所用折线 画笔 **/
    private Paint fillPaint;
    private float baseline;
    private LinearGradient gradient;
    private Path linePath;
    private List<getForexMasterProfitListBean.Result> data;
    //填充 渐变颜色
    private int shadeColor;
    private float pointX;
    private float pointY;
    private boolean initialized = false;

    private float startX = 0f;
    private float startY = 0f;

    public ForcexTrendView(Context context) {
        super(context);
        initView(null, context);
    }

    public ForcexTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, context);
    }

    public ForcexTrendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, context);
    }

    private void initView(AttributeSet attrs, Context context) {

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ForcexTrendView,
                0, 0);

        // Index 0 of the ForcexTrendView styleable gives the fill color, falling back to the
        // shadeColor resource.
        shadeColor = a.getColor(0,getResources().getColor(R.color.shadeColor));
        a.recycle();
        initialized = true;
        // This field must be set before the paint setup below, which converts dp through it.
        this.context = context;
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initGridPaint();
        linePath = new Path();
        initLinePaints();


        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtils.dip2px(context, 9));
        textPaint.setColor(getResources().getColor(R.color.text_color));

    }

    private void initLinePaints() {

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(
                R.color.trend_Line_Color));
        fillPaint.setStrokeWidth(DensityUtils.dip2px(context, 1));


        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(
                R.color.trend_Line_Color));
        linePaint.setStrokeWidth(DensityUtils.dip2px(context, 1));
        linePaint.setPathEffect(new CornerPathEffect(50f));
        linePaint.setFilterBitmap(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are starting values only; drawYLabels replaces plotLeft and plotWidth on every
        // draw.
        plotLeft = DensityUtils.dip2px(context, 50);

        plotRight = getMeasuredWidth() - DensityUtils.dip2px(context, 16);
        rowHeight = DensityUtils.dip2px(context, 38);

        plotWidth = getWidth() - DensityUtils.dip2px(context, 66);
        baseline = 3 * rowHeight;
        // Both gradient ends share one point and one color, so the area fill comes out as plain
        // shadeColor.
        gradient = new LinearGradient(0, getHeight(), 0,
                getHeight(), shadeColor, shadeColor, Shader.TileMode.MIRROR);
        fillPaint.setShader(gradient);
    }

    private void initGridPaint() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(getResources().getColor(R.color.forcex_horizontal));
        gridPaint.setStrokeWidth(DensityUtils.dip2px(context, 1));
    }

    public void computeRange() {
        valueRange = maxValue - minValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves everything down 10dp so the top Y label, whose text baseline is at y 0, is not cut
        // off at the view's top edge.
        canvas.translate(0f, DensityUtils.dip2px(context, 10));

        if (data != null && data.size() > 0) {
            drawYLabels(canvas);
            drawGridLines(canvas);
            computeRange();
            startX = plotLeft;
            // Maps a rate to y. With max 10, min -2 and a baseline of 114px, a rate of 4 gives (10
            // - 4) / 12 * 114 = 57, so max sits at 0 and min sits on the baseline.
            startY = ((maxValue - data.get(0).getProfitRate())
                    / (valueRange) * (baseline));
            linePath.reset();
            linePath.moveTo(startX, startY);
            for (int i = 0, size = data.size(); i < size; i++) {
                pointY = ((maxValue - data.get(i).getProfitRate())
                        / (valueRange) * (baseline));
                // Spreads the points evenly, so index size - 1 lands at plotLeft + plotWidth.
                pointX = startX + plotWidth / (size - 1) * i;
                linePath.lineTo(pointX, pointY);
            }

            //画折线
            canvas.drawPath(linePath, linePaint);
            //画阴影
            linePath.lineTo(pointX, baseline);
            // The stroke was drawn before these segments, so the drop to the baseline and the
            // return along it are only filled, never outlined.
            linePath.lineTo(plotLeft, baseline);
            linePath.close();
            canvas.drawPath(linePath, fillPaint);

            //画X下面的文字
            drawXLabels(canvas);
        }


    }

    private void drawXLabels(Canvas canvas) {
        // Dates sit 16dp below the bottom grid line. The first starts at plotLeft, the middle one
        // is centered between plotLeft and plotRight, and the last ends at plotRight.
        float y = baseline + DensityUtils.dip2px(context, 16);
        //X第一个点
        String date = DateUtils2.formatSlashDate(data.get(0).getProfitTime());
        canvas.drawText(date,plotLeft,y,textPaint);
        // data.size() / 2 is integer division, so the ceil adds nothing; for sizes 0 or 1 the
        // first branch gives index 0.
        double v = data.size() / 2 == 0 ? 0 : Math.ceil(data.size() / 2);
       //X 中间位置显示时间
        String centerDate = DateUtils2.formatSlashDate(data.get((int) v).getProfitTime());

        float centerOffset = (plotRight - plotLeft) / 2 + plotLeft - textPaint.measureText(centerDate) / 2;
        canvas.drawText(centerDate,centerOffset,y,textPaint);
        //X 最后一个显示时间
        String lastDate = DateUtils2.formatSlashDate(data.get(data.size() - 1).getProfitTime());
        float lastOffset = plotRight - textPaint.measureText(lastDate);
        canvas.drawText(lastDate,lastOffset,y,textPaint);
    }

    private void drawYLabels(Canvas canvas) {
        float top = maxValue;
        float maxTextWidth = 0;
        // Step between the four labels; max 10 and min -2 give 4, so the labels read 10, 6, 2 and
        // -2 from the top.
        double diff = (DecimalMath.subtract2(maxValue, minValue) / 3);
        for (int i = 0; i < 4; i++) {
            double curY = DecimalMath.subtract2(top,
                    i * diff);
            String rate;
            // Only positive values get a plus sign; zero and negatives are formatted as they are.
            if (curY > 0) {
                rate = "+" + MoneyFormatter.format(curY);
            } else {
                rate = MoneyFormatter.format(curY);
            }

            String ratePer = rate + "%";
            float currMeasureText = textPaint.measureText(ratePer);
            if (maxTextWidth <= currMeasureText) {
                maxTextWidth = currMeasureText;
            }
        }



        // The first pass only measures the widest label. The labels end at 16dp plus that width,
        // so the plot starts 8dp to their right and ends 16dp from the view's right edge.
        plotLeft = DensityUtils.dip2px(context, 24) + maxTextWidth;

        plotWidth = getWidth() - plotLeft - DensityUtils.dip2px(context, 16);
        //画y轴的值

        for (int i = 0; i < 4; i++) {
            double curY = DecimalMath.subtract2(top,
                    i * diff);
            String rate;
            if (curY > 0) {
                rate = "+" + MoneyFormatter.format(curY);
            } else {
                rate = MoneyFormatter.format(curY);
            }

            String ratePer = rate + "%";
            float currMeasureText = textPaint.measureText(ratePer);
            if (maxTextWidth <= currMeasureText) {
                maxTextWidth = currMeasureText;
            }


            // Each label's text baseline sits on its grid line, and subtracting the label's own
            // width right-aligns it with the widest label.
            float y = i * rowHeight;
            float offset = DensityUtils.dip2px(context, 16) + maxTextWidth - textPaint.measureText(ratePer);


            canvas.drawText(ratePer, offset, y, textPaint);
        }

    }

    private void drawGridLines(Canvas canvas) {
        for (int i = 0; i < 4; i++) {
            // Rows 0 to 3 give lines at 0, rowHeight, 2 * rowHeight and baseline.
            float y = i * rowHeight;
            canvas.drawLine(plotLeft, y, plotRight, y, gridPaint);
        }
    }

    public void setData(List<getForexMasterProfitListBean.Result> data) {
        // Stores the list reference without redrawing, so callers invalidate after setting the
        // data and bounds.
        this.data = data;
    }

    public List<getForexMasterProfitListBean.Result> getData() {
        return data;
    }

    public void setmaxValue(float value) {
        this.maxValue = value;
    }

    public void setminValue(float value) {
        this.minValue = value;
    }

}
