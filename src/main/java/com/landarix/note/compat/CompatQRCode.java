/*
 * Builds a QRCodeElement from an old stored QR sticker. It keeps the text, ids and rotation, and
 * converts the pixel geometry to page-relative values the same way as the other compat elements.
 */
package com.landarix.note.compat;

import com.landarix.compat.database.table.Sticker;
import com.landarix.note.model.entity.element.QRCodeElement;
import com.landarix.yxslib.util.SystemBarUtils;

public class CompatQRCode extends QRCodeElement {

    public CompatQRCode(Sticker.QrCode qrCode) {
        super(qrCode.text);

        this.id = String.valueOf(qrCode.id);
        this.recordId = String.valueOf(qrCode.recordId);

        // Convert absolute position into (0, 1) range.
        float pageWidthPx = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPxFloat(20);
        this.centerX = (qrCode.left + 0.5f * qrCode.width) / pageWidthPx;
        this.centerY = (qrCode.top + 0.5f * qrCode.height) / pageWidthPx;
        float paddingPx = SystemBarUtils.dpToPxFloat(11);
        this.width = (qrCode.width - 2f * paddingPx) / pageWidthPx;

        this.degree = qrCode.rotation;
        // updateTime reuses the sticker's numeric id.
        this.updateTime = qrCode.id;
    }
}
