/*
 * Shows a pull-to-refresh list of margin records for productId, fetched page by page through
 * MarginRecordApi with a RecordsResponseCallback. initialize starts at page 1 with 20 rows, shows
 * the spinner, requests the first page and attaches the listeners. Pulling down calls
 * reloadFirstPage. Reaching the last row asks for the next page unless the end is reached or a
 * request is already in flight.
 */
package com.cyrovia.indexAsset.asset;

import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.api.ActivityApiClient;
import com.cyrovia.api.MarginRecordApi;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getMarginRecordsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MarginDetailActivity extends BaseActivity {
	
    PullToRefreshListView expand_list;
	TextView no_record;
	RecordAdapter adapter;
	
	List<getMarginRecordsBean.Result.list> records;
	
	getMarginRecordsBean recordsBean;
	
	ActivityApiClient apiClient;
	
	String TAG = "MarginDetailActivity";
	
	/**
	 * totalCount is compared with pageIndex * pageSize to detect that the list is complete.
	 */
	int pageIndex, pageSize, totalCount;
	
	String productId;
	
	/**
	 * Set while a next-page request is outstanding, so repeated last-item events send only one
	 * request.
	 */
	boolean isLoadingMore = false;
	
	SimpleDateFormat dateFormat;
	
	/**
	 * Expects expand_list, apiClient and productId to be set before it runs, because it uses all
	 * three at once.
	 */
	void initialize(){
		initTitleBar();
		setTitleText("保证金明细");
		
		pageIndex = 1;

		pageSize = 20;
		records = new ArrayList<getMarginRecordsBean.Result.list>();

		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		showRefreshing();
		loadRecords(pageIndex, pageSize);

		expand_list.setOnRefreshListener(new PullRefreshListener());
		expand_list.setOnLastItemVisibleListener(new LastItemVisibleListener());
	}
	
    void showRefreshing(){
        expand_list.setRefreshing(true);
    }
	
	/**
	 * Page number and size are sent as strings. The response goes to a callback that holds this
	 * activity.
	 */
	private void loadRecords(int pageIndex, int pageSize){
		MarginRecordApi.getMarginRecords(apiClient,
				productId,
				String.valueOf(pageIndex),
				String.valueOf(pageSize),
				new RecordsResponseCallback(this));
	}
	
	void reloadFirstPage(){
		pageIndex = 1;
		// Old rows are dropped and the in-flight flag is cleared before page 1 is requested, so
		// the reload starts from an empty list.
		records.clear();
		isLoadingMore = false;
		loadRecords(pageIndex, pageSize);
	}
	
	private class PullRefreshListener implements OnRefreshListener<ListView>{

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			reloadFirstPage();
		}
		
	}
	
	private class LastItemVisibleListener implements OnLastItemVisibleListener{

		@Override
		public void onLastItemVisible() {
			// every record has already been loaded
			if((pageIndex * pageSize) == totalCount){
				return;
			}else{
				// Example: with pageIndex 1, pageSize 20 and totalCount 40, 20 is not 40, so page
				// 2 is requested once. Later events return until isLoadingMore is cleared.
				if (!isLoadingMore) {
					loadRecords(pageIndex+1, pageSize);
					isLoadingMore = true;
				}else{
					return;
				}
			}
		}
		
	}

}
