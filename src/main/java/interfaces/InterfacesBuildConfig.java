/*
 * Compile-time constants for the interfaces module: a non-debug release build and its package
 * name.
 */
package interfaces;

public final class InterfacesBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.landarix.interfaces";
  public static final String BUILD_TYPE = "release";
}
