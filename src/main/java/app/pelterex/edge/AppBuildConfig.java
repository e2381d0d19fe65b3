/*
 * Holds constants fixed for the release build: package name, build type, debug flag off, an empty
 * flavor, and version code and name.
 */
package app.pelterex.edge;

//Fields from build type: release
public final class AppBuildConfig {
  public static final String PACKAGE_NAME = "me.pqpo.smartcropperlib";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 9;

  public static final String VERSION_NAME = "2.1.3";
}
