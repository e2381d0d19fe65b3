/*
 * Main page type; adds an empty hook for entering the main page and overrides the category string
 * with page_category_main.
 */
package app.pagecategory;

/**
 * 默认主页
 */
public interface PageCategoryMain extends PageCategoryNonEdit {
    /**
     * 进入了主页
     */
    default void onMainPageEntered() {

    }

    @Override
    default String getPageCategory() {
        return "page_category_main";
    }
}
