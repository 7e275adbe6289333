/*
 * Shows server messages in a pull-to-refresh list. init requests messages once, and each pull
 * repeats the same request. The callback saves the total count and replaces the list's adapter
 * with a new one built from the returned items. The adapter and holder are inner classes, so they
 * can reach the activity's context when inflating rows.
 */
package com.cyrovia.activity.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.AppMessagesBean;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.ServerApi;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class MessageActivity extends BaseActivity {

    @ViewById PullToRefreshListView listView;

    private String tag = "MessageActivity";

    @AfterViews
    void init() {
        showBackButton();
        setTitleText("消息中心");
        // The load starts before the refresh listener is attached. listView must already be bound,
        // which onViewChanged does before calling init.
        loadMessages();
        listView.setOnRefreshListener(new MessageRefreshListener(this));
    }

    void loadMessages() {
        // Every call sends the same two fixed arguments, so a refresh repeats the first request
        // rather than asking for different items.
        ServerApi.getAllAppMessages("1", "20", new MessageCallback(this));
    }

    class MessageAdapter extends BaseAdapter {

        private List<AppMessagesBean.Result.list> messages = new ArrayList<AppMessagesBean.Result.list>();

        MessageAdapter(List<AppMessagesBean.Result.list> messages) {
            this.messages = messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids match items only while the list stays
            // unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MessageViewHolder holder;
            // A null convertView means there is no row to recycle: a row is inflated and its
            // holder is kept in the tag. Otherwise the stored holder is reused, so findViewById
            // runs once per row view.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(),
                        R.layout.item_message, null);
                holder = new MessageViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }

            // All three fields are rewritten on every call, because a recycled row still shows the
            // previous item's text.
            holder.titleView.setText(messages.get(position).getTitle());
            holder.timeView.setText(messages.get(position).getContent());
            holder.dateView.setText(DateUtils2.formatDateTime(messages.get(position).getCreateTime()));

            return convertView;
        }

    }

    class MessageViewHolder {

        private TextView titleView;
        private TextView timeView;
        private TextView dateView;

        MessageViewHolder(View view) {
            bindViews(view);
        }

        private void bindViews(View view) {

            titleView = (TextView) view.findViewById(R.id.title);
            timeView = (TextView) view.findViewById(R.id.createTime);
            dateView = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
