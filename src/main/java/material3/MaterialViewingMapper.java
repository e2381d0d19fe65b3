/*
 * A java.util.function.Function that casts each item to Material and returns what
 * MaterialViewingActivity.toPageItem builds from it; the int constructor ignores its argument.
 */
package material3;

import com.landarix.material.model.entity.Material;
import com.landarix.material.view.activity.MaterialViewingActivity;

import java.util.function.Function;

public final class MaterialViewingMapper implements Function {
    public MaterialViewingMapper() {}

    @Override
    public final Object apply(Object material) {
        // 调用toPageItem方法转换素材对象
        return MaterialViewingActivity.toPageItem((Material) material);
    }

    public MaterialViewingMapper(int i) {}
}
