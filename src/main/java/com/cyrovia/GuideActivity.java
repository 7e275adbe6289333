/*
 * Shows four fixed full-screen portrait pages in a pager, then leaves the guide either by closing
 * it or by opening MainActivity_. onCreate inflates the pages once through initViews, hands that
 * list to GuidePagerAdapter and starts DatabaseCopyTask. Every touch also goes to a
 * GestureDetector, whose SwipeListener ends the guide on a long leftward fling from the last page.
 * The back key ends it as well. finishGuide picks the exit from the "intent_type" extra, and
 * finish empties the shared page list before closing.
 */
package com.cyrovia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 * 
 */
public class GuideActivity extends Activity {

	String TAG = "GuideActivity";

	int currentPage = 0;

	private List<View> pages;
	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;

	private int swipeThreshold;
	private GestureDetector gestureDetector;

	private Button guideButton;

	private String intentType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_guide);
		Intent intent1 = getIntent();
		intentType = intent1.getStringExtra("intent_type");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// A quarter of the screen width: on a 1080-pixel-wide display a fling must move at least
		// 270 pixels horizontally.
		swipeThreshold = dm.widthPixels / 4;
		gestureDetector = new GestureDetector(this, new SwipeListener());

		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		initViews();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		// A View holds one click listener, so this replaces the GuideNextClickListener set in
		// initViews. initViews must run first because it creates guideButton.
		guideButton.setOnClickListener(new GuideFinishClickListener(this));
		new DatabaseCopyTask(this).execute();
	}

	private class SwipeListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent start, MotionEvent finish, float velocityX, float velocityY) {
			boolean result = false;
			// With a 270-pixel threshold, a fling from x 900 to x 500 gives 400 and ends the guide
			// if the vertical move is smaller. The same fling to the right gives -400, which
			// passes the outer check but not the inner one, so false is returned.
			if (currentPage == 3) {
				// 往左边滑动
				if (Math.abs(start.getX() - finish.getX()) > Math.abs(start.getY() - finish.getY())
						&& (start.getX() - finish.getX() <= -swipeThreshold || start.getX() - finish.getX() >= swipeThreshold)) {
					// 当用户滑动手势达到一定阈值时，执行页面切换动作
					if (start.getX() - finish.getX() >= swipeThreshold) {
						finishGuide();
						result = true;
					}
				}
			}
			return result;
		}
	}

	private void initViews() {
		pages = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		pages.add(inflater.inflate(R.layout.layout_guide_1, null));
		pages.add(inflater.inflate(R.layout.layout_guide_2, null));
		pages.add(inflater.inflate(R.layout.layout_guide_3, null));
		View guide4 = inflater.inflate(R.layout.layout_guide_4, null);
		guideButton = (Button) guide4.findViewById(R.id.guide_btn);
		pages.add(guide4);
		guideButton.setOnClickListener(new GuideNextClickListener(this));
		pagerAdapter = new GuidePagerAdapter(pages);
	}



	final void finishGuide() {
		// Only the exact extra value "intent_type" just closes the guide. A missing extra or any
		// other value also opens MainActivity_ first.
		if ("intent_type".equals(intentType)) {
			finish();
		} else {
			Intent intent = new Intent(getApplicationContext(), MainActivity_.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// The detector reports true only when onFling returned true, which happens only after
		// finishGuide ran. Turning the event into ACTION_CANCEL makes the pager and child views
		// drop the gesture instead of acting on it.
		if (gestureDetector.onTouchEvent(ev)) {
			// 手势被识别时取消该触摸事件
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}

	class GuidePagerAdapter extends PagerAdapter {

		private List<View> pages;

		public GuidePagerAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the prebuilt page, and destroyItem removes the same instance, so a page can
			// come and go many times without being inflated again.
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always leaves through finishGuide, and super is not called for this key.
			finishGuide();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void finish() {
		try {
			// pages is the same list object the adapter holds, so clearing it drops the adapter
			// count to 0 before notifyDataSetChanged. Nulling the field makes a second finish skip
			// this block, and an exception here is printed while super.finish still runs.
			if (pages != null) {
				pages.clear();
				pages = null;
			}
			pagerAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}
	
	
	
}
