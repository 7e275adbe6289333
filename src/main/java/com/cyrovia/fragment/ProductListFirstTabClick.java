package com.cyrovia.fragment;

import android.view.View;

    /**
     * Selects the first tab of the product list by calling onFirstTabClick on the fragment.
     */
    class ProductListFirstTabClick implements View.OnClickListener {
        private final ProductListFragment_ fragment;

        ProductListFirstTabClick(ProductListFragment_ productListFragment_) {
            fragment = productListFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.onFirstTabClick();
        }
    }
