/*
 * A java.util.function.Predicate that is true for a NewMaterial whose isCollect returns true;
 * other input types throw ClassCastException.
 */
package material3;

import com.landarix.material.model.entity.NewMaterial;

import java.util.function.Predicate;

public final class CollectedMaterialPredicate implements Predicate {
    public CollectedMaterialPredicate() {}

    @Override
    public final boolean test(Object material) {
        // 判断素材是否已收藏
        return ((NewMaterial) material).isCollect();
    }

    public CollectedMaterialPredicate(int i) {}
}
