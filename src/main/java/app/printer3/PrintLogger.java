/*
 * Static logging hub for the print SDK. Each category method writes to logcat under TAG when the
 * master switch enabled or its own flag is on. logFileIfEnabled, logSeparator and logWithModel
 * append instead to a per-model text file. logReceived and logSent, when enabled is on, append to
 * a dated file through one background thread that also deletes old files. createLogFile makes a
 * file whose path appendToFile and logDpiSupport write to. All flags, deviceModel, timeOffset,
 * currentLogDate and the Dpi counters are static and shared by every caller.
 */
package app.printer3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.kit.DateUtils;
import app.kit.FileUtil;
import app.kit.HexUtil;
import app.kit.PrintFileManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 打印日志管理器 - 支持精细的日志类型控制
 */
public class PrintLogger {
    public static final String TAG = "PrintSDK";

    // 主日志开关
    public static boolean enabled = false; //默认关闭

    // 分类日志开关
    public static boolean bluetoothLogEnabled = false;  // 蓝牙连接日志
    /**
     * Also governs d(), which forwards to logBle.
     */
    public static boolean bleLogEnabled = false;
    public static boolean searchLogEnabled = false;      // 设备搜索日志
    public static boolean connectLogEnabled = false;     // 连接相关日志
    public static boolean printLogEnabled = false;       // 打印相关日志
    public static boolean queryLogEnabled = false;       // 状态查询日志
    public static boolean statusLogEnabled = false;      // 状态更新日志
    public static boolean configLogEnabled = false;      // 配置相关日志
    public static boolean upgradeLogEnabled = false;     // 升级相关日志
    public static boolean remoteLogEnabled = false;      // 远程相关日志
    public static boolean fileLogEnabled = false;        // 文件操作日志
    public static boolean networkLogEnabled = false;     // 接收数据日志
    public static boolean localeLogEnabled =false;       // 局域网配网日志
    public static boolean initLogEnabled = false;
    public static boolean netConfigLogEnabled = false;

    /**
     * Model in the per-model file name. When it is empty, appendBleLog fills it from
     * PrinterManager.getDevice() and then keeps it, so later writes use the same file until
     * logWithModel sets another model.
     */
    public static String deviceModel;
    /**
     * Added to every time passed to logElapsed; set by setTimeOffsetAndLog.
     */
    public static double timeOffset;
    /**
     * 记录初始化日志
     */
    public static void logInit(String msg) {
        if (enabled || initLogEnabled) {
            Log.i(TAG, "[初始] " + msg);
        }
    }

    /**
     * 记录蓝牙日志
     */
    public static void logBluetooth(String msg) {
        if (enabled || bluetoothLogEnabled) {
            Log.i(TAG, "[蓝牙] " + msg);
        }
    }

    /**
     * 记录BLE日志
     */
    public static void logBle(String msg) {
        if (enabled || bleLogEnabled) {
            Log.i(TAG, "[BLE] " + msg);
        }
    }

    /**
     * 记录搜索日志
     */
    public static void logSearch(String msg) {
        if (enabled || searchLogEnabled) {
            Log.i(TAG, "[搜索] " + msg);
        }
    }


    /**
     * 记录连接日志
     */
    public static void logConnect(String msg) {
        if (enabled || connectLogEnabled) {
            Log.i(TAG, "[连接] " + msg);
        }
    }

    /**
     * 记录打印日志
     */
    public static void logPrint(String msg) {
        if (enabled || printLogEnabled) {
            Log.i(TAG, "[打印] " + msg);
        }
    }

    /**
     * 记录查询日志
     */
    public static void logQuery(String msg) {
        if (enabled || queryLogEnabled) {
            Log.i(TAG, "[查询] " + msg);
        }
    }

    /**
     * 记录状态日志
     */
    public static void logStatus(String msg) {
        if (enabled || statusLogEnabled) {
            Log.i(TAG, "[状态] " + msg);
        }
    }

    /**
     * 记录配置日志
     */
    public static void logConfig(String msg) {
        if (enabled || configLogEnabled) {
            Log.i(TAG, "[配置] " + msg);
        }
    }

    /**
     * 记录升级日志
     */
    public static void logUpgrade(String msg) {
        if (enabled || upgradeLogEnabled) {
            Log.i(TAG, "[升级] " + msg);
        }
    }

    /**
     * 记录远程日志
     */
    public static void logRemote(String msg) {
        if (enabled || remoteLogEnabled) {
            Log.i(TAG, "[远程] " + msg);
        }
    }

