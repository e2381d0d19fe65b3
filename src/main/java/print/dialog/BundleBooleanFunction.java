/*
 * Turns a Bundle into the anti-crease flag by passing it to
 * PrintSettingDialog.readAntiCreaseFromBundle, so it can serve as a Function.
 */
package print.dialog;

import android.os.Bundle;

import java.util.function.Function;

public final class BundleBooleanFunction implements Function {
    public BundleBooleanFunction() {}

    @Override
    public final Object apply(Object bundle) {
        return PrintSettingDialog.readAntiCreaseFromBundle((Bundle) bundle);
    }

    public BundleBooleanFunction(int i) {}
}
