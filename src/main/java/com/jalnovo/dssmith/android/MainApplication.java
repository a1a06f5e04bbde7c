/*
 * On process start, registers a lifecycle observer and runs a one-time setup: AppConfig gets the
 * external cache and files directories and the application context, loads its settings, then
 * Bootstrap.init runs and cache files older than ten days are deleted. Version and package name
 * are copied from PackageManager into AppConfig, with decoded fallbacks when the lookup fails,
 * AnalyticsManager is created, and WebView debugging is turned on for DEBUG and STAGING profiles.
 * A static flag makes any later initialize call in the same process do nothing.
 */
package com.jalnovo.dssmith.android;

import android.app.Application;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebView;

import java.io.File;

public class MainApplication extends Application {

    /**
     * Static, so it holds for the whole process rather than for one Application instance.
     */
    private static boolean initialized = false;

    private final void doInit(Application app) {
        // The "initialized" flag makes the initialization run only once.
        if (initialized) return;
        // A null app returns without setting the flag, so a later call with a real Application can
        // still run the setup.
        if (app != null) {
            initialized = true;
            String ua = UiResources.userAgent;
            if (UiResources.touchEnabled && ua != null) {
                Logger.logAlways(StringDecoder.subSequence(6, ""), StringDecoder.subSequence(-19, "") + ua);
            }
            AppConfig.getInstance().setCacheDir(app.getExternalCacheDir().getAbsolutePath());
            AppConfig.getInstance().setFilesDir(app.getExternalFilesDir(null).getAbsolutePath());
            AppConfig.getInstance().setContext(app.getApplicationContext());
            AppConfig.getInstance().load();
            Bootstrap.init(app);
            clearStaleFiles();

            try {
                PackageManager packageManager = app.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(app.getPackageName(), 0);
                AppConfig.getInstance().versionName = packageInfo.versionName;
                AppConfig.getInstance().packageName = packageInfo.packageName;
            } catch (Exception ex) {
                AppConfig.getInstance().versionName = StringDecoder2.getChars("", -63);
                AppConfig.getInstance().packageName = StringDecoder2.getChars("", -48);
            }
            AnalyticsManager.getInstance(app);

            // setWebContentsDebuggingEnabled exists only from KitKat (API 19), so older devices
            // stop here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
            if (UiResources.currentProfile == AppConfig.Mode.DEBUG || UiResources.currentProfile == AppConfig.Mode.STAGING) {
                WebView.setWebContentsDebuggingEnabled(true);
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Only direct entries of the cache directory are checked; listFiles returns null when the
     * directory is missing or unreadable, and the delete result is not checked.
     */
    private final void clearStaleFiles() {
        String cacheDir = AppConfig.getInstance().getCacheDir();
        File dir = new File(cacheDir);
        File[] files = dir.listFiles();
        if (files == null) return;

        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            long age = System.currentTimeMillis() - f.lastModified();
            // clear out files older than 10 days
            if (age > 864000000L) {
                Logger.logDebug(this, StringDecoder2.getChars("", 101) + f.getAbsolutePath());
                f.delete();
            }
        }
    }

    public void initialize(Application app) {
        try {
            doInit(app);
        } catch (NoticeExceptionG e) {
        }
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            // The observer is registered before initialize, so it is in place even if setup
            // throws.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
            initialize(this);
        } catch (NoticeExceptionG e) {
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
