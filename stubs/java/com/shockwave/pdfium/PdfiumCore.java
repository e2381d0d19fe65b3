// Stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfiumCore (native Pdfium on a phone): opens and renders PDF
// pages with Apache PDFBox on the desktop JVM. The one-letter members are the shrunk names some callers use
// (a closeDocument, d getPageCount, f/j page height/width in points, p newDocument, r openPage, x renderPageBitmap).
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.IOException;

public class PdfiumCore {
    /** Pdfium, like PDFBox, takes one call at a time: every call on a document holds this lock. */
    private static final Object LOCK = new Object();
    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context == null ? 160 : context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(byte[] data) throws IOException {
        return new PdfDocument(PDDocument.load(data));
    }

    /** Reads the whole file behind the descriptor (which stays open) and opens it. */
    public PdfDocument newDocument(android.os.ParcelFileDescriptor fd) throws IOException {
        java.io.FileInputStream in = new java.io.FileInputStream(fd.getFileDescriptor());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return newDocument(out.toByteArray());
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (LOCK) {
            return doc.document.getNumberOfPages();
        }
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (LOCK) {
            try {
                doc.document.close();
            } catch (IOException ignored) {
            }
        }
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        synchronized (LOCK) {
            doc.document.getPage(pageIndex);
        }
        return pageIndex;
    }

    private PDRectangle box(PdfDocument doc, int pageIndex) {
        synchronized (LOCK) {
            var page = doc.document.getPage(pageIndex);
            PDRectangle box = page.getCropBox();
            return page.getRotation() % 180 != 0 ? new PDRectangle(box.getHeight(), box.getWidth()) : box;
        }
    }

    public int getPageWidthPoint(PdfDocument doc, int pageIndex) {
        return Math.round(box(doc, pageIndex).getWidth());
    }

    public int getPageHeightPoint(PdfDocument doc, int pageIndex) {
        return Math.round(box(doc, pageIndex).getHeight());
    }

    /** The page size in pixels at the screen's density, as Pdfium reports it. */
    public Size getPageSize(PdfDocument doc, int pageIndex) {
        PDRectangle b = box(doc, pageIndex);
        return new Size(Math.round(b.getWidth() * densityDpi / 72f), Math.round(b.getHeight() * densityDpi / 72f));
    }

    /** Draws the page scaled to drawSizeX x drawSizeY at (startX, startY) into the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        renderPageBitmap(doc, bitmap, pageIndex, startX, startY, drawSizeX, drawSizeY, false);
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        try {
            PDRectangle b = box(doc, pageIndex);
            float scale = Math.min(drawSizeX / b.getWidth(), drawSizeY / b.getHeight());
            BufferedImage image;
            synchronized (LOCK) {
                image = new PDFRenderer(doc.document).renderImage(pageIndex, scale, ImageType.RGB);
            }
            int w = Math.min(image.getWidth(), bitmap.getWidth() - startX);
            int h = Math.min(image.getHeight(), bitmap.getHeight() - startY);
            if (w <= 0 || h <= 0) {
                return;
            }
            int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
            bitmap.setPixels(pixels, 0, w, startX, startY, w, h);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void a(PdfDocument doc) {
        closeDocument(doc);
    }

    public int d(PdfDocument doc) {
        return getPageCount(doc);
    }

    public int f(PdfDocument doc, int pageIndex) {
        return getPageHeightPoint(doc, pageIndex);
    }

    public int j(PdfDocument doc, int pageIndex) {
        return getPageWidthPoint(doc, pageIndex);
    }

    public PdfDocument p(byte[] data) throws IOException {
        return newDocument(data);
    }

    public long r(PdfDocument doc, int pageIndex) {
        return openPage(doc, pageIndex);
    }

    public void x(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY,
                  boolean renderAnnot) {
        renderPageBitmap(doc, bitmap, pageIndex, startX, startY, drawSizeX, drawSizeY, renderAnnot);
    }
}
