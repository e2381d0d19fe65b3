/*
 * Casts each accepted value to Boolean and passes it to static
 * AIWelteNoActivity.onSecondBooleanResult; both constructors build the same stateless instance.
 */
package welteno;

import androidx.core.util.Consumer;

import com.landarix.image.ai.tattoo.view.activity.AIWelteNoActivity;

public final class HomeBooleanConsumerSecond implements Consumer {
    public HomeBooleanConsumerSecond() {}

    @Override
    public final void accept(Object t) {
        AIWelteNoActivity.onSecondBooleanResult((Boolean) t);
    }

    public HomeBooleanConsumerSecond(int i) {}
}
