package typeface;

import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.File;

import app.core.AppContext;

/**
 * The app's typefaces: the default one (a bundled asset chosen for the language, or the system's), the one the user
 * applied from a downloaded file, and typefaces made from font files.
 */
public class TypefaceManager {

    private static String defaultTypefacePath;
    private static Typeface defaultTypeface;
    private static Typeface appliedTypeface;

    /** Sets the asset path of the default typeface; null means the system's default. */
    public static synchronized void setDefaultTypefacePath(String assetPath) {
        if (!TextUtils.equals(defaultTypefacePath, assetPath) || defaultTypeface == null) {
            defaultTypefacePath = assetPath;
            defaultTypeface = TextUtils.isEmpty(assetPath) ? Typeface.DEFAULT
                    : Typeface.createFromAsset(AppContext.appContext.getAssets(), assetPath);
        }
    }

    public static synchronized Typeface getDefaultTypeface() {
        return defaultTypeface == null ? Typeface.DEFAULT : defaultTypeface;
    }

    /**
     * A typeface made from a font file; a file that isn't a font throws. A bare name (the typeface's id, as the editors
     * pass it) is the font downloaded under that name into {@link TypefaceAssets#typefaceDir}.
     */
    public static Typeface createTypeface(String filePath) {
        File file = new File(filePath);
        return Typeface.createFromFile(file.isAbsolute() ? file : new File(TypefaceAssets.typefaceDir, filePath));
    }

    /** Applies the font file at the path as the app's typeface; an empty path goes back to the default. */
    public static synchronized void applyTypeface(String filePath) {
        appliedTypeface = TextUtils.isEmpty(filePath) ? null : createTypeface(filePath);
    }

    /** The applied typeface, or the default one when none is applied. */
    public static synchronized Typeface getTypeface() {
        return appliedTypeface != null ? appliedTypeface : getDefaultTypeface();
    }
}
