/*
 * Holds a MoreFragment_ and forwards every click to its switchEnvironment, ignoring the clicked
 * view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class MoreFragmentClickD implements View.OnClickListener {
        private final MoreFragment_ fragment;

        MoreFragmentClickD(MoreFragment_ moreFragment_) {
            fragment = moreFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.switchEnvironment();
        }
    }
