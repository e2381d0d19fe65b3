/*
 * Serves as an RxJava mapper turning each QuinResult into its data list, or a new empty list when
 * data is null.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.api.quin.QuinResult;

public final class QuinTabListMapper implements Function {
    public QuinTabListMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository.quinToTabList((QuinResult) it);
    }

    public QuinTabListMapper(int i) {}
}
