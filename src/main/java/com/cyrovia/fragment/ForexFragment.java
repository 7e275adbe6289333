/*
 * Shows a pull-to-refresh list of forex masters and opens a detail screen for the tapped one. The
 * list object is created once after injection, and the adapter is built on that same object when
 * the views are ready. Every load, first or pulled, goes through loadForexMasters to ServerApi
 * with a handler that is given this fragment. ForexAdapter draws rows with a holder cached per row
 * view, and a tap passes the matching Result to the detail activity as an extra.
 */
package com.cyrovia.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseFragment;
import com.cyrovia.bean.ForexMasterList;
import com.cyrovia.forexproduct.product.CopyForexDetailActivity_;
import com.cyrovia.util.ImageOptions;
import com.cyrovia.util.ServerApi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pkmmte.view.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 外汇跟单
 */
@EFragment
public class ForexFragment extends BaseFragment {

    @ViewById
    PullToRefreshListView refreshList;
    /**
     * Created in initList before any view exists and never replaced here, so the adapter and
     * openDetail always read the same list object.
     */
    List<ForexMasterList.Result> forexMasters;
    ForexAdapter adapter;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private String tag2 = "ForexFragment";

    //开始刷新
    @UiThread
    void startRefreshing() {
        // Shows the refresh indicator as if the user had pulled; initViews calls this before the
        // first load so the spinner is up while it runs.
        refreshList.setRefreshing(true);
    }

    //初始化list内容
    @AfterInject
    void initList() {
        forexMasters = new ArrayList<ForexMasterList.Result>();
    }

    @AfterViews
    void initViews() {
        startRefreshing();
        adapter = new ForexAdapter(forexMasters);
        refreshList.setAdapter(adapter);
        // The first load is started directly; later loads come only from the pull listener below,
        // and both go through the same method.
        loadForexMasters();
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadForexMasters();
            }
        });
    }

    //加载数据
    final void loadForexMasters() {
        // Each call sends a new request with a fresh handler bound to this fragment, so repeated
        // pulls each start their own request.
        ServerApi.getForexMasterList(new ForexMasterListHandler(this));
    }

    //详情页跳转
    @ItemClick
    void openDetail(int position) {
        Intent intent = new Intent(getActivity(), CopyForexDetailActivity_.class);
        // The clicked position is one greater than the list index, so one is subtracted: tapping
        // position 1 sends forexMasters element 0. The Result goes under the mForexMasterResult
        // key for the detail activity.
        intent.putExtra("mForexMasterResult", forexMasters.get(position - 1));
        startActivity(intent);
    }

    /**
     * 适配器
     */
    public class ForexAdapter extends BaseAdapter {

        private List<ForexMasterList.Result> masters;
        final ForexFragment fragment = ForexFragment.this;
        //适配器
        public ForexAdapter(List<ForexMasterList.Result> masters) {
            // Keeps the reference it is given, so items placed in forexMasters are the items this
            // adapter shows.
            this.masters = masters;
        }

        @Override
        public int getCount() {
            return masters != null ? masters.size() : 10;
        }

        @Override
        public Object getItem(int i) {
            return masters.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ForexMasterList.Result _data = masters.get(i);
            ForexViewHolder holder;
            // A null view means no recycled row is available: one is inflated and its holder
            // stored in the tag, so later reuses skip the view lookups.
            if (null == view) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_forcx, null);
                holder = new ForexViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ForexViewHolder) view.getTag();
            }
            // Builds the title from name and rank; a rank of 3 reads as the name followed by " -
            // NO.3".
            holder.masterNameView.setText(_data.getMasterName() + " - NO." + _data.getRanking());
            holder.profitRateView.setText(_data.getProfitRate() + "%");//利润率
            holder.copyCountView.setText(_data.getCopyCount());//跟单用户数
            // Set on every bind, not only at inflation, since a recycled row keeps whatever its
            // last item left.
            holder.iconView.setBorderColor(getResources().getColor(R.color.icon_pre_bg));
            // Loads the icon through the shared ImageLoader into the recycled CircularImageView;
            // the listener is given this adapter.
            imageLoader.displayImage(_data.getIconUrl(),
                    holder.iconView, ImageOptions.DISPLAY_OPTIONS, new ForexImageLoadListener(this));
            return view;
        }

        /**
         * 列表条目
         */
        public class ForexViewHolder {

            public View itemView;
            public TextView masterNameView;
            public CircularImageView iconView;
            public TextView copyCountView;
            public TextView profitRateView;


            /**
             * Looks up the four child views once when the row is inflated; bindViews expects the
             * item_forcx layout ids.
             */
            public ForexViewHolder(View itemView) {
                this.itemView = itemView;
                bindViews(itemView);
            }

            private void bindViews(View itemView) {
                masterNameView = (TextView) itemView.findViewById(R.id.masterName);
                iconView = (CircularImageView) itemView.findViewById(R.id.icon);
                copyCountView = (TextView) itemView.findViewById(R.id.copyCount);
                profitRateView = (TextView) itemView.findViewById(R.id.profitRate);
            }
        }
    }
}
