/*
 * A price tier from minNum to maxNum; GoodsBean.getPrice treats a maxNum of 0 as no upper bound.
 */
package com.belleren.eatcat.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PriceRangeBean implements Serializable {
    @Expose
    public double price;
    @Expose
    public int minNum;
    @Expose
    public int maxNum;
}
