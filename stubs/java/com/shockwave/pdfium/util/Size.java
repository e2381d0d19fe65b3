// Stand-in for PdfiumAndroid's com.shockwave.pdfium.util.Size (a page size in pixels); a()/b() are the shrunk
// names of getHeight()/getWidth() that some callers use.
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int a() {
        return height;
    }

    public int b() {
        return width;
    }
}
