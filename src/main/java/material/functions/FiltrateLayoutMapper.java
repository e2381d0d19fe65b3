/*
 * Maps a MaterialTheme through FiltrateResultActivity.getThemeName, returning the result unchanged
 * but typed only as Object; no state is kept.
 */
package material.functions;

import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.education.enlightenment.view.activity.FiltrateResultActivity;

import java.util.function.Function;

public final class FiltrateLayoutMapper implements Function<MaterialTheme, Object> {

    public FiltrateLayoutMapper() {}

    @Override
    public Object apply(MaterialTheme theme) {
        return FiltrateResultActivity.getThemeName(theme);
    }

    public FiltrateLayoutMapper(int i) {}
}
