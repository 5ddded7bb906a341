package com.ObdeRex.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ObdeRex.base.application.ZApplication;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The framework's base screen. It registers itself with ZApplication while alive, hands creation
 * over to onZCreate, and offers screen switching and one progress dialog.
 */
public abstract class ZActivity extends FragmentActivity {

    private static final String DEFAULT_PROGRESS_TEXT = "加载中...";

    protected Context mContext;

    private MaterialDialog progressDialog;

    /**
     * Called at the end of onCreate, after the screen is registered.
     */
    protected abstract void onZCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext is set before registering and before onZCreate, so subclass code can already
        // use it there.
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before onZCreate, so the screen is listed before any subclass code runs. It needs
        // ZApplication.getInstance() to be set, which happens in the Application's onCreate.
        ZApplication.getInstance().addActivity(this);
        onZCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak the screen's window.
        dismissProgressDialog();
        // Removed before super.onDestroy, so exitApp() never walks a screen that is already being
        // torn down.
        ZApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    /**
     * Opens clazz; bundle, when not null, becomes the intent's extras.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        startActivity(intentFor(clazz, bundle));
    }

    /**
     * Opens clazz and finishes this screen.
     */
    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        // finish() comes after startActivity, so this screen stays current until the new one has
        // been requested.
        finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        // The result comes back to this screen's onActivityResult with the same requestCode.
        startActivityForResult(intentFor(clazz, bundle), requestCode);
    }

    private Intent intentFor(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Shows an indeterminate progress dialog with msg, or "加载中..." when msg is null. A dialog
     * already showing only gets the new text.
     */
    public void showProgressDialog(String msg) {
        // Only null falls back to the default; any other text, even an empty one, is shown as
        // given.
        String text = msg == null ? DEFAULT_PROGRESS_TEXT : msg;
        if (progressDialog == null) {
            // The dialog is built once per screen and reused. progress(true, 0) makes it
            // indeterminate.
            progressDialog = new MaterialDialog.Builder(this).content(text).progress(true, 0).build();
        } else {
            progressDialog.setContent(text);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
