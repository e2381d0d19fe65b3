package com.landarix.image.sticker.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.payment.model.entity.ProductEntity;

/** The voice-to-image screens' purchase state: the credits pack picked for the order under way. */
public class VoiceToImageRecordViewModel extends BaseViewModel {

    public ProductEntity selectedProduct;

    public VoiceToImageRecordViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public ProductEntity getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(ProductEntity product) {
        this.selectedProduct = product;
    }
}
