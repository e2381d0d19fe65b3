/*
 * Fixed build constants: the application id, a release build type, and debug switched off.
 */
package app.login.config;

public final class AppBuildConfig {

    public static final String APPLICATION_ID = "com.landarix.login";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG_ENABLED = false;
}
