package material2;

public final class BuildConfig {

  public static final String APPLICATION_ID = "com.landarix.material";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
