/*
 * Base class for the app's Robolectric tests. One backend runs per test class. Before each test
 * the app's singletons are cleared by reflection and the service URL is set back to that backend;
 * after each test the main looper runs until Volley has no request in flight. The helpers launch
 * and follow screens, wait by pumping the main looper, drive clicks and load-more gestures, read
 * toasts and shown texts, and sign a user in through the app's own requests.
 */
package com.belleren.eatcat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ObdeRex.base.application.ZApplication;
import com.android.volley.RequestQueue;
import com.belleren.eatcat.common.cache.CartCache;
import com.belleren.eatcat.common.cache.InfCache;
import com.belleren.eatcat.common.cache.SysCache;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.LoginRequest;
import com.belleren.eatcat.http.request.RegisterRequest;
import com.belleren.eatcat.http.request.UpdateUserInfoRequest;
import com.belleren.eatcat.http.response.RegisterResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.function.BooleanSupplier;

import cn.smssdk.SMSSDK;
import eatcat.backend.Backend;
import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs against the backend replacement, as in the start. Statics that
 * outlive a Robolectric test (singletons holding the previous Application) are reset before each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void pointAppAtBackend() throws Exception {
        reset(EatcatApplication.class, "instance");
        reset(VolleyUtil.class, "instance");
        reset(CartCache.class, "cache");
        reset(InfCache.class, "cache");
        reset(SysCache.class, "cache");
        // EventBus is cleared too, so subscribers registered on an earlier test's bus receive
        // nothing here.
        reset(EventBus.class, "defaultInstance");
        // Restores the URL for tests that switch it, such as the failure cases, which leave it on
        // a placeholder image path.
        ZApplication.getInstance().setAppServiceUrl(backend.url());
    }

    /** Lets each request still in flight deliver its reply now, not in the next test's setup. */
    @After
    public void waitForReplies() throws Exception {
        // Volley keeps this set private; it holds each request from add until it finishes after
        // delivery, so an empty set means nothing is left to deliver.
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Set<?> inFlight = (Set<?>) current.get(VolleyUtil.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue());
        waitFor(() -> {
            // Locked as Volley locks it, since worker threads remove requests while this thread
            // reads.
            synchronized (inFlight) {
                return inFlight.isEmpty();
            }
        });
    }

    /**
     * Sets a static field to null; a wrong field name makes getDeclaredField throw, and the test
     * fails in setup.
     */
    private static void reset(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds, while replies arrive from worker threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds in all, polled every 10 ms; past that limit the assertion fails with "timed
        // out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs callbacks already posted from worker threads, so a condition met
            // by a delivered reply is seen on this pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Launches the screen an activity started last, as the system would. */
    protected static Activity follow(Activity from) {
        // Robolectric removes the intent it returns, so follow and nextStarted each consume one
        // started screen, and a later call sees the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static String nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Null when no toast was shown since the last reset, which is why callers compare with the
     * literal first.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The user scrolls the frame's content to its end and drags it up by 300 px: a load-more. */
    protected static void pullUp(PtrFrameLayout frame) {
        // The frame's first child is taken as its scrolling content; a list jumps to its last
        // item, while any other view scrolls far past its end.
        View content = frame.getChildAt(0);
        if (content instanceof AbsListView) {
            ((AbsListView) content).setSelection(((AbsListView) content).getCount() - 1);
        } else {
            content.scrollBy(0, 100000);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Each pair is an action and a y: down at 400, then move and up at 100, all at x 10.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
    }

    /** A load-more while the server can't be reached, which the app reports. */
    protected static void pullUpOffline(PtrFrameLayout frame) {
        // An unreachable address, which the app reports with its no-network toast; the backend URL
        // is restored afterwards for the rest of the test.
        ZApplication.getInstance().setAppServiceUrl("http://127.0.0.1:1/x");
        pullUp(frame);
        waitFor(() -> "无网络连接".equals(toast()));
        ZApplication.getInstance().setAppServiceUrl(backend.url());
    }

    /** Every text shown under root, for asserting what a screen displays. */
    protected static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Each shown text view appends its text and a '|' in depth-first order, so a title "A"
        // above a button "B" gives "A|B|", and an empty text adds just "|".
        if (view instanceof TextView && view.isShown()) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Registers and logs in a user through the app's requests, storing the reply as the app does. */
    protected static void signIn(String mobile, String nickname, String shopAddress) {
        // A one-slot array lets the lambdas store the reply; it is cleared before each request so
        // that waitFor waits for that request's own reply.
        final RegisterResponse[] reply = new RegisterResponse[1];
        SMSSDK.getVerificationCode("86", mobile);
        VolleyUtil.getInstance(RuntimeEnvironment.getApplication()).startRequest(1002,
                new RegisterRequest(mobile, "secret1", SMSSDK.getSentCode(mobile)).toJson(), RegisterResponse.class, (r, id) -> reply[0] = (RegisterResponse) r, e -> { });
        // The error listeners drop failures, so a failed request ends in the ten-second timeout
        // rather than an error here.
        waitFor(() -> reply[0] != null);
        reply[0] = null;
        // The login reply is parsed as RegisterResponse, which LoginResponse extends without
        // adding fields.
        VolleyUtil.getInstance(RuntimeEnvironment.getApplication()).startRequest(1001,
                new LoginRequest(mobile, "secret1").toJson(), RegisterResponse.class, (r, id) -> reply[0] = (RegisterResponse) r, e -> { });
        waitFor(() -> reply[0] != null);
        // Only token and mobile are taken from the reply; the nickname and shop address come from
        // the arguments once the update has replied.
        InfCache cache = InfCache.init(RuntimeEnvironment.getApplication());
        cache.setToken(reply[0].data.token);
        cache.setMobile(reply[0].data.mobile);
        if (nickname != null) {
            reply[0] = null;
            VolleyUtil.getInstance(RuntimeEnvironment.getApplication()).startRequest(1004,
                    new UpdateUserInfoRequest("", nickname, "", shopAddress).toJson(), RegisterResponse.class, (r, id) -> reply[0] = (RegisterResponse) r, e -> { });
            waitFor(() -> reply[0] != null);
            cache.setNickName(nickname);
            cache.setShopAddress(shopAddress);
        }
    }
}
