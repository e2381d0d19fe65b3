/*
 * Turns an image's EXIF orientation tag into a clockwise rotation in degrees, for callers that
 * need to turn decoded images upright.
 */
package com.landarix.yxslib.util;

import java.io.IOException;

public class ExifUtils {

  /**
   * @param filename 要获取旋转角度的图片路径
   * @return 返回以 0° 方向为基准时的角度
   */
  public static int getExifRotation(String filename) {
    try {
      androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(filename);
      int orientation = exif.getAttributeInt("Orientation", 1);
      // Tag codes 6, 3 and 8 give 90, 180 and 270; the default 1, any other code or an unreadable
      // file gives 0.
      switch (orientation) {
        case 6:
          return 90;
        case 3:
          return 180;
        case 8:
          return 270;
        default:
          return 0;
      }
    } catch (IOException e) {
      e.printStackTrace();
      return 0;
    }
  }

}
