/*
 * Click listener that calls confirmLogout on the MoreFragment_ given at construction for every
 * click; the clicked view is ignored.
 */
package com.cyrovia.fragment;

import android.view.View;

    class MoreFragmentClickK implements View.OnClickListener {
        private final MoreFragment_ fragment;

        MoreFragmentClickK(MoreFragment_ moreFragment_) {
            fragment = moreFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.confirmLogout();
        }
    }
