/*
 * Casts each accepted value to Boolean and passes it to static
 * AIWelteNoActivity.onFourthBooleanResult; both constructors build the same stateless instance.
 */
package welteno;

import androidx.core.util.Consumer;

import com.landarix.image.ai.tattoo.view.activity.AIWelteNoActivity;

public final class HomeBooleanConsumerFourth implements Consumer {
    public HomeBooleanConsumerFourth() {}

    @Override
    public final void accept(Object t) {
        AIWelteNoActivity.onFourthBooleanResult((Boolean) t);
    }

    public HomeBooleanConsumerFourth(int i) {}
}
