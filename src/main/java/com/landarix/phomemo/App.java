package com.landarix.phomemo;

import android.app.Application;
import android.content.res.Configuration;

import com.blankj.utilcode.util.Utils;
import com.landarix.phomemo.defaultpage.DefaultPager;
import com.landarix.phomemo.utils.AppLanguageHelper;

import com.ironz.binaryprefs.BinaryPreferencesBuilder;
import com.ironz.binaryprefs.Preferences;

/**
 * The older shell generation's Application (G1), as its classes reach it: the instance, its binary preferences store,
 * the paper state the label printing sets, the app language its screens apply (the system's, kept up to date) and the
 * state pages (empty, no network) its lists show. The manifest names PhomemoApplication, so nothing creates this one
 * while the older generation has no start of its own.
 */
public class App extends Application {

    public static App instance;
    public static final Companion Companion = new Companion();

    private Preferences preferences;
    private int paperState;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // utilcode's Utils.getApp() (the API client's headers, QYAPI) reads this; its merged-manifest provider does it on a phone
        Utils.init(this);
        AppLanguageHelper.INSTANCE.recordSystemLocale();
        AppLanguageHelper.INSTANCE.init(this);
        DefaultPager.init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLanguageHelper.INSTANCE.updateSystemLocaleRecord(newConfig);
    }

    public Preferences getPreferences() {
        if (preferences == null) {
            preferences = new BinaryPreferencesBuilder(this).b();
        }
        return preferences;
    }

    public int getPaperState() {
        return paperState;
    }

    public void setPaperState(int paperState) {
        this.paperState = paperState;
    }

    public static final class Companion {
        public App getInstance() {
            return instance;
        }
    }
}
