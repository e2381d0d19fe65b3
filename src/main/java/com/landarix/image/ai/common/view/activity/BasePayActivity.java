package com.landarix.image.ai.common.view.activity;

import androidx.viewbinding.ViewBinding;

import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.vm.SubMemberViewModel;

import app.payment.dialog.AiExtraUsageBundleDialog;

/**
 * Base of the screens that can lead to a purchase (the main screen, the AI generators): each says
 * which order a product makes from it, whether its pay pages are dark, and hears of a finished
 * payment and of the user's refreshed account.
 */
public abstract class BasePayActivity<VB extends ViewBinding> extends BaseActivity<VB> {

    /** The order placed for a product from this screen. */
    public CreateOrderEntity createOrderEntity(ProductEntity product) {
        CreateOrderEntity entity = new CreateOrderEntity();
        if (product != null) {
            entity.productId = product.getIdAsLong();
        }
        return entity;
    }

    public boolean isDarkTheme() {
        return false;
    }

    public void onPaySuccess() {
    }

    /**
     * The extra-credit sheet offered to members whose credits are used up: a picked pack is ordered with this
     * screen's order and paid in the store; a paid (0) or recovered payment reaches onPaySuccess.
     */
    public void showPacksDialog() {
        AiExtraUsageBundleDialog dialog = AiExtraUsageBundleDialog.newInstanceWithoutHighlight(getSupportFragmentManager(), "purQuaPacksDialog");
        dialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {
            @Override
            public void onProductSelected(ProductEntity product) {
                showLoadingMessage(180);
                getViewModel(SubMemberViewModel.class).createOrder(BasePayActivity.this, product.getGoogleProductId(), null,
                        createOrderEntity(product), result -> runOnUiThread(() -> {
                            dismissLoading();
                            if (result == 0) onPaySuccess();
                        }));
            }

            @Override
            public void onRetry() {
                onPaySuccess();
            }
        });
        dialog.showIfNotShown();
    }

    public void onUserUpdated() {
    }
}
