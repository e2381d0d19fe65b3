/*
 * Adapts BaseMITIGenerateActivity.showResultToast to an androidx Consumer; accept casts its
 * argument to Boolean, so another type throws ClassCastException, and the int constructor argument
 * is ignored.
 */
package app.tattoo.callback2;

import androidx.core.util.Consumer;

import com.landarix.image.ai.miti.view.activity.BaseMITIGenerateActivity;

public final /* synthetic */ class BaseMitiGenerateBoolConsumerB implements Consumer {
    public BaseMitiGenerateBoolConsumerB() {}

    @Override
    public final /* synthetic */ void accept(Object object) {
        BaseMITIGenerateActivity.showResultToast((Boolean)object);
    }

    public BaseMitiGenerateBoolConsumerB(int i) {}
}
