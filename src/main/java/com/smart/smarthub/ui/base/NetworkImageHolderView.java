/*
 * Banner holder: createView makes one cropping ImageView per page, and UpdateUI loads into that
 * same view. UpdateUI therefore has to follow createView on the same instance.
 */
package com.smart.smarthub.ui.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.smart.smarthub.net.I;

/**
 * Banner page showing one media file, named as the server names it, loaded from the media path.
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The page string is appended to I.ImgUrl with no separator added, so data must be the
        // exact name that completes the path.
        Glide.with(context).load(I.ImgUrl + data).into(imageView);
    }
}
