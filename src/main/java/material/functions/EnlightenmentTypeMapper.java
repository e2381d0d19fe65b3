/*
 * Maps a MaterialType through EnlightenmentActivity.getTypeId, passing the result on unchanged but
 * typed only as Object; no state is kept.
 */
package material.functions;

import com.landarix.education.enlightenment.model.entity.MaterialType;
import com.landarix.education.enlightenment.view.activity.EnlightenmentActivity;

import java.util.function.Function;

public final class EnlightenmentTypeMapper implements Function<MaterialType, Object> {

    public EnlightenmentTypeMapper() {}

    @Override
    public Object apply(MaterialType type) {
        return EnlightenmentActivity.getTypeId(type);
    }

    public EnlightenmentTypeMapper(int i) {}
}
