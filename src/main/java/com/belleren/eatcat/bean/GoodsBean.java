/*
 * Holds a product with tiered prices and its specs, and prices an order from a count. getPrice
 * picks the tier that holds sumNum, and the cart methods first sum the specs' order counts into
 * sumNum.
 */
package com.belleren.eatcat.bean;

import com.google.gson.annotations.Expose;
import com.belleren.eatcat.utils.DoubleUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsBean implements Serializable {

    @Expose
    public String goodsId;
    @Expose
    public String goodsName;
    @Expose
    public String goodsImgsUrls;
    @Expose
    public String goodsThumbnailUrl;
    @Expose
    public String goodsSoldNum;
    @Expose
    public double goodsPrice;
    @Expose
    public double goodsAmount;
    @Expose
    public List<PriceRangeBean> priceRange = new ArrayList<PriceRangeBean>();
    @Expose
    public List<GuigeBean> specItems = new ArrayList<GuigeBean>();

    /**
     * Quantity that selects the price tier; getCartPrice overwrites it, while getPrice and
     * getTotal read it as it stands.
     */
    public int sumNum = 0;

    /**
     * Tiers are checked in list order and the first match wins; a maxNum of 0 means no upper
     * bound. With tiers 1 to 9 at 10.0 and min 10, max 0 at 8.0, a count of 12 fails the first
     * tier and gets 8.0. A count of 0, or a count that no tier holds, gives 0.0.
     */
    public double getPrice() {
        double result = 0.0;
        if (sumNum != 0) {
            for (PriceRangeBean mPriceRangeBean : priceRange) {
                if (mPriceRangeBean.maxNum == 0) {
                    if (sumNum >= mPriceRangeBean.minNum) {
                        result = mPriceRangeBean.price;
                        break;
                    }
                } else {
                    if (sumNum <= mPriceRangeBean.maxNum
                            && sumNum >= mPriceRangeBean.minNum) {
                        result = mPriceRangeBean.price;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sums every spec's orderNum into sumNum, starting from 0, and gives the tier price for it.
     */
    public double getCartPrice() {
        sumNum = 0;
        for (GuigeBean mGuigeBean : specItems) {
            sumNum += mGuigeBean.orderNum;
        }
        return getPrice();
    }

    /**
     * Does not recount sumNum, so it uses whatever value was last set.
     */
    public double getTotal() {
        return DoubleUtil.mul(getPrice(), sumNum);
    }

    /**
     * Calls getCartPrice, so sumNum is counted from the specs first and the product uses it.
     */
    public double getCartTotal() {
        return DoubleUtil.mul(getCartPrice(), sumNum);
    }


}
