/*
 * Wraps the static call x1_2.c() in a Runnable; the int constructor argument is ignored.
 */
package apm;

import com.tencent.qapmsdk.x1_2;

public final class ApmX1CTaskRunnable implements Runnable {
    public ApmX1CTaskRunnable() {}

    public ApmX1CTaskRunnable(int i) {}

    @Override
    public final void run() {
        x1_2.c();
    }
}
