// Stand-in for OpenCV's Mat (the OpenCV Android SDK is served by no registry here): an ARGB pixel
// buffer whose nativeObj is a handle that the Java bodies of XNvUtil's native routines look up.
// As a real Mat's native buffer is freed once the Mat is collected, a handle holds its Mat weakly.
package org.opencv.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Mat {
    private static final Map<Long, Handle> HANDLES = new ConcurrentHashMap<>();
    private static final ReferenceQueue<Mat> COLLECTED = new ReferenceQueue<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    public final long nativeObj;
    public int rows;
    public int cols;
    /** ARGB pixels, row by row. */
    public int[] pixels = new int[0];

    public Mat() {
        for (Object gone; (gone = COLLECTED.poll()) != null; ) {
            HANDLES.remove(((Handle) gone).id);
        }
        nativeObj = NEXT.getAndIncrement();
        HANDLES.put(nativeObj, new Handle(this));
    }

    public static Mat of(long handle) {
        Handle h = HANDLES.get(handle);
        Mat m = h == null ? null : h.get();
        if (m == null) throw new CvException("released Mat " + handle);
        return m;
    }

    public void set(int cols, int rows, int[] pixels) {
        this.cols = cols;
        this.rows = rows;
        this.pixels = pixels;
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int channels() {
        return 4;
    }

    public boolean empty() {
        return rows == 0 || cols == 0;
    }

    public void release() {
        HANDLES.remove(nativeObj);
        pixels = new int[0];
        rows = cols = 0;
    }

    private static final class Handle extends WeakReference<Mat> {
        final long id;

        Handle(Mat mat) {
            super(mat, COLLECTED);
            id = mat.nativeObj;
        }
    }
}
