/*
 * Plain data holder pairing a sticker's id with its image URL.
 */
package com.landarix.label.api.dto;

public class StickerDto {
    public String labelStickerId;
    public String labelStickerUrl;
}
