/*
 * Turns a crash's Throwable chain into ThrowableInfo entries on the crash report, one for each
 * throwable that has stack frames. collect handles only STACK_TRACE, and it does so by calling
 * collectStackTrace. That method walks the cause chain, builds each trace with buildStackTrace and
 * adds thread details through buildThrowableInfo. A native crash whose message is not empty and
 * does not start with "java_stack" gets the type "native_crash", and its frames go through a
 * ClassKey lookup.
 */
package com.tencent.qapmsdk;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qapmsdk.common.logger.Logger;

import java.util.ArrayList;
import java.util.Map;

import androidx.annotation.NonNull;

/**
 * 此收集器定义为堆栈收集器，Java, Native以及其他类型的Crash均通过其进行收集堆栈
 */
public final class CrashCollector extends BaseCollector {

    public CrashCollector() {
        super(CollectType.STACK_TRACE);
    }


    /**
     * Does nothing when the context has no report. STACK_TRACE_ALL is accepted but adds nothing.
     * Any type other than the two stack-trace types throws IllegalArgumentException.
     */
    @Override
    public void collect(@NonNull CollectType type, @NonNull Context appContext,
           @NonNull CollectConfig config,
           @NonNull CrashContext crashContext) {
        CrashReport info = crashContext.getReport();
        if (info == null) {
            return;
        }
        switch (type) {
            case STACK_TRACE_ALL:
                break;
            case STACK_TRACE: {
                //默认只收集发生异常的当前线程的堆栈。
                collectStackTrace(crashContext.getThrowable(), crashContext.getThread(), info,
                        crashContext.getExtras(), crashContext.isNativeCrash());
                break;
            }
            default:
                throw new IllegalArgumentException();
        }

    }

    @NonNull
    @Override
    public CollectorOrder.Priority getOrder() {
        return CollectorOrder.Priority.FIRST;
    }


    /**
     * Always collects for STACK_TRACE, whatever the configuration says. For other types it uses
     * the base class's answer.
     */
    @Override
    public boolean shouldCollect(@NonNull Context appContext, @NonNull CollectConfig config, @NonNull CollectType type, @NonNull CrashContext crashContext) {

        //须考虑当前配置
        return type == CollectType.STACK_TRACE || super.shouldCollect(appContext, config, type, crashContext);
    }

    /**
     * Follows getCause from the given throwable for at most 11 levels, with i running from 0 to
     * 10, so a cyclic or very deep chain stops there. A throwable without stack frames adds no
     * entry but still counts in the OOM check. isOom becomes true if any visited level is an
     * OutOfMemoryError, and it replaces whatever value the report held before.
     */
    public final void collectStackTrace(Throwable e, Thread thread, CrashReport info,
                           Map<String, String> obtainable, boolean isNative) {

        if (e == null) {
            return;
        }

        boolean isOom = false;
        for (int i = 0; i <= 10 && e != null; ++i, e = e.getCause()) {
            isOom |= (e instanceof OutOfMemoryError);
            String errorMsg = e.getMessage();
            if (e.getStackTrace().length > 0) {
                CrashReport.ThrowableInfo throwableInfo = buildThrowableInfo(
                        e, thread, obtainable,
                        buildStackTrace(
                                e,
                                (isNative && !TextUtils.isEmpty(errorMsg) && !errorMsg.startsWith("java_stack"))
                        ), isNative);
                info.throwables.add(throwableInfo);
            }
        }
        info.isOom = isOom;
    }


    /**
     * When thread is null, the id, name and state come from obtainable under THREAD_ID,
     * THREAD_NAME and THREAD_STATE, with the defaults unknown, unknown and RUNNING. So obtainable
     * must not be null in that case. The native test here is the same one collectStackTrace uses
     * to choose the frame path, so the type and the frames always agree.
     */
    public CrashReport.ThrowableInfo buildThrowableInfo(Throwable e, Thread thread,
                                                 Map<String, String> obtainable,
                                                 ArrayList<String> stackTrace, boolean isNative) {
        String threadId;
        String threadName;
        String threadState;
        if (thread == null) {
            threadId = obtainable.containsKey("THREAD_ID") ? obtainable.get("THREAD_ID") : "unknown";
            threadName = obtainable.containsKey("THREAD_NAME") ? obtainable.get("THREAD_NAME") : "unknown";
            threadState = obtainable.containsKey("THREAD_STATE") ? obtainable.get("THREAD_STATE") : "RUNNING";

        } else {
            threadId = String.valueOf(thread.getId());
            threadName = thread.getName();
            threadState = thread.getState().name();
        }

        CrashReport.ThrowableInfo throwableInfo = new CrashReport.ThrowableInfo();
        if (isNative && !TextUtils.isEmpty(e.getMessage()) && !e.getMessage().startsWith("java_stack")) {
            //如果是Native Crash, 需要特殊化类型，异常类型在应用中，就变成特殊的类型
            throwableInfo.type = "native_crash";
        } else {
            throwableInfo.type = e.getClass().getName();
        }
        throwableInfo.message = e.getMessage();
        throwableInfo.threadInfo.id = threadId;
        throwableInfo.threadInfo.name = threadName;
        throwableInfo.threadInfo.state = threadState;
        throwableInfo.threadInfo.stackTrace = stackTrace;
        return throwableInfo;
    }

    /**
     * Makes one string for each frame. With the flag set, the frame's class name is split on
     * spaces and the second token is parsed into a ClassKey. The lookup's result is then appended
     * after the full class name. Without the flag, the frame's own toString is used.
     */
    public final ArrayList<String> buildStackTrace(Throwable e, boolean needDeobfuscate) {
        ArrayList<String> stackTraces = new ArrayList<>();
        for (StackTraceElement stack : e.getStackTrace()) {
            try {
                String method;
                if (needDeobfuscate) {
                    String originalClassName = stack.getClassName();
                    StringBuilder methodBuilder = new StringBuilder();
                    methodBuilder.append(originalClassName);

                    String deobfuscatedMethod =
                            Deobfuscator.getInstance().deobfuscate(ClassKey.parse(originalClassName.split(" ")[1]));

                    methodBuilder.append(" ").append(deobfuscatedMethod);
                    method = methodBuilder.toString();
                } else {
                    method = stack.toString();
                }
                // A frame that names a signal-handler entry clears everything gathered so far, and
                // that frame is not added either. So the result keeps only the frames after the
                // last such frame.
                if (method.contains("InvokeUserSignalHandler")
                        || method.contains("__kernel_rt_sigreturn")) {
                    stackTraces.clear();
                } else {
                    stackTraces.add(method);
                }
            } catch (Exception ex) {

                // If one frame fails, for example because its class name has no space and the
                // split index is out of range, its plain text is added instead, so the frame is
                // not lost.
                stackTraces.add(stack.toString());
                Logger.INSTANCE.w("QAPM_crash_StacktraceCollector", "add stack may be error, ", ex.getMessage());
            }
        }

        return stackTraces;
    }

}
