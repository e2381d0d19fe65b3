/*
 * Wraps the static call va_2.e() in a Runnable; the int constructor argument is ignored.
 */
package apm;

import com.tencent.qapmsdk.va_2;

public final class ApmVaTaskRunnable implements Runnable {
    public ApmVaTaskRunnable() {}

    public ApmVaTaskRunnable(int i) {}

    @Override
    public final void run() {
        va_2.e();
    }
}
