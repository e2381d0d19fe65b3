/*
 * Paper-selection page type; overrides the default category string with
 * page_category_select_paper.
 */
package app.pagecategory;

/**
 * 选择照片纸型的页面
 */
public interface PageCategorySelectPaper extends PageCategoryNonEdit {

    @Override
    default String getPageCategory() {
        return "page_category_select_paper";
    }
}
