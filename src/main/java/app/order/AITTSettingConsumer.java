/*
 * Consumer that passes its argument, as a Boolean, to AITTSettingActivity.ignoreBoolean.
 */
package app.order;

import androidx.core.util.Consumer;

import com.landarix.image.ai.common.view.activity.AITTSettingActivity;

public final class AITTSettingConsumer implements Consumer {
    public AITTSettingConsumer() {}

    @Override
    public final void accept(Object obj) {
        // Any argument that is not a Boolean throws ClassCastException at this cast.
        AITTSettingActivity.ignoreBoolean((Boolean) obj);
    }

    public AITTSettingConsumer(int i) {}
}
