// Stand-in for cn.smssdk.SMSSDK of Mob's SMSSDK (an outside SMS service that is not rebuilt):
// getVerificationCode makes a random 4-digit code for the phone and writes it to the log (tag
// "SMSSDK") in place of sending an SMS; getSentCode(phone) is this stand-in's inbox, the way to
// read that SMS. submitVerificationCode answers RESULT_COMPLETE when the code matches the last one
// sent to the phone, else RESULT_ERROR with a Throwable whose message is
// {"status":468,"detail":"..."}. Registered handlers are called on the main thread.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> sHandlers = new ArrayList<EventHandler>();
    private static final Map<String, String> sSentCodes = new HashMap<String, String>();
    private static final Random sRandom = new Random();

    public static void initSDK(Context context, String appKey, String appSecret) {
        Log.d(TAG, "initSDK " + appKey);
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        sHandlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        sHandlers.remove(handler);
    }

    /** "Sends" a new code to the phone: it is logged and kept for getSentCode. */
    public static void getVerificationCode(String country, String phone) {
        String code = String.format(Locale.US, "%04d", sRandom.nextInt(10000));
        synchronized (SMSSDK.class) {
            sSentCodes.put(phone, code);
        }
        Log.i(TAG, "SMS to +" + country + " " + phone + ": verification code " + code);
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        if (code != null && code.equals(getSentCode(phone))) {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
        }
    }

    /** The inbox of this stand-in: the last code sent to the phone, or null. */
    public static synchronized String getSentCode(String phone) {
        return sSentCodes.get(phone);
    }

    private static void afterEvent(final int event, final int result, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<EventHandler> handlers;
                synchronized (SMSSDK.class) {
                    handlers = new ArrayList<EventHandler>(sHandlers);
                }
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
