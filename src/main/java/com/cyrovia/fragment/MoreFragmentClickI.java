/*
 * Click listener that calls openFeedback on the MoreFragment_ passed to its constructor for every
 * click, whatever view was clicked.
 */
package com.cyrovia.fragment;

import android.view.View;

    class MoreFragmentClickI implements View.OnClickListener {
        private final MoreFragment_ fragment;

        MoreFragmentClickI(MoreFragment_ moreFragment_) {
            fragment = moreFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.openFeedback();

        }
    }
