/*
 * Mutable holder pairing a product identifier with a purchase token; both fields are public and
 * also reachable through getters and setters.
 */
package app.purchase;

public class PurchaseInfo {
    public String productId;
    public String purchaseToken;

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
