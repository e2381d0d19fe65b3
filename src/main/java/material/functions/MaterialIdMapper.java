/*
 * Turns a URL string into whatever MaterialViewingActivity.createImageSource builds from it,
 * returned as Object; the mapper keeps no state.
 */
package material.functions;

import com.landarix.education.enlightenment.view.activity.MaterialViewingActivity;

import java.util.function.Function;

public final class MaterialIdMapper implements Function<String, Object> {

    public MaterialIdMapper() {}

    @Override
    public Object apply(String url) {
        return MaterialViewingActivity.createImageSource(url);
    }

    public MaterialIdMapper(int i) {}
}
