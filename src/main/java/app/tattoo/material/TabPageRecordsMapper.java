package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.api.quin.QuinResult;

/**
 * Casts to QuinResult and yields its page records (null when it has none).
 */
public final class TabPageRecordsMapper implements Function {
    public TabPageRecordsMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository.extractPageRecordsTry((QuinResult) it);
    }

    public TabPageRecordsMapper(int i) {}
}
