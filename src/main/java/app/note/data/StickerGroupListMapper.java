/*
 * RxJava Function that unwraps a Result into its list through StickerRepository.toListSafe, so
 * null data gives an empty list.
 */
package app.note.data;

import com.landarix.basiclib.rxjava.result.Result;
import io.reactivex.rxjava3.functions.Function;

public final class StickerGroupListMapper implements Function {
    public StickerGroupListMapper() {}

    public StickerGroupListMapper(int i) {}

    @Override
    public final Object apply(Object result) throws Throwable {
        return StickerRepository.toListSafe((Result) result);
    }
}
