/*
 * Shows the profit breakdown list: each row has a product name and its total profit, colored by
 * sign. loadDetails passes the injected prefs and a JSON callback holding this activity to
 * ServerApi.getAllIndexAsset. A pull on the list uses its own listener, onRefreshDone ends the
 * indicator and loads again, and each resume requests a refresh.
 */
package com.cyrovia.activity.asset;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getHoldAssetDetailBean;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.MoneyFormatter;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity()
public class HoldAssetDetailActivity extends BaseActivity {
	
	@Pref AppPrefs prefs;
    @ViewById PullToRefreshListView listView;
    @ViewById TextView noRecordView;
    
    /**
     * Starts as an empty bean created in initViews.
     */
    getHoldAssetDetailBean detailBean;
    
    @AfterViews 
    void initViews() {
    	setTitleText("收益组成");
		showBackButton();
        detailBean = new getHoldAssetDetailBean();
        loadDetails();
        listView.setOnRefreshListener(new HoldAssetDetailRefreshListener(this));
    }

    /**
     * Completes the indicator before issuing the next load, so the indicator does not wait for
     * that request.
     */
    @UiThread 
    void onRefreshDone() {
    	listView.onRefreshComplete();
    	loadDetails();
    }
    @UiThread
	void startRefresh(){
		listView.setRefreshing(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		startRefresh();
	}
    
    /**
     * Depends on prefs, which the subclass sets before the views are bound.
     */
    private void loadDetails() {
		ServerApi.getAllIndexAsset(prefs, new HoldAssetDetailJsonCallback(this));
	}
    
    class DetailAdapter extends BaseAdapter{
    	private List<getHoldAssetDetailBean.Result> details;

		/**
		 * Keeps the list returned by getResult; getCount calls size on it, so it must not be null.
		 */
		DetailAdapter(getHoldAssetDetailBean bean){
			details=bean.getResult();
		}
		@Override
		public int getCount() {
			 return details.size();
		}
		@Override
		public Object getItem(int position) {
			return details.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DetailViewHolder holder;
			if(convertView==null){
				// Inflated with the application context and no parent; the holder is cached in the
				// view tag.
				convertView=View.inflate(getApplicationContext(), R.layout.item_getholdassetdetail, null);
				holder=new DetailViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder=(DetailViewHolder) convertView.getTag();
			}
			holder.productNameView.setText(details.get(position).getProductName());
			try {
				// The profit string is parsed twice. Zero or above is red and below zero uses
				// downTextColor: "12.5" is red, "-3" is not. A string that fails to parse is
				// caught, leaving the row's previous color and text.
				if(Double.valueOf(details.get(position).getTotalProfit())>=0){
					holder.profitView.setTextColor(getResources().getColor(R.color.main_red));
				}else{
					holder.profitView.setTextColor(getResources().getColor(R.color.downTextColor));
				}
				holder.profitView.setText(MoneyFormatter.format(Double.valueOf(details.get(position).getTotalProfit()))+"元");
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			return convertView;
		}
		class DetailViewHolder{
			private TextView productNameView;
			private TextView profitView;
			
			DetailViewHolder(View convertView){
				bindViews(convertView);
			}

			private void bindViews(View convertView) {
				productNameView=(TextView) convertView.findViewById(R.id.productName);
				profitView=(TextView) convertView.findViewById(R.id.totalProfit);
			}
		}
    }

}
