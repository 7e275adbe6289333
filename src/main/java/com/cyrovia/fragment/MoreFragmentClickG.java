/*
 * Click listener that calls onShare on the MoreFragment_ it was built with for every click,
 * ignoring the clicked view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class MoreFragmentClickG implements View.OnClickListener {
        private final MoreFragment_ fragment;

        MoreFragmentClickG(MoreFragment_ moreFragment_) {
            fragment = moreFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onShare();
        }
    }
