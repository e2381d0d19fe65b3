/*
 * Lays out up to 16 image items on a page in a grid chosen by item count. Positions come from
 * fixed fraction tables, and one scale is picked from the count. Each y is divided by the selected
 * paper's width-to-height ratio. buildItemsWithPreview turns each path into a FreeItem with its
 * index, x, y, scale, an Image and a new Rotate; buildItems is the same call with previewMimic
 * false.
 */
package com.landarix.image.tattoo.model.datasource;

import android.util.Size;

import app.printer3.PrinterManager;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printsdk.constant.Paper;

import paper.policy.PaperManager;

import java.util.ArrayList;
import java.util.List;

public class TattooItemLayout {

    public List<FreeItem> buildItems(float fillScale, List<String> imagePaths) {
        return buildItemsWithPreview(fillScale, imagePaths, false);
    }

    public List<FreeItem> buildItemsWithPreview(float fillScale, List<String> imagePaths, boolean previewMimic) {
        // At most 16 items are laid out
        int count = Math.min(imagePaths.size(), 16);
        // The tables are sized for the grid, not for the count: 3 items use the 4-entry 2x2 table
        // and read only its first 3 entries. An empty list gives count 0, so each table falls back
        // to a 1-entry default and the loop adds nothing.
        float[] xArr = getXPositions(count);
        float[] yArr = getYPositions(count);
        float scale = getItemScale(count, fillScale);

        Paper paperSpec = PaperManager.getSelectedPaper();
        Size paperSizePx = PrinterManager.getInstance().getPaperSize(paperSpec);
        float aspectRatio = 1f;
        // Preview mode, an unknown paper size or a zero height keeps the ratio at 1, so y stays as
        // in the table.
        if (paperSizePx != null && !previewMimic && paperSizePx.getHeight() > 0) {
            aspectRatio = paperSizePx.getWidth() / (float) paperSizePx.getHeight();
        }

        List<FreeItem> result = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // Example: a 600x900 px paper gives a ratio of 0.667, so a table y of 0.25 becomes
            // 0.375.
            float y = yArr[i] / aspectRatio;
            FreeItem item = new FreeItem(i, xArr[i], y, scale);
            item.imagePath = imagePaths.get(i);
            item.image = new Image(imagePaths.get(i));
            item.rotate = new Rotate();
            result.add(item);
        }
        return result;
    }

    /**
     * x centres as fractions of width: 1 or 2 across up to 4 items, 3 across up to 9, and 4 across
     * up to 16. Each array repeats one row of x values once for each row of the matching y table.
     */
    public static float[] getXPositions(int itemCount) {
        switch (itemCount) {
            case 1: return new float[] { 0.5f };
            case 2: return new float[] { 0.26f, 0.74f };
            case 3: case 4: return new float[] { 0.26f, 0.74f, 0.26f, 0.74f };
            case 5: case 6: return new float[] { 0.18f, 0.5f, 0.82f, 0.18f, 0.5f, 0.82f };
            case 7: case 8: case 9:
                return new float[] { 0.18f, 0.5f, 0.82f, 0.18f, 0.5f, 0.82f, 0.18f, 0.5f, 0.82f };
            case 10: case 11: case 12:
                // Neighbouring centres in the 4-column tables are about 0.242 apart.
                return new float[] { 0.13664596f, 0.378882f, 0.621118f, 0.863354f, 0.13664596f, 0.378882f, 0.621118f, 0.863354f, 0.13664596f, 0.378882f, 0.621118f, 0.863354f };
            case 13: case 14: case 15: case 16:
                return new float[] { 0.13664596f, 0.378882f, 0.621118f, 0.863354f, 0.13664596f, 0.378882f, 0.621118f, 0.863354f, 0.13664596f, 0.378882f, 0.621118f, 0.863354f, 0.13664596f, 0.378882f, 0.621118f, 0.863354f };
            default: return new float[1];
        }
    }

    /**
     * y centres as fractions of height, before the paper-ratio division: 1 row for up to 2 items,
     * 2 rows up to 6, 3 rows up to 12 and 4 rows up to 16.
     */
    public static float[] getYPositions(int itemCount) {
        switch (itemCount) {
            case 1: return new float[] { 0.5f };
            case 2: return new float[] { 0.5f, 0.5f };
            case 3: case 4: return new float[] { 0.25f, 0.25f, 0.75f, 0.75f };
            case 5: case 6: return new float[] { 0.25f, 0.25f, 0.25f, 0.75f, 0.75f, 0.75f };
            case 7: case 8: case 9:
                return new float[] { 0.1666f, 0.1666f, 0.1666f, 0.4999f, 0.4999f, 0.4999f, 0.833f, 0.833f, 0.833f };
            case 10: case 11: case 12:
                return new float[] { 0.16649874f, 0.16649874f, 0.16649874f, 0.16649874f, 0.5f, 0.5f, 0.5f, 0.5f, 0.83324933f, 0.83324933f, 0.83324933f, 0.83324933f };
            case 13: case 14: case 15: case 16:
                return new float[] { 0.125f, 0.125f, 0.125f, 0.125f, 0.375f, 0.375f, 0.375f, 0.375f, 0.625f, 0.625f, 0.625f, 0.625f, 0.875f, 0.875f, 0.875f, 0.875f };
            default: return new float[1];
        }
    }

    /**
     * Gives one scale for all items in a grid. Only a single item uses the caller's fillScale, and
     * counts outside 1 to 16 return 1.
     */
    public static float getItemScale(int itemCount, float fillScale) {
        switch (itemCount) {
            case 1: return fillScale;
            case 2: case 3: case 4: return 0.44f;
            case 5: case 6: case 7: case 8: case 9: return 0.28f;
            case 10: case 11: case 12: case 13: case 14: case 15: case 16:
                return 0.21118012f;
            default: return 1f;
        }
    }

}
