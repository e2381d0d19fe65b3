/*
 * Casts each accepted value to Boolean and passes it to static
 * AIWelteNoActivity.onSeventhBooleanResult; both constructors build the same stateless instance.
 */
package welteno;

import androidx.core.util.Consumer;

import com.landarix.image.ai.tattoo.view.activity.AIWelteNoActivity;

public final class HomeBooleanConsumerSeventh implements Consumer {
    public HomeBooleanConsumerSeventh() {}

    @Override
    public final void accept(Object t) {
        AIWelteNoActivity.onSeventhBooleanResult((Boolean) t);
    }

    public HomeBooleanConsumerSeventh(int i) {}
}
