package com.landarix.scan.widesmartscan.model.entity;

/** One camera preview frame (NV21 bytes, its size and the rotation to show it upright), queued for edge detection. */
public class FrameData {
    public final byte[] data;
    public final int width;
    public final int height;
    public final int rotation;

    public FrameData(byte[] data, int width, int height, int rotation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
