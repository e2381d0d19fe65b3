/*
 * Serves as an RxJava mapper that casts each item to PageRecords and returns the inner page from
 * TattooMaterialRepository.unwrapNestedRecords.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.PageRecords;

public final class PageRecordsMapper implements Function {
    public PageRecordsMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository.unwrapNestedRecords((PageRecords) it);
    }

    public PageRecordsMapper(int i) {}
}
