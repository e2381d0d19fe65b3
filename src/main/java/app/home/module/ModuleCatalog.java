/*
 * Builds two fixed lists of ModuleItem and creates new objects on every call, so no state is
 * shared between calls or instances. Each item pairs an int, a key from AppResources.ModuleKeys,
 * title and description values, and a boolean flag. Several flags are worked out at call time from
 * the "Image" preference store, and some are also gated by DateFormats.isFuture against a fixed
 * cutoff, so the same call can return different flags later. Both lists read the same preference
 * keys, so one stored value affects both lists.
 */
package app.home.module;

import app.config4.AppResources;

import app.image.DateFormats;

import app.support.ResourceUtils;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.common.model.entity.ModuleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块目录配置。
 */
public class ModuleCatalog {

    public ModuleCatalog() {
    }

    public ModuleCatalog(int i) {
    }

    /**
     * Returns seven items in insertion order, which is not the order of their leading ints (0, 1,
     * 3, 2, 5, 6, 7); only the last item uses the six-argument constructor.
     */
    public List<ModuleItem> getPrimaryModules() {
        List<ModuleItem> items = new ArrayList<>();

        items.add(new ModuleItem(
                0,
                AppResources.ModuleKeys.BASE,
                AppResources.ErrorMessages.BASE_TITLE,
                AppResources.ErrorMessages.BASE_DESC,
                false
        ));
        // The flag is the stored spliceImageNew value, false when unset, with no date gate.
        items.add(new ModuleItem(
                1,
                AppResources.ModuleKeys.SPLICE_IMAGE,
                AppResources.ErrorMessages.SPLICE_TITLE,
                AppResources.ErrorMessages.SPLICE_DESC,
                SpUtils.get("Image", "spliceImageNew", false)
        ));
        // This is a short-circuit AND, so a stored false skips the date check. A stored true,
        // which is also the default when unset, yields true only while the cutoff is still in the
        // future, and false from then on whatever is stored.
        items.add(new ModuleItem(
                3,
                AppResources.ModuleKeys.AI_CUTOUT,
                AppResources.ErrorMessages.CUTOUT_TITLE,
                AppResources.ErrorMessages.CUTOUT_DESC,
                (boolean) SpUtils.get("Image", "aiCutoutNew", true) && DateFormats.isFuture("2024-11-01 23:59:59")
        ));
        items.add(new ModuleItem(
                2,
                AppResources.ModuleKeys.AI_CREATE_IMAGE,
                AppResources.ErrorMessages.CREATE_TITLE,
                AppResources.ErrorMessages.CREATE_DESC,
                (boolean) SpUtils.get("Image", "aiCreateImageNew", true) && DateFormats.isFuture("2024-11-01 23:59:59")
        ));
        // Same pattern as above, but each item has its own key and its own cutoff, so the flags
        // expire independently.
        items.add(new ModuleItem(
                5,
                AppResources.ModuleKeys.AI_FILTER,
                AppResources.ErrorMessages.FILTER_TITLE,
                AppResources.ErrorMessages.FILTER_DESC,
                (boolean) SpUtils.get("Image", "aiFilterNew", true) && DateFormats.isFuture("2025-10-01 23:59:59")
        ));
        items.add(new ModuleItem(
                6,
                AppResources.ModuleKeys.AI_FUSION,
                AppResources.ErrorMessages.FUSION_TITLE,
                AppResources.ErrorMessages.FUSION_DESC,
                (boolean) SpUtils.get("Image", "aiFusionNew", true) && DateFormats.isFuture("2026-05-31 23:59:59")
        ));
        // Unlike the other items, the title and description are resolved to strings through
        // ResourceUtils here, and the constructor takes two booleans, both false.
        items.add(new ModuleItem(
                7,
                AppResources.ModuleKeys.EXTRA,
                ResourceUtils.getStringById(AppResources.ErrorMessages.EXTRA_TITLE),
                ResourceUtils.getStringById(AppResources.ErrorMessages.EXTRA_DESC),
                false, false
        ));

        return items;
    }

    /**
     * Returns seven items: the BASE entry with alternate text, an added ITEM_FOUR entry, and no
     * EXTRA entry; the rest match the primary list.
     */
    public List<ModuleItem> getSecondaryModules() {
        List<ModuleItem> items = new ArrayList<>();

        items.add(new ModuleItem(
                0,
                AppResources.ModuleKeys.BASE,
                AppResources.ErrorMessages.BASE_TITLE_ALT,
                AppResources.ErrorMessages.BASE_DESC_ALT,
                false
        ));
        items.add(new ModuleItem(
                4,
                AppResources.ModuleKeys.ITEM_FOUR,
                AppResources.ErrorMessages.ITEM_FOUR_TITLE,
                AppResources.ErrorMessages.ITEM_FOUR_DESC,
                false
        ));
        // Here the splice flag is always false, so spliceImageNew affects only the primary list.
        items.add(new ModuleItem(
                1,
                AppResources.ModuleKeys.SPLICE_IMAGE,
                AppResources.ErrorMessages.SPLICE_TITLE,
                AppResources.ErrorMessages.SPLICE_DESC,
                false
        ));
        items.add(new ModuleItem(
                3,
                AppResources.ModuleKeys.AI_CUTOUT,
                AppResources.ErrorMessages.CUTOUT_TITLE,
                AppResources.ErrorMessages.CUTOUT_DESC,
                (boolean) SpUtils.get("Image", "aiCutoutNew", true) && DateFormats.isFuture("2024-11-01 23:59:59")
        ));
        items.add(new ModuleItem(
                2,
                AppResources.ModuleKeys.AI_CREATE_IMAGE,
                AppResources.ErrorMessages.CREATE_TITLE,
                AppResources.ErrorMessages.CREATE_DESC,
                (boolean) SpUtils.get("Image", "aiCreateImageNew", true) && DateFormats.isFuture("2024-11-01 23:59:59")
        ));
        items.add(new ModuleItem(
                5,
                AppResources.ModuleKeys.AI_FILTER,
                AppResources.ErrorMessages.FILTER_TITLE,
                AppResources.ErrorMessages.FILTER_DESC,
                (boolean) SpUtils.get("Image", "aiFilterNew", true) && DateFormats.isFuture("2025-10-01 23:59:59")
        ));
        items.add(new ModuleItem(
                6,
                AppResources.ModuleKeys.AI_FUSION,
                AppResources.ErrorMessages.FUSION_TITLE,
                AppResources.ErrorMessages.FUSION_DESC,
                (boolean) SpUtils.get("Image", "aiFusionNew", true) && DateFormats.isFuture("2026-05-31 23:59:59")
        ));

        return items;
    }
}
