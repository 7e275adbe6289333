/*
 * Click listener that calls onWithdrawClick on the AccountFragment_ given at construction for
 * every click; the clicked view is ignored.
 */
package com.cyrovia.fragment;

import android.view.View;

    class WithdrawClickListener implements View.OnClickListener {
        private final AccountFragment_ fragment;

        WithdrawClickListener(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onWithdrawClick();
        }
    }
