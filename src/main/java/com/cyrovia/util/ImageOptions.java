package com.cyrovia.util;

import com.cyrovia.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {

    /**
     * The same preloading drawable is used for all three placeholder slots, and the three boolean
     * flags are all on.
     */
    public static final DisplayImageOptions DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
            .a(R.drawable.preloading_tou1)
            .b(R.drawable.preloading_tou1)
            .c(R.drawable.preloading_tou1)
            .a(true)
            .b(true)
            .c(true)
            .a();

    public static final DisplayImageOptions ROUNDED_DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
            .a(R.drawable.preloading_tou1)
            .b(R.drawable.preloading_tou1)
            .c(R.drawable.preloading_tou1)
            .a(true)
            .b(true)
            .c(true)
            .a(new com.nostra13.universalimageloader.core.b.b(100))
            .a();

}
