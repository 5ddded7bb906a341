/*
 * Shows one price tier as two stacked, centred lines, built in code by initData from a
 * PriceRangeBean: the unit price in yuan and the quantity range it applies to.
 */
package com.belleren.eatcat.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ObdeRex.base.util.ZFormat;
import com.belleren.eatcat.R;
import com.belleren.eatcat.bean.PriceRangeBean;

public class PriceRangeLayout extends LinearLayout {

    private Context mContext;

    public PriceRangeLayout(Context context) {
        this(context, null);
        mContext = context;
    }

    public PriceRangeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public PriceRangeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Adds views on each call, so it should run once per instance; calling it again stacks another
     * pair below the first.
     */
    public void initData(PriceRangeBean mBean) {
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.VERTICAL);
        // 5 dp padding on every side, converted to pixels for the current screen density.
        int p = ZFormat.dip2px(mContext, 5.0F);
        LinearLayout.LayoutParams priceParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        TextView priceView = new TextView(mContext);
        priceView.setTextColor(getResources().getColor(R.color.kjm_c7));
        priceView.setPadding(p,p,p,p);
        priceView.setText(mBean.price + "元");
        this.addView(priceView, priceParams);
        LinearLayout.LayoutParams numParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        TextView numView = new TextView(mContext);
        numView.setTextColor(getResources().getColor(R.color.kjm_c6));
        numView.setPadding(p,p,p,p);
        // A maxNum of 0 marks an open upper bound. For example, minNum 10 with maxNum 0 shows
        // ">=10件", while minNum 1 with maxNum 9 shows "1~9件".
        if (mBean.maxNum == 0) {
            numView.setText(">=" + mBean.minNum + "件");
        } else {
            numView.setText(mBean.minNum + "~" + mBean.maxNum + "件");
        }
        this.addView(numView, numParams);
    }

}
