package app.printer2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import app.util3.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a drawable as a PNG under filesDir, and turns PNG bytes handed between screens back into a bitmap.
 */
public final class DrawableFileSaver {
    private DrawableFileSaver() {
    }

    public static String saveDrawable(Context context, Drawable drawable, String fileName) throws IOException {
        File file = new File(context.getFilesDir(), fileName);
        Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    public static Bitmap toBitmap(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Writes the bitmap as a PNG under a new name in the app's image folder; its path, or null. */
    public static String save(Bitmap bitmap) {
        return com.landarix.basiclib.manager.ImageFileUtil.saveBitmapWithGeneratedName(bitmap);
    }

    /** The bitmap as PNG bytes, to hand to another screen; null for a null bitmap. */
    public static byte[] toByteArray(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
