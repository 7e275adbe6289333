/*
 * Holds two shared Universal Image Loader display settings. Both cache in memory and on disk,
 * follow EXIF orientation, and show the same placeholder while loading, for empty URIs and on
 * failure.
 */
package com.cyrovia.util;

import com.cyrovia.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {

    public static final DisplayImageOptions DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.preloading_tou1)
            .showImageForEmptyUri(R.drawable.preloading_tou1)
            .showImageOnFail(R.drawable.preloading_tou1)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();

    public static final DisplayImageOptions ROUNDED_DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.preloading_tou1)
            .showImageForEmptyUri(R.drawable.preloading_tou1)
            .showImageOnFail(R.drawable.preloading_tou1)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(100))
            .build();

}
