/*
 * Serves as an RxJava mapper that casts each item to QuinResult and returns its PageRecords data,
 * or null, through extractPageRecordsTry.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.api.quin.QuinResult;

public final class QuinRecordsMapper implements Function {
    public QuinRecordsMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository.extractPageRecordsTry((QuinResult) it);
    }

    public QuinRecordsMapper(int i) {}
}
