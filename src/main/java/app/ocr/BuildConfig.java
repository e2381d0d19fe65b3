package app.ocr;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.ocr";
  public static final String BUILD_TYPE = "release";
}
