/*
 * Gets a value from a Material by delegating to MaterialViewingActivity.getMaterialUrl and returns
 * it typed as Object; no state is kept between calls.
 */
package material.functions;

import com.landarix.education.enlightenment.model.entity.Material;
import com.landarix.education.enlightenment.view.activity.MaterialViewingActivity;

import java.util.function.Function;

public final class MaterialViewMapper implements Function<Material, Object> {

    public MaterialViewMapper() {}

    @Override
    public Object apply(Material material) {
        return MaterialViewingActivity.getMaterialUrl(material);
    }

    public MaterialViewMapper(int i) {}
}
