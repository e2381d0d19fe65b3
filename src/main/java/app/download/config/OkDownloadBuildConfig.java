/*
 * Compile-time constants for a release, non-debug build with no flavor; LIBRARY_PACKAGE_NAME is a
 * deprecated alias of APPLICATION_ID, version code -1, empty version name.
 */
package app.download.config;

public final class OkDownloadBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.liulishuo.okdownload.connection.okhttp";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = APPLICATION_ID;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
