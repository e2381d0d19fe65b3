/*
 * Photo-editing page type; overrides the default category string with page_category_edit_pho.
 */
package app.pagecategory;

/**
 * 编辑照片的页面
 */
public interface PageCategoryEditPho extends PageCategoryNonEdit {

    @Override
    default String getPageCategory() {
        return "page_category_edit_pho";
    }
}
