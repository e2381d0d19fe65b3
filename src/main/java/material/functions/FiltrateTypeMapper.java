/*
 * Maps a MaterialType through FiltrateResultActivity.getTypeName and returns the result unchanged,
 * typed only as Object; no state is kept.
 */
package material.functions;

import com.landarix.education.enlightenment.model.entity.MaterialType;
import com.landarix.education.enlightenment.view.activity.FiltrateResultActivity;

import java.util.function.Function;

public final class FiltrateTypeMapper implements Function<MaterialType, Object> {

    public FiltrateTypeMapper() {}

    @Override
    public Object apply(MaterialType type) {
        return FiltrateResultActivity.getTypeName(type);
    }

    public FiltrateTypeMapper(int i) {}
}
