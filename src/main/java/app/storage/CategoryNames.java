/*
 * Maps the five fixed integer category ids to display labels through a static map filled once when
 * the class loads. getCategoryName falls back to "Unknown" for ids without an entry.
 */
package app.storage;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Optional;

public class CategoryNames {
    public static final int CATEGORY_HOT = 1;
    public static final int CATEGORY_NEWEST = 2;
    public static final int CATEGORY_PLANTS = 3;
    public static final int CATEGORY_SECRET = 4;
    public static final int CATEGORY_CHARACTERS = 5;

    public static final HashMap<Integer, String> categoryNames = new HashMap<>();

    static {
        categoryNames.put(CATEGORY_HOT, "热门");
        categoryNames.put(CATEGORY_NEWEST, "最新");
        categoryNames.put(CATEGORY_PLANTS, "动植物");
        categoryNames.put(CATEGORY_SECRET, "神秘");
        categoryNames.put(CATEGORY_CHARACTERS, "字符");
    }

    @NotNull
    public static String getCategoryName(int categoryId) {
        // An id such as 0 or 6 has no entry, so get returns null and the "Unknown" fallback
        // applies.
        return Optional.ofNullable(categoryNames.get(categoryId)).orElse("Unknown");
    }
}
