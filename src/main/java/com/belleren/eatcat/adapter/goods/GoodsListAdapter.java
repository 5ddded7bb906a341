/*
 * Renders one goods row per GoodsBean4Category: a Glide-loaded thumbnail, the name, the price and
 * the sold count. Nothing is kept between rows; each call reads only the bean at its position.
 */
package com.belleren.eatcat.adapter.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ObdeRex.base.adapter.ZBaseAdapter;
import com.ObdeRex.base.adapter.ZViewHolder;
import com.bumptech.glide.Glide;
import com.belleren.eatcat.R;
import com.belleren.eatcat.bean.GoodsBean4Category;

import java.util.List;

public class GoodsListAdapter extends ZBaseAdapter<GoodsBean4Category>{

    public GoodsListAdapter(Context ctx, List<GoodsBean4Category> mDatas) {
        super(ctx, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZViewHolder viewHolder = ZViewHolder.getViewHolder(getAdapter().getContext(), R.layout.adapter_goods_list, position, convertView, parent);

        final GoodsBean4Category mGoodsBean4Category = getItem(position);

        // common_default_img shows while loading and stays if the load fails. fitCenter keeps the
        // whole image inside the view.
        Glide.with(getAdapter().getContext())
                .load(mGoodsBean4Category.goodsThumbnailUrl)
                .error(R.drawable.common_default_img)
                .placeholder(R.drawable.common_default_img)
                .fitCenter()
                .into((ImageView) viewHolder.getView(R.id.goods_img));
        viewHolder.setText(R.id.goods_title, mGoodsBean4Category.goodsName);
        // The price is appended as it is after "￥", with no rounding or formatting, so its string
        // form decides which decimals appear.
        viewHolder.setText(R.id.goods_price, "￥" + mGoodsBean4Category.goodsPrice);
        // For example, goodsSoldNum 12 shows as "销量：12笔".
        viewHolder.setText(R.id.goods_num, "销量：" + mGoodsBean4Category.goodsSoldNum + "笔");

        return viewHolder.getConvertView();
    }
}
