/*
 * Casts each accepted value to Boolean and passes it to static
 * AIWelteNoActivity.onFirstBooleanResult; both constructors build the same stateless instance.
 */
package welteno;

import androidx.core.util.Consumer;

import com.landarix.image.ai.tattoo.view.activity.AIWelteNoActivity;

public final class HomeBooleanConsumerFirst implements Consumer {
    public HomeBooleanConsumerFirst() {}

    @Override
    public final void accept(Object t) {
        AIWelteNoActivity.onFirstBooleanResult((Boolean) t);
    }

    public HomeBooleanConsumerFirst(int i) {}
}
