/*
 * Shows the forex account figures and the open positions, with each position's price and profit
 * updated as quotes arrive. initData installs the symbol database if it is missing, opens the DAO
 * and registers on the default EventBus; onDestroy unregisters. Each onResume posts a start
 * runnable to the scroll view. refreshAccount clears the copy tickets and the subscription list
 * before it asks for copy orders. Quotes arrive as MessageEvent code 1005 and are applied in
 * checkSyncDone. The adapter reads positions directly, so edits appear only after
 * notifyDataSetChanged.
 */
package com.cyrovia.forexproduct.account;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.dao.SymbolDao;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.MainApplication;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.forex.ForexSymbol;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.forexproduct.Service.QuoteHolder;
import com.cyrovia.forexproduct.database.DatabaseInstaller;
import com.cyrovia.forexproduct.product.HoldForexProductInfoActivity_;
import com.cyrovia.forexproduct.util.ForexRefreshPoster;
import com.cyrovia.forexproduct.util.ForexSymbolUtils;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.ListViewForScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The user's forex (MT4) account: balance figures and open positions with live profit from the
 * quote service. Pull down reloads copy tickets, then balance, then positions; the ForexAccountActivity_
 * subclass is the one to start.
 */
@EActivity
public class ForexAccountActivity extends BaseActivity {

	@ViewById
	PullToRefreshScrollView refreshScrollView;
	@ViewById
	TextView balanceView;
	@ViewById
	TextView equityView;
	@ViewById
	TextView marginView;
	@ViewById
	TextView marginFreeView;
	@ViewById
	TextView marginLevelView;
	@ViewById
	ListViewForScrollView positionListView;
	@ViewById
	View noPositionView;

	/**
	 * Account figures held by the activity; showAccountInfo takes its values as arguments and does
	 * not read these fields.
	 */
	double balance;
	double equity;
	double margin;
	double marginFree;
	double marginLevel;

	/** Tickets of the positions opened by copy trading. */
	List<String> documentaryTickets = new ArrayList<String>();
	/**
	 * Rows of PositionAdapter; checkSyncDone writes prices and profit into these objects in place.
	 */
	List<ForexSymbol> positions = new ArrayList<ForexSymbol>();
	Set<String> positionSymbols = new HashSet<String>();
	/**
	 * checkSyncDone drops any quote whose symbol is missing from this set, so it must hold the
	 * positions' own symbols and the USD cross symbols they need.
	 */
	Set<String> requiredSymbols = new HashSet<String>();
	/** Posted with code 1007; the quote service reads it as a List of symbols. */
	List<String> subscribedSymbols = new ArrayList<String>();

	BaseAdapter positionAdapter;
	/**
	 * Obtained in initData only after the installer has run.
	 */
	SymbolDao symbolDao;

	@AfterInject
	void initData() {
		// The symbol table must be in place before greenDAO opens the database, or an empty one
		// would be created in its stead.
		DatabaseInstaller installer = new DatabaseInstaller(this);
		if (!installer.isInstalled()) {
			try {
				installer.install();
			} catch (IOException e) {
				// A failed copy is only logged, and the DAO is still opened below.
				Logger.error(simpleName, e.getMessage());
			}
		}
		symbolDao = MainApplication.getDaoSession(this).getSymbolDao();
		// Unregistered only in onDestroy, so events keep arriving while the screen is paused.
		EventBus.getDefault().register(this);
	}

