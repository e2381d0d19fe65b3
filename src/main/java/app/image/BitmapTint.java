package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BitmapTint {

    /**
     * 对传入的Bitmap在指定的透明度和颜色上进行蒙层覆盖
     * @param originalBitmap 原始图片
     * @param alpha (0.0 ~ 1.0)
     * @param overlayColor 蒙层颜色 (为 0 时使用纯黑色)
     * @return 新的 Bitmap
     */
    public static Bitmap applyColorOverlay(Bitmap originalBitmap, float alpha, int overlayColor) {
        // Returns null, not the input, for a null or recycled bitmap.
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            return null;
        }

        // 确保透明度在 0.0 到 1.0 之间
        alpha = Math.max(0f, Math.min(alpha, 1f));

        // 如果传入的颜色为 0 (没传任何值)，默认设为纯黑色 (0xFF000000)
        if (overlayColor == 0) {
            // Zero always becomes opaque black, so fully transparent black cannot be requested.
            overlayColor = 0xFF000000;
        }

        // 1. 创建一个可编辑的新 Bitmap，保持原图的宽高
        Bitmap mutableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        // 2. 准备蒙层的画笔
        Paint paint = new Paint();
        
        // 提取传入颜色的 R, G, B 值 (0-255)
        int r = (overlayColor >> 16) & 0xFF;
        int g = (overlayColor >> 8) & 0xFF;
        int b = overlayColor & 0xFF;
        
        // 将透明度转换为 0-255 的范围
        int alphaInt = (int) (alpha * 255);

        // 3. 将带透明度的颜色应用给画笔
        int blendColor = Color.argb(alphaInt, r, g, b);
        paint.setColor(blendColor);

        // 4. 在 Bitmap 上绘制纯色矩形
        // Canvas 天生就会根据画笔中颜色的 Alpha 通道，在原图上进行透明度混合
        canvas.drawRect(0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight(), paint);

        return mutableBitmap;
    }
}
