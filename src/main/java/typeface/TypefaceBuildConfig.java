/*
 * Fixed build constants for the typeface module: package name, release build type, debug off.
 */
package typeface;

/**
 * 字体模块构建配置常量
 */
public final class TypefaceBuildConfig {
  public static final String packageName = "com.landarix.typeface";
  public static final boolean isDebug = false;
  public static final String buildType = "release";
}
