package app.image.loader

import android.content.Context
import android.widget.ImageView
import com.talmevia.bizuikit.component.row.bean.ItemSize

/**
 * 图片加载接口
 */
interface ImageLoader {
    /**
     * 加载图片
     * @param context 上下文
     * @param imageView 目标 ImageView
     * @param url 图片 URL
     * @param cornerRadius 圆角半径（0 表示无圆角）
     * @param itemSize 尺寸（可选）
     */
    fun loadImage(
        context: Context,
        imageView: ImageView,
        url: Any?,
        cornerRadius: Float = 0f,
        itemSize: ItemSize? = null
    )

    /**
     * 清除图片缓存
     * @param context 上下文
     * @param cacheKey 缓存键（可选）
     */
    fun clearCache(context: Context, cacheKey: String? = null)

    /**
     * 预加载图片
     * @param context 上下文
     * @param url 图片 URL
     * @param cacheKey 缓存键（可选）
     * @return 是否预加载成功（true 表示成功，false 表示失败）
     */
    suspend fun preloadImage(context: Context, url: Any?, cacheKey: String? = null): Boolean

    /**
     * 检查图片是否已缓存
     * @param context 上下文
     * @param url 图片 URL
     * @param cacheKey 缓存键（可选）
     * @return 是否已缓存（true 表示已缓存，false 表示未缓存）
     */
    suspend fun isImageCached(context: Context, url: Any?, cacheKey: String? = null): Boolean

    /**
     * 加载 GIF 图片
     * @param context 上下文
     * @param imageView 目标 ImageView
     * @param url GIF 图片 URL
     * @param cornerRadius 圆角半径（0 表示无圆角）
     * @param itemSize 尺寸（可选）
     */
    fun loadGif(
        context: Context,
        imageView: ImageView,
        url: Any?,
        cornerRadius: Float = 0f,
        itemSize: ItemSize? = null
    )
}
