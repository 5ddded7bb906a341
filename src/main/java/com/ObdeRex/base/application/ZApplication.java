package com.ObdeRex.base.application;

import android.app.Activity;
import android.app.Application;

import com.ObdeRex.base.util.ZL;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework's Application. It holds the app-wide settings (debug mode, name, service url) and
 * keeps every open ZActivity so exitApp() can close them all.
 */
public class ZApplication extends Application {

    /**
     * This is null until onCreate or setLApplication runs. ZL checks for that, while ZActivity
     * expects it set.
     */
    private static ZApplication instance;

    /**
     * Open screens in the order they were created; ZActivity adds itself in onCreate and removes
     * itself in onDestroy.
     */
    private final List<Activity> activities = new ArrayList<>();

    private boolean openDebugMode;
    /**
     * Defaults to false, so exitApp() does nothing until setDestroyActivitys(true) is called.
     */
    private boolean destroyActivitys;
    private String appName;
    private String appServiceUrl;

    /**
     * The instance set by the last onCreate or setLApplication, so a new Application replaces an
     * older one.
     */
    public static ZApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void setLApplication(Application application) {
        // Throws ClassCastException for an Application that is not a ZApplication.
        instance = (ZApplication) application;
    }

    public void setOpenDebugMode(boolean openDebugMode) {
        this.openDebugMode = openDebugMode;
    }

    /**
     * ZL logs only while this is true.
     */
    public boolean isOpenDebugMode() {
        return openDebugMode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppServiceUrl(String appServiceUrl) {
        this.appServiceUrl = appServiceUrl;
    }

    public String getAppServiceUrl() {
        return appServiceUrl;
    }

    /**
     * When true, exitApp() finishes every open screen; when false exitApp() leaves them open.
     */
    public void setDestroyActivitys(boolean destroyActivitys) {
        this.destroyActivitys = destroyActivitys;
    }

    /**
     * Sets the tag ZL logs under.
     */
    public void initLogger(String tag) {
        ZL.init(tag);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removal uses equals. A screen that is not listed is ignored.
        activities.remove(activity);
    }

    /**
     * Finishes every open screen when destroy-activities is set. A copy is walked because a
     * screen may unregister itself while the loop runs.
     */
    public void exitApp() {
        if (!destroyActivitys) {
            return;
        }
        for (Activity activity : new ArrayList<>(activities)) {
            // A screen that is already finishing is skipped, so finish() is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Empties the list at once rather than waiting for each screen's onDestroy to unregister
        // itself.
        activities.clear();
    }
}
