/*
 * Builds a new list of eight ratio options on each call to getRatios. Each option pairs two ratio
 * terms with a selected and a normal drawable from AppResources.
 */
package app.welnotia;

import app.config4.AppResources;

import com.landarix.image.ai.draw.model.entity.RatioEntity;

import java.util.ArrayList;
import java.util.List;

public class RatioProvider {

    public RatioProvider() {
    }

    public List<RatioEntity> getRatios() {
        // A fresh ArrayList on every call, so callers may reorder or trim it without affecting
        // later calls.
        List<RatioEntity> ratios = new ArrayList<>();
        // List order follows the add order: 2:3, 4:5, 16:9, 1:1, 3:2, 5:4, 9:16, 21:9. Index 3 is
        // therefore the 1:1 entry, and 16:9 and 9:16 are separate entries.
        ratios.add(new RatioEntity(2, 3, AppResources.Drawables.ratio_2_3_selected, AppResources.Drawables.ratio_2_3_normal));
        ratios.add(new RatioEntity(4, 5, AppResources.Drawables.ratio_4_5_selected, AppResources.Drawables.ratio_4_5_normal));
        ratios.add(new RatioEntity(16, 9, AppResources.Drawables.ratio_16_9_selected, AppResources.Drawables.ratio_16_9_normal));
        ratios.add(new RatioEntity(1, 1, AppResources.Drawables.ratio_1_1_selected, AppResources.Drawables.ratio_1_1_normal));
        ratios.add(new RatioEntity(3, 2, AppResources.Drawables.ratio_3_2_selected, AppResources.Drawables.ratio_3_2_normal));
        ratios.add(new RatioEntity(5, 4, AppResources.Drawables.ratio_5_4_selected, AppResources.Drawables.ratio_5_4_normal));
        ratios.add(new RatioEntity(9, 16, AppResources.Drawables.ratio_9_16_selected, AppResources.Drawables.ratio_9_16_normal));
        ratios.add(new RatioEntity(21, 9, AppResources.Drawables.ratio_21_9_selected, AppResources.Drawables.ratio_21_9_normal));
        return ratios;
    }

    /**
     * Same as the no-argument constructor; the int is ignored.
     */
    public RatioProvider(int i) {
    }
}
