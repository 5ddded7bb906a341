/*
 * Drives the account screens through Robolectric against the in-process backend that AppTest
 * supplies: login from the "me" tab, registration, password recovery and the profile screen. Each
 * test types into the EditTexts, taps buttons and then checks toasts, finishing state, InfCache
 * and CartCache. Toasts asserted at once come from checks made before any request, while those
 * behind waitFor arrive only after the backend has answered. Because SMSSDK keeps its listeners in
 * a static list, they are cleared before every test and again before each further screen that a
 * test launches.
 */
package com.belleren.eatcat.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belleren.eatcat.AppTest;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.tabmain.TabMainActivity;
import com.belleren.eatcat.activity.user.FindPwdActivity;
import com.belleren.eatcat.activity.user.LoginActivity;
import com.belleren.eatcat.activity.user.RegisterActivity;
import com.belleren.eatcat.activity.user.UserInfoActivity;
import com.belleren.eatcat.bean.GoodsBean;
import com.belleren.eatcat.common.cache.CartCache;
import com.belleren.eatcat.common.cache.InfCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, register and find password; the profile screen. */
public class AccountTest extends AppTest {

    /** Screens of earlier tests stay resumed and would still hear the SMS stand-in. */
    @Before
    public void forgetOldSmsListeners() throws ReflectiveOperationException {
        // sHandlers is static, so it outlives each test; clearing it means only screens launched
        // after this point receive SMSSDK callbacks.
        Field f = SMSSDK.class.getDeclaredField("sHandlers");
        f.setAccessible(true);
        ((List<?>) f.get(null)).clear();
    }

    @Test
    public void loginFromMyTabChecksTheNumberShowsRefusalAndStoresTheUser() {
        signIn("13800000001", "老王", "北京路1号");
        // Clearing the cache logs the app out, so the tab shows 未登录, while the account made by
        // signIn stays on the backend for the login below.
        InfCache.init(RuntimeEnvironment.getApplication()).clear();
        TabMainActivity main = myTab();
        assertEquals("未登录", text(main, R.id.my_name_tv));
        click(main.findViewById(R.id.my_login_tv));
        LoginActivity login = (LoginActivity) follow(main);

        // Seven digits are refused before any request, which is why the toast is asserted without
        // waitFor.
        type(login, R.id.mobile_edt, "1380000");
        type(login, R.id.pwd_edt, "secret1");
        click(login.findViewById(R.id.login_btn));
        assertEquals("请输入正确的手机号码", toast());

        type(login, R.id.mobile_edt, "13800000001");
        type(login, R.id.pwd_edt, "wrong12");
        click(login.findViewById(R.id.login_btn));
        // A wrong password gets the backend's refusal, which arrives asynchronously.
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        type(login, R.id.pwd_edt, "secret1");
        click(login.findViewById(R.id.login_btn));
        waitFor(login::isFinishing);
        assertTrue(InfCache.init(login).isLogin());
        // The main tab is still resumed and shows the new name without being launched again.
        assertEquals("老王", text(main, R.id.my_name_tv));
    }

    @Test
    public void registerWithTheSmsCodeLogsIn() {
        RegisterActivity register = launch(RegisterActivity.class, null);
        type(register, R.id.mobile_edt, "13800000002");
        click(register.findViewById(R.id.get_code));
        // The backend accepts only the code that SMSSDK.getSentCode returns for this mobile, so
        // the test types exactly that code.
        type(register, R.id.code_edt, SMSSDK.getSentCode("13800000002"));
        click(register.findViewById(R.id.register_btn));
        // Even with a valid code, an empty password is refused on the screen itself.
        assertEquals("请输入密码", toast());

        type(register, R.id.pwd_edt, "secret1");
        click(register.findViewById(R.id.register_btn));
        waitFor(register::isFinishing);
        InfCache cache = InfCache.init(register);
        assertTrue(cache.isLogin());
        assertEquals("13800000002", cache.getMobile());
    }

    @Test
    public void findPasswordThenLoginWithTheNewOneAndUnknownNumberIsRefused() throws ReflectiveOperationException {
        signIn("13800000003", null, null);
        InfCache.init(RuntimeEnvironment.getApplication()).clear();
        FindPwdActivity find = launch(FindPwdActivity.class, null);
        // Recovery succeeds, so the screen finishes and starts LoginActivity, which follow picks
        // up below.
        submitWithCode(find, "13800000003", "newpass1", R.id.ref_btn);
        waitFor(find::isFinishing);
        assertEquals("修改成功，请重新登录", toast());

        LoginActivity login = (LoginActivity) follow(find);
        type(login, R.id.mobile_edt, "13800000003");
        type(login, R.id.pwd_edt, "newpass1");
        click(login.findViewById(R.id.login_btn));
        waitFor(login::isFinishing);
        assertTrue(InfCache.init(login).isLogin());

        forgetOldSmsListeners();
        FindPwdActivity unknown = launch(FindPwdActivity.class, null);
        // The code is correct, but the backend looks the number up before it checks the code, so
        // it refuses with 该手机号未注册.
        submitWithCode(unknown, "13900000009", "newpass1", R.id.ref_btn);
        waitFor(() -> "该手机号未注册".equals(toast()));
        assertFalse(unknown.isFinishing());

        // The number is changed after the code of the first one was checked: the server refuses.
        signIn("13800000007", null, null);
        forgetOldSmsListeners();
        FindPwdActivity changed = launch(FindPwdActivity.class, null);
        type(changed, R.id.mobile_edt, "13800000003");
        click(changed.findViewById(R.id.get_code));
        // Requests new codes until the one for 13800000003 differs from the one recorded for
        // 13800000007, so the later check against the changed number cannot pass by chance.
        while (SMSSDK.getSentCode("13800000003").equals(SMSSDK.getSentCode("13800000007"))) {
            SMSSDK.getVerificationCode("86", "13800000003");
        }
        type(changed, R.id.code_edt, SMSSDK.getSentCode("13800000003"));
        type(changed, R.id.pwd_edt, "newpass2");
        // The mobile field is changed only after the tap, before the reply comes back.
        changed.findViewById(R.id.ref_btn).performClick();
        type(changed, R.id.mobile_edt, "13800000007");
        // This message is the backend's own check failing, unlike the local 验证码错误，请重新输入 that
        // submitWrongCode expects.
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(changed.isFinishing());
    }

