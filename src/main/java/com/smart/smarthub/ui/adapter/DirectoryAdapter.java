/*
 * Binds a directory list with two kinds of row, chosen by each entry's item type. Type 1 is an
 * advertisement showing the summary and the first image, and type 2 is a store showing its logo,
 * name, address and distance.
 */
package com.smart.smarthub.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.smarthub.R;
import com.smart.smarthub.image.ImageLoader;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.entity.ListDirectory;

import java.util.List;

/**
 * 目录的适配器
 */
public class DirectoryAdapter extends BaseMultiItemQuickAdapter<ListDirectory.Direct, BaseViewHolder> {

    /**
     * Made once from the activity and shared by all rows; each load uses R.drawable.linktime_icon
     * as the fallback image.
     */
    ImageLoader imageLoader;

    public DirectoryAdapter(Activity activity, List<ListDirectory.Direct> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from each entry's getItemType, so entries
        // must report 1 or 2.
        addItemType(1, R.layout.item_directory_ad_layout);
        addItemType(2, R.layout.item_directory_text_layout);
        imageLoader = new ImageLoader(activity);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ListDirectory.Direct direct) {
        int itemViewType = baseViewHolder.getItemViewType();

        if (itemViewType == 1) {
            baseViewHolder.setText(R.id.tv_ad_name, direct.getSummary());

            ImageView iv_ad_pic = baseViewHolder.getView(R.id.iv_ad_pic);
            // Only the first image URL is shown; with a null or empty list the image view is left
            // as it was.
            if (null != direct.getImageUrls() && direct.getImageUrls().size() > 0) {
                imageLoader.displayImage(I.ImgUrl + direct.getImageUrls().get(0), iv_ad_pic, R.drawable.linktime_icon);
            }

        } else if (itemViewType == 2) {
            ImageView img_head = baseViewHolder.getView(R.id.img_logo);
            imageLoader.displayImage(I.ImgUrl + direct.getLogo(), img_head, R.drawable.linktime_icon);
            TextView tv_title = baseViewHolder.getView(R.id.tv_title);
            tv_title.setText(direct.getStoreName());
            TextView tv_area = baseViewHolder.getView(R.id.tv_area);
            tv_area.setText(direct.getAddr());
            TextView tv_distance = baseViewHolder.getView(R.id.tv_distance);
            // The distance value is shown with "km" added straight after it.
            tv_distance.setText(direct.getDistance() + "km");
        }
    }
}
