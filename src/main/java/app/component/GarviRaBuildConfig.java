/*
 * Build-time constants for the component package; garviraEnabled is fixed to false.
 */
package app.component;

public final class GarviRaBuildConfig {

    public static final String componentPackage = "com.landarix.component";

    public static final String buildType = "release";

    public static final boolean garviraEnabled = false;

}
