/*
 * An order's id, its time as a long, and its amount, all marked @Expose.
 */
package com.belleren.eatcat.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrderBean implements Serializable {
    @Expose
    public String orderId;
    @Expose
    public long orderTime;
    @Expose
    public double orderAmount;
}
