/*
 * RxJava Function that unwraps a Result into its list through StickerRepository.toListChecked, so
 * null data gives an empty list.
 */
package app.note.data;

import com.landarix.basiclib.rxjava.result.Result;
import io.reactivex.rxjava3.functions.Function;

public final class StickerByGroupMapper implements Function {
    public StickerByGroupMapper() {}

    public StickerByGroupMapper(int i) {}

    @Override
    public final Object apply(Object result) throws Throwable {
        return StickerRepository.toListChecked((Result) result);
    }
}
