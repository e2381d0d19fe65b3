package com.landarix.label.model.entity;

/** A frame offered in the frame panel: its id (null for the "no frame" entry), thumbnail and frame images. */
public class Frame {
    public String id;
    public String thumbImgUrl;
    public FrameInfo info = new FrameInfo();
}
