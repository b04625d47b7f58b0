/*
 * Shows contacts as a two-level list whose group headers expand and collapse on click. Header rows
 * carry a title, a count, an expanded state and a group type, and their arrow icon follows that
 * state. Friend rows show a nickname, an avatar and an operation label. The parent header's group
 * type picks whether that label is hidden, plain or coloured with an icon, and the friend's status
 * picks its text. The data list must hold Level0Item headers followed by their Friend children,
 * since each child looks up its parent header by position.
 */
package com.smart.smarthub.ui.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.smart.smarthub.R;
import com.smart.smarthub.image.ImageLoader;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.entity.Friend;
import com.smart.smarthub.net.entity.Level0Item;
import com.smart.smarthub.utils.LogUtil;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Matched against each entity's getItemType; the constructor registers layouts for
     * TYPE_LEVEL_0 and TYPE_LEVEL_1.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;
    ImageLoader imageLoader;
    /**
     * Kept to load the icons used by rows in type 3 groups.
     */
    Activity activity;
    public ExpandableItemAdapter(Activity activity,List<MultiItemEntity> data) {
        super(data);
        imageLoader = new ImageLoader(activity);
        this.activity=activity;
        addItemType(TYPE_LEVEL_0, R.layout.item_contact_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_contact_expandable_lv1);
    }


    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                // Any entity that reports TYPE_LEVEL_0 must be a Level0Item, or this cast throws
                // ClassCastException.
                final Level0Item lv0 = (Level0Item) item;

                // The arrow shows "unfold" while the group is expanded and "enter" while it is
                // collapsed.
                holder.setText(R.id.tv_title, lv0.title)
                        .setText(R.id.tv_num,lv0.num)
                        .setImageResource(R.id.iv_show, lv0.isExpanded() ? R.drawable.unfold : R.drawable.enter);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, not bind time, because expanding or collapsing an
                        // earlier group inserts or removes rows and shifts positions.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Rows of TYPE_LEVEL_1 must be Friend. Registering tv_oper lets its clicks reach
                // the adapter's item-child click listener.
                final Friend lv1 = (Friend) item;
                holder.setText(R.id.tv_name, lv1.getNickName())
                        .addOnClickListener(R.id.tv_oper);

                TextView tv_oper = holder.getView(R.id.tv_oper);

                // 按所属分组的类型显示操作按钮
                int parentPosition = getParentPosition(lv1);
                // The parent must be found and must be a Level0Item; its type field chooses how
                // the label is shown.
                int itemType = ((Level0Item) getData().get(parentPosition)).type;

                // Logs the parent header as JSON on every bind of a friend row.
                LogUtil.debug("当前的用户item："+new Gson().toJson(getData().get(parentPosition)));

                // Group type 1 hides the label, type 2 shows plain text, and type 3 shows coloured
                // text with an icon at its left.
                switch (itemType) {
                    case 1:
                        tv_oper.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_oper.setVisibility(View.VISIBLE);
                        // A recycled row of a type 3 group leaves its icon and colour: plain text here.
                        tv_oper.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        // Copies the name's colours so the plain label matches the nickname.
                        tv_oper.setTextColor(((TextView) holder.getView(R.id.tv_name)).getTextColors());


                        // A switch on a String throws NullPointerException when getStatus() is
                        // null.
                        switch (lv1.getStatus()) {
                            case "0":
                                //添加好友
                                tv_oper.setText("add as friend");
                                break;
                            case "1":
                                //等待通过
                                tv_oper.setText("waiting for approval");
                                break;
                            case "2":
                                //好友
                                tv_oper.setText("friends");
                                break;
                            case "4":
                                //接受
                                tv_oper.setText("accept");
                                break;
                        }
                        break;
                    case 3:
                        tv_oper.setVisibility(View.VISIBLE);
                        Resources resources = activity.getResources();

                        switch (lv1.getStatus()) {
                            case "0":
                                //添加好友
                                tv_oper.setText("add as friend");
                                // Icons are drawn at their intrinsic size to the left of the text;
                                // each status also gets its own hex colour.
                                Drawable drawable = resources.getDrawable(R.drawable.type_1);

                                tv_oper.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tv_oper.setTextColor(Color.parseColor("#675DF9"));
                                break;
                            case "1":
                                //等待通过
                                tv_oper.setText("waiting for approval");
                                tv_oper.setTextColor(Color.parseColor("#55BDF4"));
                                tv_oper.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.type_3),null,null,null);
                                break;
                            case "2":
                                //好友
                                tv_oper.setText("friends");
                                tv_oper.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.type_2),null,null,null);
                                tv_oper.setTextColor(Color.parseColor("#9C9C9C"));
                                break;
                            case "4":
                                //接受
                                tv_oper.setText("accept");
                                tv_oper.setTextColor(Color.parseColor("#7066FA"));
                                tv_oper.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.type_4),null,null,null);
                                break;
                        }

                        break;
                }
                ImageView iv_show = holder.getView(R.id.iv_show);

                // The avatar URL is I.ImgUrl followed by the friend's profile path.
                imageLoader.displayImage(I.ImgUrl + lv1.getProfile(),iv_show);


                // Tapping a friend row only logs the friend as JSON.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        LogUtil.json(new Gson().toJson(lv1));
                    }
                });
                break;

            default:
                break;
        }
    }
}
