/*
 * Click listener that calls onAccountSetClick on the AccountFragment_ passed to its constructor
 * for every click, whatever view was clicked.
 */
package com.cyrovia.fragment;

import android.view.View;

    class UserPhoneClickListener implements View.OnClickListener {
        private final AccountFragment_ fragment;

        UserPhoneClickListener(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onAccountSetClick();
        }
    }
