/*
 * A java.util.function.Function that casts each item to OptionItem and returns the result of
 * TattooMaterialViewingActivity.getItemSource.
 */
package material3;

import app.model2.OptionItem;

import com.landarix.material.view.activity.TattooMaterialViewingActivity;

import java.util.function.Function;

public final class TattooViewingMapper implements Function {
    public TattooViewingMapper() {}

    @Override
    public final Object apply(Object item) {
        // 交由 TattooMaterialViewingActivity 转换选项
        return TattooMaterialViewingActivity.getItemSource((OptionItem) item);
    }

    public TattooViewingMapper(int i) {}
}
