/*
 * Renders the goods of an existing order with the shared order row layout. Price and amount are
 * read straight from the GoodsBean fields goodsPrice and goodsAmount rather than from its getters.
 * Only the image, name, unit price and total are filled in.
 */
package com.belleren.eatcat.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ObdeRex.base.adapter.ZBaseAdapter;
import com.ObdeRex.base.adapter.ZViewHolder;
import com.bumptech.glide.Glide;
import com.belleren.eatcat.R;
import com.belleren.eatcat.bean.GoodsBean;

import java.util.List;

public class OrderInfoAdapter extends ZBaseAdapter<GoodsBean>{

    public OrderInfoAdapter(Context ctx, List<GoodsBean> mDatas) {
        super(ctx, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZViewHolder viewHolder = ZViewHolder.getViewHolder(getAdapter().getContext(), R.layout.adapter_confim_order, position, convertView, parent);

        final GoodsBean mGoodsBean = getItem(position);

        // common_default_head shows while loading and if loading fails. fitCenter keeps the whole
        // image visible.
        Glide.with(getAdapter().getContext())
                .load(mGoodsBean.goodsThumbnailUrl)
                .error(R.drawable.common_default_head)
                .placeholder(R.drawable.common_default_head)
                .fitCenter()
                .into((ImageView) viewHolder.getView(R.id.goods_img));
        viewHolder.setText(R.id.goods_name, mGoodsBean.goodsName);
        viewHolder.setText(R.id.goods_price, "单价:￥" + mGoodsBean.goodsPrice);
        // goodsAmount is shown as stored, not recomputed from price and count.
        viewHolder.setText(R.id.goods_total, "￥" + mGoodsBean.goodsAmount);

        return viewHolder.getConvertView();
    }
}
