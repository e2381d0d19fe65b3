/*
 * Runs a stored task at most once per start, on whichever comes first: a component info callback
 * from AppSession, the 3000 ms timer tick or a timer error. start registers the listener and arms
 * the timer, and runTask sets executed before running the task. It then cancels the timer and
 * removes the listener in a finally block.
 */
package app.guard;

import com.landarix.basiclib.manager.IntervalTimer;

import app.component.callback.ComponentInfoCallback;
import app.component.info.ComponentInfo;
import app.log.Logger2;
import app.session.AppSession;

public class TimeoutGuard {
  public Runnable task;
  public IntervalTimer timer;
  /**
   * Set before task.run, so a second trigger during or after the run is ignored; only start resets
   * it.
   */
  public boolean executed = false;

  public final ComponentInfoCallback listener = this::onComponentInfo;

  public final void releaseTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  public final void cancel() {
    releaseTimer();
    AppSession.getInstance().removeListener(listener);
  }

  public final void runTask(String from) {
    Logger2.e("Continue executing task after %s", from);
    if (task != null && !executed) {
      executed = true;
      try {
        task.run();
      } finally {
        // In finally, so the timer and session listener are released even if the task throws.
        cancel();
      }
    }
  }

  public final void onComponentInfo(ComponentInfo info) {
    runTask("getting component info");
  }

  // Runs the task once, on component info, timeout or timer error, whichever comes first
  public void start(Runnable action) {
    task = action;
    // Drops any timer from an earlier start before arming a new one, and executed is cleared so
    // the new task can run.
    releaseTimer();
    executed = false;
    timer = new IntervalTimer();
    AppSession.getInstance().addListener(listener);
    timer.startMillis(3000L, new IntervalTimer.TickListener() {
      @Override
      public void onTick(Long milli) {
        runTask("timeout");
      }

      @Override
      public void onError2() {
        runTask("error");
      }
    });
  }
}
