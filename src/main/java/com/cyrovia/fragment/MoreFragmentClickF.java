/*
 * Holds a MoreFragment_ and forwards every click to its openGuide, ignoring the clicked view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class MoreFragmentClickF implements View.OnClickListener {
        private final MoreFragment_ fragment;

        MoreFragmentClickF(MoreFragment_ moreFragment_) {
            fragment = moreFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.openGuide();
        }
    }
