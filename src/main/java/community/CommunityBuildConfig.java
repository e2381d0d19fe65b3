/*
 * Compile-time constants for the community module: a non-debug release build and its package name.
 */
package community;

public final class CommunityBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.landarix.community";
  public static final String BUILD_TYPE = "release";
}
