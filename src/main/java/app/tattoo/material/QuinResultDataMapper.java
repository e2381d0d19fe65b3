package app.tattoo.material;

import aq.o_2;

import com.landarix.basiclib.api.quin.QuinResult;

/**
 * Casts to QuinResult and forwards it to extractPageRecordsQuin.
 */
public final class QuinResultDataMapper implements o_2 {
    @Override
    public Object apply(Object quinResult) {
        return TattooMaterialRepository.extractPageRecordsQuin((QuinResult) quinResult);
    }
}
