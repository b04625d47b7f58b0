/*
 * Fills the rows of a wall feed list that mixes two row layouts, using a
 * BaseMultiItemQuickAdapter. The library picks the layout from each item's own type value, and
 * convert then binds that row from a BBsTopic. Type 1 rows show a summary and a single image. Type
 * 2 rows show a poster's avatar and name, a photo grid, a formatted creation time, like and
 * comment counts, and a like state. Every image path from the item gets the I.ImgUrl prefix before
 * it is shown, and the host receives taps on the marked child views as child clicks.
 */
package com.smart.smarthub.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.smart.smarthub.R;
import com.smart.smarthub.image.ImageLoader;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.data.BBsTopic;
import com.smart.smarthub.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WallAdapter extends BaseMultiItemQuickAdapter<BBsTopic, BaseViewHolder> {

    /**
     * One loader, built from the activity passed to the constructor, is shared by every row this
     * adapter binds.
     */
    ImageLoader imageLoader;

    public WallAdapter(Activity activity, List<BBsTopic> data) {
        super(data);
        // Types 1 and 2 must match the item type values BBsTopic reports, because the library
        // looks up the layout by that value.
        addItemType(1, R.layout.item_wall_ad_layout);
        addItemType(2, R.layout.item_wall_text_layout);
        imageLoader = new ImageLoader(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBsTopic wallMultItem) {
        // The branch follows the holder's view type, so each branch only touches ids that exist in
        // its own layout; any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                // Serialises the whole item to JSON on every bind of a type 1 row, only for the
                // debug log.
                LogUtil.debug("我是广告:" + new Gson().toJson(wallMultItem));
                helper.setText(R.id.tv_ad_name, wallMultItem.getSummary());
                ImageView iv_ad_pic = helper.getView(R.id.iv_ad_pic);
                // The item holds a relative path, so it is joined to I.ImgUrl; for example "x.png"
                // loads from I.ImgUrl + "x.png".
                imageLoader.displayImage(I.ImgUrl + wallMultItem.getImg(), iv_ad_pic);
                // Registers the image as a child click, so taps reach the adapter's
                // item-child-click listener rather than the row's item click.
                helper.addOnClickListener(R.id.iv_ad_pic);
                break;
            case 2:
                //文字头像部分
                BGANinePhotoLayout bgaNinePhotoLayout = helper.getView(R.id.npl_item_moment_photos);
                //处理图片加载
                List<String> imageUrls = wallMultItem.getImageUrls();
                // Builds a new list of full URLs in the same order: ["a.jpg","b.jpg"] becomes
                // [I.ImgUrl+"a.jpg", I.ImgUrl+"b.jpg"], and an empty list gives an empty grid.
                ArrayList<String> urls = new ArrayList<String>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    String s = imageUrls.get(i);
                    urls.add(I.ImgUrl + s);
                }
                //处理时间格式
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh.mm a");
                // getCreateTime is read as epoch milliseconds and printed as a two-digit day,
                // abbreviated month, four-digit year, a 12-hour hour and minutes joined by a dot,
                // and an AM/PM marker; a new formatter is built on each bind.
                String time = TimeUtils.date2String(new Date(wallMultItem.getCreateTime()), dateFormat);
                ImageView img_head = helper.getView(R.id.img_head);
                imageLoader.displayImage(I.ImgUrl + wallMultItem.getProfile(), img_head);
                bgaNinePhotoLayout.setData(urls);
                // The adapter's context must implement BGANinePhotoLayout.Delegate, otherwise this
                // cast throws a ClassCastException while the row binds.
                bgaNinePhotoLayout.setDelegate((BGANinePhotoLayout.Delegate) mContext);

                ImageView img_like = helper.getView(R.id.img_like);
                TextView tv_people_num = helper.getView(R.id.tv_people_num);
                // The count is concatenated as is, so a count of 1 still reads "1 People like
                // this".
                tv_people_num.setText(wallMultItem.getLikeQty() + " People like this");
                TextView tv_like = helper.getView(R.id.tv_like);
                // "Y" paints the icon and label red and "N" paints them grey; any other value,
                // including null, leaves both as the view already had them.
                if ("Y".equals(wallMultItem.getIsLike())) {
                    img_like.setImageResource(R.drawable.icon_dianzan_red);
                    tv_like.setTextColor(Color.parseColor("#D81E06"));
                } else if ("N".equals(wallMultItem.getIsLike())) {
                    img_like.setImageResource(R.drawable.icon_dianzan_gray);
                    tv_like.setTextColor(Color.parseColor("#626460"));
                }
                // Text setters and click registrations chain on the helper, and each listed id
                // becomes a child click for the host to handle.
                helper.setText(R.id.tv_name, wallMultItem.getRealName())
                        .setText(R.id.tv_comment_num, wallMultItem.getCommontQty() + " Comments")
                        .setText(R.id.tv_time, time)
                        .setText(R.id.tv_content, wallMultItem.getSummary())
                        .addOnClickListener(R.id.ll_like)
                        .addOnClickListener(R.id.ll_comment)
                        .addOnClickListener(R.id.tv_comment_num)
                        .addOnClickListener(R.id.ll_like);
                break;

        }
    }
}
