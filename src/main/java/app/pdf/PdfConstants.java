/*
 * Fixed build values: a debug flag, a package name string, the build type and the version name.
 */
package app.pdf;

public final class PdfConstants {
    public static final boolean DEBUG = false;
    public static final String PDFIUM_PACKAGE = "com.shockwave.pdfium";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.0.0";
}
