package com.cyrovia.fragment;

import android.view.View;

    /**
     * Forwards a click on the More screen to openGuide on the fragment.
     */
    class MoreGuideClick implements View.OnClickListener {
        private final MoreFragment_ fragment;

        MoreGuideClick(MoreFragment_ moreFragment_) {
            fragment = moreFragment_;
        }

        @Override
        public void onClick(View view) {

            fragment.openGuide();
        }
    }
