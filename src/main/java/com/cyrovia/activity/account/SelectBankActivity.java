/*
 * Shows the supported banks in a RecyclerView, one row per bank with its icon, name,
 * single-transaction limit and daily total limit. initViews sets a vertical LinearLayoutManager
 * and a one-dp divider decoration. It then asks ServerApi for the list through BankListCallback,
 * which receives this activity. BankAdapter binds rows from the list it is given and forwards row
 * taps, with their layout position, to an OnBankClickListener. BankDividerDecoration reserves a
 * strip after each row in getItemOffsets and paints it in onDraw.
 */
package com.cyrovia.activity.account;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.SupportBankListBean;
import com.cyrovia.bean.supportbankresultBean;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.StringUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 支持银行卡列表
 */
@EActivity
public class SelectBankActivity extends BaseActivity {

    /**
     * Bound to R.id.list_bank by SelectBankActivity_, not to an id named after the field.
     */
    @ViewById
    RecyclerView bankList;
    SupportBankListBean bankListBean;
    BankAdapter adapter;
    Intent launchIntent;

    @AfterViews
    void initViews() {
        bankList.setLayoutManager(new LinearLayoutManager(this));
        // The decoration is built with VERTICAL to match the layout manager, so it draws a
        // horizontal line under each row.
        bankList.addItemDecoration(new BankDividerDecoration(this, LinearLayoutManager.VERTICAL));
        launchIntent = getIntent();
        setTitleText("选择银行卡");
        showBackButton();
        loadBankList();
    }

    private void loadBankList() {
        ServerApi.getSupportBankList(new BankListCallback(this));

    }


    /**
     * Receives the tapped row's view and its layout position at the moment of the tap.
     */
    public interface OnBankClickListener{
        void onItemClick(View view,int position);
    }


    public class BankAdapter extends RecyclerView.Adapter {
        private OnBankClickListener itemClickListener;
        /**
         * Must not be null: getItemCount calls size(), and each bind reads the element at the
         * bound position.
         */
        List<supportbankresultBean> banks;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createBankViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder(((BankViewHolder) holder), position);
        }

        public BankAdapter(List<supportbankresultBean> banks) {
            this.banks = banks;
        }

        /**
         * The current itemClickListener is copied into each holder when the holder is created.
         * setItemClickListener therefore affects only holders created afterwards; existing holders
         * keep the earlier listener, possibly null.
         */
        public BankViewHolder createBankViewHolder(ViewGroup parent,int viewType) {
            return new BankViewHolder(LayoutInflater.from(SelectBankActivity.this).inflate(R.layout.item_bank, parent, false),itemClickListener);
        }

        public void bindViewHolder(BankViewHolder holder, final int position) {
            try {
                // The bank code is lowercased for the icon lookup, so a null code throws an
                // uncaught NullPointerException. Only a missing resource is caught; the icon step
                // is then skipped and the rest of the row is still filled.
                holder.bankIcon.setBackgroundResource(StringUtils.getBankIconRes(getApplicationContext(), banks.get(position).getBankCode().toLowerCase()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }


            holder.bankName.setText(banks.get(position).getBankName());
            // The limits are shown exactly as returned by getSingleMax and getDayTotalMax, after
            // fixed labels, with no formatting here.
            holder.singleMaxText.setText("单笔：" + banks.get(position).getSingleMax());
            holder.dayTotalText.setText("日累计：" + banks.get(position).getDayTotalMax());
        }

        public void setItemClickListener(OnBankClickListener listener){
            itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return banks.size();
        }

        public class BankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView bankIcon;
            private TextView bankName;
            private TextView singleMaxText;
            private TextView dayTotalText;
            private ImageView selectIcon;
            public OnBankClickListener clickListener;

            public BankViewHolder(View itemView,OnBankClickListener clickListener) {
                super(itemView);
                bankIcon = (ImageView) itemView.findViewById(R.id.icon_bank);
                bankName = (TextView) itemView.findViewById(R.id.tv_bank);
                singleMaxText = (TextView) itemView.findViewById(R.id.tv_singleMax);
                dayTotalText = (TextView) itemView.findViewById(R.id.tv_dayTotalMax);
                selectIcon = (ImageView) itemView.findViewById(R.id.icon_select);
                this.clickListener = clickListener;
                // The whole row is the click target, and the holder handles the click itself.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // If no listener was set when the holder was built, taps are ignored.
                if(clickListener!=null){
                    // getLayoutPosition is the position in the current layout, which can differ
                    // from the adapter position while updates are pending.
                    clickListener.onItemClick(view,getLayoutPosition());
                }
            }
        }
    }

