/*
 * Application subclass that configures the base framework at startup. It sets debug mode, the app
 * name and the service address, installs a crash callback, creates the cache directories under the
 * SD path and starts logging. get() hands out a cached typed instance. exit() and the crash
 * callback end the app the same way, marking activities for destruction and then calling exitApp.
 */
package com.belleren.eatcat;

import android.view.WindowManager;

import com.ObdeRex.base.application.ZApplication;
import com.ObdeRex.base.util.CrashHandler;
import com.ObdeRex.base.util.SDCardUtils;
import com.umeng.analytics.MobclickAgent;
import com.belleren.eatcat.common.cons.Constants;

import java.io.File;

public class EatcatApplication extends ZApplication {
    /**
     * EatcatApplication的实例
     */
    private static EatcatApplication instance;

    /**
     * On the first call, caches the base class's instance cast to this type; synchronized so that
     * concurrent first calls do not race on the field.
     */
    public static synchronized EatcatApplication get() {
        if (instance == null) {
            instance = (EatcatApplication) getInstance();
        }
        return instance;
    }

    /**
     * A single LayoutParams object created with the application and returned by getMywmParams, so
     * every caller shares and changes the same instance.
     */
    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

    @Override
    public void onCreate() {
        super.onCreate();
        // 设置ZLibrary框架的Application
        setLApplication(this);
        // 打开程序框架的debug模式。
        setOpenDebugMode(true);
        // 设置程序的名字，ZLibrary框架使用。
        setAppName(getResources().getString(R.string.app_name));
        // 设置程序的服务器地址
        setAppServiceUrl("http://service.example:8888/HCM/business.do");
        // 设置crash的回调
        CrashHandler crashHandler = CrashHandler.getInstance(new CrashHandler.CrashCallback() {
            @Override
            public void onCrash(Throwable ex) {
                // Activities are flagged for destruction before exitApp runs, in the same order
                // exit() uses.
                EatcatApplication.this.setDestroyActivitys(true);
                EatcatApplication.this.exitApp();
            }
        });
        crashHandler.init(this);
        // 初始化目录
        initSDFile();
        //初始化日志打印模块
        initLogger(getPackageName());
    }

    /**
     * Each path is the SD path with a constant appended. Existing directories are left alone, and
     * mkdirs also creates any missing parents.
     */
    protected void initSDFile(){
        // 初始化相关文件
        String tempDirStr = SDCardUtils.getSdPath(this) + Constants.Config.TEMP_CACHE;
        String imgDirStr = SDCardUtils.getSdPath(this) + Constants.Config.IMG_CACHE;
        File tempDir = new File(tempDirStr);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        File imgDir = new File(imgDirStr);
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }
    }

    public void exit() {
        // 通知友盟统计进程即将结束
        MobclickAgent.onKillProcess(getApplicationContext());
        setDestroyActivitys(true);
        exitApp();
    }

    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }
}
