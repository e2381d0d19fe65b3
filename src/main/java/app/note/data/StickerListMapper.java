/*
 * RxJava Function that unwraps a Result into its list through StickerRepository.toList, giving an
 * empty list for null data.
 */
package app.note.data;

import com.landarix.basiclib.rxjava.result.Result;
import io.reactivex.rxjava3.functions.Function;

public final class StickerListMapper implements Function {
    public StickerListMapper() {}

    public StickerListMapper(int i) {}

    @Override
    public final Object apply(Object result) throws Throwable {
        return StickerRepository.toList((Result) result);
    }
}
