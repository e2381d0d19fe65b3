package com.landarix.phomemo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws an activity's window into a PNG under target/screenshots (needs @GraphicsMode(NATIVE)). */
public final class Screenshots {
  private Screenshots() {}

  public static File save(Activity a, String name) throws IOException {
    return save(a.getWindow().getDecorView(), a, name);
  }

  /** A window's root view (a dialog's, for example) drawn at the activity's screen size. */
  public static File save(View root, Activity a, String name) throws IOException {
    // laid out at the screen's size when new, or changed since (content that arrived after the last frame)
    if (root.getWidth() == 0 || root.isLayoutRequested()) {
      DisplayMetrics dm = a.getResources().getDisplayMetrics();
      root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, dm.widthPixels, dm.heightPixels);
    }
    Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(b));
    File dir = new File(System.getProperty("basedir", "."), "target/screenshots");
    dir.mkdirs();
    File f = new File(dir, name + ".png");
    try (FileOutputStream o = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, o);
    }
    return f;
  }
}
