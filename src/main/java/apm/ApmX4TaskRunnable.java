/*
 * Wraps the static call x4_2.a() in a Runnable; the int constructor argument is ignored.
 */
package apm;

import com.tencent.qapmsdk.x4_2;

public final class ApmX4TaskRunnable implements Runnable {
    public ApmX4TaskRunnable() {}

    public ApmX4TaskRunnable(int i) {}

    @Override
    public final void run() {
        x4_2.a();
    }
}
