package com.landarix.label.model.entity;

import java.util.ArrayList;
import java.util.List;

/** A tab of the sticker panel. */
public class StickerGroup {
    public String id;
    public String name;
    public List<Sticker> stickerList = new ArrayList<>();
}
