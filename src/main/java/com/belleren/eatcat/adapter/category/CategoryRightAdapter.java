/*
 * Renders the goods listed beside a category. Each row loads a GoodsBean4Category thumbnail with
 * Glide and shows the goods name. Rows keep no state of their own, so everything shown comes from
 * the bean at that position.
 */
package com.belleren.eatcat.adapter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ObdeRex.base.adapter.ZBaseAdapter;
import com.ObdeRex.base.adapter.ZViewHolder;
import com.bumptech.glide.Glide;
import com.belleren.eatcat.R;
import com.belleren.eatcat.bean.GoodsBean4Category;

import java.util.List;

public class CategoryRightAdapter extends ZBaseAdapter<GoodsBean4Category>{

    public CategoryRightAdapter(Context context) {
        super(context);
    }

    public CategoryRightAdapter(Context context, List<GoodsBean4Category> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZViewHolder viewHolder = ZViewHolder.getViewHolder(getAdapter().getContext(), R.layout.adapter_right_category, position, convertView, parent);

        final GoodsBean4Category mGoodsBean4Category = getItem(position);

        // Glide shows common_default_img while the URL loads and keeps it if the load fails.
        // fitCenter scales the image to fit inside the ImageView without cropping.
        Glide.with(getAdapter().getContext())
                .load(mGoodsBean4Category.goodsThumbnailUrl)
                .error(R.drawable.common_default_img)
                .placeholder(R.drawable.common_default_img)
                .fitCenter()
                .into((ImageView) viewHolder.getView(R.id.category_iv));
        ((TextView)viewHolder.getView(R.id.name_tv)).setText(mGoodsBean4Category.goodsName);

        return viewHolder.getConvertView();
    }
}
