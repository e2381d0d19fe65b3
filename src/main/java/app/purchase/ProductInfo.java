/*
 * Mutable holder for a single product identifier, with a getter and setter.
 */
package app.purchase;

public class ProductInfo {
    public String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
