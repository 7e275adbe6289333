/*
 * Turns the open positions response into ForexSymbol rows for ForexAccountActivity, merging server
 * fields with contract size, profit mode and digits from the local symbol table. Along the way it
 * gathers the symbols whose quotes the rows need and posts them on EventBus as a 1007
 * MessageEvent, then refreshes the adapter. An empty list clears the rows and symbol collections
 * instead. prepareResult stops the activity's refresh indicator after the base preparation.
 */
package com.cyrovia.forexproduct.account;

import android.view.View;

import com.allen.model.Symbol;
import com.cyrovia.bean.foreign_exchange_positionsBean;
import com.cyrovia.bean.forex.ForexSymbol;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.forexproduct.util.ForexRefreshPoster;
import com.cyrovia.forexproduct.util.ForexSymbolUtils;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.Logger;

import org.greenrobot.eventbus.EventBus;

class ForexPositionsCallback extends
		JsonResponseHandler<foreign_exchange_positionsBean> {
	final ForexAccountActivity activity;

	ForexPositionsCallback(ForexAccountActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onData(foreign_exchange_positionsBean result) {
		if ("success".equals(result.getCode())) {
			// Only a non-empty list clears positions; positionSymbols, requiredSymbols and
			// subscribedSymbols are only added to in this branch.
			if (result.getList().size() > 0) {
				activity.positions.clear();
				for (com.cyrovia.bean.foreign_exchange_positionsBean.Result resultList : result
						.getList()) {
					// Contract size, profit mode and digits come from the local symbol table, so a
					// position whose symbol is not stored there is skipped.
					Symbol symbols = activity.symbolDao.find(resultList
							.getSymbol_en());
					if (symbols == null) {
						continue;
					}
					ForexSymbol symbol = new ForexSymbol();
					symbol.setSymbol_en(resultList.getSymbol_en());
					symbol.setSymbol_cn(resultList.getSymbol_cn());
					symbol.setAction(resultList.getAction());
					// The open price and the table's contract size, profit mode and digits are
					// parsed from strings, so a non-numeric value throws NumberFormatException and
					// ends the loop.
					symbol.setOpen_price(Double.parseDouble(resultList
							.getOpen_price()));
					symbol.setClose_price(resultList.getClose_price());
					symbol.setProfit(resultList.getProfit());
					symbol.setContract_size(Double.parseDouble(symbols
							.getContractSize()));
					symbol.setVolume(resultList.getVolume());
					symbol.setOwn(resultList.getOwn());
					symbol.setProfit_mode(Integer.parseInt(symbols
							.getProfitMode()));
					symbol.setDigits(Integer.parseInt(symbols.getDigits()));
					symbol.setSl(resultList.getSl());
					symbol.setTp(resultList.getTp());
					symbol.setOpen_time(resultList.getOpen_time());
					symbol.setFrom_name(resultList.getFrom_name());
					symbol.setTicket(resultList.getTicket());
					symbol.setOccupy_asset(resultList.getOccupy_asset());
					activity.positionSymbols.add(ForexSymbolUtils
							.removeDigits(resultList.getSymbol_en()));
					// Profit mode picks the quote symbols. Mode 0 adds the removeDigits form when
					// the symbol contains USD, and otherwise adds the list from
					// buildSymbolVariants. Modes 1 and 2 add the removeDigits form, and any other
					// mode adds none.
					switch (Integer.parseInt(symbols.getProfitMode())) {
					case 0:
						if (ForexSymbolUtils.containsUsd(resultList
								.getSymbol_en())) {
							activity.requiredSymbols.add(ForexSymbolUtils
									.removeDigits(resultList.getSymbol_en()));
						} else {
							activity.requiredSymbols.addAll(ForexSymbolUtils
									.buildSymbolVariants(resultList.getSymbol_en()));
						}
						break;
					case 1:
						activity.requiredSymbols.add(ForexSymbolUtils
								.removeDigits(resultList.getSymbol_en()));
						break;

					case 2:
						activity.requiredSymbols.add(ForexSymbolUtils
								.removeDigits(resultList.getSymbol_en()));
						break;
					default:
						break;
					}
					Logger.log(activity.simpleName,
							"用户持仓" + resultList.getSymbol_en());
					activity.positions.add(symbol);
				}

				// Copies every required symbol into subscribedSymbols and logs it, so the event
				// below carries them all.
				for (String s : activity.requiredSymbols) {
					activity.subscribedSymbols.add(s);

					Logger.log(activity.simpleName, s);
				}
				EventBus.getDefault().post(
						new MessageEvent(1007, activity.subscribedSymbols));
				activity.positionAdapter.notifyDataSetChanged();

			} else {
				// An empty list shows the no-position view, clears rows and symbol collections,
				// and posts a refresh through ForexRefreshPoster.
				activity.noPositionView.setVisibility(View.VISIBLE);
				activity.positions.clear();
				activity.requiredSymbols.clear();
				activity.subscribedSymbols.clear();
				ForexRefreshPoster.postRefresh();
				activity.positionAdapter.notifyDataSetChanged();
			}
		} else {
			// A failure code leaves positions untouched.
			activity.showMessage(result.getMessage());
			activity.noPositionView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showToast(message);
	}

	@Override
	public void prepareResult() {
		super.prepareResult();
		activity.stopRefreshing();
	}

}
