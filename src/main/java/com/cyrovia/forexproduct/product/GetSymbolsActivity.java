/*
 * Picker screen that lists the trading symbols from SymbolRepository and returns the chosen one to
 * the calling activity. initViews loads the symbol list once and hands it to the inner adapter,
 * which fills rows with each symbol's Chinese and English names. A row tap packs those two names
 * into a SymbolBean under the "Symbol" extra, sets RESULT_OK and closes the screen.
 */
package com.cyrovia.forexproduct.product;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.SymbolBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/***
 * 获取交易品种页面
 * 
 *
 */
@EActivity
public class GetSymbolsActivity extends BaseActivity {

	@ViewById
	PullToRefreshListView listView;

	private List<Map<String, String>> symbolMaps;
	private int limit = 100;

	private SymbolAdapter adapter;

	private com.cyrovia.forexproduct.data.SymbolRepository symbolHelper;

	@AfterInject
	void initHelper() {
		symbolHelper = com.cyrovia.forexproduct.data.SymbolRepository.getInstance(this);
	}

	@AfterViews
	void initViews() {
		// The symbols come from the repository's getSymbols list, which both the adapter and
		// onSymbolClick read.
		symbolMaps = new ArrayList<Map<String, String>>();
		showBackButton();
		setTitleText("交易品种");
		symbolProvider = com.cyrovia.forexproduct.data.SymbolRepository.getInstance(this);
		symbols = symbolProvider.getSymbols();
		adapter = new SymbolAdapter(symbols);
		listView.setAdapter(adapter);
	}

	@ItemClick
	void onSymbolClick(int position) {
		// 返回选中的品种
		Intent intent = new Intent();
		// The tapped position is shifted down by one before indexing, so position 1 maps to the
		// first symbol; both the adapter and this handler use the same list.
		intent.putExtra("Symbol", new SymbolBean(
				this.symbols.get(position - 1).getNameZh(),
				this.symbols.get(position - 1).getNameEn()));

		// The caller reads the result in onActivityResult under the "Symbol" key.
		setResult(Activity.RESULT_OK, intent);

		// 销毁当前Activity
		finish();
	}

	com.cyrovia.forexproduct.data.SymbolRepository symbolProvider;
	private List<com.allen.model.SymbolItem> symbols;

	private class SymbolAdapter extends BaseAdapter {

		private List<com.allen.model.SymbolItem> symbols;

		public SymbolAdapter(List<com.allen.model.SymbolItem> symbols) {
			this.symbols = symbols;
		}

		@Override
		public int getCount() {
			// Row count follows the list given to the constructor; the adapter keeps no copy of
			// its own.
			return symbols.size();
		}

		@Override
		public Object getItem(int position) {
			return symbols.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Reuses recycled rows: a new row is inflated and tagged with its holder only when
			// none is passed in, so findViewById runs once per row view.
			if (convertView == null) {
				// 获取item布局
				convertView = LayoutInflater.from(GetSymbolsActivity.this)
						.inflate(R.layout.item_get_symbol, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Both texts are set on every call, so a recycled row never shows the previous
			// symbol's names.
			holder.nameZh.setText(symbols.get(position).getNameZh());
			holder.nameEn.setText(symbols.get(position).getNameEn());
			return convertView;
		}

		final class ViewHolder {
			private TextView nameZh;
			private TextView nameEn;

			ViewHolder(View view) {
				nameZh = (TextView) view.findViewById(R.id.tv_zh);
				nameEn = (TextView) view.findViewById(R.id.tv_en);
			}

		}
	}

}
