/*
 * Raw Function mapping an UpdateInfo to its getImageUrl value; instances hold no state, and other
 * argument types throw ClassCastException.
 */
package app.printer2;

import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.function.Function;

public final class UpdateImageUrlFunction implements Function {
    public UpdateImageUrlFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((UpdateInfo) obj).getImageUrl();
    }

    public UpdateImageUrlFunction(int i) {
    }
}
