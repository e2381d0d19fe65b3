/*
 * Returns string resources in Chinese without changing the caller's Context. getStringInChinese
 * answers directly when the first locale's language is already Chinese. Otherwise it reuses a
 * cached Chinese-configured Context, or creates and caches one on a miss. The cache holds weak
 * references keyed by the application Context's hash, so entries can be collected, and dead ones
 * are removed on lookup.
 */
package app.image;

import android.content.Context;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import androidx.annotation.StringRes;

public class ChineseContexts {

    // 缓存：Key=应用Context的哈希值，Value=中文Context弱引用
    public static final Map<String, WeakReference<Context>> chineseContextCache = new ConcurrentHashMap<>();

    /**
     * 创建一个强制使用中文的Context
     * @param baseContext 原Context（如Activity）
     * @return 中文环境的Context
     */
    public static Context createChineseContext(Context baseContext) {
        // 复制原配置并修改语言为中文
        Configuration config = new Configuration(baseContext.getResources().getConfiguration());
        // Locale.CHINESE carries only the language "zh", with no country.
        config.setLocale(Locale.CHINESE);

        // 创建新的中文Context（不改变原Context）
        return baseContext.createConfigurationContext(config);
    }

    /**
     * 从缓存获取中文Context
     * @param baseContext 原Context
     * @return 缓存的中文Context，不存在或已回收时返回 null
     */
    public static Context getCachedChineseContext(Context baseContext) {
        // Every Context sharing one application Context maps to the same key; a hash of 12345
        // gives "12345_zh".
        String cacheKey = baseContext.getApplicationContext().hashCode() + "_zh";
        WeakReference<Context> weakRef = chineseContextCache.get(cacheKey);

        // 检查缓存是否有效
        if (weakRef != null) {
            Context cached = weakRef.get();
            // A cleared reference falls through, so the entry is removed and null is returned,
            // making the caller rebuild the Context.
            if (cached != null) return cached;
            // 清理无效缓存
            chineseContextCache.remove(cacheKey);
        }

        return null;
    }

    /**
     * 缓存中文Context
     * @param baseContext 原Context
     * @param chineseContext 中文Context
     */
    public static void cacheChineseContext(Context baseContext, Context chineseContext) {
        String cacheKey = baseContext.getApplicationContext().hashCode() + "_zh";
        // Replaces any earlier entry for the key; if two threads miss at once, each creates a
        // Context and the later put wins.
        chineseContextCache.put(cacheKey, new WeakReference<>(chineseContext));
    }

    /**
     * 获取指定字符串资源的中文值（利用缓存优化性能）
     * @param baseContext 原Context
     * @param resId 字符串资源ID
     * @return 中文字符串（或原环境值）
     */
    public static String getStringInChinese(Context baseContext, @StringRes int resId) {
        // Only the language is compared, so any Chinese variant, such as zh-TW, uses the base
        // Context's own string.
        if (isChineseLocale(baseContext)) {
            return baseContext.getString(resId);
        }

        // 1. 尝试从缓存获取
        Context chineseContext = getCachedChineseContext(baseContext);

        // 2. 缓存不可用则创建新的中文Context
        if (chineseContext == null) {
            chineseContext = createChineseContext(baseContext);
            cacheChineseContext(baseContext, chineseContext);
        }

        return chineseContext.getString(resId);
    }

    // 检查当前语言是否为中文
    public static boolean isChineseLocale(Context context) {
        // Only the highest-priority locale is consulted.
        Locale currentLocale = context.getResources().getConfiguration().getLocales().get(0);
        return currentLocale.getLanguage().equals(Locale.CHINESE.getLanguage());
    }

}
