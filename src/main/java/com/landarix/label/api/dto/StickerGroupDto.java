/*
 * A named, identified group of stickers whose entries sit in stickerList.
 */
package com.landarix.label.api.dto;

import java.util.List;

public class StickerGroupDto {
    public String labelStickerGroupId;
    public String labelStickerGroupName;
    public List<StickerDto> stickerList;
}
