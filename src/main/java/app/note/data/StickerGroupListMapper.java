package app.note.data;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Mapper for getStickerGroups. Null data in the Result gives an empty list.
 */
public final class StickerGroupListMapper implements aq.o_2 {
    public StickerGroupListMapper() {}

    public StickerGroupListMapper(int i) {}

    @Override
    public final Object apply(Object obj) throws Throwable {
        return StickerRepository.toListSafe((Result) obj);
    }
}
