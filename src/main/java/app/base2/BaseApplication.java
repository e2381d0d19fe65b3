/*
 * Base application class that keeps the app locale in step with the system and runs startup work.
 * The locale is seeded from the system when the base context attaches, reapplied for each
 * configuration context and at startup, and updated when the configuration changes. onCreate
 * publishes this instance through AppContext's static fields, then sets up activity tracking,
 * routing, the API host and default pages.
 */
package app.base2;

import androidx.annotation.NonNull;
import app.api4.ApiManager;
import app.core.AppContext;
import editNoteInsertQrCode.AppRouter;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.manager.NetworkLog;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.yxslib.util.FileUtils2;

public abstract class BaseApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LocaleHelper.initFromSystem();
    }

    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        LocaleHelper.applyLocale(this);
        return super.createConfigurationContext(overrideConfiguration);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleHelper.updateFromConfig(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.appContext = this;
        AppContext.context = AppContext.instance = AppContext.INSTANCE = this;
        com.landarix.basiclib.util.ActivityStack.getInstance().register(this);
        LocaleHelper.applyLocale(this);
        AppRouter.init(this);
        ApiManager.loadHostFromMetaData(this);
        DefaultPager.initDefaultPages();
        // This runs on every process start, so cached images, the temp folder and the network log
        // from earlier runs are cleared each launch.
        ImageFileUtil.clearImages();
        FileUtils2.delete(ImageFileUtil.buildFilesPath("temp"));
        NetworkLog.clear();
    }
}
