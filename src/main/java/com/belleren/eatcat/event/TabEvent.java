/*
 * Event with an int type; CartFragment posts type 1 when the empty-cart text is tapped.
 */
package com.belleren.eatcat.event;

public class TabEvent {
    /**
     * 1，点餐页面
     */
    public int type;

    public TabEvent(int mType) {
        this.type = mType;
    }
}
