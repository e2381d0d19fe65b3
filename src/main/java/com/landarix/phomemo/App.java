package com.landarix.phomemo;

import android.app.Application;

import com.ironz.binaryprefs.BinaryPreferencesBuilder;
import com.ironz.binaryprefs.Preferences;
import com.landarix.phomemo.utils.AppLanguageHelper;

/**
 * The older shell generation's Application (G1), as its classes reach it: the instance, its binary preferences store
 * and the paper state the label printing sets, and the system locale its screens are localised from. The manifest names PhomemoApplication, so nothing creates this one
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
        // the screens' base activity localises each screen from the system locale recorded here
        AppLanguageHelper.INSTANCE.recordSystemLocale();
        AppLanguageHelper.INSTANCE.init(this);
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
