/*
 * Runnable that calls SytaRelActivity.doNothing(); the int constructor ignores its argument.
 */
package app.sytarel.task;

import com.landarix.lw.view.activity.SytaRelActivity;

public final class SytaRelResetTask implements Runnable {

	public SytaRelResetTask() {
	}

	@Override
	public final void run() {
		SytaRelActivity.doNothing();
	}

	public SytaRelResetTask(int unused) {
	}
}
