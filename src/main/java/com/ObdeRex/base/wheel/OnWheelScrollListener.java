package com.ObdeRex.base.wheel;

/**
 * Called as a pair: started when scrolling begins and finished when it ends.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * 开始滚动的回调的方法。。。
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * 滚动结束的回调的方法
     */
    void onScrollingFinished(WheelView wheel);
}
