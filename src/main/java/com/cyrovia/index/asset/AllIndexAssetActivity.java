/*
 * Shows the user's index holdings in a pull-to-refresh list and opens follow-up screens for them.
 * Holdings arrive through updateAssets, and mergeUnconfirmedOrders folds pending orders into that
 * same assetList. Type-8 orders raise a holding's total principal, both type 8 and type 9 flag it
 * as unconfirmed, and leftover orders become new rows, one per product id. The add-margin, buy and
 * redeem buttons act at once when exactly one product qualifies; otherwise they open a picker
 * dialog built on ProductNameAdapter. PositionAdapter renders assetList, which all of these paths
 * share.
 */
package com.cyrovia.index.asset;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.AllIndexAssetBaseActivity;
import com.cyrovia.bean.getAllIndexAssetBean;
import com.cyrovia.bean.getUnconfirmedOrdersBean;
import com.cyrovia.index.trade.AddDepositActivity_;
import com.cyrovia.index.trade.InputBuyAmountActivity_;
import com.cyrovia.index.trade.InputShuhuiActivty_;
import com.cyrovia.index.trade.UnconfirmedOrdersActivity_;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.DecimalMath;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class AllIndexAssetActivity extends AllIndexAssetBaseActivity {

    @ViewById PullToRefreshListView listView;
    @Pref
    AppPrefs userPref;
    /**
     * Rows shown by PositionAdapter. updateAssets swaps this reference and mergeUnconfirmedOrders
     * edits and extends it in place.
     */
    List<getAllIndexAssetBean.Result> assetList;
    @ViewById
    Button addMarginButton;
    @ViewById
    Button buyButton;
    @ViewById
    Button redeemButton;

    @ViewById
    LinearLayout loadingLayout;

    PositionAdapter adapter;
    String tag = "AllIndexAssetActivity";


    /**
     * Runs after injection and before views are bound, so assetList is non-null before the adapter
     * first asks for its count.
     */
    @AfterInject
    void initViews() {
        assetList = new ArrayList<getAllIndexAssetBean.Result>();
    }


    @AfterViews
    void initViews2() {
        showBackButton();
        setTitleText("指数大师持仓");
        showRefreshing();
        Logger.log(tag, "onRefresh() called with refreshView = []");
        adapter = new PositionAdapter();
        listView.setOnRefreshListener(new AllIndexRefreshListener(this));
        listView.setAdapter(adapter);

    }

    @Click
    void openUnconfirmedOrders() {
        Intent intent = new Intent(this, UnconfirmedOrdersActivity_.class);
        startActivity(intent);
    }

    private boolean loadingMore = false;

    @UiThread
    void showRefreshing() {
        listView.setRefreshing(true);
    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.log(tag, "onResume() called with ");
    }

    /**
     * Posts AllIndexRefreshCompleteTask onto the list view's queue to run 1000 ms later, rather
     * than ending the refresh at once.
     */
    final void refreshDelayed() {
        listView.postDelayed(new AllIndexRefreshCompleteTask(this), 1000);
    }

    /**
     * Requests holdings with the stored preferences; the reply comes back through
     * AllIndexAssetCallback bound to this activity.
     */
    void loadAssets() {
        ServerApi.getAllIndexAsset(userPref, new AllIndexAssetCallback(this));
    }

    @ItemClick
    void openMarginDetail(int position) {
        Intent intent = new Intent(this, MarginDetailActivity_.class);
        // Subtracts one from the clicked position, so position 1 opens assetList[0]; a click at
        // position 0 would ask for index -1.
        intent.putExtra("productId", assetList.get(position - 1).getProductId());
        startActivity(intent);
    }

    void loadHoldings() {
        // Requests the user's unconfirmed orders, answered through UnconfirmedOrdersCallback.
        ServerApi.getUnconfirmedOrders(userPref, new UnconfirmedOrdersCallback(this));
    }

    /**
     * Collects the holdings flagged needAddMargin. Two or more open a picker over that subset,
     * exactly one goes straight to AddDepositActivity_, and none shows a notice.
     */
    @Click
    void onAddMarginClick() {
        List<getAllIndexAssetBean.Result> result = new ArrayList<getAllIndexAssetBean.Result>();
        for (int i = 0; i < assetList.size(); i++) {
            if (assetList.get(i).getNeedAddMargin()) {
                result.add(assetList.get(i));
            }
        }
        if (result.size() > 1) {
            // The listener receives the filtered list, so picker positions index result, not
            // assetList.
            showSelectDialog("请选中需要追加保证金的产品", result, new AddDepositItemClickListener(this, result));
        } else if (result.size() == 1) {
            Intent intent = new Intent(getApplicationContext(), AddDepositActivity_.class);
            intent.putExtra("productId", result.get(0).getProductId());
            // calculateMargin gives principal minus usable margin, e.g. 10000 and 8500 give 1500.
            intent.putExtra("margin", calculateMargin(result, 0));
            startActivity(intent);
        } else {
            showMessage("暂无产品需要追加保证金");
        }

    }

    /**
     * Several holdings open a picker over all of assetList. An empty list does nothing at all.
     */
    @Click
    void onBuyClick() {
        // With exactly one holding this goes straight to index 0.
        if (assetList.size() > 1) {
            showSelectDialog("请选择要加仓的产品", assetList, new InputBuyAmountItemClickListener(this));
        } else if (assetList.size() == 1) {
            Intent intent = new Intent(getApplicationContext(), InputBuyAmountActivity_.class);
            intent.putExtra("productId", getProductId(0));
            intent.putExtra("title", assetList.get(0).getProductName());
            startActivity(intent);
        }

    }

    /**
     * Uses the same one-or-many choice as onBuyClick. Only the single-holding branch computes
     * redeemable shares here; the multi-holding case leaves that to InputShuhuiItemClickListener.
     */
    @Click
    void onRedeemClick() {
        if (assetList.size() > 1) {
            showSelectDialog("请选择要赎回的产品", assetList, new InputShuhuiItemClickListener(this));
        } else if (assetList.size() == 1) {
            double value = 0;
            try {
                // Usable minus frozen shares, e.g. 100 and 30 give 70. If a getter or the
                // subtraction throws, value stays 0.
                value = DecimalMath.subtract2(assetList.get(0).getUsableShare(), assetList.get(0).getFreezeShare());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clamps at zero, e.g. usable 20 with frozen 30 would give -10 and becomes 0.
            if (value < 0) {
                value = 0;
            }
            Intent intent = new Intent(getApplicationContext(), InputShuhuiActivty_.class);
            intent.putExtra("value", value);
            intent.putExtra("productId", getProductId(0));
            startActivity(intent);
        }

    }

    /**
     * Indexes assetList directly, without the minus-one offset used by openMarginDetail.
     */
    String getProductId(int position) {
        return assetList.get(position).getProductId();
    }

    /**
     * Walks cutPartList while removing absorbed orders from originalList, which is a separate
     * copy. This keeps the removals from disturbing the loop's indices, so whatever remains in
     * originalList afterwards still needs its own row.
     */
    void mergeUnconfirmedOrders(getUnconfirmedOrdersBean unconfirmedOrdersBean) {
        List<getUnconfirmedOrdersBean.Result> originalList = new ArrayList<getUnconfirmedOrdersBean.Result>();
        List<getUnconfirmedOrdersBean.Result> cutPartList = new ArrayList<getUnconfirmedOrdersBean.Result>();
        originalList.addAll(unconfirmedOrdersBean.getResult());
        cutPartList.addAll(unconfirmedOrdersBean.getResult());
        //先把用户资产的本金总额给重置为用户投资的原始本金
        for(int i=0;i<assetList.size();i++){
            // Resetting first means a repeated merge on the same list does not add the same
            // pending amount twice.
            assetList.get(i).setTotaluserPrincipalAmount(assetList.get(i).getUserPrincipalAmount());
        }
        try {
            //将未确认订单合并到已持有的对应产品上
            for (int i = 0; i < cutPartList.size(); i++) {
                for (int j = 0; j < assetList.size(); j++) {
                    // Matches by productId with equals. A held product with a null id throws here,
                    // and the outer catch abandons the rest of the merge.
                    if (assetList.get(j).getProductId().equals(cutPartList.get(i).getProductId())) {
                        //业务类型8：本金总额加上未确认金额
                        if (cutPartList.get(i).getBusinessType().intValue() == 8) {
                            assetList.get(j).setIsUnconfirm(true);
                            assetList.get(j).setTotaluserPrincipalAmount(
                                    assetList.get(j).getTotaluserPrincipalAmount() + cutPartList.get(i).getAmount());
                            originalList.remove(cutPartList.get(i));
                            // break stops at the first matching holding, so a type-8 amount is
                            // added once. A type-9 order keeps scanning and flags every holding
                            // with that product id.
                            break;
                        } else if (cutPartList.get(i).getBusinessType().intValue() == 9) {
                            assetList.get(j).setIsUnconfirm(true);
                            originalList.remove(cutPartList.get(i));
                        }
                    }
                }
            }
            // Leftovers are type-8 or type-9 orders with no matching holding, plus every order of
            // any other business type, even for held products.
            if (originalList.size() > 0) {
                // Groups by productId and sums amounts, e.g. leftovers of 500 and 300 for one
                // product become a single 800 entry.
                Map<String, getUnconfirmedOrdersBean.Result> unconRedeemMap = new Hashtable<String, getUnconfirmedOrdersBean.Result>();
                for (getUnconfirmedOrdersBean.Result result : originalList) {
                    // Hashtable rejects null keys, so an order with no product id throws here and
                    // is skipped by this inner catch.
                    try {
                        if (unconRedeemMap.containsKey(result.getProductId())) {
                            // The later order object itself is changed to carry the running sum
                            // and replaces the earlier entry in the map.
                            result.setAmount(unconRedeemMap.get(result.getProductId()).getAmount() + result.getAmount());
                            unconRedeemMap.put(result.getProductId(), result);
                        } else {
                            unconRedeemMap.put(result.getProductId(), result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                List<getUnconfirmedOrdersBean.Result> temp = new ArrayList<getUnconfirmedOrdersBean.Result>();
                // Hashtable iteration order is unspecified, so the new rows may come out in any
                // order.
                for (Map.Entry<String, getUnconfirmedOrdersBean.Result> entry : unconRedeemMap.entrySet()) {
                    temp.add(entry.getValue());
                }
                List<getAllIndexAssetBean.Result> addList = new ArrayList<getAllIndexAssetBean.Result>();
                for (int j = 0; j < temp.size(); j++) {
                    // Each new row takes its summed pending amount as principal and gets 0.0 daily
                    // and total profit. It is flagged unconfirmed, and no margin data is set.
                    getAllIndexAssetBean.Result addResult = new getAllIndexAssetBean.Result();
                    addResult.setProductName(temp.get(j).getProductName());
                    addResult.setProductId(temp.get(j).getProductId());
                    addResult.setUserPrincipalAmount(temp.get(j).getAmount());
                    addResult.setIsUnconfirm(true);
                    addResult.setDailyProfit(0.0);
                    addResult.setTotalProfit(0.0);
                    addList.add(addResult);
                }
                // Appended after the existing holdings, so their positions follow all current
                // rows.
                assetList.addAll(addList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure mid-merge shows its message as a toast and leaves assetList partly merged,
            // since the principal reset has already happened.
            showToast(e.getLocalizedMessage());
        }
    }

    /**
     * The parameter shadows the field, so this reads whichever list the caller passes. A missing
     * value or a failing getter counts as 0, e.g. principal 5000 with no usable margin returns
     * 5000.
     */
    Double calculateMargin(List<getAllIndexAssetBean.Result> assetList, int index) {
        Double principal = null;
        try {
            principal = assetList.get(index).getUserPrincipalAmount();
        } catch (Exception e) {
            principal = 0.0;
        }
        Double userMargin = null;
        try {
            userMargin = assetList.get(index).getUsableMargin();
        } catch (Exception e) {
            e.printStackTrace();
            userMargin = 0.0;
        }
        if (principal == null) {
            principal = 0.0;
        }
        if (userMargin == null) {
            userMargin = 0.0;
        }
        return DecimalMath.subtract2(principal.doubleValue(), userMargin.doubleValue());
    }

    public void updateAssets(getAllIndexAssetBean allIndexAssetBean) {
        // Swaps the reference rather than copying it, which drops any flags or rows added by an
        // earlier merge. Nothing here notifies the adapter.
        this.assetList = allIndexAssetBean.getResult();
    }

    /**
     * Builds a picker dialog over the given products; an empty title or a finishing activity shows
     * nothing. Taps go to DismissDialogItemClickListener along with the dialog and the caller's
     * listener. Any exception is printed, and no dialog appears.
     */
    protected void showSelectDialog(String title, List<getAllIndexAssetBean.Result> result, AdapterView.OnItemClickListener listener) {
        try {
            if (TextUtils.isEmpty(title) || isFinishing()) {
                return;
            }
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            Dialog dialog = new Dialog(this, R.style.MyDialog);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.layout_indexlist, null);
            TextView viewById = (TextView) view.findViewById(R.id.title);
            ListView listView = (ListView) view.findViewById(R.id.listview);
            ProductNameAdapter adapter = new ProductNameAdapter(result);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new DismissDialogItemClickListener(this, listener, dialog));

            dialog.setContentView(view);
            viewById.setText(title);
            ViewGroup.LayoutParams params = dialog.getWindow().getAttributes();
            // Divides before multiplying, e.g. a 1080-pixel-wide screen gives 1080 / 12 = 90,
            // times 11 = 990; any remainder from the division is dropped.
            params.width = width / 12 * 11;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // A dialog window's attributes are WindowManager.LayoutParams, so the cast back holds,
            // and setAttributes applies the new size.
            dialog.getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the assetList field on every call, so a swapped list is picked up on the next redraw.
     * Rows are recycled through a PositionHolder kept in each view's tag.
     */
    class PositionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return assetList.size();
        }

        @Override
        public Object getItem(int position) {
            return assetList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PositionHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(AllIndexAssetActivity.this).inflate(R.layout.item_index_position, null);
                holder = new PositionHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PositionHolder) convertView.getTag();
            }
            holder.nameView.setText(assetList.get(position).getProductName());
            if (assetList.get(position).isUnconfirm()) {
                holder.unconfirmView.setVisibility(View.VISIBLE);
            } else {
                holder.unconfirmView.setVisibility(View.GONE);
            }
            if (((getAllIndexAssetBean.Result) assetList.get(position)).getNeedAddMargin()) {
                holder.marginImage.setVisibility(View.VISIBLE);
            } else {
                holder.marginImage.setVisibility(View.GONE);
            }
            // Prefers the merged total principal. A total of 0 falls back to the raw principal,
            // and if that is null a recycled row keeps its old text.
            if (assetList.get(position).getTotaluserPrincipalAmount() != 0) {
                holder.principalView.setText(MoneyFormatter.format(assetList.get(position).getTotaluserPrincipalAmount()));
            } else if (assetList.get(position).getUserPrincipalAmount() != null) {
                holder.principalView.setText(MoneyFormatter.format(assetList.get(position).getUserPrincipalAmount()));
            }
            // Positive values get a plus sign and text_red, e.g. 12.5 becomes +12.5, and negatives
            // get index_low. Zero sets no color, so a recycled row keeps its previous one.
            if (assetList.get(position).getDailyProfit() != null) {
                if (assetList.get(position).getDailyProfit() > 0) {
                    holder.dailyProfitView.setText("+" + MoneyFormatter.format(assetList.get(position).getDailyProfit()));
                    holder.dailyProfitView.setTextColor(getResources().getColor(R.color.text_red));
                } else if (assetList.get(position).getDailyProfit() == 0) {
                    holder.dailyProfitView.setText(MoneyFormatter.format(0.0));
                } else {
                    holder.dailyProfitView.setText(MoneyFormatter.format(assetList.get(position).getDailyProfit()));
                    holder.dailyProfitView.setTextColor(getResources().getColor(R.color.index_low));
                }
            }
            // Same sign and color rules as the daily profit, including no color change at zero.
            if (assetList.get(position).getTotalProfit() != null) {
                if (assetList.get(position).getTotalProfit() > 0) {
                    holder.totalProfitView.setText("+" + MoneyFormatter.format(assetList.get(position).getTotalProfit()));
                    holder.totalProfitView.setTextColor(getResources().getColor(R.color.text_red));
                } else if (assetList.get(position).getTotalProfit() == 0) {
                    holder.totalProfitView.setText(MoneyFormatter.format(0.0));
                } else {
                    holder.totalProfitView.setText(MoneyFormatter.format(assetList.get(position).getTotalProfit()));
                    holder.totalProfitView.setTextColor(getResources().getColor(R.color.index_low));
                }
            }
            // Rows without a profit date leave this view untouched, so a recycled row may still
            // show an older date.
            if (assetList.get(position).getProfitDate() != null) {
                holder.profitDateView.setText(DateUtils2.formatMonthDay(assetList.get(position).getProfitDate()));
            }
            return convertView;
        }

        /**
         * Looks up the row's subviews once per inflated view, so getView can reuse them through
         * the tag.
         */
        public class PositionHolder {
            public final TextView nameView;
            public final TextView profitDateView;
            public final ImageView marginImage;
            public final TextView principalView;
            public final TextView dailyProfitView;
            public final TextView totalProfitView;
            public final ImageView unconfirmView;
            public final View itemView;

            public PositionHolder(View view) {
                super();
                nameView = (TextView) view.findViewById(R.id.product_name);
                unconfirmView = (ImageView) view.findViewById(R.id.tv_unconfirm);
                profitDateView = (TextView) view.findViewById(R.id.profitDate);
                principalView = (TextView) view.findViewById(R.id.totalPrincipalAmount);
                dailyProfitView = (TextView) view.findViewById(R.id.dailyProfit);
                totalProfitView = (TextView) view.findViewById(R.id.totalProfit);
                marginImage = (ImageView) view.findViewById(R.id.status_img);
                itemView = view;
            }

        }
    }


    /**
     * Lists only product names for the picker. It keeps the list passed in, so positions index
     * that list, which may be a filtered subset of assetList.
     */
    class ProductNameAdapter extends BaseAdapter {

        private List<getAllIndexAssetBean.Result> products;

        public ProductNameAdapter(List<getAllIndexAssetBean.Result> products) {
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
            ProductNameHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(AllIndexAssetActivity.this).inflate(R.layout.item_prouduct_name, null);
                holder = new ProductNameHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ProductNameHolder) convertView.getTag();
            }
            holder.nameView.setText(products.get(position).getProductName());
            return convertView;
        }


        class ProductNameHolder {
            public final TextView nameView;
            public final View itemView;

            public ProductNameHolder(View itemView) {
                nameView = (TextView) itemView.findViewById(R.id.product_name);
                this.itemView = itemView;
            }


        }
    }
}
