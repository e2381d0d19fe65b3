/*
 * Maps a MaterialTheme through EnlightenmentActivity.getThemeId, returning the result unchanged
 * but typed only as Object; the mapper keeps no state.
 */
package material.functions;

import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.education.enlightenment.view.activity.EnlightenmentActivity;

import java.util.function.Function;

public final class EnlightenmentThemeMapper implements Function<MaterialTheme, Object> {

    public EnlightenmentThemeMapper() {}

    @Override
    public Object apply(MaterialTheme theme) {
        return EnlightenmentActivity.getThemeId(theme);
    }

    public EnlightenmentThemeMapper(int i) {}
}
