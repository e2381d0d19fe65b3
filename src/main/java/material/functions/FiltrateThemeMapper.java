/*
 * Maps a MaterialTheme to the result of FiltrateResultActivity.getChildListOfTheme, handed back
 * unchanged and typed only as Object; no state kept.
 */
package material.functions;

import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.education.enlightenment.view.activity.FiltrateResultActivity;

import java.util.function.Function;

public final class FiltrateThemeMapper implements Function<MaterialTheme, Object> {

    public FiltrateThemeMapper() {}

    @Override
    public Object apply(MaterialTheme theme) {
        return FiltrateResultActivity.getChildListOfTheme(theme);
    }

    public FiltrateThemeMapper(int i) {}
}
