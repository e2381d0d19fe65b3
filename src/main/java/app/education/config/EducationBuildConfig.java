/*
 * Compile-time constants marking a release, non-debug build and its application id.
 */
package app.education.config;

public final class EducationBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.landarix.education";
  public static final String BUILD_TYPE = "release";
}
