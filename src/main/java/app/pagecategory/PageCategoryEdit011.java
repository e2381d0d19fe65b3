/*
 * Page type that overrides the default category string with page_category_edit_011.
 */
package app.pagecategory;

public interface PageCategoryEdit011 extends PageCategoryNonEdit {

    @Override
    default String getPageCategory() {
        return "page_category_edit_011";
    }
}
