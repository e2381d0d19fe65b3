/*
 * Builds an ImageElement from an old stored image sticker, converting its pixel geometry to
 * page-relative values and its adjustment settings to a signed scale.
 */
package com.landarix.note.compat;

import com.landarix.compat.database.table.Sticker;
import com.landarix.note.model.entity.element.ImageElement;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.NonNull;

public class CompatImageElement extends ImageElement {

    public CompatImageElement(@NonNull Sticker.Image image) {
        this.id = String.valueOf(image.id);
        this.recordId = String.valueOf(image.recordId);

        // Convert absolute position into (0, 1) range.
        float pageWidthPx = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPxFloat(20);
        this.centerX = (image.left + 0.5f * image.width) / pageWidthPx;
        this.centerY = (image.top + 0.5f * image.height) / pageWidthPx;
        float paddingPx = SystemBarUtils.dpToPxFloat(11);
        // Each side loses 11 dp of padding. At 3 px per dp on a 1080 px screen the page width is
        // 1020, so a 300 px sticker gets (300 - 66) / 1020 ≈ 0.23.
        this.width = (image.width - 2f * paddingPx) / pageWidthPx;

        this.degree = image.rotation;
        this.updateTime = image.id;
        this.path = image.imgPath;
        this.oriBitmap = ImageUtils2.decodeWithMaxTextureSize(image.imgPath);
        this.isFlipX = false;
        this.isFlipY = false;
        this.filterId = image.filterFlag;
        // Stored 0, 50 and 100 map to -100, 0 and 100. Contrast is derived from the stored
        // saturation the same way.
        this.brightness = image.brightness * 2 - 100;
        this.contrast = image.saturation * 2 - 100;
    }
}