    @Test
    public void wrongSmsCodeClosesTheProgressAndSaysSo() throws ReflectiveOperationException {
        // Both screens share the same wrong-code handling; listeners are cleared between them so
        // the register screen ignores the second screen's events.
        submitWrongCode(launch(RegisterActivity.class, null), R.id.register_btn);
        forgetOldSmsListeners();
        submitWrongCode(launch(FindPwdActivity.class, null), R.id.ref_btn);
    }

    @Test
    public void profileShowsUserEditsNameUploadsHeadAndLogsOut() throws Exception {
        signIn("13800000004", "老王", "北京路1号");
        InfCache cache = InfCache.init(RuntimeEnvironment.getApplication());
        // The credit is expected back with the 分 suffix, so "120" is shown as "120分".
        cache.setCredit("120");
        GoodsBean goods = new GoodsBean();
        goods.goodsId = "g01";
        // One cart entry gives the logout below something to empty.
        CartCache.init(RuntimeEnvironment.getApplication()).addCart(goods);
        TabMainActivity main = myTab();
        click(main.findViewById(R.id.my_info_tv));
        UserInfoActivity info = (UserInfoActivity) follow(main);
        assertEquals("老王", text(info, R.id.name_tv));
        assertEquals("13800000004", text(info, R.id.mobile_tv));
        assertEquals("120分", text(info, R.id.credit_tv));

        click(info.findViewById(R.id.name_rl));
        // Tapping the name row opens a MaterialDialog with an input field.
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("小李");
        click(input.getActionButton(DialogAction.POSITIVE));
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("小李", text(info, R.id.name_tv));
        assertEquals("小李", cache.getNickName());
        // The new nickname has to reach the cache and the main tab as well as this screen.
        assertEquals("小李", text(main, R.id.my_name_tv));

        click(info.findViewById(R.id.head_img_iv));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = File.createTempFile("head", ".png");
        // The placeholder image from the classpath is copied to a real temp file, so the picked
        // Uri points at readable bytes.
        Files.copy(getClass().getResourceAsStream("/placeholder.png"), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        String uploads = backend.url().replace("/HCM/business.do", "/upload/");
        // The head icon is stored only once the upload reply arrives.
        waitFor(() -> cache.getHeadIcon().startsWith(uploads));

        click(info.findViewById(R.id.logout_btn));
        // Logout finishes the screen at once, with no wait for the backend.
        assertTrue(info.isFinishing());
        assertFalse(InfCache.init(main).isLogin());
        assertTrue(CartCache.init(main).getCart().isEmpty());
        assertEquals("未登录", text(main, R.id.my_name_tv));
    }

    /** The main tabs showing the "me" page, reached by a tap on its tab. */
    private static TabMainActivity myTab() {
        TabMainActivity main = launch(TabMainActivity.class, null);
        click(((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(3));
        return main;
    }

    /**
     * Requests a code for mobile, types that code back together with pwd, and then taps the button
     * given by submitId.
     */
    private static void submitWithCode(Activity screen, String mobile, String pwd, int submitId) {
        type(screen, R.id.mobile_edt, mobile);
        click(screen.findViewById(R.id.get_code));
        type(screen, R.id.code_edt, SMSSDK.getSentCode(mobile));
        type(screen, R.id.pwd_edt, pwd);
        click(screen.findViewById(submitId));
    }

    /**
     * The code "wrong" is rejected before any request, so both the toast and the closed progress
     * dialog are checked right away.
     */
    private static void submitWrongCode(Activity screen, int submitId) {
        type(screen, R.id.mobile_edt, "13800000006");
        click(screen.findViewById(R.id.get_code));
        type(screen, R.id.code_edt, "wrong");
        type(screen, R.id.pwd_edt, "secret1");
        click(screen.findViewById(submitId));
        assertEquals("验证码错误，请重新输入", toast());
        // The latest dialog is the progress dialog opened on submit, and it must be dismissed
        // after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Sets the text of the EditText with this id.
     */
    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static String text(Activity screen, int id) {
        // Reads from the window's decor view, so any view id in the activity can be read.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the row showing text (the clickable view holding it). */
    private static void clickText(View root, String text) {
        // Every TextView whose whole text matches is tapped, not only the first one found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            click(v);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
