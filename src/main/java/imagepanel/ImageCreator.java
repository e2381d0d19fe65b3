/*
 * A java.util.function.Function that wraps each String in a new Image; the int constructor ignores
 * its argument.
 */
package imagepanel;

import com.landarix.imgpanel.model.entity.Image;

import java.util.function.Function;

public final class ImageCreator implements Function {
    public ImageCreator() {}

    @Override
    public final Object apply(Object obj) {
        // 创建Image实例
        return new Image((String) obj);
    }

    public ImageCreator(int i) {}
}
