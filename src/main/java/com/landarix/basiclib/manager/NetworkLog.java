/*
 * Appends timestamped text lines to one log file per day and finds those files again by date.
 * writeLine opens or rotates the writer through openWriter under a shared lock. Each line lands in
 * logDir in a file named by the day (yyyy-MM-dd.txt), prefixed with a yyyy-MM-dd HH:mm:ss.SSS
 * time, the format NetworkLogParser.LINE_PATTERN reads back. deleteExpiredLogs removes day files
 * older than MAX_AGE_DAYS, and the lookup helpers return null when the directory or file is
 * absent. writeLine and deleteExpiredLogs do nothing while logDir is null.
 */
package com.landarix.basiclib.manager;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 记录网络请求log（Request，Response）
 * tag：NetworkLog
 * 日志写到txt文件中，按照 yyyy-MM-dd 格式命名日志文件
 * 每行日志以 yyyy-MM-dd HH:mm:ss.SSS 时间开头
 * 请求块以 ======== REQUEST ======== 开始，以 ======== END REQUEST ======== 结束
 */
public final class NetworkLog {
    public static final String TAG = "NetworkLog";
    public static final int MAX_AGE_DAYS = 5;  // 日志的有效期（天）
    public static final String LOG_SUFFIX = ".txt";// 文件后缀
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static final String REQUEST_MARKER = "======== REQUEST ========";
    public static final String END_REQUEST_MARKER = "======== END REQUEST ========";
    public static final String touristRegisterPath = "/api/auth/v1/tourist/register";
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    /**
     * Guards writer and currentDate inside writeLine, so concurrent writeLine calls do not
     * interleave partial lines.
     */
    public static final Object lock = new Object();
    public static File logDir;
    public static BufferedWriter writer;
    /**
     * Day string (yyyy-MM-dd) of the file the writer currently points at; null until the first
     * openWriter call.
     */
    public static String currentDate;

    public static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            // Set to null even when close fails, so the next openWriter opens a fresh writer.
            writer = null;
        }
    }

    public static boolean isUrlLogged(@Nullable String url) {
        return false;
    }

    // 写入一行日志
    public static void writeLine(String content) {
        if (logDir == null) {
            return;
        }
        synchronized (lock) {
            try {
                openWriter();
                String time = timeFormat.format(new Date());
                writer.write(time);
                writer.write(' ');
                writer.write(content);
                writer.newLine();
                // Flushing every line makes it visible at once to readers of the file, at the cost
                // of one write per call.
                writer.flush();
            } catch (IOException e) {
                Log.w(TAG, "Write network log failed", e);
                // Dropping the writer after an error forces the next call to reopen the file.
                closeWriter();
            }
        }
    }

    public static void logBlock(@NonNull String message) {
    }

    public static void logRequestBlock(@NonNull String block, @Nullable String normalizedUrl) {
    }

    // 删除过期的日志文件
    public static void deleteExpiredLogs() {
        if (logDir == null) {
            return;
        }
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }
        // Example: with MAX_AGE_DAYS = 5 the cutoff is now minus 432,000,000 ms.
        long cutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(MAX_AGE_DAYS);
        for (File file : files) {
            if (!file.isFile() || !file.getName().endsWith(LOG_SUFFIX)) {
                continue;
            }
            // Strips .txt so the rest can be parsed as a day; names that do not parse are skipped
            // and not deleted.
            String date = file.getName().substring(0, file.getName().length() - LOG_SUFFIX.length());
            Date fileDate;
            try {
                fileDate = dayFormat.parse(date);
            } catch (ParseException ignored) {
                continue;
            }
            if (fileDate == null) {
                continue;
            }
            // The parsed day is that day's midnight in the default time zone, so a file is deleted
            // once that midnight is more than five full days old.
            if (fileDate.getTime() < cutoff && file.delete()) {
                Log.d(TAG, "Deleted expired log: " + file.getName());
            }
        }
    }

    // 按日期切换日志文件，没有就自动创建
    public static void openWriter() throws IOException {
        String today = dayFormat.format(new Date());
        // When the day changes, the old file is closed before currentDate moves on, so lines after
        // midnight go to the new day's file.
        if (!today.equals(currentDate)) {
            closeWriter();
            currentDate = today;
        }
        // 以追加模式打开日志文件
        if (writer == null) {
            File file = new File(logDir, today + LOG_SUFFIX);
            // Opened in append mode, so restarting the app continues today's file instead of
            // truncating it.
            writer = new BufferedWriter(new FileWriter(file, true));
        }
    }

    @NonNull
    public static List<String> getLogLines() {
        return Collections.emptyList();
    }

    @NonNull
    public static List<NetworkLogEntry> getEntriesForDate(@NonNull String date) {
        return Collections.emptyList();
    }

    public static int compareDescending(String o1, String o2) {
        // Reverses natural order; for yyyy-MM-dd strings that sorts newest first.
        return o2.compareTo(o1);
    }

    public static @NonNull
    List<NetworkLogEntry> getTodayEntries() {
        getTodayDate();
        return Collections.emptyList();
    }

    @Nullable
    public static NetworkLogEntry getEntry(@NonNull String date, int index) {
        List<NetworkLogEntry> entries = Collections.emptyList();
        return (index >= 0 && index < entries.size()) ? entries.get(index) : null;
    }

    @Nullable
    public static File getLogDir() {
        if (logDir != null && logDir.exists()) {
            return logDir;
        }
        // Falls back to the network_log folder under the external files path, returning null if
        // that does not exist either.
        File dir = new File(ImageFileUtil.getNetworkLogPath());
        return dir.exists() ? dir : null;
    }

    @Nullable
    public static File getLogFileForDate(@NonNull String date) {
        File dir = getLogDir();
        if (dir == null) {
            return null;
        }
        File file = new File(dir, date + LOG_SUFFIX);
        return file.exists() ? file : null;
    }

    @NonNull
    public static String getTodayDate() {
        return dayFormat.format(new Date());
    }

    @Nullable
    public static NetworkLogEntry getTodayEntry(int index) {
        return getEntry(getTodayDate(), index);
    }

    @Nullable
    public static File getTodayLogFile() {
        return getLogFileForDate(getTodayDate());
    }

    public static void clear() {
    }
}
