/*
 * Turns a native SQLite lint hook on and off as a monitor plugin. start installs the hook through
 * the JNI bridge singleton only when the sqliteMonitor bit is set in the launch switch and the
 * monitor gate is not blocked, and it keeps the install result in lintEnabled. pause, resume and
 * stop reach the bridge only while that flag is true, and stop also clears the flag so a later
 * start can install again.
 */
package com.tencent.qapmsdk.db;

import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.listener.IBaseListener;
import com.tencent.qapmsdk.base.monitorplugin.QAPMMonitorPlugin;
import com.tencent.qapmsdk.SdkSwitches;
import com.tencent.qapmsdk.MonitorGate;

import androidx.annotation.NonNull;

/** sqlite 全局统一间接性问题分析 java 层启动入口 */
public class SQLiteLintCore extends QAPMMonitorPlugin {
    /**
     * Static, so every instance of this plugin shares the flag. It is true only after install has
     * returned true.
     */
    public static boolean lintEnabled = false;

    @Override
    public void setListener(@NonNull IBaseListener listener) {
    }

    @Override
    public void clearUp() {
    }

    @Override
    public void start() {
        long launchSwitch = SDKConfig.LAUNCH_SWITCH & SdkSwitches.sqliteMonitor.switchBit;
        // A zero AND means the feature bit is off. In that case nothing is installed and
        // lintEnabled keeps its current value.
        if (launchSwitch <= 0) {
            return;
        }
        if (!MonitorGate.isBlocked()) {
            lintEnabled = SQLiteLintJniBridge.getInstance().install("qapmSqliteMonitor");
        }
    }

    @Override
    public void reportHistoryData() {
    }

    @Override
    public void pause() {
        if (lintEnabled) {
            SQLiteLintJniBridge.getInstance().setEnabled(false);
        }
    }

    @Override
    public void resume() {
        if (lintEnabled) {
            SQLiteLintJniBridge.getInstance().setEnabled(true);
        }
    }

    @Override
    public void stop() {
        if (lintEnabled) {
            SQLiteLintJniBridge.getInstance().uninstall();
        }
        lintEnabled = false;
    }
}
