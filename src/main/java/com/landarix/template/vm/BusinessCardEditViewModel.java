package com.landarix.template.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.template.model.entity.BusinessCard;
import com.landarix.template.model.entity.BusinessCardContent;

/**
 * Edit state of a built-in business card: the card, the lines typed on it and which image box
 * (1 portrait, 2 QR code) a picked image goes to.
 */
public class BusinessCardEditViewModel extends TemplateEditViewModel {
    public BusinessCard card;
    public BusinessCardContent content;
    public int elementType;

    public BusinessCardEditViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public BusinessCard getCard() {
        return card;
    }

    public void setCard(BusinessCard card) {
        this.card = card;
    }

    public BusinessCardContent getContent() {
        return content;
    }

    public void setContent(BusinessCardContent content) {
        this.content = content;
    }

    public int getElementType() {
        return elementType;
    }

    public void selectElement(int type) {
        this.elementType = type;
    }
}