    /**
     * 记录文件日志
     */
    public static void logFileIfEnabled(String msg) {
        if (enabled || fileLogEnabled) {
            // Writes only to the per-model file through appendBleLog, never to logcat.
            appendBleLog(msg);
        }
    }

    /**
     * 记录接收日志 -- 总开关打开默认即打印在logcat
     */
    public static void logReceived(String msg) {
        // The prefixed text is built once, so the logcat line and the file line match. The logcat
        // line needs the master switch or networkLogEnabled, but the file copy needs the master
        // switch alone.
        String log = "[接收] " + msg;
        if (enabled || networkLogEnabled) {
            Log.i(TAG, log);
        }
        if(enabled){
            appendReceivedLog(log);
        }
    }

    /**
     * 记录配网日志
     */
    public static void logNetConfig(String msg) {
        if (enabled || netConfigLogEnabled) {
            Log.i(TAG, "[配网] " + msg);
        }
    }

    /**
     * 记录局域网配网日志
     */
    public static void logLocale(String msg) {
        if (enabled || localeLogEnabled) {
            Log.i(TAG, "[局域] " + msg);
        }
    }


    /**
     * 追加日志到指定文件
     */
    public static void appendToFile(String fileName, String content) {
        // A null name is what createLogFile returns when logging is off or the file could not be
        // made, so such writes are skipped. The write runs on the caller's thread and opens and
        // closes the file for each line.
        if (fileName == null) return;
        if (enabled) {
            try {
                FileWriter writer = new FileWriter(fileName, true);
                try {
                    writer.append(content).append("\n");
                    writer.flush();
                } finally {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // ================ 接收日志相关 ================
    public static final String RECEIVED_CMD_DIR = "Labeler_received_cmd";
    public static final String RECEIVED_FILE_PREFIX = "received_";
    /**
     * Number of calendar days of received logs kept, counting today.
     */
    public static final int RETAIN_DAYS = 3;
    /**
     * Payloads longer than this many bytes are logged through bytesToHexLimit with this limit.
     */
    public static final int PREVIEW_LIMIT = 30;
    /**
     * A single thread runs every received-log write in submission order, so lines from different
     * callers never interleave within a write, and the cleanup each write may trigger runs on that
     * same thread.
     */
    public static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Date of the last received-log write. When the formatted day differs, the next write runs
     * cleanOldLogs before storing the new day, so cleanup happens once per process start and once
     * per day change.
     */
    public static volatile String currentLogDate = ""; // 当前写入的日期yyyy-MM-dd

    public static void appendReceivedLog(final String msg) {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the executor thread; without a context or an external files folder,
                    // the message is dropped.
                    Context ctx = PrinterManager.getContext();
                    if (ctx == null) return;

                    File baseDir = ctx.getExternalFilesDir(null);
                    if (baseDir == null) return;

                    File dir = new File(baseDir, RECEIVED_CMD_DIR);

                    // A fresh formatter is made for each task because SimpleDateFormat is not
                    // thread-safe, and the same instance is handed to cleanOldLogs.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String today = sdf.format(new Date());
                    if (!today.equals(getCurrentLogDate())) {
                        cleanOldLogs(dir, sdf, today);
                        setCurrentLogDate(today);
                    }
                    // One file per day, named from the prefix and today's date, so each rollover
                    // starts a new file.
                    File f = new File(dir, RECEIVED_FILE_PREFIX + today + ".txt");
                    if (!FileUtil.ensureFile(f)) return;
                    FileWriter writer = null;
                    try {
                        writer = new FileWriter(f, true);
                        // Each line is a timestamp from DateUtils.formatNow, a space, then the
                        // message.
                        writer.append(DateUtils.formatNow())
                                .append(" ")
                                .append(msg)
                                .append("\n");
                        writer.flush();
                    } finally {
                        if (writer != null) {
                            try { writer.close(); } catch (IOException ignored) { }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including one inside the cleanup, is printed and swallowed; the
                    // message is lost, but the caller is never affected.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取当前日志日期
     * @return 当前日志的日期
     */
    public static String getCurrentLogDate() {
        return currentLogDate;
    }

    /**
     * 设置当前日志日期
     * @param date 要设置的日志日期
     * @return 设置后的当前日志日期
     */
    public static String setCurrentLogDate(String date) {
        // Returns its argument; the value is not used here.
        currentLogDate = date;
        return date;
    }

    /**
     * 清理过期的接收日志（保留最近 RETAIN_DAYS 天）
     * 按文件名中的日期（received_yyyy-MM-dd.txt）判断，无法解析时按修改时间判断
     */
    public static void cleanOldLogs(File dir, SimpleDateFormat sdf, String today) {
        if (dir == null || !dir.exists()) return;
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) return;

        Calendar cal = Calendar.getInstance();
        try {
            // today was produced by the same formatter, so parsing normally succeeds; the fallback
            // uses the current time.
            Date todayDate = sdf.parse(today);
            cal.setTime(todayDate);
        } catch (ParseException e) {
            cal.setTime(new Date());
        }
        // 今天为第1天，因此保留最近 RETAIN_DAYS 天：即删除 dayDiff > RETAIN_DAYS-1 的文件
        cal.add(Calendar.DAY_OF_YEAR, -(RETAIN_DAYS - 1));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long cutoff = cal.getTimeInMillis();

        for (File f : files) {
            if (f == null || !f.isFile()) continue;
            String name = f.getName();
            // Only files named received_*.txt are touched; anything else in the folder is left
            // alone.
            if (!name.startsWith(RECEIVED_FILE_PREFIX) || !name.endsWith(".txt")) continue;

            // Strips the prefix and the four characters of ".txt" to leave the date text.
            String datePart = name.substring(RECEIVED_FILE_PREFIX.length(), name.length() - 4);
            try {
                Date d = sdf.parse(datePart);
                if (d != null && d.getTime() < cutoff) {
                    // 删除超出保留窗口的旧文件（含跨月份的比较）
                    f.delete();
                }
            } catch (ParseException ignored) {
                // For names whose date cannot be parsed, age is judged by modification time
                // instead: files older than RETAIN_DAYS full days (3 × 86,400,000 = 259,200,000
                // ms) are deleted. The long literal keeps the product in long arithmetic.
                if (System.currentTimeMillis() - f.lastModified() > RETAIN_DAYS * 24L * 60 * 60 * 1000) {
                    f.delete();
                }
            }
        }

    }

    /**
     * 记录分隔日志
     * @param msg 日志消息
     */
    public static void logSeparator(String msg) {
        if (enabled || fileLogEnabled) {
            // Appends the message followed by a line of asterisks to the per-model file.
            String text = msg + "\n" + "***********************************************";
            appendBleLog(text);
        }
    }

    /**
     * 记录带型号的日志
     * @param msg 日志消息
     * @param model 设备型号
     */
    public static void logWithModel(String msg, String model) {
        if (enabled || fileLogEnabled) {
            // The model is set before the write so the message goes to that model's file and later
            // writes keep using it.
            deviceModel = model;
            String str = "***********************************************\n" + msg;
            appendBleLog(str);
            deviceModel = model;
        }
    }

    /**
     * 记录设备的连接信息
     * @param msg 日志消息
     */
    public static void appendBleLog(String msg) {
        // This method checks no switch itself; the callers decide. It writes on the caller's
        // thread, not through writeExecutor.
        if(TextUtils.isEmpty(deviceModel)){
            deviceModel= PrinterManager.getDevice().getModel();
        }
        String fileName = "BLEConnectInfo_"+deviceModel+".txt";
        // One file per model, kept under Labeler_ble_log in ROOT_DIR (the app's external files folder, or its
        // internal one when that is unavailable).
        File file = new File(PrintFileManager.ROOT_DIR+File.separator+"Labeler_ble_log",fileName);
        // When ensureFile fails, the message is dropped.
        if (FileUtil.ensureFile(file)) {
            try {
                FileWriter writer = new FileWriter(file, true);
                try {
                    writer.append(msg + "\n");
                    writer.flush();
                } finally {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 记录异常信息
     * @param e 异常对象
     */
    public static void logException(Exception e) {
        if (enabled) {
            e.printStackTrace();
        }
    }

    /**
     * 创建日志文件
     * @param preName 文件名前缀
     * @return 日志文件路径
     */
    public static String createLogFile(String preName) {
        // Returns null when logging is off, when the folder cannot be created, or when file
        // creation throws; appendToFile skips null paths.
        if (enabled) {
            // The millisecond timestamp gives each call its own file name in practice.
            String log_name = preName + "_" + System.currentTimeMillis() + ".txt";

            // Uses the shared public Documents folder, while the received and per-model logs stay
            // under app-specific folders.
            String log_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
            File folder = new File(log_path, "LabelerLog");
            if (!folder.exists()) {
                if (!folder.mkdirs()) {
                    // 文件夹创建失败
                    return null;
                }
            }
            File log_file = new File(folder, log_name);
            try {
                log_path = log_file.getAbsolutePath();
                // An existing file is reused; either way, the path is logged through logInit and
                // returned.
                if (log_file.createNewFile()) {
                    System.out.println("日志文件创建成功: " + log_path);
                } else {
                    System.out.println("日志文件已存在: " + log_path);
                }
                // 记录日志文件路径
                logInit(log_path);
                return log_path;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    // Dpi统计相关
    public static int doublejDpiCount = 0;
    /**
     * Both counters start at zero and accumulate for the life of the process; nothing here resets
     * them.
     */
    public static int jDpiNoCount = 0;

    /**
     * 记录Dpi支持信息
     * @param logPath 日志文件路径
     * @param bSupport 是否支持双倍Dpi
     */
    public static void logDpiSupport(String logPath, boolean bSupport) {
        // Each call counts once and logs model and MAC to logcat under the tag doubleDpi. The same
        // text also goes to logPath, but only when the master switch is on and the path is
        // non-null.
        if (bSupport) {
            doublejDpiCount++;
            Log.i("doubleDpi", "支持双倍Dpi，打印机型号：" + PrinterManager.getDevice().getModel() + "，mac：" + PrinterManager.device.getMac());
            appendToFile(logPath, "支持双倍Dpi，打印机型号：" + PrinterManager.device.getModel() + "，mac：" + PrinterManager.device.getMac());
        } else {
            jDpiNoCount++;
            Log.i("doubleDpi", "不支持双倍Dpi，打印机型号：" + PrinterManager.getDevice().getModel() + "，mac：" + PrinterManager.device.getMac());
            appendToFile(logPath, "不支持双倍Dpi，打印机型号：" + PrinterManager.device.getModel() + "，mac：" + PrinterManager.device.getMac());
        }
    }
    
    /**
     * 构建Dpi统计信息
     * @return Dpi统计信息字符串
     */
    @SuppressLint("DefaultLocale")
    @NonNull
    public static String buildDpiStats() {
        int totalDpiCount = doublejDpiCount + jDpiNoCount;
        // Both shares use the same total: 3 supported and 1 unsupported give 75.00% and 25.00%.
        // With no calls, both are 0.0, so there is no division by zero.
        double openDoublePercentage = totalDpiCount > 0 ? ((double) doublejDpiCount / totalDpiCount) * 100.0 : 0.0;
        double nopenDoublePercentage = totalDpiCount > 0 ? ((double) jDpiNoCount / totalDpiCount) * 100.0 : 0.0;

        String log = String.format("开启双倍Dpi次数: %d, 未开启次数: %d, 开启百分比: %.2f%%, 未开启百分比: %.2f%%",
                doublejDpiCount, jDpiNoCount, openDoublePercentage, nopenDoublePercentage);
        Log.i("doubleDpi", log);
        return log;
    }

    // ================ 打印数据日志（总开关开启时生效） ================

    /**
     * 记录打印数据日志
     * @param tcpData 发送的数据
     */
    public static void logSent(byte[] tcpData) {
        // A null or empty payload logs nothing.
        if (tcpData == null || tcpData.length == 0) return;

        String logMsg;
        // The size field always reports the full length; a 100-byte payload shows a limited hex
        // preview followed by size=100.
        if (tcpData.length > PREVIEW_LIMIT) {
            String hex = HexUtil.bytesToHexLimit(tcpData, PREVIEW_LIMIT);
            logMsg = "指令数据: " + hex + ", size=" + tcpData.length;
        } else {
            String hex = HexUtil.bytesToHex(tcpData);
            logMsg = "指令数据: " + hex + ", size=" + tcpData.length;
        }
        logMsg = "[发送] " + logMsg;

        if (enabled) {
            Log.i(TAG, logMsg);
            // Sent commands go to the same dated file as received ones, so both directions share
            // one timeline.
            appendReceivedLog(logMsg);
        }
    }
    
    /**
     * 记录时间开销
     * @param msg 日志消息
     * @param time 时间开销
     */
    public static void logElapsed(String msg, double time) {
        // The offset is added before formatting to two decimals: a time of 12.5 with an offset of
        // 1.25 prints 13.75.
        String result =  new StringBuilder().append(msg).append(String.format(" -> 总用时：%.2f", time + timeOffset)).toString();
        logFileIfEnabled(result);
    }
    
    /**
     * 设置时间偏移量并记录日志
     * @param logName 日志名称
     * @param timeOffset 时间偏移量
     */
    public static void setTimeOffsetAndLog(String logName, double timeOffset) {
        // Stores the offset for later logElapsed calls and writes logName to the per-model file.
        PrintLogger.timeOffset = timeOffset;
        PrintLogger.logFileIfEnabled(logName);
    }


    public static void d(String msg) {
        // Shorthand that routes the message through the BLE category.
        logBle(msg);
    }
}
