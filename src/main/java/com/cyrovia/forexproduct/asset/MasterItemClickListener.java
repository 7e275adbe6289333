/*
 * Toggles the expanded part of a tapped holding row, then resizes detail_list to the summed height
 * of its rows. Expansion is stored on the data item through isExpand and oldPostion, where
 * HoldAdapter reads it.
 */
package com.cyrovia.forexproduct.asset;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class MasterItemClickListener
    implements AdapterView.OnItemClickListener
{
    final MasterHoldAssetActivity activity;

    MasterItemClickListener(MasterHoldAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each click toggles the row: at position 2 with oldPostion 2 and expanded, oldPostion
        // resets to -1 and the row collapses; the next click sees -1 ≠ 2 and expands it.
        if (this.activity.holdings.get(position).getOldPostion() == position) {
            if (this.activity.holdings.get(position).isExpand()) {
                this.activity.holdings.get(position).setOldPostion(-1);
            }
            this.activity.holdings.get(position).isExpand = !this.activity.holdings.get(position).isExpand;
        } else {
            this.activity.holdings.get(position).setOldPostion(position);
            this.activity.holdings.get(position).isExpand = true;
        }
        // Resize the list to fit all items, since it sits inside a scroll view
        int totalHeight = 0;
        for (int i = 0; i < this.activity.adapter.getCount(); i ++) {
            // getView reads isExpand from the item, so rows are measured in their new state before
            // notifyDataSetChanged redraws them.
            View listItem = this.activity.adapter.getView(i, null, this.activity.detail_list);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = this.activity.detail_list.getLayoutParams();
        // getCount() includes the footer added in setupViews, so three rows of 100 px with 2 px
        // dividers give 300 + 2×3 = 306.
        params.height = (totalHeight+(this.activity.detail_list.getDividerHeight()*(this.activity.detail_list.getCount()-1)));
        this.activity.detail_list.setLayoutParams(params);
        this.activity.adapter.notifyDataSetChanged();
    }

}
