/*
 * Builds up to six FreeItem entries that place images on a page. Each entry takes its position,
 * scale and rotation from fixed tables indexed by the image's order. PaperManager's selected-paper
 * check picks the table set. When it passes, getXPositions, getYPositions and getScale supply a
 * grid sized to the image count and rotations are reset to zero. Otherwise one fixed scattered
 * layout is used, with the caller's imageWidth as the scale and a fixed tilt for each slot. The
 * caller's Rotate objects are changed in place and attached to the items.
 */
package app.layout;

import paper.policy.PaperManager;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.imgpanel.model.entity.Image;

import java.util.ArrayList;
import java.util.List;

public class FreeItemFactory {

    public FreeItemFactory() {
    }

    public FreeItemFactory(int ignored) {
    }

    /**
     * Returns at least n entries for n from 1 to 6, alternating between two x values so
     * consecutive items pair up side by side. Odd counts 3 and 5 share the tables for 4 and 6, and
     * the caller reads only the first n entries.
     */
    public static float[] getXPositions(int n) {
        switch (n) {
            case 1:
                return new float[]{0.49853373F};
            case 2:
                return new float[]{
                        0.2521994F, 0.73900294F
                };
            case 3:
            case 4:
                return new float[]{
                        0.2521994F, 0.73900294F,
                        0.2521994F, 0.73900294F
                };
            case 5:
            case 6:
                return new float[]{
                        0.2521994F, 0.73900294F,
                        0.2521994F, 0.73900294F,
                        0.2521994F, 0.73900294F
                };
            default:
                // Any count outside 1 to 6, including 0, gets a single zero entry; createFreeItems
                // never reads it for 0 because its loop does not run.
                return new float[1];
        }
    }

    /**
     * Entries come in equal pairs that line up with getXPositions, giving one row per pair: two
     * rows for 3 or 4 images and three rows for 5 or 6.
     */
    public static float[] getYPositions(int n) {
        switch (n) {
            case 1:
                return new float[]{0.49902153F};
            case 2:
                return new float[]{
                        0.49315068F,
                        0.49315068F
                };
            case 3:
            case 4:
                return new float[]{
                        0.2446184F,
                        0.2446184F,
                        0.7455969F,
                        0.7455969F
                };
            case 5:
            case 6:
                return new float[]{
                        0.16242662F,
                        0.16242662F,
                        0.49510762F,
                        0.49510762F,
                        0.82778865F,
                        0.82778865F
                };
            default:
                return new float[1];
        }
    }

    /**
     * A single image gets the large scale; every count from 2 to 6 shares one smaller scale, and
     * other counts fall back to 1.0.
     */
    public static float getScale(int n) {
        switch (n) {
            case 1:
                return 0.97360706F;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return 0.45747802F;
            default:
                return 1.0F;
        }
    }

    public List<FreeItem> createFreeItems(float imageWidth, List<Image> images, List<Rotate> rotates) {
        // Images beyond the sixth are dropped, because every position and angle table has at most
        // six entries.
        final int count = Math.min(images.size(), 6);

        float[] xs;
        float[] ys;
        float scale;

        // Read once so that the table choice and the rotation choice in the loop always agree.
        final boolean paperValid = PaperManager.isSelectedPaperValid();

        if (paperValid) {
            // For example, with 3 images the item at index 2 gets x 0.2521994, y 0.7455969 and
            // scale 0.45747802, which puts it under the first item.
            xs = getXPositions(count);
            ys = getYPositions(count);
            scale = getScale(count);
        } else {
            xs = new float[]{
                    0.26099706F, 0.7478006F,
                    0.32258064F, 0.7419355F,
                    0.26979473F, 0.72727275F
            };
            ys = new float[]{
                    0.31671554F, 0.2639296F,
                    0.7360704F, 0.71260995F,
                    1.175953F, 1.1847507F
            };
            // In this branch the scale is the caller's imageWidth, not a value from getScale.
            scale = imageWidth;
        }

        // Tilt in degrees for each slot, used only when the paper check fails.
        final float[] angles = {
                10.0F, -5.0F,
                0.0F, -15.0F,
                -15.0F, 10.0F
        };

        final List<FreeItem> ret = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            float x = xs[i];
            float y = ys[i];
            FreeItem item = new FreeItem(i, x, y, scale);
            item.image = images.get(i);

            // rotates must hold at least count entries, or get throws IndexOutOfBoundsException;
            // the Rotate is shared with the caller, so the caller sees the new degree too.
            Rotate rotate = rotates.get(i);
            if (paperValid) {
                rotate.degree = 0;
            } else {
                rotate.degree = angles[i];
            }

            item.rotate = rotate;

            ret.add(item);
        }

        return ret;
    }

}
