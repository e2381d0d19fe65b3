/*
 * Compile-time build constants: the application id, a release build type and debugging switched
 * off.
 */
package app.buildinfo;

/** Application build information. */
public final class AppBuildInfo {

  public static final String APPLICATION_ID = "com.example.printapp";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
}
