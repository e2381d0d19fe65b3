/*
 * Builds up to nine FreeItems from image paths, giving item i the fixed position fractions x[i]
 * and y[i], the shared widthRatio, and a tilt of degree[i].
 */
package ui.layout;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.imgpanel.model.entity.Image;

import java.util.ArrayList;
import java.util.List;

public class FreeItemFactory {
    public List<FreeItem> createFreeItems(float widthRatio, List<String> pathList) {
        // 计算九宫格位置
        float[] x = new float[]{0.192f, 0.487f, 0.78f, 0.192f, 0.482f, 0.78f, 0.211f, 0.501f, 0.769f};
        float[] y = new float[]{0.239f, 0.248f, 0.239f, 0.707f, 0.648f, 0.648f, 1.152f, 1.051f, 1.158f};
        // 旋转角度
        float[] degree = new float[]{10, -5, 10, 0, -15, -5, -15, 10, 15};
        // Paths past the ninth are ignored, and an empty list gives an empty result. For example,
        // the fifth path (i = 4) gets 0.482, 0.648 and -15 degrees.
        int count = Math.min(pathList.size(), 9);
        List<FreeItem> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            FreeItem item = new FreeItem(
                    i,
                    x[i],
                    y[i],
                    widthRatio);
            item.image = new Image(pathList.get(i));
            Rotate rotate = new Rotate();
            rotate.degree = degree[i];
            item.rotate = rotate;
            list.add(item);
        }
        return list;
    }
}
