/*
 * Home page type; overrides the default category string with page_category_home.
 */
package app.pagecategory;

/**
 * 默认首页页面
 */
public interface PageCategoryHome extends PageCategoryNonEdit {

    @Override
    default String getPageCategory() {
        return "page_category_home";
    }
}
