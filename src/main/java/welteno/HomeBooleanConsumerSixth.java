/*
 * Casts each accepted value to Boolean and passes it to static
 * AIWelteNoActivity.onSixthBooleanResult; both constructors build the same stateless instance.
 */
package welteno;

import androidx.core.util.Consumer;

import com.landarix.image.ai.tattoo.view.activity.AIWelteNoActivity;

public final class HomeBooleanConsumerSixth implements Consumer {
    public HomeBooleanConsumerSixth() {}

    @Override
    public final void accept(Object t) {
        AIWelteNoActivity.onSixthBooleanResult((Boolean) t);
    }

    public HomeBooleanConsumerSixth(int i) {}
}
