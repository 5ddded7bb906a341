/*
 * A sub-category of BigCategory: id, name and an img string.
 */
package com.belleren.eatcat.bean;

public class SmallCategory {
    public String id;
    public String name;
    public String img;
}
