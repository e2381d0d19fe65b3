package com.landarix.image.ai.common.view.activity;

import androidx.viewbinding.ViewBinding;

import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.payment.model.entity.ProductEntity;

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

    public void onUserUpdated() {
    }
}
