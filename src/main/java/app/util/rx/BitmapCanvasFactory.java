/*
 * Fills bitmap with color, then returns a Canvas drawing into target, which may differ.
 */
package app.util.rx;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapCanvasFactory {
   public static Canvas clearAndCreateCanvas(Bitmap bitmap, int color, Bitmap target) {
      bitmap.eraseColor(color);
      return new Canvas(target);
   }
}
