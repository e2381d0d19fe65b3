/*
 * RxJava Function that returns the data field of a PageRecords; BorderRepository.getBorderRecords
 * applies it to each fetched page.
 */
package app.note.data;

import com.landarix.basiclib.rxjava.result.PageRecords;
import io.reactivex.rxjava3.functions.Function;

public final class PageRecordsDataMapper implements Function {
    public PageRecordsDataMapper() {}

    public PageRecordsDataMapper(int i) {}

    @Override
    public final Object apply(Object page) {
        return ((PageRecords) page).data;
    }
}
