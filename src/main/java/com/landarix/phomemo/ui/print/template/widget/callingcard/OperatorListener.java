/*
 * Callbacks for taps on the card's logo and barcode holders, each receiving the tapped view.
 */
package com.landarix.phomemo.ui.print.template.widget.callingcard;

import com.landarix.phomemo.ui.print.template.widget.callingcard.sub.CallingCardHolderView;

//操作监听
public interface OperatorListener {

    void clickLogo(CallingCardHolderView view);
    void clickBarcode(CallingCardHolderView view);
}
