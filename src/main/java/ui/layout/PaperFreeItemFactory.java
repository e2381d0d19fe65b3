/*
 * Builds up to nine untilted FreeItems from image paths on a fixed three-by-three grid, dividing
 * each y by the selected paper's print aspect. The paper comes from PaperManager and its print
 * size from PrinterManager, both read once per call.
 */
package ui.layout;

import paper.policy.PaperManager;

import android.util.Size;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printsdk.constant.Paper;

import app.printer3.PrinterManager;

import java.util.ArrayList;
import java.util.List;

public class PaperFreeItemFactory {
    public PaperFreeItemFactory() {}

    public List<FreeItem> createPaperFreeItems(float widthRatio, List<String> pathList) {
        // 打印时自适应相纸比例
        float[] x = new float[]{
                0.17916666f, 0.49861112f, 0.81805557f,
                0.17916666f, 0.49861112f, 0.82083330f,
                0.17916666f, 0.49861112f, 0.81805557f
        };
        float[] y = new float[]{
                0.20628683f, 0.20628683f, 0.20628683f,
                0.49705306f, 0.49705306f, 0.49705306f,
                0.78781927f, 0.78781927f, 0.78781927f,
        };

        int count = Math.min(pathList.size(), 9);
        List<FreeItem> list = new ArrayList<>(count);

        Paper paperConfig = PaperManager.getSelectedPaper();
        Size testPrintSize = PrinterManager.getInstance().getPrintSize(paperConfig);
        // Width over height: a 600x900 print size gives 0.6667, so the first row's y becomes
        // 0.20628683 / 0.6667 ≈ 0.3094, while x values stay unchanged.
        float paperRatio = (float) testPrintSize.getWidth() / testPrintSize.getHeight();
        for (int i = 0; i < count; i++) {
            // 纸张适配放到这里来做，按照宽度做一次，y反着处理一下
            y[i] = y[i] / paperRatio;
            FreeItem item = new FreeItem(
                    i,
                    x[i],
                    y[i],
                    widthRatio);
            item.image = new Image(pathList.get(i));
            // A default Rotate, unlike FreeItemFactory, which sets a degree.
            item.rotate = new Rotate();
            list.add(item);
        }
        return list;
    }

    /**
     * The int argument is ignored.
     */
    public PaperFreeItemFactory(int i) {}
}
