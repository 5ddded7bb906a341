package com.ObdeRex.base.wheel;

/**
 * Reports a change of the current item as its old and new index.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * 当前的item改变时触发的回调方法。。。
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
