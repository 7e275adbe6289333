/*
 * Click listener that calls openAbout on the MoreFragment_ given at construction for every click;
 * the clicked view is ignored.
 */
package com.cyrovia.fragment;

import android.view.View;

    class MoreFragmentClickH implements View.OnClickListener {
        private final MoreFragment_ fragment;

        MoreFragmentClickH(MoreFragment_ moreFragment_) {
            fragment = moreFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.openAbout();

        }
    }
