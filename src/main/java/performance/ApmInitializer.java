/*
 * Starts QAPM monitoring only when the app manifest carries a non-empty APM_APP_KEY meta-data
 * value, and returns before touching the SDK otherwise. It sets the SDK properties, including
 * account, user, device model and application, and then opens one stable-mode scene, so the
 * properties are in place before monitoring begins.
 */
package performance;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

import com.landarix.basiclib.util.AccountUtils;
import com.tencent.qapmsdk.QAPM;

import app.login.LoginUserStore;

public class ApmInitializer {

    /**
     * 初始化APM
     */
    public static void init(Application application) {
        // Stays empty when the package lookup fails or the manifest has no meta-data, which leads
        // to the early return below.
        String apmId = "";
        try {
            BaseBundle metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                apmId = metaData.getString("APM_APP_KEY", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 忽略异常
        }
        if (TextUtils.isEmpty(apmId)) {
            return; // 不需要接入APM
        }
        QAPM.setProperty(207, true);
        QAPM.setProperty(107, false);
        QAPM.setProperty(108, AccountUtils.getAccountId());
        // 手机机型
        QAPM.setProperty(304, Build.MODEL);
        QAPM.setProperty(109, application);
        // 应用的appKey
        QAPM.setProperty(101, apmId);
        QAPM.setProperty(103, "4.0.0");
        QAPM.setProperty(104, "YOUR_QAPM_APP_ID");
        // A null logged-in user yields a null user id instead of a crash.
        QAPM.setProperty(102, LoginUserStore.loadLoginUser() != null ? LoginUserStore.loadLoginUser().getUserId() : null);
        QAPM.setProperty(105, Integer.valueOf(QAPM.LevelOff));
        QAPM.setProperty(106, "https://eu-frankfurt.rumapp.tencentcs.com");
        QAPM.beginScene("SCENE_ALL", QAPM.ModeStable);
    }

}
