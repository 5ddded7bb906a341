/*
 * A home-page category with its id and name; IndexAdapter makes one tab and page for each, and the
 * name labels the tab.
 */
package com.belleren.eatcat.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HomeCategory implements Serializable{
    @Expose
    public String categoryId;
    @Expose
    public String categoryName;

    public HomeCategory( String mCategoryId, String mCategoryName){
        this.categoryId=mCategoryId;
        this.categoryName=mCategoryName;
    }

}
