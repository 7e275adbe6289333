/*
 * Each time its size changes, this LinearLayout posts a ScrollSwitchRunnable, built from the view
 * and its old and new heights, to a Handler. It also holds one KeyBoardStateListener, set through
 * setKeyBordStateListener.
 */
package com.cyrovia.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutView extends LinearLayout {

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the view, which is
     * normally the UI thread.
     */
    private Handler handler = new Handler();
    KeyBoardStateListener keyBoardStateListener;

    public LinearLayoutView(Context context) {
        super(context);
    }

    public LinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting the runnable, instead of running it here, defers it until onSizeChanged and the
        // current layout pass have returned.
        handler.post(new ScrollSwitchRunnable(this, oldh, h));
    }

    public interface KeyBoardStateListener {
        void onKeyBoardStateChanged(int state);
    }

    public void setKeyBordStateListener(KeyBoardStateListener listener) {
        keyBoardStateListener = listener;
    }
}
