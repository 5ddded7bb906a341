/*
 * One spec of a goods item; orderNum is the count ordered, which GoodsBean.getCartPrice sums.
 */
package com.belleren.eatcat.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GuigeBean implements Serializable {
    @Expose
    public String specId;
    @Expose
    public String specName;
    @Expose
    public int specNum;
    @Expose
    public int orderNum = 0;
}
