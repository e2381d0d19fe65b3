package app.pagecategory;

/**
 * 非编辑页面
 */
public interface PageCategoryNonEdit {
    /**
     * 页面类型
     */
    default String getPageCategory() {
        // Fallback name for an activity implementing only this interface, with no subinterface.
        return "page_category_non_edit";
    }

    default boolean isEditEnabled() {
        return false;
    }

    /**
     * 是否会员
     */
    default boolean isSubscribed() {
        return false;
    }

    /**
     * 在即将打开会员权益页面前会调
     */
    default void onBenefitsOpened() {

    }

    /** A first-run page, during which sign-in opens no coupon. */
    default boolean isFirstShow() {
        return false;
    }

    /** A page whose closing opens no coupon. */
    default boolean isCouponSkipped() {
        return false;
    }
}
