/*
 * Draws a 3×3 grid of node bitmaps in the largest centred square of the view and lets the user
 * trace an unlock pattern across them. Layout or the first draw builds the grid. Touch events
 * hit-test against the grid and append nodes to selectedNodes, and onDraw renders the path and
 * then the nodes. When the finger lifts, the selection is discarded, reported as too short, or
 * turned into a comma-separated index string for OnCompleteListener; in the last case input stays
 * off until the selection is cleared. checkPassword compares a string with the value stored in
 * AppPrefs after StringUtils.desDecrypt.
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
import android.view.MotionEvent;
import android.view.View;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.BitmapUtil;
import com.cyrovia.util.CircleHitTester;
import com.cyrovia.util.FloatPoint;
import com.cyrovia.util.GeometryUtils;
import com.cyrovia.util.Logger;
import com.cyrovia.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LockPassWordView extends View {

    private float viewWidth;
    private float viewHeight;
    private Bitmap nodeBitmap;
    private Bitmap selectedNodeBitmap;
    private Bitmap lineBitmap;
    private float lineAngle;


    /**
     * Half the node bitmap height after any scaling; it offsets each bitmap from its centre when
     * drawing and is also the hit-test radius in getNodeAt.
     */
    private float nodeRadius = 0;

    private float touchX;
    private float touchY;

    /**
     * Set only once initNodes has decoded a node bitmap and built all nine points; onDraw retries
     * initNodes while it stays false.
     */
    private boolean initialized = false;

    /**
     * True only while a gesture that began on a node is in progress; moves are ignored otherwise.
     */
    private boolean touchActive;
    /**
     * Cleared when a full-length pattern is reported, so later touches return false until
     * clearSelection turns it back on.
     */
    private boolean inputEnabled = true;
    private Timer timer;
    /**
     * Row-major grid of node centres; each node's columnIndex holds its position 0–8, which
     * becomes a digit of the password string.
     */
    private FloatPoint[][] nodes = new FloatPoint[3][3];

    private OnCompleteListener onCompleteListener;

    public interface OnCompleteListener {
        public void onTooShort(String message);
        public void onCompleteNodes(String password, FloatPoint[][]nodes);
    }

    private Matrix lineMatrix = new Matrix();

    /**
     * Reset at the start of every touch event, so the segment to the finger is drawn only for the
     * event that set it.
     */
    private boolean drawingToTouch = false;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Selection order is both the drawn path and the password order; a node appears at most once
     * because only unselected nodes are added.
     */
    private List<FloatPoint> selectedNodes = new ArrayList<FloatPoint>();
    private AppPrefs passwordStore;

    /**
     * 清空图案的任务
     */
    private TimerTask clearTask = null;
    /**
     * 最短连接(最少4个节点，可自行修改)
     */
    private int passwordMinLength = 4;
    /**
     * 清空密码的操作延迟ms
     */
    private long clearDelay = 0l;

    public LockPassWordView(Context context) {
        super(context);
        passwordStore = new AppPrefs(context);
        init(null, 0);
    }

    public LockPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        passwordStore = new AppPrefs(context);
        init(attrs, 0);
    }

    public LockPassWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
        passwordStore = new AppPrefs(context);
    }

    private void init(AttributeSet attrs, int defStyle) {
        getContext().obtainStyledAttributes(attrs, R.styleable.LockPassWordView, defStyle, 0);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // The grid is also built here whenever it is not yet ready, which covers an earlier
        // attempt that decoded no node bitmap.
        if (!initialized) {
            initNodes();
        }

        drawPattern(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Rebuilds the grid from the new measured size whenever the bounds change.
        if (changed) {
            initNodes();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the Timer drops any pending clear task and ends its thread; clearPatternAfter
        // creates a new Timer on demand.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        clearTask = null;
    }

    /**
     * Lines are drawn before nodes so the node bitmaps cover the line ends; a selected node is one
     * whose rowIndex is TYPE_FIRST.
     */
    private void drawPattern(Canvas canvas) {

        if (selectedNodes.size() > 0) {
            FloatPoint a = selectedNodes.get(0);
            // Joins each selected node to the one before it, in selection order.
            for (int i = 0; i < selectedNodes.size(); i++) {
                FloatPoint b = selectedNodes.get(i);
                drawLine(canvas, a, b);
                a = b;
            }

            // Adds a segment from the last selected node to the finger while it is between nodes
            // or back over an earlier node.
            if (drawingToTouch) {
                drawLine(canvas, a, new FloatPoint((int)touchX, (int)touchY));
            }
        }

        for (int i = 0; i < nodes.length; i++) {
            for (int j = 0; j < nodes[i].length; j++) {
                FloatPoint b = nodes[i][j];

                // Bitmaps are placed by their top-left corner, hence the centre minus nodeRadius.
                if (b != null) {
                    if (b.rowIndex == FloatPoint.TYPE_FIRST) {
                        canvas.drawBitmap(selectedNodeBitmap, b.posX - nodeRadius, b.posY - nodeRadius, paint);
                    } else  {
                        canvas.drawBitmap(nodeBitmap, b.posX - nodeRadius, b.posY - nodeRadius, paint);
                    }
                }
            }
        }

        if (selectedNodes.size() > 0) {
            FloatPoint a = selectedNodes.get(0);
        }
    }

    /**
     * Rotates the canvas about a by getAngle, scales the line bitmap horizontally to the segment
     * length and places it with its left edge at a, centred vertically on it, then undoes the
     * rotation so later draws are unaffected.
     */
    private void drawLine(Canvas canvas, FloatPoint a, FloatPoint b) {
        float lineLength = (float) GeometryUtils.distance(a.posX, a.posY, b.posX, b.posY);

        float angle = getAngle(a, b);
        canvas.rotate(angle, a.posX, a.posY);
        lineAngle = angle;
        // Example: a 500 px segment with a 100 px wide line bitmap gives an x scale of 5 and an
        // unchanged height.
        lineMatrix.setScale(lineLength / lineBitmap.getWidth(), 1.0f);
        lineMatrix.postTranslate(a.posX, a.posY - lineBitmap.getHeight() / 2f);
        canvas.drawBitmap(lineBitmap, lineMatrix, paint);
        canvas.rotate(-angle, a.posX, a.posY);
    }

    /**
     * Gives the canvas rotation for a segment from a to b with y growing downwards: b straight
     * right is 0, straight down is 90, left is 180 and up is 270. Example: a (100,100) and b
     * (100,300) share x and b lies lower, so the result is 90. Diagonals move away from the
     * nearest of these base angles by the value GeometryUtils.angleDegrees gives for the offsets.
     * Coincident points fall through to 0.
     */
    private float getAngle(FloatPoint a, FloatPoint b) {
        float angle = 0.f;

        float angle_1 = 90;
        float angle0 = 180;
        float angle1 = 270;
        float angle2 = 0;
        float angle3 = 360;

        float a_x = a.posX;
        float a_y = a.posY;

        float b_x = b.posX;
        float b_y = b.posY;


        if (b_x == a_x) {
            if (b_y > a_y) {
                return angle_1;
            } else if (b_y < a_y) {
                return angle1;
            }
        } else if (b_y == a_y) {
            if (b_x > a_x) {
                return angle2;
            } else if (b_x < a_x) {
                return angle0;
            }
        } else if (b_x > a_x) {
            if (b_y > a_y) {
                return angle2 + distance(Math.abs(b_y - a_y), Math.abs(b_x - a_x));
            } else if (b_y < a_y) {
                return angle3 - distance(Math.abs(b_y - a_y), Math.abs(b_x - a_x));
            }
        } else if (b_x < a_x) {
            if (b_y > a_y) {
                return angle_1 + distance(Math.abs(b_x - a_x), Math.abs(b_y - a_y));
            } else if (b_y < a_y) {
                return angle1 - distance(Math.abs(b_x - a_x), Math.abs(b_y - a_y));
            }
        }

        return angle;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.log("LockPassWordView", "widthMeasureSpec>>>" + widthMeasureSpec + ">>>heightMeasureSpec>>>" + heightMeasureSpec);
    }

    /**
     * Returns GeometryUtils.angleDegrees of the two offsets, in degrees, for getAngle.
     */
    private float distance(float x1, float y1) {
        return (float) GeometryUtils.angleDegrees(x1, y1);
    }

    /**
     * Fits the grid into the largest centred square: the longer side is cut to the shorter, and
     * half the surplus becomes nodeW or nodeH. Example for 1080×1920 with a node bitmap no wider
     * than 270 px: nodeH is 420, both sides are 1080, drawItemWidth is 150, and 1080 % 16 = 8 adds
     * 4 to nodeW twice, giving 8. Columns land at x = 158, 548 and 938, and rows at y = 570, 960
     * and 1350.
     */
    private void initNodes() {

        float nodeW = 0f;
        float nodeH = 0f;
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        Logger.log("LockPassWordView", "w>> " + viewWidth + "   h>>>>" + viewHeight);
        if (viewWidth > viewHeight) {
            nodeW = viewWidth - viewHeight;
            viewWidth = viewHeight;
            nodeW /= 2.0f;
        } else {
            nodeH = viewHeight - viewWidth;
            viewHeight = viewWidth;
            nodeH /= 2.0f;
        }

        nodeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_big);
        selectedNodeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_big_sel);
        lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line2);

        float w = viewWidth;
        if (viewWidth > viewHeight) {
            w = viewHeight;
        }
        // Each node gets a quarter of the square (w / 8 * 2); drawItemWidth, the inset of the
        // outer rows and columns, defaults to that divided by 1.8.
        float itemWidth = w / 8f * 2f;
        float drawItemWidth = itemWidth / 1.8f;
        float nodeBitmappMargin = (w % 16) / 2f;
        nodeW += nodeBitmappMargin;
        nodeW += nodeBitmappMargin;

        if (nodeBitmap != null) {
            // Bitmaps wider than their cell are shrunk by one shared factor, which keeps the line
            // and selected bitmaps in proportion; the inset then becomes half the scaled width.
            if (nodeBitmap.getWidth() > itemWidth) {
                float scale = (1f * itemWidth / nodeBitmap.getWidth());
                nodeBitmap = BitmapUtil.scaleBitmap(nodeBitmap, scale);
                selectedNodeBitmap = BitmapUtil.scaleBitmap(selectedNodeBitmap, scale);
                lineBitmap = BitmapUtil.scaleBitmap(lineBitmap, scale);
                drawItemWidth = nodeBitmap.getWidth() / 2;
            }
            nodes[0][0] = new FloatPoint(nodeW + 0 + drawItemWidth, nodeH + 0 + drawItemWidth);
            nodes[0][1] = new FloatPoint(nodeW + viewWidth / 2f, nodeH + 0 + drawItemWidth);
            nodes[0][2] = new FloatPoint(nodeW + viewWidth - drawItemWidth, nodeH + 0 + drawItemWidth);

            nodes[1][0] = new FloatPoint(nodeW + 0 + drawItemWidth, nodeH + viewHeight / 2f);
            nodes[1][1] = new FloatPoint(nodeW + viewWidth / 2f, nodeH + viewHeight / 2f);
            nodes[1][2] = new FloatPoint(nodeW + viewWidth - drawItemWidth, nodeH + viewHeight / 2f);

            nodes[2][0] = new FloatPoint(nodeW + 0 + drawItemWidth, nodeH + viewHeight - drawItemWidth);
            nodes[2][1] = new FloatPoint(nodeW + viewWidth / 2f, nodeH + viewHeight - drawItemWidth);
            nodes[2][2] = new FloatPoint(nodeW + viewWidth - drawItemWidth, nodeH + viewHeight - drawItemWidth);

            // Numbers the nodes 0–8 row by row; these indexes make up the password string.
            int index = 0;
            for (FloatPoint[] row : nodes) {
                for (FloatPoint node : row) {
                    node.columnIndex = index++;
                }
            }

            nodeRadius = nodeBitmap.getHeight() / 2;

            // Set only inside the bitmap check, so a failed decode leaves the grid to be rebuilt
            // on the next draw.
            initialized = true;
        }
    }

    /**
     * A gesture starts only on ACTION_DOWN over a node; moves then add each newly crossed
     * unselected node, and ACTION_UP settles the result. Returning true claims the whole gesture,
     * while disabled input returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled)
            return false;

        FloatPoint hitNode = null;
        drawingToTouch = false;

        boolean complete = false;

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                /**
                 * 按下时先取消尚未执行的清空任务
                 */
                if (clearTask != null) {
                    clearTask.cancel();
                    clearTask = null;
                    Logger.log("task", "touch cancel()");
                }
                // Every new press starts from an empty selection, even one that misses all nodes.
                clearSelection();

                hitNode = getNodeAt(x, y);

                // touchActive is set only here, so a gesture that begins between nodes selects
                // nothing; the pressed node itself is added by the block after the switch.
                if (hitNode != null) {
                    touchActive = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchActive) {
                    hitNode = getNodeAt(x, y);

                    // touch in space, show it's approximate position
                    if (hitNode == null) {
                        // we are in the progress of selecting
                        drawingToTouch = true;
                        touchX = x;
                        touchY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                /**** 画连接线完成****/
                hitNode = getNodeAt(x, y);
                touchActive = false;
                complete = true;

                break;
        }
        // State 0 (not yet selected) marks and appends the node; state 2 (revisiting an earlier
        // node) only draws toward the finger; state 1 does nothing.
        if (!complete && touchActive && hitNode != null) {
            int stat;
            stat = getNodeState(hitNode);
            if (stat == 2) {
                drawingToTouch = true;
                touchX = x;
                touchY = y;
            } else if (stat == 0) {
                hitNode.rowIndex = FloatPoint.TYPE_FIRST;
                addSelectedNode(hitNode);
            }
        }
        // On lift, a single node is cleared silently. Two up to passwordMinLength−1 nodes are
        // cleared and reported through onTooShort. A full-length pattern disables input and is
        // passed on with the grid. With no listener, a full pattern stays on screen with input
        // enabled; an empty selection changes nothing.
        if (complete) {
            if (selectedNodes.size() == 1) {
                clearSelection();
            } else if (selectedNodes.size() < passwordMinLength && selectedNodes.size() > 0) {
                resetSelection();
                clearPattern();
                if (onCompleteListener != null) {
                    onCompleteListener.onTooShort("最少连接4个点，请重新绘制!");
                }
            } else if (onCompleteListener != null && selectedNodes.size() >= passwordMinLength) {
                // Input stays off until clearSelection runs, for example through resetPattern or
                // through clearPattern with its zero default delay.
                disableInput();
                onCompleteListener.onCompleteNodes(getNodeIndexesString(), nodes);
            }
        }
        // Redraws after every event so the path follows the finger.
        postInvalidate();
        return true;
    }


    /**
     * 获取最短连接数
     */
    public int getPasswordMinLength() {
        return passwordMinLength;
    }

    /**
     * 重置图案<br>
     * 默认操作延迟0毫秒
     */
    public void resetPattern() {
        resetAfterDelay(clearDelay);
    }

    /**
     * 重置图案
     *
     * @param time 毫秒值
     */
    private void resetAfterDelay(long time) {
        clearSelection();
        enableInput();
    }

    /**
     * 获取节点下表的字符串
     */
    private String getNodeIndexesString() {
        // Builds strings such as "0,1,2,5" by putting a comma before every index and then deleting
        // the first; below passwordMinLength it returns "".
        String indexsString = "";
        if (selectedNodes.size() >= passwordMinLength) {
            StringBuffer sb = new StringBuffer();
            for (FloatPoint node : selectedNodes) {
                sb.append(",");

                sb.append(node.columnIndex);
            }

            // passwordMinLength must be at least 1 here, or an empty selection would leave no
            // leading comma to delete.
            sb.deleteCharAt(0);
            indexsString = sb.toString();
        }
        return indexsString;
    }


    /**
     * 清除图案<br>
     * 默认清除延迟0毫秒
     */
    public void clearPattern() {
        clearPatternAfter(clearDelay);
    }

    /**
     * 清除画的图案
     *
     * @param time 毫秒值
     */
    public void clearPatternAfter(long time) {
        // Delays above 1 ms go through a TimerTask on a Timer created on demand, cancelling any
        // pending one; shorter delays clear at once on the caller's thread.
        if (time > 1) {
            if (clearTask != null) {
                clearTask.cancel();
                Logger.log("LockPassWordView", "clearPassword clearPassword");
            }
            postInvalidate();
            clearTask = new LockPassWordTask(this);
            Logger.log("LockPassWordView", "clearPassword schedule(" + time + ")");
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(clearTask, time);
        } else {
            clearSelection();
            postInvalidate();
        }
    }

    /**
     * 重置已选节点
     */
    private void resetSelection() {
        clearSelection();
    }

    private void addSelectedNode(FloatPoint node) {
        selectedNodes.add(node);
    }

    /**
     * Example: with 0, 1 and 2 selected, touching 1 returns 2 and touching 2 (the last) returns 1.
     * With two or fewer selected, a revisit always returns 1, so no segment to the finger is
     * drawn.
     */
    private int getNodeState(FloatPoint node) {
        if (selectedNodes.contains(node)) {
            if (selectedNodes.size() > 2) {
                FloatPoint prev = selectedNodes.get(selectedNodes.size() - 1);
                if (prev.columnIndex != node.columnIndex) {
                    return 2;
                }
            }
            return 1;
        }
        return 0;
    }

    /**
     * Returns the first node, in row-major order, whose circle of nodeRadius contains the point,
     * or null between nodes.
     */
    private FloatPoint getNodeAt(float x, float y) {
        for (int i = 0; i < nodes.length; i++) {
            for (int j = 0; j < nodes[i].length; j++) {
                FloatPoint node = nodes[i][j];
                if (CircleHitTester.isInsideCircle(node.posX, node.posY, nodeRadius, x, y)) {
                    return node;
                }
            }
        }

        return null;
    }

    /**
     * 重置图案
     */
    final void clearSelection() {
        for (FloatPoint node : selectedNodes) {
            node.rowIndex = FloatPoint.TYPE_NONE;
        }
        selectedNodes.clear();
        enableInput();
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * Affects both the too-short check on lift and the length required by getNodeIndexesString.
     */
    public void setPasswordMinLength(int passwordMinLength) {
        this.passwordMinLength = passwordMinLength;
    }

    private void enableInput() {
        inputEnabled = true;
    }

    private void disableInput() {
        inputEnabled = false;
    }

    /**
     * 核对密码
     */
    public boolean checkPassword(String pwd) {
        // True only for a non-blank pwd equal to the decrypted stored value; equals returns false
        // if that value is null.
        return StringUtils.isNotBlank(pwd) && pwd.equals(this.getPassword());
    }

    /**
     * 获取图案密码
     */
    private String getPassword() {
        // The stored preference value is cast to String and decoded with StringUtils.desDecrypt
        // before comparison.
        String desStr = (String) passwordStore.LockPasswd().get();
        String pwd = StringUtils.desDecrypt(desStr);
        return pwd;
    }

}
