/*
 * Glide transformation that center-crops to the requested size and redraws the result through a
 * BitmapShader inside a rounded rectangle of the full bitmap size. It uses a single radius given
 * in dp and scaled by the system display density. It is the borderless form of the drawing in
 * RoundedBorderTransform.
 */
package app.image.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import androidx.annotation.NonNull;

public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * The radius in pixels, converted from the constructor's dp.
     */
    private final float radius; //圆角半径

    public RoundedCornersTransform(int radius) {
        super();
        // Density comes from Resources.getSystem(), so no Context is needed. For example, 10 dp at
        // density 3 becomes 30 px.
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap centerBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);

        return roundBitmap(pool, centerBitmap);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;

        Bitmap output = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Equal x and y radii give circular corners, and only pixels inside the rounded rectangle
        // are painted with the image.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return output;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
