/*
 * A raw Function that casts each input to ContentMaterial and builds a viewer item from it through
 * MaterialViewingActivity.createViewerItem. Any other input type throws ClassCastException.
 */
package material4;

import com.landarix.community.model.entity.ContentMaterial;
import com.landarix.community.view.activity.MaterialViewingActivity;

import java.util.function.Function;

/**
 * 将 ContentMaterial 转换为查看器条目
 */
public final class MaterialMapper implements Function {

    @Override
    public final Object apply(Object contentMaterial) {
        return MaterialViewingActivity.createViewerItem((ContentMaterial) contentMaterial);
    }
}
