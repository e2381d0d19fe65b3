/*
 * A Runnable whose run calls NativeStackHelper.c(). Both constructors do nothing, and the int
 * argument is ignored.
 */
package nativestack;

import com.tencent.qapmsdk.base.looper.NativeStackHelper;

public final class NativeStackTask implements Runnable {
    public NativeStackTask() {}

    @Override
    public final void run() {
        NativeStackHelper.c();
    }

    public NativeStackTask(int i) {}
}
