/*
 * Renders a read-only summary of specs, each row showing the spec name and the count ordered.
 */
package com.belleren.eatcat.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ObdeRex.base.adapter.ZBaseAdapter;
import com.ObdeRex.base.adapter.ZViewHolder;
import com.belleren.eatcat.R;
import com.belleren.eatcat.bean.GuigeBean;

import java.util.List;

public class GuigeInfoAdapter extends ZBaseAdapter<GuigeBean>{

    public GuigeInfoAdapter(Context ctx, List<GuigeBean> mDatas) {
        super(ctx, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZViewHolder viewHolder = ZViewHolder.getViewHolder(getAdapter().getContext(), R.layout.adapter_guige_info, position, convertView, parent);

        final GuigeBean mGuigeBean = getItem(position);

        viewHolder.setText(R.id.guige_name, mGuigeBean.specName);
        // For example, orderNum 2 shows as "购买2件"; the value is shown as stored, 0 included.
        viewHolder.setText(R.id.guige_count, "购买" + mGuigeBean.orderNum + "件");

        return viewHolder.getConvertView();
    }
}
