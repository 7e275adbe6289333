package com.cyrovia.fragment;

import android.view.View;

    /**
     * Forwards a click to onAllIndexAssetClick on the account fragment.
     */
    class AccountAllIndexAssetClick implements View.OnClickListener {
        private final AccountFragment_ fragment;

        AccountAllIndexAssetClick(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onAllIndexAssetClick();
        }
    }
