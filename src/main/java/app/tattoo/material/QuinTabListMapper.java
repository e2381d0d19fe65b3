package app.tattoo.material;

import aq.o_2;

import com.landarix.basiclib.api.quin.QuinResult;

/**
 * Yields the QuinResult's data list, or an empty list when data is null.
 */
public final class QuinTabListMapper implements o_2 {
    public QuinTabListMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository.quinToTabList((QuinResult) it);
    }

    public QuinTabListMapper(int i) {}
}
