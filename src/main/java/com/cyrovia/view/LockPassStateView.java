/*
 * Draws a 3x3 grid of dot bitmaps centred in the largest square that fits inside the view.
 * initDots computes the square, scales the bitmaps and fills the static dots array, and drawDots
 * paints each entry by its rowIndex state. setPoints copies external dot states into that array
 * and reset clears them, and both then request a redraw. Both read the entries that initDots
 * creates, so layout must run first.
 */
package com.cyrovia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.BitmapUtil;
import com.cyrovia.util.FloatPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LockPassStateView extends View {
    private boolean dirty = true;
    /**
     * Static, so every instance shares and overwrites the same nine points.
     */
    public static FloatPoint[][] dots = new FloatPoint[3][3];
    private Matrix matrix = new Matrix();
    private boolean flagE = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<FloatPoint> pathDots = new ArrayList();
    private Bitmap dotBitmap;
    private Bitmap selectedDotBitmap;
    private Bitmap lineBitmap;
    /**
     * Half the drawn dot bitmap's height, subtracted from each centre so the bitmap is drawn
     * centred on its point.
     */
    private float bitmapRadius = 0.0F;
    private float sideLength;
    /**
     * Set only when initDots finishes with a decoded dot bitmap, so onDraw retries initDots until
     * then.
     */
    private boolean initialized = false;

    private float viewHeight;
    private int passwordMinLength = 3;


    private FloatPoint currentDot;

    private Timer timer = new Timer();
    private TimerTask timerTask = null;

    private long timestamp = 0L;
    private AppPrefs bitmapHelper;

    public LockPassStateView(Context context) {
        super(context);
        bitmapHelper = new AppPrefs(context);
        currentDot = new FloatPoint();
        initAttributes(null, 0);
    }

    public LockPassStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public LockPassStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        getContext().obtainStyledAttributes(attrs, R.styleable.LockPassWordView, defStyle, 0);
        // A hardware layer caches the view's rendering between invalidations.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears no flags and sets 3, which is ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG, so scaled
        // bitmaps are drawn smoothed.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        if (!initialized) {
            initDots();
        }
        drawDots(canvas, dots);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions are recomputed only when the bounds actually changed.
        if (changed) {
            initDots();
        }
    }

    private void drawDots(Canvas canvas, FloatPoint[][] floatPoints) {
        for (int i = 0; i < floatPoints.length; i++) {
            for (int j = 0; j < floatPoints[i].length; j++) {
                // currentDot serves as the loop cursor, so after a draw it holds the last grid
                // entry.
                currentDot = floatPoints[i][j];
                if (currentDot != null) {
                    // Only TYPE_FIRST gets the selected bitmap; any other state is drawn with the
                    // plain one.
                    if (currentDot.rowIndex == FloatPoint.TYPE_FIRST)
                        canvas.drawBitmap(selectedDotBitmap, currentDot.posX - bitmapRadius, currentDot.posY - bitmapRadius, paint);
                    else
                        canvas.drawBitmap(dotBitmap, currentDot.posX - bitmapRadius, currentDot.posY - bitmapRadius, paint);

                }
            }
        }
    }

    private void initDots() {
        float startX = 0, startY = 0;
        sideLength = getWidth();
        viewHeight = getHeight();
        // Centres the square on the longer axis. For example, width 1080 and height 900 give
        // startX 90 and a 900x900 square.
        if (sideLength > viewHeight) {
            startX = (sideLength - viewHeight) / 2;
            sideLength = viewHeight;
        } else {
            startY = (viewHeight - sideLength) / 2;
            viewHeight = sideLength;
        }

        dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_small);
        selectedDotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_small_sel);
        lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line);
        // After the branch above both sides are equal, so this is just the square's side.
        float length = sideLength > viewHeight ? viewHeight : sideLength;
        // With side 900: widthAndHeight is 900/9*2=200, bitmapDis is about 111.1, 900%16=4, and
        // startX grows by 2 to 92.
        float widthAndHeight = length / 9 * 2;
        float bitmapDis = widthAndHeight / 1.8f;
        float ddd = length % 16;
        float eee = ddd / 2;
        startX = eee + startX;

        if (dotBitmap != null) {
            // Bitmaps are only shrunk. One no wider than widthAndHeight keeps its size, and
            // bitmapDis stays widthAndHeight/1.8.
            if (dotBitmap.getWidth() > widthAndHeight) {
                // one scale factor, taken from the unscaled dot bitmap, for all three bitmaps
                float scale = ((float) widthAndHeight * 1) / ((float) dotBitmap.getWidth());
                dotBitmap = BitmapUtil.scaleBitmap(dotBitmap, scale);
                selectedDotBitmap = BitmapUtil.scaleBitmap(selectedDotBitmap, scale);
                lineBitmap = BitmapUtil.scaleBitmap(lineBitmap, scale);

                // Integer half of the scaled width, so the outer dots' bitmaps touch the square's
                // edges.
                bitmapDis = dotBitmap.getWidth() / 2;
            }
            // Rows run top, middle, bottom and columns left, centre, right. Middle entries sit at
            // half the side, and edge entries are inset by bitmapDis.
            dots[0][0] = new FloatPoint(startX + 0 + bitmapDis, startY + 0 + bitmapDis);
            dots[0][1] = new FloatPoint(sideLength / 2 + startX, startY + 0 + bitmapDis);
            dots[0][2] = new FloatPoint(sideLength + startX - bitmapDis, startY + 0 + bitmapDis);
            dots[1][0] = new FloatPoint(startX + 0 + bitmapDis, viewHeight / 2 + startY);
            dots[1][1] = new FloatPoint(sideLength / 2 + startX, viewHeight / 2 + startY);
            dots[1][2] = new FloatPoint(sideLength + startX - bitmapDis, viewHeight / 2 + startY);
            dots[2][0] = new FloatPoint(startX + 0 + bitmapDis, viewHeight + startY - bitmapDis);
            dots[2][1] = new FloatPoint(sideLength / 2 + startX, viewHeight + startY - bitmapDis);
            dots[2][2] = new FloatPoint(startX + sideLength - bitmapDis, startY + viewHeight - bitmapDis);

            // Numbers the dots 0 to 8 in row-major order, stored in columnIndex.
            int i = 0;
            for (FloatPoint[] points : dots) {
                for (FloatPoint point2 : points) {
                    point2.columnIndex = i++;

                }
            }
            // For example, a 200-pixel-high bitmap gives a radius of 100.
            bitmapRadius = dotBitmap.getHeight() / 2;
            initialized = true;
        }
    }

    public int getPasswordMinLength() {
        return passwordMinLength;
    }

    /**
     * Sets every dot to TYPE_NONE and schedules a redraw, so it may be called from any thread.
     */
    public void reset() {
        resetAt(timestamp);
    }

    private void resetAt(long timestamp) {
        clearDots();
        postInvalidate();
        markDirty();
    }

    private void clearDots() {
        for (int i = 0; i < dots.length; i++) {
            for (int j = 0; j < dots[i].length; j++) {
                dots[i][j].rowIndex = FloatPoint.TYPE_NONE;
            }
        }
        markDirty();
    }


    public void setPasswordMinLength(int passwordMinLength) {
        this.passwordMinLength = passwordMinLength;
    }

    private void markDirty() {
        dirty = true;
    }

    private String getPassword() {
        return String.valueOf("0,1,2,3,4,5,6,7,8");
    }

    /**
     * Copies only rowIndex, for each index of points. points may not exceed 3x3, and initDots must
     * already have filled dots.
     */
    public void setPoints(FloatPoint[][] points) {
        for (int i = 0; i < points.length; i++) {
            for (int j = 0; j < points[i].length; j++) {
                dots[i][j].rowIndex = points[i][j].rowIndex;
            }
        }
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }
}
