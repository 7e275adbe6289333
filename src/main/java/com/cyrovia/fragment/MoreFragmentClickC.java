/*
 * Holds a MoreFragment_ and forwards every click to its openMain, ignoring the clicked view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class MoreFragmentClickC implements View.OnClickListener {
        private final MoreFragment_ fragment;

        MoreFragmentClickC(MoreFragment_ moreFragment_) {
            fragment = moreFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.openMain();
        }
    }
