package com.belleren.eatcat.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Home banner ad: adimg is the picture URL; adtype "1" opens adcontent as a URI.
 */
public class AdBean implements Serializable {
    @Expose
    public String adimg;
    @Expose
    public String adtype;
    @Expose
    public String adcontent;
}
