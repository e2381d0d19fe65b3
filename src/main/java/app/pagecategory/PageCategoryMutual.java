/*
 * Page type that overrides the default category string with page_category_mutual.
 */
package app.pagecategory;

public interface PageCategoryMutual extends PageCategoryNonEdit {

    @Override
    default String getPageCategory() {
        return "page_category_mutual";
    }

}
