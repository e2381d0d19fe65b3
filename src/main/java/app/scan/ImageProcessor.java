/*
 * Singleton wrapper around XNvUtil that finds a document's corner points in a bitmap and produces
 * a perspective-corrected bitmap from them. loadSessionPath must run first: detectCorners returns
 * null until the shared sessionPath is set, and also for a null or recycled bitmap.
 */
package app.scan;

import android.graphics.Bitmap;
import android.graphics.Point;

import app.core.AppContext;
import com.landarix.printsdk.util.XNvUtil;

public class ImageProcessor {
    public static volatile ImageProcessor instance;
    // 扫描的相关路径
    public static String sessionPath;
    public static ImageProcessor getInstance() {
        if (instance == null) {
            synchronized (ImageProcessor.class) {
                if (instance == null) {
                    instance = new ImageProcessor();
                }
            }
        }
        return instance;
    }

    /** 加载文件路径 */
    public void loadSessionPath() {
        sessionPath = XNvUtil.getModelPath(AppContext.appContext);
    }

    public void release() {
        XNvUtil.releaseModel();
    }

    /** 边缘检测 */
    public Point[] detectCorners(Bitmap originalBitmap) {
        if (originalBitmap != null && !originalBitmap.isRecycled() && sessionPath != null) {
            return XNvUtil.vertexDetect(originalBitmap, sessionPath);
        }
        return null;
    }

    /** 生成校正后的视图位图  */
    public Bitmap correctPerspective(Bitmap originalBitmap, Point[] scaledCorners) {
        // Inputs are passed straight to XNvUtil without the checks that detectCorners makes.
        return XNvUtil.vertexTransform(originalBitmap, scaledCorners);
    }
}
