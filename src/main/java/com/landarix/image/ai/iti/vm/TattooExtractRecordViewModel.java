/*
 * Holds the tattoo extract record screen's menu open or close state, starting at CLOSE and exposed
 * as LiveData, together with the product the user selected. Menu changes are filtered through a 50
 * ms throttle. The selected product is a plain field, so setting it notifies no observers.
 */
package com.landarix.image.ai.iti.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.ai.common.enums.MenuState;
import com.landarix.payment.model.entity.ProductEntity;

public class TattooExtractRecordViewModel extends BaseViewModel {

    public final MutableLiveData<MenuState> menuState = new MutableLiveData<>(MenuState.CLOSE);


    public ProductEntity selectedProduct;

    public TattooExtractRecordViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public MutableLiveData<MenuState> getMenuState() {
        return menuState;
    }

    public ProductEntity getSelectedProduct() {
        return selectedProduct;
    }

    public void setMenuState(MenuState menuState) {
        // The update is dropped whenever ActionThrottle.isThrottledWithin(50L) returns true, so a
        // state change can be lost and observers keep the old value.
        if (ActionThrottle.isThrottledWithin(50L)) {
            return;
        }
        // setValue must run on the main thread.
        this.menuState.setValue(menuState);
    }

    public void setSelectedProduct(ProductEntity selectProduct) {
        this.selectedProduct = selectProduct;
    }
}
