/*
 * Colors the border of a circular avatar by the outcome of an image load, using the adapter's
 * fragment for resources. A failure logs the image URI and uses icon_pre_bg, and a success uses
 * main_red. Start and cancel events do nothing, so the border keeps its earlier color.
 */
package com.cyrovia.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.cyrovia.R;
import com.cyrovia.util.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pkmmte.view.CircularImageView;

class ForexImageLoadListener implements ImageLoadingListener {
    final ForexFragment.ForexAdapter owner;

    ForexImageLoadListener(ForexFragment.ForexAdapter forexAdapter) {
        this.owner = forexAdapter;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        Logger.log(s);
        // The loader must be showing into a CircularImageView, or this cast throws.
        CircularImageView imageView = ((CircularImageView) view);
        imageView.setBorderColor(owner.fragment.getResources().getColor(R.color.icon_pre_bg));
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        CircularImageView imageView = ((CircularImageView) view);
        imageView.setBorderColor(owner.fragment.getResources().getColor(R.color.main_red));
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
