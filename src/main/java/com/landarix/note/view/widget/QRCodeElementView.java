/*
 * Note element that shows a QR code for the element's content string. updateContent encodes the
 * content with zxing into a cropped black-and-white bitmap with a white border, then hands it to a
 * child NoteQRCodeView. On any error the child's bitmap is cleared. Content size and print output
 * both come from the child's transformed bitmap, so they need the child to be laid out. The draw
 * hooks switch antialiasing off between onPreDraw and onPostDraw.
 */
package com.landarix.note.view.widget;

import com.google.zxing.common.BitMatrix;

import io.reactivex.rxjava3.core.Single;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.landarix.basiclib.util.PrintUnitUtils;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.QRCodeElement;

import app.printer2.PrintImageUtils;

import app.rx.lifecycle.LifecycleObservables;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import android.annotation.SuppressLint;

@SuppressLint("ViewConstructor")
public class QRCodeElementView extends NoteElementView {

    public final NoteQRCodeView qrCodeView;

    @Override
    public void onPreDraw() {
        qrCodeView.setAntiAlias(false);
    }

    @Override
    public void onPostDraw() {
        qrCodeView.setAntiAlias(true);
    }

    /**
     * Builds the bitmap right away, so the context must already be a LifecycleOwner here.
     */
    public QRCodeElementView(@NonNull Context context, int noteWidth, QRCodeElement element) {
        super(context, noteWidth, element);
        qrCodeView = new NoteQRCodeView(getContext());
        addView(qrCodeView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        updateContent(true);
    }

    @Override
    public Pair<Integer, Integer> getContentWH() {
        Bitmap bitmap = qrCodeView.getTransformedBitmap();
        if (bitmap != null) {
            return new Pair<>(bitmap.getWidth(), bitmap.getHeight());
        } else {
            return new Pair<>(0, 0);
        }
    }

    /**
     * TextUtils.isEmpty also rejects null content. The requested side is ceil(noteWidth × 0.4):
     * 400 for noteWidth 1000. Error correction level H is requested, with zero margin and UTF-8
     * text.
     */
    public final Bitmap generateQrBitmap() throws Exception {
        String content = ((QRCodeElement) element).content;
        if (TextUtils.isEmpty(content)) {
            throw new Exception("QRCode content is empty");
        }

        int size = (int) Math.ceil(noteWidth * 0.4f);

        Map<EncodeHintType, Object> hs = new HashMap<>();
        hs.put(EncodeHintType.MARGIN, 0);
        hs.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hs.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        BitMatrix encodeResult =
                new com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hs);

        // The zxing enclosing rectangle is {left, top, width, height} of the set modules. Only
        // that area is copied, which drops any padding the encoder added when fitting to the
        // requested size.
        int[] rect = encodeResult.getEnclosingRectangle();
        int actualWidth = rect[2];
        int actualHeight = rect[3];
        int[] pixels = new int[actualWidth * actualHeight];
        Arrays.fill(pixels, 0xFFFFFFFF);
        for (int x = 0; x < actualWidth; ++x) {
            for (int y = 0; y < actualHeight; ++y) {
                if (encodeResult.get(rect[0] + x, rect[1] + y)) {
                    // Row-major indexing with stride actualWidth, which matches the stride passed
                    // to setPixels below.
                    pixels[y * actualWidth + x] = 0xFF000000;
                }
            }
        }

        // The same border is added on every side: a 390×390 code with a 10 px border gives a
        // 410×410 bitmap.
        int white_border_width = (int) Math.ceil(PrintUnitUtils.uiDpToPixels(noteWidth, 5f));
        Bitmap qrCodeBitmap = Bitmap.createBitmap(
                actualWidth + 2 * white_border_width, actualHeight + 2 * white_border_width,
                Bitmap.Config.ARGB_8888);
        qrCodeBitmap.eraseColor(0xFFFFFFFF);

        qrCodeBitmap.setPixels(pixels, 0,
                actualWidth, white_border_width, white_border_width,
                actualWidth, actualHeight);

        return qrCodeBitmap;
    }

    @Override
    public void updateContent(boolean animatable) {
        // Generates the bitmap and binds the work until the context is destroyed. getContext()
        // must be a LifecycleOwner or the cast throws.
        Single.fromCallable(this::generateQrBitmap)
                .compose(LifecycleObservables.bindUntilDestroySingle((LifecycleOwner) getContext()))
                .subscribe(qrCodeView::setBitmap, this::onLoadError);
    }

    /**
     * Clearing the bitmap makes the child draw nothing and makes getContentWH return (0, 0).
     */
    public final void onLoadError(Throwable error) throws Throwable {
        qrCodeView.setBitmap(null);
    }

    /**
     * The width ratio is element.width as a note fraction, or the child's share of the parent
     * width. For parent width 1000, print width 384, element.width 0.3 and child height 300, the
     * result is 115×115. A parent ViewGroup is required.
     */
    @Override
    public Bitmap createPrintBitmap(int printWidth) {
        Bitmap bitmap = getQrCodeView().getTransformedBitmap();
        if (bitmap == null) return null;
        NoteElement element = (QRCodeElement) this.element;
        float contentWidth = ((ViewGroup) getParent()).getWidth();
        float widthRatio = element.width == null ?
                qrCodeView.getWidth() / contentWidth : element.width;
        return PrintImageUtils.resizeImage(
                bitmap, (int) (widthRatio * printWidth),
                (int) (printWidth / contentWidth * qrCodeView.getHeight()));
    }

    public NoteQRCodeView getQrCodeView() {
        return qrCodeView;
    }
}
