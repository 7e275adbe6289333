/*
 * Click listener that calls onBalanceClick on the AccountFragment_ passed to its constructor for
 * every click, whatever view was clicked.
 */
package com.cyrovia.fragment;

import android.view.View;

    class RmbAccountClickListener implements View.OnClickListener {
        private final AccountFragment_ fragment;

        RmbAccountClickListener(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onBalanceClick();
        }
    }
