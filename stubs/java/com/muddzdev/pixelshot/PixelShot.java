// Stand-in for the PixelShot library (a view screenshot saver), which no registry here serves: the members the
// older shell generation calls, written from its callers. It draws the view into a bitmap (optionally at another
// size and turned), and save() writes it as a PNG into the given folder.
package com.muddzdev.pixelshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PixelShot {
    private final View view;
    private String path;
    private boolean mediaScan;
    private int rotate;
    private int width;
    private int height;

    private PixelShot(View view) {
        this.view = view;
    }

    public static PixelShot of(View view) {
        return new PixelShot(view);
    }

    public PixelShot setPath(String path) {
        this.path = path;
        return this;
    }

    public PixelShot setMediaScan(boolean mediaScan) {
        this.mediaScan = mediaScan;
        return this;
    }

    public PixelShot setRotate(int rotate) {
        this.rotate = rotate;
        return this;
    }

    public PixelShot setWidth(int width) {
        this.width = width;
        return this;
    }

    public PixelShot setHeight(int height) {
        this.height = height;
        return this;
    }

    /** The shot as {bitmap, file it would be saved to}. */
    public Object[] get() {
        return new Object[]{draw(), file()};
    }

    /** Saves the shot as a PNG into the path (the folder is made when missing). */
    public File save() {
        File file = file();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        if (mediaScan) {
            MediaScannerConnection.scanFile(view.getContext(), new String[]{file.getPath()}, null, null);
        }
        return file;
    }

    private File file() {
        return new File(path == null ? view.getContext().getCacheDir().getPath() : path, "shot_" + System.currentTimeMillis() + ".png");
    }

    private Bitmap draw() {
        int w = width > 0 ? width : Math.max(1, view.getWidth());
        int h = height > 0 ? height : Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            canvas.scale(w / (float) view.getWidth(), h / (float) view.getHeight());
        }
        view.draw(canvas);
        if (rotate % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }
}
