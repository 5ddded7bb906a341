/*
 * Renders a read-only list of specs, each showing its name and how many the user has chosen; the
 * rows take no input.
 */
package com.belleren.eatcat.adapter.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ObdeRex.base.adapter.ZBaseAdapter;
import com.ObdeRex.base.adapter.ZViewHolder;
import com.belleren.eatcat.R;
import com.belleren.eatcat.bean.GuigeBean;

import java.util.List;

public class GoodsGuigeAdapter extends ZBaseAdapter<GuigeBean>{

    public GoodsGuigeAdapter(Context ctx, List<GuigeBean> mDatas) {
        super(ctx, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZViewHolder viewHolder = ZViewHolder.getViewHolder(getAdapter().getContext(), R.layout.adapter_goods_guige, position, convertView, parent);

        final GuigeBean mGuigeBean = getItem(position);

        viewHolder.setText(R.id.guige_name, mGuigeBean.specName);
        // The count is wrapped in fixed text, so orderNum 3 shows as "已选择3件", and 0 is shown as it
        // is.
        viewHolder.setText(R.id.guige_num, "已选择" + mGuigeBean.orderNum + "件");

        return viewHolder.getConvertView();
    }
}
