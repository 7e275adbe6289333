package com.cyrovia.activity.account;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.R;
import com.cyrovia.bean.getCardsBean;
import com.cyrovia.util.TextResponseHandler;

/**
 * Loads the card list. With at least one card, the first card's id becomes bankId and the record
 * button turns into "解绑".
 */
class BankCardListCallback extends TextResponseHandler {

	final MangeBankCardList activity;

	BankCardListCallback(MangeBankCardList activity) {
		this.activity = activity;
	}

	@Override
	public void onPercent(int percent) {
	}

	@Override
	public void onContent(String content) {

		Gson gson = new Gson();
		try {
			// A null body gives a null cards object, which is treated like an empty list.
			getCardsBean cards = gson.fromJson(content, getCardsBean.class);
			if (cards != null && cards.getResult() != null
					&& cards.getResult().size() > 0) {
				activity.bankId = cards.getResult().get(0).getCardId();
				activity.recordButton.setText("解绑");
				activity.recordButton.setVisibility(View.VISIBLE);
				activity.recordButton.setTextColor(activity.getResources()
						.getColor(R.color.text_main));
				// A new adapter is created on each load and assigned to the list view.
				activity.bankAdapter = activity.new BankCardAdapter(
						cards.getResult());
				activity.cardsBean = cards;
				activity.listView.setAdapter(activity.bankAdapter);
				activity.bankAdapter.notifyDataSetChanged();
			} else {
				// With no cards the old rows and the chosen card go too, and the empty view shows.
				activity.bankId = null;
				activity.listView.setAdapter(null);
				activity.recordButton.setVisibility(View.GONE);
			}

		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onMessage(String message) {
		activity.showNetworkError();
	}

}
