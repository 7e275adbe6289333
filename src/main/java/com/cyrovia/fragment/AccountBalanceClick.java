package com.cyrovia.fragment;

import android.view.View;

    /**
     * Forwards a click to onBalanceClick on the account fragment.
     */
    class AccountBalanceClick implements View.OnClickListener {
        private final AccountFragment_ fragment;

        AccountBalanceClick(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onBalanceClick();
        }
    }
