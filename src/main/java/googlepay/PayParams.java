/*
 * Holds the products, the product type and the account and profile ids that GooglePay reads to
 * query products and open the purchase flow.
 */
package googlepay;

import callbacks2.LaunchInput;

import java.util.ArrayList;
import java.util.List;

import app.purchase.ProductInfo;

public class PayParams implements LaunchInput {
    /**
     * Starts empty; the products keep their order, and each one becomes one product-details entry.
     */
    public List<ProductInfo> products = new ArrayList<>();
    /**
     * Null until setProductType runs; after that it is always "subs" or "inapp".
     */
    public String productType;
    public String accountId;
    public String profileId;

    public String getAccountId() {
        return accountId;
    }

    public String getProfileId() {
        return profileId;
    }

    public List<ProductInfo> getProducts() {
        return products;
    }

    public String getProductType() {
        return productType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    // 1 selects a subscription, any other value a one-time product
    public void setProductType(int productType) {
        if (productType == 1) {
            this.productType = "subs";
        } else {
            this.productType = "inapp";
        }
    }

    public void setProducts(List<ProductInfo> products) {
        this.products = products;
    }
}
