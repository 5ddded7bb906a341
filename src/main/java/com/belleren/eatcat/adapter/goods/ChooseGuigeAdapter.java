/*
 * Renders one row per spec (GuigeBean), with its name and a QuantityView for picking how many to
 * order. A quantity the user sets is written into that bean's orderNum. The change is then
 * announced with an EventBus MessageEvent carrying code 1, so a subscriber elsewhere can react,
 * for example by recomputing from the beans.
 */
package com.belleren.eatcat.adapter.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ObdeRex.base.adapter.ZBaseAdapter;
import com.ObdeRex.base.adapter.ZViewHolder;
import com.belleren.eatcat.R;
import com.belleren.eatcat.bean.GuigeBean;
import com.belleren.eatcat.event.MessageEvent;

import java.util.List;

import me.himanshusoni.quantityview.QuantityView;

import org.greenrobot.eventbus.EventBus;

public class ChooseGuigeAdapter extends ZBaseAdapter<GuigeBean>{


    public ChooseGuigeAdapter(Context ctx, List<GuigeBean> mDatas) {
        super(ctx, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZViewHolder viewHolder = ZViewHolder.getViewHolder(getAdapter().getContext(), R.layout.adapter_choose_guige, position, convertView, parent);

        final GuigeBean mGuigeBean = getItem(position);

        QuantityView mQuantityView = (QuantityView)viewHolder.getView(R.id.quantity_view);

        viewHolder.setText(R.id.guige_name, mGuigeBean.specName);
        // Shows the bean's current count; the programmatically check below keeps set calls like
        // this from being written back or posted.
        mQuantityView.setQuantity(mGuigeBean.orderNum);

        mQuantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically) {
                // Only changes the user makes pass false here. Counts set while rows are bound are
                // neither stored nor posted.
                if (!programmatically) {
                    mGuigeBean.orderNum = newQuantity;
                    // The bean is updated before posting, so a subscriber that reads orderNum
                    // already sees the new count.
                    EventBus.getDefault().post(new MessageEvent(1));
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
