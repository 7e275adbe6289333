/*
 * Bank card management screen. It lists the user's cards in a pull-to-refresh list, shows an empty
 * view with its own click handler, and offers an unbind action. Data comes through ServerApi, with
 * callback classes that receive this activity: loadBankCards requests user info, while
 * refreshAfterBind requests the card list directly. Between onCreate and onDestroy the activity is
 * subscribed to the default EventBus. It reacts to a NameEvent of "success" by clearing and
 * reloading, and to "INTENT_BINGBANK" by refetching the cards.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getCardsBean;
import com.cyrovia.eventbus.NameEvent;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.util.StringUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 银行卡管理
 */
@EActivity
public class MangeBankCardList extends BaseActivity{

    /**
     * Checked by UnbindClickListener: when null or empty, a message is shown instead of opening
     * the unbind screen.
     */
    String bankId;
    private String logTag = "MangeBankCardList";

    BankCardAdapter bankAdapter;
    /**
     * Shared by the event handler, which clears its result list, and by the unbind listener, which
     * passes it on as the "bean" extra.
     */
    getCardsBean cardsBean;

    @ViewById
    PullToRefreshListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册订阅事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors the registration in onCreate, so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initViews() {
        showBackButton();
        setTitleText("银行卡管理");
        loadBankCards();
        recordButton.setOnClickListener(new UnbindClickListener());

        // 添加空View
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_bank, null);
        // The list shows this view only while its adapter reports no rows.
        emptyView.setOnClickListener(new BankCardAddClickListener(this));
        listView.setEmptyView(emptyView);
        listView.setOnRefreshListener(new BankCardRefreshListener(this));

    }

    /**
     * 在一定时间后 终止下拉刷新的动画
     */
    final void completeRefresh() {
        // Posts BankCardRefreshDoneRunnable to the list view's queue, to run 2000 ms later on the
        // UI thread.
        listView.postDelayed(new BankCardRefreshDoneRunnable(this), 2000);
    }

    @Subscribe
    public void onEvent(NameEvent event) {
        Logger.log("onEvent", event.name);
        // Clears the shown rows at once, hides the unbind button and runs the full load again.
        // This relies on cardsBean and bankAdapter having been set by an earlier load.
        if ("success".equals(event.name)) {
            cardsBean.getResult().clear();
            bankAdapter.notifyDataSetChanged();
            recordButton.setVisibility(View.GONE);
            loadBankCards();
        } else if ("INTENT_BINGBANK".equals(event.name)) {
            // This path refetches only the card list, skipping the user-info request that
            // loadBankCards makes.
            refreshAfterBind();
        }
    }

    /**
     * 绑定银行卡后刷新列表
     */
    void refreshAfterBind() {
        ServerApi.getBankCards(sessionManager, new BankCardListCallback(this));
    }

    /**
     * 加载银行卡列表
     */
    void loadBankCards() {
        ServerApi.getUserInfo(sessionManager, new UserInfoCallback(this));
    }

    /**
     * 银行卡的适配器
     */
    class BankCardAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        /**
         * The adapter keeps the list it was given, so rows reflect later changes to that list
         * after notifyDataSetChanged.
         */
        List<getCardsBean.cardResult> cards;

        BankCardAdapter(List<getCardsBean.cardResult> resultCards) {
            cards = resultCards;
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object getItem(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so ids are not stable across data changes.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
        BankCardViewHolder holder;
            // A new row is inflated only when there is nothing to recycle; recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_bank_list, null);
                holder = new BankCardViewHolder(convertView);
                convertView.setTag(holder);//绑定ViewHolder对象
            } else {
                holder = (BankCardViewHolder) convertView.getTag(); //取出ViewHolder对象
            }

            // When the bank code is null, or the icon lookup throws Resources.NotFoundException,
            // the row keeps whatever icon the recycled view held.
            try{
                if (cards.get(position).getBankCode()!=null){
                    holder.bankIcon.setImageResource(StringUtils.getBankIconRes(MangeBankCardList.this, cards.get(position).getBankCode()));
                }
            }catch (Resources.NotFoundException e ) {
                e.printStackTrace();
            }

            holder.bankNameView.setText(cards.get(position).getBankName());

            String bankMId = cards.get(position).getCardNo().toString();
            if (bankMId != null) {
                // Shows only the last four characters: "6222021234567890" displays as "7890". The
                // card number must have at least four characters.
                holder.cardNoView.setText(bankMId.substring(bankMId.length() - 4));
            }
            // intValue truncates toward zero, so a limit of 999.99 shows as "单笔：999元".
            holder.singleMaxView.setText("单笔：" + Float.valueOf(cards.get(position).getSingleMax()).intValue() + "元");
            holder.dayTotalView.setText("日累计：" + Float.valueOf(cards.get(position).getDayTotalMax()).intValue() + "元");

            return convertView;
        }

        // ViewHolder
        class BankCardViewHolder {
            private ImageView bankIcon;
            private TextView bankNameView;
            private TextView dayTotalView;
            private TextView singleMaxView;
            private TextView cardNoView;

            BankCardViewHolder(View itemView) {
                bindViews(itemView);
            }

            private void bindViews(View itemView) {
                bankIcon = (ImageView) itemView.findViewById(R.id.icon_bank);
                bankNameView = (TextView) itemView.findViewById(R.id.tv_bank);
                singleMaxView = (TextView) itemView.findViewById(R.id.tv_singleMax);
                dayTotalView = (TextView) itemView.findViewById(R.id.tv_dayTotalMax);
                cardNoView = (TextView) itemView.findViewById(R.id.tv_banknum);
            }
        }
    }

    /**
     * 删除银行卡按钮的监听
     */
    class UnbindClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // TextUtils.isEmpty is true for both null and "".
            if (TextUtils.isEmpty(bankId)) {
                MangeBankCardList.this.showMessage("银行卡 ID 不存在");
            } else {
                Intent intent = new Intent(MangeBankCardList.this,UnBindingActivity_.class);
                // The card data travels as an Intent extra, so getCardsBean must be Serializable
                // or Parcelable for putExtra to accept it.
                intent.putExtra("bean",cardsBean);
                MangeBankCardList.this.startActivity(intent);
            }
        }

    }
}
