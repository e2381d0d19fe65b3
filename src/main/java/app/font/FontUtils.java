/*
 * Resolves the Typeface used for text. A non-empty file path is tried first. If loading it throws,
 * the matching file under the typeface directory is deleted so later calls do not keep failing on
 * it, and the locale-based default is used instead. Every default lookup also resets
 * TypefaceManager's global default path, so the last call decides what getDefaultTypeface returns
 * elsewhere.
 */
package app.font;

import typeface.TypefaceAssets;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.yxslib.util.FileUtils2;

import java.io.File;
import java.util.Locale;

import fonts.TypefaceManager;

public class FontUtils {

    /**
     * A null or empty path skips straight to the default, and so does a path that fails to load.
     */
    public static Typeface loadTypeface(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                return TypefaceManager.createTypeface(filePath);
            } catch (Exception e) {
                // The path is joined onto the typeface directory here, so it is treated as a name
                // relative to that directory.
                File file = fontFile(filePath);
                if (file.exists()) {
                    FileUtils2.delete(file);
                }
            }
        }
        return loadDefaultTypeface();
    }

    public static Typeface loadDefaultTypeface() {
        boolean isLanguageJapan = LocaleHelper.getLocale().getLanguage().equals(Locale.JAPAN.getLanguage());
        // Turkish and Polish get 1 and every other language gets 0. For example, a "pl" locale
        // picks the null branch below.
        int assetIndex = LocaleHelper.getLocale().getLanguage().equals("tr")
                || LocaleHelper.getLocale().getLanguage().equals("pl") ? 0x01 : 0x00;

        if (isLanguageJapan) {
            TypefaceManager.setDefaultTypefacePath("typeface/KikaiChokokuJIS-Md.otf");
        } else if (assetIndex == 0x01) {
            // Turkish and Polish use no bundled font
            TypefaceManager.setDefaultTypefacePath(null);
        } else {
            TypefaceManager.setDefaultTypefacePath("typeface/Helsinki.TTF");
        }
        // Returns whatever default the path set just above produces.
        return TypefaceManager.getDefaultTypeface();
    }

    public static File fontFile(String typeface) {
        String typefacePath = TextUtils.join(File.separator, new String[]{TypefaceAssets.typefaceDir, typeface});
        return new File(typefacePath);
    }
}
