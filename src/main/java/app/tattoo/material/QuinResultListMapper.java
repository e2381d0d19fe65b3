package app.tattoo.material;

import aq.o_2;

import com.landarix.basiclib.api.quin.QuinResult;

/**
 * Casts to QuinResult and forwards it to extractPageRecordsSafe.
 */
public final class QuinResultListMapper implements o_2 {
    @Override
    public Object apply(Object quinResult) {
        return TattooMaterialRepository.extractPageRecordsSafe((QuinResult) quinResult);
    }
}
