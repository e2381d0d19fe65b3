/*
 * Adapts BaseMITIActivity.ignoreFlagFive to an androidx Consumer; accept casts its argument to
 * Boolean, and neither constructor stores state, since the int is ignored.
 */
package app.tattoo.callback2;

import androidx.core.util.Consumer;

import com.landarix.image.ai.miti.view.activity.BaseMITIActivity;

public final /* synthetic */ class BaseMitiBoolConsumerB implements Consumer {
    public BaseMitiBoolConsumerB() {}

    @Override
    public final /* synthetic */ void accept(Object object) {
        BaseMITIActivity.ignoreFlagFive((Boolean)object);
    }

    public BaseMitiBoolConsumerB(int i) {}
}
