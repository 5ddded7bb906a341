/*
 * Renders specs with one QuantityView each, reusing the spec-choice row layout, so the quantities
 * of items already in a cart can be changed. A change the user makes is stored only in the bean's
 * orderNum. Unlike ChooseGuigeAdapter and ChangeGuigeAdapter, nothing is posted, so the code
 * holding these beans must read orderNum back itself.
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

import me.himanshusoni.quantityview.QuantityView;

public class ChangeGuige4CartAdapter extends ZBaseAdapter<GuigeBean>{

    public ChangeGuige4CartAdapter(Context ctx, List<GuigeBean> mDatas) {
        super(ctx, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZViewHolder viewHolder = ZViewHolder.getViewHolder(getAdapter().getContext(), R.layout.adapter_choose_guige, position, convertView, parent);

        final GuigeBean mGuigeBean = getItem(position);

        QuantityView mQuantityView = (QuantityView)viewHolder.getView(R.id.quantity_view);

        viewHolder.setText(R.id.guige_name, mGuigeBean.specName);
        // Shows the stored count. The programmatically check below keeps set calls made while
        // binding from touching the bean.
        mQuantityView.setQuantity(mGuigeBean.orderNum);

        mQuantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically) {
                // Only changes the user makes pass false, so counts set while rows are bound are
                // never written back.
                if (!programmatically) {
                    mGuigeBean.orderNum = newQuantity;
                }
            }

            @Override
            public void onLimitReached() {
            }
        });
        mQuantityView.setQuantityClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return viewHolder.getConvertView();
    }
}
