/*
 * Core page type; overrides the default category string with page_category_core.
 */
package app.pagecategory;

public interface PageCategoryCore extends PageCategoryNonEdit {

    @Override
    default String getPageCategory() {
        return "page_category_core";
    }
}