	@AfterViews
	void initViews() {
		showBackButton();
		setTitleText("外汇账户");
		positionAdapter = new PositionAdapter();
		positionListView.setAdapter(positionAdapter);
		refreshScrollView.setOnRefreshListener(new ForexAccountRefreshListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen pulls the figures again.
		refreshScrollView.post(new ForexAccountStartRunnable(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		ForexRefreshPoster.postRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@UiThread
	void startRefreshing() {
		refreshScrollView.setRefreshing(true);
	}

	void stopRefreshing() {
		// The refresh is ended 100 ms later through ForexAccountCompleteRunnable, not at once.
		refreshScrollView.postDelayed(new ForexAccountCompleteRunnable(this), 100);
	}

	/** Starts the chain: copy tickets, then balance (ForexOrderCallback), then positions. */
	void refreshAccount() {
		// Cleared so that tickets and symbols from the previous load do not mix with the new ones.
		// Until subscribedSymbols is refilled, a 1002 event posts nothing.
		documentaryTickets.clear();
		subscribedSymbols.clear();
		// The empty-state view stays hidden while the load runs.
		noPositionView.setVisibility(View.GONE);
		ServerApi.getDocumentaryOrder(sessionManager, new ForexOrderCallback(this));
	}

	void loadAccountBalance() {
		ServerApi.getForexAccount(sessionManager, new ForexAccountBalanceCallback(this));
	}

	void loadPositions() {
		ServerApi.getForeignOrder(sessionManager, new ForexPositionsCallback(this));
	}

	void showAccountInfo(double balance, double equity, double margin, double marginFree, double marginLevel) {
		balanceView.setText("余额: $" + MoneyFormatter.format(balance));
		equityView.setText("净值: $" + MoneyFormatter.format(equity));
		marginView.setText("已用保证金: $" + MoneyFormatter.format(margin));
		marginFreeView.setText("可用保证金: $" + MoneyFormatter.format(marginFree));
		// Unlike the other figures, the margin level has no dollar sign.
		marginLevelView.setText("保证金比例: " + MoneyFormatter.format(marginLevel));
	}

	@ItemClick
	void onPositionItemClick(int position) {
		Intent intent = new Intent(this, HoldForexProductInfoActivity_.class);
		// The tapped position object travels as the mForexSymbol extra, so ForexSymbol must be
		// Serializable or Parcelable for this putExtra.
		intent.putExtra("mForexSymbol", positions.get(position));
		startActivity(intent);
	}

	/**
	 * Code 1002 (server login done) sends the subscription again; 1005 carries a quote.
	 */
	@Subscribe
	public void onEvent(MessageEvent event) {
		switch (event.getCode()) {
		case 1002:
			// Nothing is posted while no symbols have been collected.
			if (subscribedSymbols.size() > 0) {
				EventBus.getDefault().post(new MessageEvent(1007, subscribedSymbols));
			}
			break;
		case 1005:
			checkSyncDone(event);
			break;
		}
	}

	/**
	 * Applies one quote to every position it concerns, as the own price or as the USD cross rate,
	 * then redraws the list.
	 */
	@UiThread
	void checkSyncDone(MessageEvent event) {
		QuoteHolder quote = (QuoteHolder) event.getData();
		// A quote with no symbol, or for a symbol no position needs, is dropped before its prices
		// are parsed.
		if (quote == null || quote.symbol == null || !requiredSymbols.contains(quote.symbol)) {
			return;
		}
		// ask and bid arrive as strings; a value that is not a number throws NumberFormatException
		// here.
		double ask = Double.parseDouble(quote.ask);
		double bid = Double.parseDouble(quote.bid);
		for (ForexSymbol symbol : positions) {
			// Digits are stripped from the position's English symbol before it is compared with
			// the quote's symbol.
			String own = ForexSymbolUtils.removeDigits(symbol.symbol_en);
			if (own.equals(quote.symbol)) {
				// A quote for the position's own symbol puts ask into sell and bid into buy.
				symbol.sell = ask;
				symbol.buy = bid;
			} else if (!own.contains("USD") && own.length() >= 6
					&& (quote.symbol.equals(own.substring(3) + "USD") || quote.symbol.equals("USD" + own.substring(3)))) {
				// Cross case, for a pair without USD whose name has at least 6 characters: the
				// quote must be the part after the first three characters joined to USD on either
				// side. Example: for own EURJPY, substring(3) is JPY, so a JPYUSD or a USDJPY
				// quote fills these cross fields.
				symbol.crossSymbolSell = ask;
				symbol.crossSymbolBuy = bid;
				symbol.crossSymbol = quote.symbol;
			} else {
				// A position this quote does not concern skips the profit step.
				continue;
			}
			// Profit is recomputed only once hasBothQuotes accepts the position; until then the
			// previous profit stays.
			if (ForexSymbolUtils.hasBothQuotes(symbol)) {
				// profit_mode 0 passes the whole symbol to calculateOrderAmount. Any other value
				// uses calculateAmount with the action, open price, both prices, contract size and
				// volume.
				if (symbol.profit_mode == 0) {
					symbol.profit = ForexSymbolUtils.calculateOrderAmount(symbol);
				} else {
					symbol.profit = ForexSymbolUtils.calculateAmount(symbol.action, symbol.getOpen_price(),
							symbol.buy, symbol.sell, symbol.contract_size, symbol.getVolume());
				}
			}
		}
		// Redrawn once per quote, after every position has been checked.
		positionAdapter.notifyDataSetChanged();
	}

	/** Rows of the open positions; buy actions (0, 2, 4) show the buy icon. */
	class PositionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return positions.size();
		}

		@Override
		public Object getItem(int position) {
			return positions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ForexAccountActivity.this).inflate(R.layout.item_forex_position, null);
			}
			ForexSymbol symbol = positions.get(position);
			ImageView action = (ImageView) convertView.findViewById(R.id.img_action);
			TextView name = (TextView) convertView.findViewById(R.id.tv_symbol);
			TextView volume = (TextView) convertView.findViewById(R.id.tv_volume);
			TextView openPrice = (TextView) convertView.findViewById(R.id.tv_open_price);
			TextView price = (TextView) convertView.findViewById(R.id.tv_price);
			TextView profit = (TextView) convertView.findViewById(R.id.tv_profit);
			boolean buy = symbol.action == 0 || symbol.action == 2 || symbol.action == 4;
			action.setImageResource(buy ? R.drawable.mairu_icon : R.drawable.maichu_icon);
			name.setText(symbol.getSymbol_cn());
			volume.setText(MoneyFormatter.formatVolume(symbol.getVolume()));
			openPrice.setText(MoneyFormatter.formatPrice(symbol.getOpen_price(), symbol.getDigits()));
			// A buy position is priced at sell and any other at buy. A value of 0 means no quote
			// has arrived yet and shows as --.
			double current = buy ? symbol.sell : symbol.buy;
			price.setText(current == 0 ? "--" : MoneyFormatter.formatPrice(current, symbol.getDigits()));
			profit.setText("$" + MoneyFormatter.formatMoney(symbol.profit));
			// Negative profit uses downTextColor; zero and positive profit use text_red.
			profit.setTextColor(getResources().getColor(symbol.profit < 0 ? R.color.downTextColor : R.color.text_red));
			return convertView;
		}
	}
}
