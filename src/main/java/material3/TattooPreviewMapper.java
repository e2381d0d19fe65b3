/*
 * A java.util.function.Function that casts each item to String and returns
 * TattooMaterialPreviewActivity.createItem for it.
 */
package material3;

import com.landarix.material.view.activity.TattooMaterialPreviewActivity;

import java.util.function.Function;

public final class TattooPreviewMapper implements Function {
    public TattooPreviewMapper() {}

    @Override
    public final Object apply(Object path) {
        // 由字符串创建条目对象
        return TattooMaterialPreviewActivity.createItem((String) path);
    }

    public TattooPreviewMapper(int i) {}
}
