/*
 * Holds an AccountFragment_ and forwards every click to its onAllIndexAssetClick, ignoring the
 * clicked view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class IndexMasterClickListener implements View.OnClickListener {
        private final AccountFragment_ fragment;

        IndexMasterClickListener(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onAllIndexAssetClick();
        }
    }
