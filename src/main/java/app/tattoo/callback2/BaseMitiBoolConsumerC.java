/*
 * Adapts BaseMITIActivity.ignoreFlagOne to an androidx Consumer; accept casts its argument to
 * Boolean, and neither constructor stores state, since the int is ignored.
 */
package app.tattoo.callback2;

import androidx.core.util.Consumer;

import com.landarix.image.ai.miti.view.activity.BaseMITIActivity;

public final /* synthetic */ class BaseMitiBoolConsumerC implements Consumer {
    public BaseMitiBoolConsumerC() {}

    @Override
    public final /* synthetic */ void accept(Object object) {
        BaseMITIActivity.ignoreFlagOne((Boolean)object);
    }

    public BaseMitiBoolConsumerC(int i) {}
}
