/*
 * Casts each accepted value to Boolean and passes it to static
 * AIWelteNoActivity.onThirdBooleanResult; both constructors build the same stateless instance.
 */
package welteno;

import androidx.core.util.Consumer;

import com.landarix.image.ai.tattoo.view.activity.AIWelteNoActivity;

public final class HomeBooleanConsumerThird implements Consumer {
    public HomeBooleanConsumerThird() {}

    @Override
    public final void accept(Object t) {
        AIWelteNoActivity.onThirdBooleanResult((Boolean) t);
    }

    public HomeBooleanConsumerThird(int i) {}
}
