/*
 * Click handler for one row's remove control, bound to that row's position and to the adapter that
 * created it. It removes the product from the fragment's map and list, refreshes the adapter, and
 * saves the remaining list as JSON in the session.
 */
package com.cyrovia.fragment;

import android.view.View;

import com.cyrovia.util.Logger;

    class SingleForexRemoveClick implements View.OnClickListener {
        private final int position;
        private final SingleForcexProductFragment.ForexProductAdapter adapter;

        SingleForexRemoveClick(SingleForcexProductFragment.ForexProductAdapter forexProductAdapter,
                               int item) {
            adapter = forexProductAdapter;
            position = item;

        }

        @Override
        public void onClick(View view) {

            //至少保留两个
            if (adapter.fragment.productMap.size() < 3) {
                adapter.fragment.showMessage("最少保留两个单品");
            } else {
                adapter.fragment.productMap.remove(adapter.products.get(position).symbol_en);
                adapter.fragment.products.remove(position);
                adapter.fragment.adapter.notifyDataSetChanged();
                //保存
                String productStrings = adapter.fragment.gson.toJson(adapter.fragment.products);
                adapter.fragment.sessionManager.SymbolBean().put(productStrings);
                Logger.log(adapter.fragment.tag, "移出第" + position);
            }
        }
    }
