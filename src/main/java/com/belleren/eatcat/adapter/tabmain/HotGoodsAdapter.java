/*
 * Binds each GoodsBean4Category in the list to an adapter_hot_goods row: an image loaded from the
 * thumbnail URL, the name, a price and a sold count. Rows are built on demand in getView through
 * ZViewHolder.
 */
package com.belleren.eatcat.adapter.tabmain;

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

public class HotGoodsAdapter extends ZBaseAdapter<GoodsBean4Category> {

	public HotGoodsAdapter(Context ctx, List<GoodsBean4Category> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZViewHolder zViewHolder = ZViewHolder.getViewHolder(getAdapter().getContext(), R.layout.adapter_hot_goods,
				position, convertView, parent);
		GoodsBean4Category bean = getItem(position);
        // Shows common_default_img while the thumbnail loads, and again if the load fails.
        Glide.with(getAdapter().getContext())
                .load(bean.goodsThumbnailUrl)
                .error(R.drawable.common_default_img)
                .placeholder(R.drawable.common_default_img)
                .fitCenter()
                .into((ImageView)zViewHolder.getView(R.id.goods_img));
		zViewHolder.setText(R.id.goods_title, bean.goodsName);
		// goodsPrice is a float, so a price of 12 shows as "￥12.0".
		zViewHolder.setText(R.id.goods_price, "￥" + bean.goodsPrice);
		// A goodsSoldNum of 35 shows as "成交35笔".
		zViewHolder.setText(R.id.goods_num, "成交" + bean.goodsSoldNum + "笔");
		return zViewHolder.getConvertView();
	}

}
