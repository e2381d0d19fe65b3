/*
 * Wraps the static call sb_2.b() in a Runnable; the int constructor argument is ignored.
 */
package apm;

import com.tencent.qapmsdk.sb_2;

public final class ApmSbTaskRunnable implements Runnable {
    public ApmSbTaskRunnable() {}

    public ApmSbTaskRunnable(int i) {}

    @Override
    public final void run() {
        sb_2.b();
    }
}
