/*
 * Holds a MoreFragment_ and forwards every click to its openMessages, ignoring the clicked view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class MoreFragmentClickE implements View.OnClickListener {
        private final MoreFragment_ fragment;

        MoreFragmentClickE(MoreFragment_ moreFragment_) {
            fragment = moreFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.openMessages();
        }
    }
