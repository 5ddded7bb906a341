// Stand-in for cn.smssdk.EventHandler of Mob's SMSSDK (an outside SMS service that is not
// rebuilt): told of the outcome of each SMSSDK call, on the main thread.
package cn.smssdk;

public class EventHandler {

    /**
     * event is SMSSDK.EVENT_*; result is SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR, and for an
     * error data is a Throwable whose message is JSON with "status" and "detail".
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
