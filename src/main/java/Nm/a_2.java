/*
 * Holds fixed build constants: a debug flag, a package string, a build type and a flavor string.
 */
package Nm;

public final class a_2 {

    // debug build
    public static final boolean a = false;

    // package
    public static final String b = "com.tencent.mmkv";

    // build type
    public static final String c = "release";

    public static final String d = "DefaultCpp";
}
