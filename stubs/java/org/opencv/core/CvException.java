// Stand-in for OpenCV's CvException (see Mat).
package org.opencv.core;

public class CvException extends RuntimeException {
    public CvException(String msg) {
        super(msg);
    }
}
