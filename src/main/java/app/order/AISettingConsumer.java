/*
 * Consumer that passes its argument, as a Boolean, to AISettingActivity.ignoreStatus.
 */
package app.order;

import androidx.core.util.Consumer;

import com.landarix.image.ai.common.view.activity.AISettingActivity;

public final class AISettingConsumer implements Consumer {
    public AISettingConsumer() {}

    @Override
    public final void accept(Object obj) {
        // An argument that is not a Boolean throws ClassCastException here.
        AISettingActivity.ignoreStatus((Boolean) obj);
    }

    public AISettingConsumer(int i) {}
}
