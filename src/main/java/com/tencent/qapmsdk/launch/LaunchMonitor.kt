/*
 * Launch monitoring plugin. On construction it makes sure a "launch" subdirectory exists under the
 * main directory. start runs only once per process and only in the main process: it turns the
 * launch switch on through the id provider and then reports history data. pause and resume write
 * false or true for the same switch. clearUp deletes launch zips older than a week and deletes
 * invalid metric, singleton and launch files from the launch directory.
 */
package com.tencent.qapmsdk.launch

import android.text.TextUtils
import com.tencent.qapmsdk.FileChecker
import com.tencent.qapmsdk.FileUtils2
import com.tencent.qapmsdk.HistoryReporter
import com.tencent.qapmsdk.ProcessSettings
import com.tencent.qapmsdk.base.listener.IBaseListener
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.base.monitorplugin.QAPMMonitorPlugin
import com.tencent.qapmsdk.common.util.ProcessUtil
import java.io.File

/**
 * 启动监控
 */
class LaunchMonitor : QAPMMonitorPlugin() {

    /**
     * Stays an empty string when FileUtils2.mainDir is empty, and in that case no directory is
     * created.
     */
    private var launchDir: String = ""

    init {
        val dstDir = FileUtils2.mainDir
        if (!TextUtils.isEmpty(dstDir)) {
            launchDir = "$dstDir${File.separator}launch"
            //1.创建文件夹
            File(launchDir).run {
                if (!exists()) {
                    mkdirs()
                }
            }
        }
    }

    override fun setListener(listener: IBaseListener) {
    }

    override fun start() {
        //只在主进程中启动一次
        if (!ProcessUtil.isMainProcess(BaseInfo.app) || started) {
            return
        }
        started = true
        // The switch is set to true before history is reported, as in a normal resume.
        resume()
        HistoryReporter.report()
    }

    override fun stop() {
    }

    override fun pause() {
        //1.启动暂停
        BaseInfo.idProvider.updateLaunchSwitch(
            ProcessSettings.launchSwitch,
            false
        ).apply()
    }

    override fun resume() {
        //1.恢复启动
        BaseInfo.idProvider.updateLaunchSwitch(
            ProcessSettings.launchSwitch,
            true
        ).apply()
    }

    override fun clearUp() {
        // 清理一个星期以前的log
        val now = System.currentTimeMillis()
        // The directory path is built from mainDir directly rather than from launchDir. Only files
        // whose names match the pattern are considered.
        FileUtils2.getZipFiles("${FileUtils2.mainDir}/launch", "launch_.*(.zip)$")
            ?.filter {
                // The age limit is 7*24*3600*1000L = 604,800,000 ms. The Int product 604800 is
                // widened to Long by the final 1000L, so it does not overflow.
                it.exists() && it.isFile
                        && (now - it.lastModified()) > 7 * 24 * 3600 * 1000L
            }
            ?.forEach {
                it.delete()
            }

        //2.清理无效的metric、singleton和launch文件
        File(launchDir).listFiles()?.forEach {
            // All three branches do the same thing. Any file whose name contains "metric",
            // "singleton" or "launch" is deleted when FileChecker rejects it, and every other file
            // is left alone.
            if (it.name.contains("metric")) {
                if (!FileChecker.isValidFile(it)) {
                    it.delete()
                }
            } else if (it.name.contains("singleton")) {
                if (!FileChecker.isValidFile(it)) {
                    it.delete()
                }
            } else if (it.name.contains("launch")) {
                if (!FileChecker.isValidFile(it)) {
                    it.delete()
                }
            }
        }
    }

    override fun reportHistoryData() {
        HistoryReporter.report()
    }

    companion object {
        /**
         * 在当次进程中，已经启动过的， app杀死后重新拉活不属于
         */
        private var started: Boolean = false
    }
}