    public class BankDividerDecoration extends RecyclerView.ItemDecoration{

        private Paint dividerPaint;
        //水平还是垂直方向的布局。
        private int orientation = LinearLayoutManager.VERTICAL;
        //分割线的大小
        private int dividerSize = 1;

        /**
         * The thickness is converted by TypedValue.applyDimension with the field's initial value 1
         * as the unit, which is COMPLEX_UNIT_DIP, and 1 as the value. The result is one dp in
         * pixels, truncated to int: 3 px at density 3.0, 1 px at density 1.5.
         */
        public BankDividerDecoration(Context context,int orientation){
            // The field is assigned before the check, but any value other than VERTICAL or
            // HORIZONTAL still aborts construction with IllegalArgumentException.
            this.orientation = orientation;
            if(orientation!=LinearLayoutManager.VERTICAL&&orientation!=LinearLayoutManager.HORIZONTAL){
                throw new IllegalArgumentException("请传入正确的参数");
            }
            //获取屏幕的资源,并且重新定义他的大小
            dividerSize = (int) TypedValue.applyDimension(dividerSize,1,context.getResources().getDisplayMetrics());
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            //设置画笔的颜色
            dividerPaint.setColor(getResources().getColor(R.color.bg_gray));
            // With the FILL style, drawRect fills the whole strip, and the stroke width does not
            // change filled rectangles.
            dividerPaint.setStrokeWidth(1);
            dividerPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // A vertical list stacks its rows, so its separators are horizontal lines; the method
            // names describe the line, not the list.
            if(orientation == LinearLayoutManager.VERTICAL){
                drawHorizontal(c,parent);
            }else{
                drawVertical(c,parent);
            }
        }

        /**
         * 在每一项的底部画水平方向的分割线。
         */
        private void drawHorizontal(Canvas canvas, RecyclerView parent) {
            //分割线的左边坐标
            int left = parent.getPaddingLeft();
            //右边的坐标
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            // Every visible child gets a strip, the last one included.
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // For a child whose bottom is 120, with bottomMargin 0 and dividerSize 3, the
                // strip spans y 120 to 123 across the padded width, inside the space
                // getItemOffsets reserved.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                //计算分割线的顶部位置
                int y = child.getBottom() + params.bottomMargin;
                //分割线的底部位置，dividerSize是分割线的大小。
                final int bottom = y + dividerSize;
                //绘制水平方向的底部的分割线。
                canvas.drawRect(left, y, right, bottom, dividerPaint);
            }
        }

        /**
         * 在每一项的右边画垂直方向的分割线。
         */
        private void drawVertical(Canvas canvas, RecyclerView parent) {
            int top = parent.getPaddingTop();
            //屏幕底部的标注
            int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // x starts at the child's right edge plus rightMargin. With right 200, margin 4
                // and dividerSize 2, the strip covers x 204 to 206 between the top and bottom
                // padding.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                //计算出分割线的左边的最小值
                int x = child.getRight() + params.rightMargin;
                //分割线的最右边的值。
                int right = x + dividerSize;
                //绘制垂直方向的分割线。
                canvas.drawRect(x, top, right, bottom, dividerPaint);
            }

        }

        /**
         * 赋值给其他的行一个偏移，也就是分割线。
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Reserving dividerSize below each item (vertical) or to its right (horizontal) gives
            // onDraw room to paint without overlapping the next item.
            if(orientation == LinearLayoutManager.VERTICAL){
                outRect.set(0,0,0,dividerSize);
            }else{
                outRect.set(0,0,dividerSize,0);
            }
        }
    }

}
