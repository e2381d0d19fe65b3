/*
 * Adds the old purchase token and the replacement mode that launchUpgradeFlow attaches to the
 * flow; as a PayParams it also supplies the products, type and ids.
 */
package googlepay;

import androidx.annotation.NonNull;

public class UpgradeParams extends PayParams {

    public String oldPurchaseToken;
    /**
     * Defaults to 0 when never set and is passed on unchanged.
     */
    public int subscriptionReplacementMode;

    public String getOldPurchaseToken() {
        return oldPurchaseToken;
    }

    public int getSubscriptionReplacementMode() {
        return subscriptionReplacementMode;
    }

    public void setOldPurchaseToken(String oldPurchaseToken) {
        this.oldPurchaseToken = oldPurchaseToken;
    }

    public void setSubscriptionReplacementMode(int subscriptionReplacementMode) {
        this.subscriptionReplacementMode = subscriptionReplacementMode;
    }

    @NonNull
    @Override
    public String toString() {
        // Both fields are printed; a null token shows as 'null'.
        return "GoogleUpgradeParams{" +
                "oldPurchaseToken='" + oldPurchaseToken + '\'' +
                ", subscriptionReplacementMode=" + subscriptionReplacementMode +
                '}';
    }
}
