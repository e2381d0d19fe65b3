// Stand-in for the APM SDK's bitmap record (com.tencent.qapm:qapmsdk, not served), as the copied BitmapInfoExtractor
// builds it: scale type, size and bytes held.
package com.tencent.qapmsdk;

public final class BitmapInfo {

    public final int scaleType;
    public final int width;
    public final int height;
    public final int byteCount;

    public BitmapInfo(int scaleType, int width, int height, int byteCount) {
        this.scaleType = scaleType;
        this.width = width;
        this.height = height;
        this.byteCount = byteCount;
    }
}
