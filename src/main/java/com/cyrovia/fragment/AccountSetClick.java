package com.cyrovia.fragment;

import android.view.View;

    /**
     * Forwards a click to onAccountSetClick on the account fragment.
     */
    class AccountSetClick implements View.OnClickListener {
        private final AccountFragment_ fragment;

        AccountSetClick(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onAccountSetClick();
        }
    }
