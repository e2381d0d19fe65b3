/*
 * Finds the current process name and caches it in the static field. Each lookup strategy returns
 * an empty string when it fails. The cached lookup tries, in order, the API 28+ Application call,
 * a reflective ActivityThread call, and finally a scan of ActivityManager's running processes.
 */
package Nm;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

import androidx.annotation.NonNull;

public class d_2 {

    /**
     * Shared cache for the process name. An empty value means it has not been resolved, so a
     * failed lookup is retried on every call.
     */
    public static String a = "";

    // <editor-fold defaultstate="collapsed" desc="获取当前进程名">

    public static String a(@NonNull Context context) {
        // 首先直接获取缓存
        if (!TextUtils.isEmpty(a)) {
            return a;
        }

        // 直接从系统api获取
        if (!TextUtils.isEmpty(a = d())) {
            // On API 28 and above this usually succeeds, so the reflection and process scan are
            // skipped.
            return a;
        }

        // 从ActivityThread获取
        if (!TextUtils.isEmpty(a = c())) {
            // Reached below API 28, or when the API call gave an empty name.
            return a;
        }

        // 从 ActivityManager 获取运行中的进程信息获取
        return a = b(context);
    }

    public static String b(@NonNull Context context) {
        // Compares each running process's pid with this process's pid and returns the first
        // match's name, or an empty string when the service or the list is null or has no match.
        int myPid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // 运行中的进程
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == myPid) {
                        return process.processName;
                    }
                }
            }
        }
        return "";
    }

    @NonNull
    public static String c() {
        try {
            // Reflection on the hidden ActivityThread class. Any Throwable is caught and printed,
            // and a non-String result also yields an empty string.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            final Method declaredMethod = activityThreadClass.getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                return (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    @NonNull
    public static String d() {
        // Application.getProcessName exists only from API 28 (P), so earlier versions get an empty
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return "";
    }

    // </editor-fold>
}
