/*
 * RxJava Function that casts its input to a Result of StickerGroupDto lists and converts it
 * through StickerGroupRepository.parseStickerGroups, so the conversion can sit in a map step.
 */
package app.label.data;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.label.api.dto.StickerGroupDto;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class StickerGroupMapper implements Function {
    public StickerGroupMapper() {
    }

    public StickerGroupMapper(int i) {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        return StickerGroupRepository.parseStickerGroups((Result<List<StickerGroupDto>>) obj);
    }
}
