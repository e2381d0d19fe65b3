package app.note.data;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Mapper for getStickersByGroup. Null data becomes an empty list.
 */
public final class StickerByGroupMapper implements aq.o_2 {
    public StickerByGroupMapper() {}

    public StickerByGroupMapper(int i) {}

    @Override
    public final Object apply(Object obj) throws Throwable {
        return StickerRepository.toListChecked((Result) obj);
    }
}
