/*
 * Click listener that calls checkUpdate on the MoreFragment_ it was built with for every click,
 * ignoring the clicked view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class MoreFragmentClickJ implements View.OnClickListener {
        private final MoreFragment_ fragment;

        MoreFragmentClickJ(MoreFragment_ moreFragment_) {
            fragment = moreFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.checkUpdate();
        }
    }
