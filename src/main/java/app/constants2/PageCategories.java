/*
 * Defines ten page category strings, each beginning with page_category_ followed by a distinct
 * suffix, so only the suffix tells them apart. Because every value shares that prefix, any check
 * must compare the whole string rather than its start.
 */
package app.constants2;

public class PageCategories {
    public static final String mainCategory = "page_category_main";
    public static final String homeCategory = "page_category_home";
    public static final String materialPhoCategory = "page_category_material_pho";
    public static final String editPhoCategory = "page_category_edit_pho";
    public static final String edit011Category = "page_category_edit_011";
    public static final String coreCategory = "page_category_core";
    public static final String subMemberCategory = "page_category_sub_member";
    public static final String nonEditCategory = "page_category_non_edit";
    public static final String mutualCategory = "page_category_mutual";
    public static final String selectPaperCategory = "page_category_select_paper";
}
