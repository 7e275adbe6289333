/*
 * Shows a user-editable list of forex symbols with live bid and ask prices. The list is restored
 * from a JSON string in sessionManager or, when nothing is saved, built from the Symbol.json
 * asset. It is kept both as the products list the adapter shows and as productMap keyed by
 * symbol_en. Quote requests go out on EventBus as a MessageEvent with code 1007 as visibility and
 * lifecycle change, and incoming code 1005 events carry quotes that update matching products and
 * recolor changed prices. Edit mode, switched by EditModeEvent, pauses price updates and shows a
 * delete control on each row.
 */
package com.cyrovia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseFragment;
import com.cyrovia.bean.SymbolBean;
import com.cyrovia.bean.forex.ForexProuductBean;
import com.cyrovia.bean.getSymbolsBean;
import com.cyrovia.eventbus.CountEvent;
import com.cyrovia.eventbus.EditModeEvent;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.eventbus.EnabledEventC;
import com.cyrovia.forexproduct.Service.QuoteHolder;
import com.cyrovia.forexproduct.product.BuyForexProductActivity_;
import com.cyrovia.util.Logger;
import com.cyrovia.util.NetworkUtil;
import com.cyrovia.util.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment()
public class SingleForcexProductFragment extends BaseFragment {
    @ViewById
    PullToRefreshListView listView;

    /**
     * Holds the list instance that products referred to when setupListView ran, so later in-place
     * changes to products appear after notifyDataSetChanged.
     */
    ForexProductAdapter adapter;
    /**
     * Display order; rebuilt from productMap after each quote or added symbol, so its order
     * follows the map's key iteration.
     */
    List<ForexProuductBean> products;
    /**
     * Keyed by symbol_en; also serves as the lock whenever products is read for a request or
     * rebuilt.
     */
    Map<String, ForexProuductBean> productMap;
    /**
     * listfoot ui
     */
    private View footerView;
    /**
     * Scratch state used while walking each asset map's entries in loadProducts.
     */
    private Set entrySet;
    private Map.Entry<String, String> currentEntry;
    private Iterator entryIterator;

    int maxProducts = 100;

    /**
     * Set from setUserVisibleHint; prices are updated, and resubscriptions made on resume or on
     * event 1011, only while this is true.
     */
    private boolean isVisible = false;
    /**
     * True during edit mode; while set, quote updates and resubscribe requests from events are
     * skipped.
     */
    private boolean editMode = false;
    Gson gson = new Gson();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible requests quotes for the current symbols and posts EnabledEventC(true);
        // becoming hidden posts an empty request and EnabledEventC(false).
        if (isVisibleToUser) {
            Logger.log(tag, "isVisibleToUser请求数据");
            subscribeSymbols();
            EventBus.getDefault().post(new EnabledEventC(true));
            isVisible = true;
        } else {
            Logger.log(tag, "isVisibleToUser拒绝数据");
            unsubscribeSymbols();
            EventBus.getDefault().post(new EnabledEventC(false));
            isVisible = false;
        }
        Logger.log(tag, "setUserVisibleHint: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground always posts the empty symbol request, whatever the visibility.
        unsubscribeSymbols();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, quotes are requested again only if the page was visible; offline, only a
        // message is shown.
        if (isVisible) {
            if (NetworkUtil.isConnected()) {
                subscribeSymbols();
            } else {
                showMessage("网络连接失败，请检查网络。");
            }

        }
    }

