/*
 * Raw Function mapping an UpdateInfo to its getTitle value; instances hold no state and other
 * argument types throw ClassCastException.
 */
package app.printer2;

import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.function.Function;

public final class UpdateTitleFunction implements Function {
    public UpdateTitleFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((UpdateInfo) obj).getTitle();
    }

    public UpdateTitleFunction(int i) {
    }
}
