package app.transform

import android.graphics.Bitmap
import size.Size

/**
 * 图片转换
 */
abstract class ImageTransformation {

    /**
     * 转换Bitmap
     *
     * @param input 输入的Bitmap
     * @param size 目标尺寸
     * @return 转换后的Bitmap
     */
    abstract suspend fun transform(input: Bitmap, size: Size): Bitmap

    /**
     * 缓存键
     * 用于区分不同的转换
     */
    abstract val cacheKey: String

    /**
     * 判断两个转换是否相同
     * 基于cacheKey判断
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only cacheKey counts, so two transformations with equal keys are treated as the same
        // one.
        return other is ImageTransformation && cacheKey == other.cacheKey
    }

    /**
     * Must agree with equals: equal keys give equal hashes, so instances work as hash keys.
     */
    override fun hashCode(): Int = cacheKey.hashCode()

    override fun toString(): String = "Transformation(cacheKey=$cacheKey)"
}
