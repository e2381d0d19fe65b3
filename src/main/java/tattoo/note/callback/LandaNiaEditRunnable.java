/*
 * Each run calls the static LandaNiaEditActivity.noOpStatic and nothing else.
 */
package tattoo.note.callback;

import com.landarix.image.tattoo.note.view.activity.LandaNiaEditActivity;

public final class LandaNiaEditRunnable implements Runnable {

    @Override
    public final void run() {
        LandaNiaEditActivity.noOpStatic();
    }
}
