/*
 * Renders the order list. Each row shows a shortened order id, the amount after "￥" and the order
 * time. parseOrderId and parseOrderTime turn the raw OrderBean values into display text.
 */
package com.belleren.eatcat.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ObdeRex.base.adapter.ZBaseAdapter;
import com.ObdeRex.base.adapter.ZViewHolder;
import com.belleren.eatcat.R;
import com.belleren.eatcat.bean.OrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderListAdapter extends ZBaseAdapter<OrderBean>{

    public OrderListAdapter(Context ctx, List<OrderBean> mDatas) {
        super(ctx, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZViewHolder viewHolder = ZViewHolder.getViewHolder(getAdapter().getContext(), R.layout.adapter_order_list, position, convertView, parent);

        final OrderBean mOrderBean = getItem(position);

        viewHolder.setText(R.id.order_id_tv, parseOrderId(mOrderBean.orderId));
        viewHolder.setText(R.id.order_price_tv, "￥" + mOrderBean.orderAmount);
        viewHolder.setText(R.id.order_time_tv, parseOrderTime(mOrderBean.orderTime));

        return viewHolder.getConvertView();
    }

    /**
     * Drops the hyphens, keeps the first 13 characters and upper-cases them, so
     * "ab12-cd34-ef56-gh78" gives "AB12CD34EF56G". The id must be non-null and have at least 13
     * characters once the hyphens are gone, or substring throws.
     */
    private String parseOrderId(String id){
        String newId = id.replace("-", "");
        return newId.substring(0, 13).toUpperCase();
    }

    /**
     * time is in milliseconds since the epoch, as Date expects. It is shown in the device's
     * default time zone, on a 24-hour clock and without seconds. A new SimpleDateFormat is made on
     * each call, so no formatter instance is shared.
     */
    private String parseOrderTime(long time){
        Date date=new Date(time);
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
