/*
 * Test screen for the K-line chart view. After views are bound it starts the chart's loading
 * animation, marks it as started, and builds a query for AUDCAD covering 500 periods of 43200
 * minutes up to now.
 */
package com.cyrovia.activity.account;

import android.animation.Animator;
import android.widget.Button;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.view.KLineView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class testActivity extends BaseActivity {
	@ViewById
	Button startButton;
	@ViewById
	KLineView chartView;

	private List<Animator> animators;
	@AfterViews
	void setupChart() {
		animators = chartView.startLoadingAnimation();

		// The same animator list returned by the chart is passed back with the START status.
		chartView.setAnimationStatus(animators, KLineView.AnimStatus.START);

		buildKLineQuery("AUDCAD", 43200, 500);
	}
	private KLineQuery buildKLineQuery(String symbol, int minutes, int loadSize) {
		KLineQuery query = new KLineQuery();
		// The symbol is set again from the parameter below, so the parameter's value is the one
		// that stays.
		query.setSymbol("AUDCAD");

		// With 43200 minutes the offset is 60000 × 500 × 43200 = 1,296,000,000,000 ms, which is
		// 15,000 days. The long literal keeps the product from overflowing int.
		long now = System.currentTimeMillis();
		// start time lies 500 periods of the given length in minutes before now
		query.setStartTime(DateUtils2.formatDateTimeSeconds(now - 60000L * 500 * minutes));

		query.setEndTime(DateUtils2.formatDateTimeSeconds(now));
		query.setSymbol(symbol);
		// The period is stored as the minute count in text, so 43200 becomes "43200".
		query.setPeriod("" + minutes);

		return query;
	}


	/**
	 * Inner holder for the four query strings, all set as formatted text; it has setters only.
	 */
	public class KLineQuery {

		private String startTime;
		private String endTime;
		private String symbol;
		private String period;

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public void setSymbol(String symbol) {
			this.symbol = symbol;
		}


		public void setPeriod(String period) {
			this.period = period;
		}
	}
}
