package com.landarix.note.compat;

import com.landarix.compat.database.table.Sticker;
import com.landarix.note.model.entity.element.QRCodeElement;
import com.landarix.yxslib.util.SystemBarUtils;

public class CompatQRCode extends QRCodeElement {

    public CompatQRCode(Sticker.QrCode qrCode) {
        super(qrCode.h);

        this.id = String.valueOf(qrCode.a);
        this.recordId = String.valueOf(qrCode.g);

        // Convert absolute position into (0, 1) range.
        float pageWidthPx = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPxFloat(20);
        // Example: b=50, d=300 on a 1000 px page width gives (50 + 150) / 1000 = 0.2.
        this.centerX = (qrCode.b + 0.5f * qrCode.d) / pageWidthPx;
        this.centerY = (qrCode.c + 0.5f * qrCode.e) / pageWidthPx;
        float paddingPx = SystemBarUtils.dpToPxFloat(11);
        // Width excludes the padding on both sides. The QR content comes from h through the super
        // constructor.
        this.width = (qrCode.d - 2f * paddingPx) / pageWidthPx;

        this.degree = qrCode.f;
        this.updateTime = qrCode.a;
    }
}
