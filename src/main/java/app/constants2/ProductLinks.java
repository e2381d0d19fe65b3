/*
 * Holds one fixed product page web address as a constant.
 */
package app.constants2;

public class ProductLinks {
    /** Paper 产品页 */
    public static final String paperProductUrl = "https://printer-shop.example/collections/paper-for-printer";
}
