/*
 * Photo-material page type; overrides the default category string with page_category_material_pho.
 */
package app.pagecategory;

/**
 * 照片素材页面
 */
public interface PageCategoryMaterialPho extends PageCategoryNonEdit {

    @Override
    default String getPageCategory() {
        return "page_category_material_pho";
    }
}