    @Override
    public void onStart() {
        // A registration failure is printed and start continues, so a failed register does not
        // stop the fragment; onStop unregisters.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
        Logger.log(tag, "onStart: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @AfterInject
    void initCollections() {
        productMap = new HashMap<>();
        products = new ArrayList<>();
    }

    @AfterViews
    void initViews() {
        loadProducts();
        setupListView();
    }

    private void loadProducts() {
        // Saved JSON is read first; a null result means nothing usable was saved, so the asset
        // file is used instead.
        Type listType = new ForexProductListType(this).getType();
        products = gson.fromJson(sessionManager.SymbolBean().get(), listType);
        if (products == null) {
            try {
                String json = StringUtils.readStream(getActivity().getAssets().open("Symbol.json"));
                getSymbolsBean query = gson.fromJson(json, getSymbolsBean.class);
                List<Map<String, String>> resultBeans = query.getResult();
                products = new ArrayList<>();

                // Each result item is a map; every key and value pair in it is written into one
                // new bean with zero prices, and productMap maps each key to that bean.
                for (int i = 0; i < query.getResult().size(); i++) {
                    ForexProuductBean forexProuductBean = new ForexProuductBean();
                    entrySet =  resultBeans.get(i).entrySet();
                    entryIterator = entrySet.iterator();
                    while (entryIterator.hasNext()) {
                        currentEntry = (Map.Entry<String, String>) entryIterator.next();
                        forexProuductBean.symbol_zh =  currentEntry.getValue();
                        forexProuductBean.symbol_en = currentEntry.getKey() ;
                        forexProuductBean.openPrice = "0.00000";
                        forexProuductBean.closePrice = "0.00000";
                        productMap.put(currentEntry.getKey(), forexProuductBean);
                    }
                    products.add(forexProuductBean);
                    // The growing list is saved after each item, so the last save holds every
                    // item.
                    json = gson.toJson(products);
                    sessionManager.SymbolBean().put(json);
                }
            } catch (IOException ex) {
                Logger.log(tag, ex.getLocalizedMessage());
            } catch (Exception ex) {
                // Any other failure, for example a missing result list, is only logged and
                // products keeps whatever was built so far.
                Logger.log(tag, "afterView: " + ex.getLocalizedMessage());
            }
        } else {
            // Cached items drop any saved edit flag so the list opens in normal mode, and each
            // item is indexed by symbol_en.
            for (int i = 0; i < products.size(); i++) {
                products.get(i).isEdit = false;
                productMap.put(products.get(i).symbol_en, products.get(i));
            }
        }

    }

    @Background
    protected void subscribeSymbols(){
        List<String> symbols = new ArrayList<>();
        synchronized (productMap) {
            for (int i = 0; i < products.size(); i++) {
                // Digits are stripped from each symbol; for example "EURUSD2" becomes "EURUSD".
                String mSymbol = products.get(i).symbol_en.replaceAll("\\d+", "");
                symbols.add(mSymbol);
            }
        }
        MessageEvent subscribeEvent = new MessageEvent(1007,symbols);
        EventBus.getDefault().post(subscribeEvent);
    }

    @Background
    protected void unsubscribeSymbols(){
        List<String> symbols = new ArrayList<>();
        MessageEvent subscribeEvent = new MessageEvent(1007,symbols);
        EventBus.getDefault().post(subscribeEvent);
    }

    private void setupListView() {
        // Header and footer are inflated without a parent; footer clicks go to
        // SingleForexSymbolsClick and pulls go to SingleForexRefreshListener.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_foot_forcex, null,false);
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
        adapter = new ForexProductAdapter(products);
        ListView actualListView = listView.getRefreshableView();
        // This header row sits ahead of the products, so list positions do not equal products
        // indices.
        actualListView.addHeaderView(headView);
        actualListView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new SingleForexRefreshListener(this));
        footerView.setOnClickListener(new SingleForexSymbolsClick(this));
    }

    @ItemClick
    void onItemClick(int position) {
        unsubscribeSymbols();
        Intent intent=new Intent(getActivity(),BuyForexProductActivity_.class);
        intent.putExtra("mForexProuductBean", products.get(position - 1 -1));
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Null events and code 0 are ignored.
        if (event == null
                || event.getCode() == 0
                ) {
            return;
        }
        switch (event.getCode()) {
            // Code 1002 requests quotes again without checking visibility; 1005 and 1011 act only
            // while the page is visible and not in edit mode.
            case 1002:
                Logger.log(tag, "onEvent: 服务器认证 重连请求数据");
                subscribeSymbols();
                break;
            case 1005:
                if (isVisible && !editMode) {
                    updatePrices(event);
                }
                Logger.log(tag, "收到行情数据");
                break;
            case 1011:
                if (isVisible && !editMode) {
                    subscribeSymbols();
                }
                break;
        }
    }

    @UiThread
    void updatePrices(MessageEvent event) {
        final QuoteHolder quote = (QuoteHolder)event.getData();
        if (quote != null) {
            String subbol = quote.symbol;
            for (final String key : productMap.keySet()) {
                if (key.startsWith(subbol)) {
                    ForexProuductBean forexProuductBean = null;
                    forexProuductBean = productMap.get(key);
                    try {
                        Double bid = Double.valueOf(quote.bid);
                        Double ask = Double.valueOf(quote.ask);
                        Double oldBid = 0.0, oldAsk = 0.0;
                        // The old prices are the text stored on the bean; a bean built from the
                        // asset or added by the user starts at "0.00000".
                        oldBid = forexProuductBean != null ? Double.valueOf(forexProuductBean.openPrice) : 0.0;
                        oldAsk = forexProuductBean != null ? Double.parseDouble(forexProuductBean.closePrice) : 0.0;

                        // A lower bid paints the bid down, a higher one paints it up, and an equal
                        // one keeps the previous color; for example old "1.10000" and bid
                        // "1.09990" give the down color. The ask is handled the same way.
                        if (bid < oldBid) {
                            forexProuductBean.OpenPriceTextColor = getResources().getColor(R.color.line_chart_down);
                        } else if (bid > oldBid) {
                            forexProuductBean.OpenPriceTextColor = getResources().getColor(R.color.line_chart_up);
                        }
                        forexProuductBean.openPrice = quote.bid;

                        if (ask < oldAsk) {
                            forexProuductBean.ClosePriceTextColor = getResources().getColor(R.color.line_chart_down);
                        } else if (ask > oldAsk) {
                            forexProuductBean.ClosePriceTextColor = getResources().getColor(R.color.line_chart_up);
                        }
                        forexProuductBean.closePrice = quote.ask;
                        productMap.put(key, forexProuductBean);

                        // products is rebuilt from productMap under its lock so that a background
                        // subscribe never reads it half cleared.
                        synchronized (productMap) {
                            products.clear();
                            products.addAll(toProductList(productMap));
                        }
                        adapter.notifyDataSetChanged();

                    } catch (NumberFormatException ex) {
                        Logger.log(tag, ex.getLocalizedMessage());
                    } catch (Exception ex) {
                        Logger.log(tag, ex.getLocalizedMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        Logger.log(tag, "onStop拒绝数据");
        // Unregisters so that no events reach a stopped fragment; onStart registers again.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Returns the map's values in its key iteration order, in a new list.
     */
    private List<ForexProuductBean> toProductList(Map<String, ForexProuductBean> productMap) {
        List<ForexProuductBean> products = new ArrayList<>();
        for (String key : productMap.keySet()) {
            products.add(productMap.get(key.toString()));
        }
        return products;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(tag, "onActivityResult");
        // Only an OK result with a Symbol extra adds a product; at 20 products or more, the add is
        // refused with a message.
        if (Activity.RESULT_OK == resultCode) {
            SymbolBean symbolBean = data.getParcelableExtra("Symbol");
            if (products.size() >= 20 && symbolBean != null) {
                showMessage("最多只能添加20个产品");
            } else if(symbolBean != null) {

                String en = symbolBean.getEn();
                String zh = symbolBean.getZh();
                List<String> symbol = new ArrayList<>();
                symbol.add(en);
                symbol.add("0.00000");
                symbol.add("0.00000");
                ForexProuductBean forexProuductBean = new ForexProuductBean();
                forexProuductBean.symbol_zh = zh;
                forexProuductBean.symbol_en = en;
                // Adding a symbol_en that already exists replaces that entry instead of adding a
                // row.
                synchronized (productMap) {
                    productMap.put(en,forexProuductBean);
                    products.clear();
                    products.addAll(toProductList(productMap));
                }
                adapter.notifyDataSetChanged();
                // The updated list is saved as JSON to sessionManager, and quotes are requested
                // again so the new symbol is included.
                List<ForexProuductBean> forexproducts = new ArrayList<>();
                forexproducts.addAll(products);
                String json = gson.toJson(forexproducts);
                int size1 = forexproducts.size();
                for (int i = 0; i < size1; i++) {
                    forexproducts.get(i).isEdit = false;
                }
                sessionManager.SymbolBean().put(json);
                Logger.log(tag,"增加改变请求数据");

                subscribeSymbols();
            }
        }
    }

    @Subscribe
    public void onEvent(EditModeEvent event) {
        updateEditMode(event);
    }

    @Subscribe
    public void onEvent(CountEvent event) {
        // A count of 1 posts EnabledEventC(true) again, but only while the page is visible.
        if (event.count == 1){
            if (isVisible)
                EventBus.getDefault().post(new EnabledEventC(true));
        }
    }


    @UiThread
    public void updateEditMode(EditModeEvent event) {
        if (event.getEnabled()) {
            /**
             * 编辑模式
             */
            editMode = true;
            if (products != null && products.size() > 0) {
                for (int i = 0; i < products.size(); i++) {
                    products.get(i).isEdit = true;
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            /**
             * 正常行情模式
             */
            editMode = false;
            if (products != null && products.size() > 0) {
                for (int i = 0; i < products.size(); i++) {
                    products.get(i).isEdit = false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over the list it was given; item ids are simply positions.
     */
    public class ForexProductAdapter extends BaseAdapter {
        List<ForexProuductBean> products;
        final SingleForcexProductFragment fragment = SingleForcexProductFragment.this;

        public ForexProductAdapter(List<ForexProuductBean> products) {
            this.products = products;
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are reused: a new row gets a ViewHolder stored as its tag, and a recycled row
            // reads its holder back.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_forex_product, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            /**
             * 编辑模式
             */
            if (products.get(position).isEdit) {
                viewHolder.deleteLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteLayout.setVisibility(View.GONE);
            }

            // A new remove listener carrying this position is set on every bind, because a
            // recycled row may now show a different product.
            viewHolder.deleteLayout.setOnClickListener(new SingleForexRemoveClick(this, position));

            viewHolder.nameView.setText(products.get(position).symbol_zh);
            viewHolder.buyView.setText(products.get(position).openPrice);
            viewHolder.sellView.setText(products.get(position).closePrice);
            // Text colors come from the last price change recorded in updatePrices.
            viewHolder.buyView.setTextColor(products.get(position).OpenPriceTextColor);
            viewHolder.sellView.setTextColor(products.get(position).ClosePriceTextColor);
            viewHolder.enNameView.setText(products.get(position).symbol_en);
           return convertView;
        }

        /**
         * Caches a row's views so that getView skips repeated findViewById lookups.
         */
        public class ViewHolder {
            private TextView nameView;
            private TextView enNameView;
            private TextView buyView;
            private TextView sellView;
            private TextView enCodeView;
            private LinearLayout deleteLayout;

            ViewHolder(View view) {
                deleteLayout = (LinearLayout) view.findViewById(R.id.ly_delete);
                nameView = (TextView) view.findViewById(R.id.tv_name0);
                enNameView = (TextView) view.findViewById(R.id.tv_en);
                buyView = (TextView) view.findViewById(R.id.tv_buy0);
                sellView = (TextView) view.findViewById(R.id.tv_sell0);
                enCodeView = (TextView) view.findViewById(R.id.tv_en);
            }
        }
    }

    final void scheduleRefresh() {
        // Posts SingleForexRefreshComplete to the list view, to run after 1000 ms.
        listView.postDelayed(new SingleForexRefreshComplete(this), 1000);
    }
}
