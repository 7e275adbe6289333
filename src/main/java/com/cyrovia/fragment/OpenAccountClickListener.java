/*
 * Click listener that calls onOpenAccountClick on the AccountFragment_ passed to its constructor
 * for every click, whatever view was clicked.
 */
package com.cyrovia.fragment;

import android.view.View;

    class OpenAccountClickListener implements View.OnClickListener {
        private final AccountFragment_ fragment;

        OpenAccountClickListener(AccountFragment_ accountFragment_) {
            fragment = accountFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onOpenAccountClick();
        }
    }
