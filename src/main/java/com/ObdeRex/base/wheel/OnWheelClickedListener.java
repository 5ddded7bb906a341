package com.ObdeRex.base.wheel;

/**
 * Wheel item click listener interface
 * item点击的回调的方法。。。
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * 当前的item点击触发的回调方法。。。
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
