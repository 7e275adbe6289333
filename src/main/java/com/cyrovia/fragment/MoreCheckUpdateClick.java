package com.cyrovia.fragment;

import android.view.View;

    /**
     * Forwards a click on the More screen to checkUpdate on the fragment.
     */
    class MoreCheckUpdateClick implements View.OnClickListener {
        private final MoreFragment_ fragment;

        MoreCheckUpdateClick(MoreFragment_ moreFragment_) {
            fragment = moreFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.checkUpdate();
        }
    }
