/*
 * Shows the same spec rows with QuantityViews as ChooseGuigeAdapter. Here, though, a user change
 * to a bean's orderNum is announced with a MessageEvent carrying code 2 instead of 1, so
 * subscribers can tell this list's changes apart. The bean is updated before the event is posted,
 * so a subscriber reading orderNum sees the new count.
 */
package com.belleren.eatcat.adapter.order;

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

public class ChangeGuigeAdapter extends ZBaseAdapter<GuigeBean>{

    public ChangeGuigeAdapter(Context ctx, List<GuigeBean> mDatas) {
        super(ctx, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZViewHolder viewHolder = ZViewHolder.getViewHolder(getAdapter().getContext(), R.layout.adapter_choose_guige, position, convertView, parent);

        final GuigeBean mGuigeBean = getItem(position);

        QuantityView mQuantityView = (QuantityView)viewHolder.getView(R.id.quantity_view);

        viewHolder.setText(R.id.guige_name, mGuigeBean.specName);
        // Shows the stored count; set calls like this are filtered out below by the
        // programmatically flag.
        mQuantityView.setQuantity(mGuigeBean.orderNum);

        mQuantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically) {
                // Only changes the user makes get here, so counts set while binding a recycled row
                // are neither stored nor posted.
                if (!programmatically) {
                    mGuigeBean.orderNum = newQuantity;
                    // Posted only after the bean holds the new value; posting first would let a
                    // subscriber read the old count.
                    EventBus.getDefault().post(new MessageEvent(2));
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
