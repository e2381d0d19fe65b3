/*
 * Passes each received Boolean on to the static LandaNiaEditActivity.ignoreFlag.
 */
package tattoo.note.callback;

import androidx.core.util.Consumer;

import com.landarix.image.tattoo.note.view.activity.LandaNiaEditActivity;

public final class LandaNiaEditConsumer implements Consumer<Boolean> {

    @Override
    public final void accept(Boolean isOvals) {
        LandaNiaEditActivity.ignoreFlag(isOvals);
    }
}
