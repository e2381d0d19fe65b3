/*
 * Holds fixed build flags: debugging off, release build type, application identifier.
 */
package app.lansatro;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.chat";
    public static final String BUILD_TYPE = "release";
}
