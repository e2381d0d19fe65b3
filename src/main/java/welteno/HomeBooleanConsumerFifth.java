/*
 * Casts each accepted value to Boolean and passes it to static
 * AIWelteNoActivity.onFifthBooleanResult; both constructors build the same stateless instance.
 */
package welteno;

import androidx.core.util.Consumer;

import com.landarix.image.ai.tattoo.view.activity.AIWelteNoActivity;

public final class HomeBooleanConsumerFifth implements Consumer {
    public HomeBooleanConsumerFifth() {}

    @Override
    public final void accept(Object t) {
        AIWelteNoActivity.onFifthBooleanResult((Boolean) t);
    }

    public HomeBooleanConsumerFifth(int i) {}
}
