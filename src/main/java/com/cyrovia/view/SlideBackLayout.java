/*
 * Edge swipe-back container. enable() takes the first child of the activity's decor view, moves it
 * into this frame and puts the frame in its place, so it needs that content to be set already.
 * After that, onInterceptTouchEvent watches for a rightward drag that starts in the left edge
 * strip, and onTouchEvent moves the content with the finger. On release the content either slides
 * off and the activity finishes, or it springs back. downX, downY and dragging are shared by the
 * two touch handlers.
 */
package com.cyrovia.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-back frame: enable() moves the activity's window content into this layout; dragging it
 * to the right from the left edge slides the screen away and, past a third of the width,
 * finishes the activity.
 */
public class SlideBackLayout extends FrameLayout {

    /** Drags must start this close to the left edge (dp). */
    private static final int EDGE_DP = 30;

    private final int touchSlop;
    private final float edgeSize;
    private View contentView;
    private boolean enabled = false;
    private boolean dragging = false;
    private float downX;
    private float downY;

    public SlideBackLayout(Context context) {
        this(context, null);
    }

    public SlideBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // EDGE_DP is converted to pixels by hand; at density 2.0 the strip is 60 px wide.
        edgeSize = EDGE_DP * context.getResources().getDisplayMetrics().density;
    }

    /** Wraps the activity's window content so that it can be swiped away. */
    public void enable() {
        // Returns early on repeat calls, which would wrap the frame again, and on a context that
        // is not an Activity, since both the window and finish() need one.
        if (enabled || !(getContext() instanceof Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        contentView = decor.getChildAt(0);
        if (contentView == null) {
            return;
        }
        // The content must leave the decor first because a view can have only one parent; addView
        // throws if the child still has one.
        decor.removeView(contentView);
        addView(contentView);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        enabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = Math.abs(ev.getY() - downY);
                // Takes over only for a drag that began in the edge strip, went right past the
                // touch slop and moved more sideways than vertically. With a slop of 16 px, 20 px
                // right and 5 px down is taken, but 20 px right and 25 px down is not.
                if (downX <= edgeSize && dx > touchSlop && dx > dy) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || contentView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // This runs only when no child took the down; claiming it inside the edge strip
                // alone routes the rest of that gesture here.
                return downX <= edgeSize;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Clamped at zero, so the content never moves left of where it rests.
                contentView.setTranslationX(Math.max(0, event.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past a third of the width the content is animated fully off to the right, and
                // the activity finishes when that animation ends. On a 1080 px wide layout the
                // cutoff is 360 px.
                if (dragging && contentView.getTranslationX() > getWidth() / 3f) {
                    contentView.animate().translationX(getWidth()).setDuration(200)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    ((Activity) getContext()).finish();
                                }
                            });
                } else {
                    contentView.animate().translationX(0).setDuration(200);
                }
                // Reset so that the next gesture starts out not dragging.
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
