/*
 * Builds the print-tag JSON for an AI cutout edit: a one-element list of PrintTagResourceItem
 * describing the template on the first free item. It returns null when the edit view model, its
 * free items, the cutout item or its template id is missing. The tag id comes from the cutout
 * item, or from the template view model's current category when that id is empty. Two 1-based
 * index lookups over that view model then fill tagPosition and column.
 */
package printtag;

import android.text.TextUtils;

import com.landarix.basiclib.model.entity.PrintTagResourceItem;
import com.landarix.basiclib.model.entity.PrintTagResourceListUtil;
import com.landarix.image.ai.cutout.vm.AICutoutEditViewModel;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.imgpanel.model.entity.AICutoutTemplate;
import com.landarix.imgpanel.model.entity.AICutoutTemplateCategory;
import com.landarix.imgpanel.model.entity.AiCutoutItem;
import com.landarix.imgpanel.vm.AICutoutMaterialTemplateViewModel;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class AICutoutPrintTagBuilder {

    public static final int TYPE_AI_CUTOUT = 1;

    @Nullable
    public static String buildPrintTagJson(
            @Nullable AICutoutEditViewModel editViewModel,
            @Nullable AICutoutMaterialTemplateViewModel templateViewModel
    ) {
        if (editViewModel == null) {
            return null;
        }

        List<FreeItem> freeItems = editViewModel.getFreeItems();
        if (freeItems == null || freeItems.isEmpty()) {
            return null;
        }

        // Only the first free item is described; any others are ignored.
        FreeItem freeItem = freeItems.get(0);
        AiCutoutItem aiCutoutItem = freeItem.getAiCutoutItem();
        if (aiCutoutItem == null || TextUtils.isEmpty(aiCutoutItem.templateId)) {
            return null;
        }

        PrintTagResourceItem item = new PrintTagResourceItem();
        item.type = "AI抠图";
        item.resourceId = aiCutoutItem.templateId;

        // An empty cutoutLogId counts as absent, which leaves traceId at the item's default.
        String resourceLogId = !TextUtils.isEmpty(aiCutoutItem.cutoutLogId) ? aiCutoutItem.cutoutLogId : null;
        if (resourceLogId != null) {
            item.traceId = resourceLogId;
        }

        String tagId = aiCutoutItem.templateCategoryId;
        if (TextUtils.isEmpty(tagId) && templateViewModel != null) {
            tagId = templateViewModel.getCategoryId();
        }
        item.tagId = tagId;

        // Set even when the lookup fails, in which case tagPosition is -1.
        item.tagPosition = findCategoryIndex(templateViewModel, tagId);

        int index = findTemplateIndex(templateViewModel, tagId, aiCutoutItem.templateId);
        // Row and column are written only for a found template. Example: a template at list index
        // 2 gives index 3, so row 1, column 3.
        if (index > 0) {
            item.row = 1;
            item.column = index;
        }

        ArrayList<PrintTagResourceItem> listData = new ArrayList<>();
        listData.add(item);
        return PrintTagResourceListUtil.toJson(listData);
    }

    /**
     * Returns the 1-based position of templateId in the category's template list. It returns -1
     * when the view model, either id or the list is missing, or when nothing matches; null entries
     * are skipped.
     */
    public static int findTemplateIndex(
            @Nullable AICutoutMaterialTemplateViewModel templateViewModel,
            @Nullable String templateCategoryId,
            String templateId
    ) {
        if (templateViewModel == null
                || TextUtils.isEmpty(templateCategoryId)
                || TextUtils.isEmpty(templateId)) {
            return -1;
        }
        List<AICutoutTemplate> templateList = templateViewModel.getTemplatesForCategory(templateCategoryId);
        if (templateList == null) {
            return -1;
        }
        for (int i = 0; i < templateList.size(); i++) {
            AICutoutTemplate template = templateList.get(i);
            if (template != null && TextUtils.equals(templateId, template.id)) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Runs the same 1-based search over the view model's category list, matching on category id.
     */
    public static int findCategoryIndex(
            @Nullable AICutoutMaterialTemplateViewModel templateViewModel,
            @Nullable String templateCategoryId
    ) {
        if (templateViewModel == null || TextUtils.isEmpty(templateCategoryId)) {
            return -1;
        }
        List<AICutoutTemplateCategory> categoryList = templateViewModel.getCategories();
        if (categoryList == null) {
            return -1;
        }
        for (int i = 0; i < categoryList.size(); i++) {
            AICutoutTemplateCategory category = categoryList.get(i);
            if (category != null && TextUtils.equals(templateCategoryId, category.id)) {
                return i + 1;
            }
        }
        return -1;
    }
}
