/*
 * Subscription page type; overrides the default category string with page_category_sub_member.
 */
package app.pagecategory;

/**
 * 默认订阅会员页面
 */
public interface PageCategorySubMember extends PageCategoryNonEdit {

    @Override
    default String getPageCategory() {
        return "page_category_sub_member";
    }
}
