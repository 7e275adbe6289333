/*
 * Click listener that calls onFirstTabClick on the ProductListFragment_ it was built with for
 * every click, ignoring the clicked view.
 */
package com.cyrovia.fragment;

import android.view.View;

    class ProductListClickC implements View.OnClickListener {
        private final ProductListFragment_ fragment;

        ProductListClickC(ProductListFragment_ productListFragment_) {
            fragment = productListFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onFirstTabClick();
        }
    }
