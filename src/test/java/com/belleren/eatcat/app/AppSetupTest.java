/*
 * Checks how requests fail and how the app is set up and closed: one toast for each kind of
 * network failure with the loading dialog closed again, the login gate for requests sent with a
 * Bundle, and the server's message for an unknown token. It also checks the title bar defaults,
 * the cache folders made at start, and that every screen finishes on back from the main tabs or on
 * an uncaught exception.
 */
package com.belleren.eatcat.app;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ObdeRex.base.application.ZApplication;
import com.ObdeRex.base.util.SDCardUtils;
import com.belleren.eatcat.AppTest;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.order.OrderListActivity;
import com.belleren.eatcat.activity.tabmain.TabMainActivity;
import com.belleren.eatcat.activity.user.LoginActivity;
import com.belleren.eatcat.common.cache.InfCache;
import com.belleren.eatcat.common.cons.Constants;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.common.view.CustomTitleBar;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.OrderListRequest;
import com.belleren.eatcat.http.response.OrderListResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Network failures and the login need of a request; app setup and exit. */
public class AppSetupTest extends AppTest {

    @Test
    public void eachKindOfFailureShowsItsToast() {
        // The backend root, used to reach other paths on the same server.
        String host = backend.url().replace("/HCM/business.do", "");
        // Pointed away before the main tabs start, so the request they send at startup fails.
        ZApplication.getInstance().setAppServiceUrl("http://127.0.0.1:1/x");
        launch(TabMainActivity.class, null);
        waitFor(() -> "无网络连接".equals(toast()));

        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.mobile_edt)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pwd_edt)).setText("secret1");
        // Each row is a service URL and the toast it must cause: no server, a server answering a
        // path it lacks, and a reply that is an image rather than JSON.
        String[][] cases = {
                {"http://127.0.0.1:1/x", "无网络连接"},
                {host + "/nothing", "服务端连接失败"},
                {host + "/img/placeholder.png", "gson解析失败"}};
        for (String[] c : cases) {
            ZApplication.getInstance().setAppServiceUrl(c[0]);
            // Cleared so the previous case's toast cannot satisfy this wait.
            ShadowToast.reset();
            click(login.findViewById(R.id.login_btn));
            waitFor(() -> c[1].equals(toast()));
            // After every failure the loading dialog must be closed again.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void requestWithBundleNeedsLoginAndUnknownTokenShowsServersMessage() {
        TabMainActivity main = launch(TabMainActivity.class, null);
        // Passing a Bundle, here an empty one, makes the request need a login: with no token
        // stored it shows the login toast and opens the login screen instead.
        VolleyUtil.getInstance(main).startRequest(ServiceCons.REQUEST_ID.GET_ORDER_LIST, new OrderListRequest(1).toJson(), OrderListResponse.class,
                (r, id) -> { }, e -> { }, new Bundle());
        assertEquals("登录后才可操作", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted(main));

        // A token the backend does not know makes the order list show the server's expired-login
        // message.
        InfCache.init(main).setToken("no-such-token");
        launch(OrderListActivity.class, null);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
    }

    /** The title bar of every screen, declared without colour or sizes: a black title that shows. */
    @Test
    public void titleBarDefaultsToBlackTextOfAVisibleSize() {
        // Built from a bare context, so the title text takes only the view's own defaults.
        TextView title = new CustomTitleBar(RuntimeEnvironment.getApplication()).findViewById(R.id.custom_title_center_item);
        assertEquals(Color.BLACK, title.getCurrentTextColor());
        assertTrue(title.getTextSize() > 0);
    }

    @Test
    public void cacheFoldersExistAfterStart() {
        // The app makes both folders under the SD path at start; this test only checks that they
        // exist.
        String sd = SDCardUtils.getSdPath(RuntimeEnvironment.getApplication());
        assertTrue(new File(sd + Constants.Config.TEMP_CACHE).isDirectory());
        assertTrue(new File(sd + Constants.Config.IMG_CACHE).isDirectory());
    }

    @Test
    public void backOnMainTabsOrACrashClosesEveryScreen() {
        LoginActivity login = launch(LoginActivity.class, null);
        TabMainActivity main = launch(TabMainActivity.class, null);
        // Back on the main tabs also finishes the login screen launched before it.
        main.onBackPressed();
        assertTrue(login.isFinishing());
        assertTrue(main.isFinishing());

        LoginActivity other = launch(LoginActivity.class, null);
        // Each Robolectric sandbox installs its own handler JVM-wide; start from none, as a process does.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Running onCreate again installs the app's handler, which the next line needs to be set.
        RuntimeEnvironment.getApplication().onCreate();
        // A crash reported to that handler must finish the screen that is still open.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("test"));
        assertTrue(other.isFinishing());
    }
}
