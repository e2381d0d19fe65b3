package com.landarix.note.compat;

import com.landarix.compat.database.table.Sticker;
import com.landarix.note.model.entity.element.ImageElement;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import annotation.NonNull;

public class CompatImageElement extends ImageElement {

    public CompatImageElement(@NonNull Sticker.Image image) {
        this.id = String.valueOf(image.a);
        this.recordId = String.valueOf(image.g);

        // Convert absolute position into (0, 1) range.
        float pageWidthPx = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPxFloat(20);
        // Both axes are divided by the page width, so centerY is a fraction of the width too.
        // Example: b=100, d=200 and a 1000 px page width give centerX = (100 + 100) / 1000 = 0.2.
        this.centerX = (image.b + 0.5f * image.d) / pageWidthPx;
        this.centerY = (image.c + 0.5f * image.e) / pageWidthPx;
        float paddingPx = SystemBarUtils.dpToPxFloat(11);
        this.width = (image.d - 2f * paddingPx) / pageWidthPx;

        this.degree = image.f;
        // The same field a supplies both the id and the update time.
        this.updateTime = image.a;
        this.path = image.j;
        this.oriBitmap = ImageUtils2.decodeWithMaxTextureSize(image.j);
        this.isFlipX = false;
        this.isFlipY = false;
        this.filterId = image.k;
        this.brightness = image.h * 2 - 100;
        this.contrast = image.i * 2 - 100;
    }
}
