package app.web.config;

//Fields from build type: release
public final class BuildInfo {
  public static final String PACKAGE_NAME = "com.landarix.web";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
}
