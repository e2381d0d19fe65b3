/*
 * Shared layout and image helpers for a grid of UI items. Item sizes are derived from the screen
 * width and the row config's dp margins, converted to pixels through the display density, and then
 * used to size views and image requests. Badge views are given ConstraintLayout parameters built
 * from a provider's config and attached to a root view with a tag. Image loading passes through an
 * optional rounded clip and, for recognised OSS or COS hosts, a width parameter added to the URL.
 * The object holds no mutable state, so its methods can be called in any order.
 */
package app.ui.layout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.badge.BadgeConfigProvider
import app.image.loader.ImageLoaderHolder
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.component.row.bean.ItemSize
import com.talmevia.bizuikit.component.row.bean.QYFlexRowConfig
import kotlin.math.roundToInt

object UiKitUtil {
    const val baseWidthDp = 375f
    const val actionViewTag = "dynamic_ext_action_view"

    /**
     * Has an effect only when the holder's params are StaggeredGridLayoutManager params; under any
     * other layout manager the call does nothing.
     */
    fun setFullSpan(holder: RecyclerView.ViewHolder, isFullSpan: Boolean) {
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            (lp).setFullSpan(isFullSpan)
        }
    }

    /**
     * For a GridLayoutManager this replaces any existing span lookup, and the predicate is then
     * called for each position during layout.
     */
    fun applyFullSpanLookup(recyclerView: RecyclerView, isFullSpanItem: (Int) -> Boolean) {
        when (val lm = recyclerView.layoutManager) {
            is GridLayoutManager -> {
                lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 如果是全屏项，独占所有列；否则占 1 列
                        return if (isFullSpanItem(position)) lm.spanCount else 1
                    }
                }
            }

            is StaggeredGridLayoutManager -> {
            }
        }
    }

    /**
     * Uses the provider's default config and tags the view "dynamic_badge_view", while
     * addActionBadge uses the per-item view and actionViewTag, so the two kinds of badge can be
     * found apart.
     */
    fun addBadgeView(
        context: Context,
        rootView: ViewGroup,
        provider: BadgeConfigProvider
    ) {
        val actionView = provider.createView(context)
        val actionConfig = provider.getDefaultBadgeConfig()

        val params = ConstraintLayout.LayoutParams(
            actionConfig.widthPx,
            actionConfig.heightPx
        )
        // Each flag that is true anchors that edge to the parent, so start plus top pins the badge
        // to the top-start corner; with no flag set the view has no constraints.
        if (actionConfig.alignStart) params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        if (actionConfig.alignEnd) params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        if (actionConfig.alignTop) params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        if (actionConfig.alignBottom) params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // ConstraintLayout uses a margin only on a side that has a constraint, so margins for
        // unanchored edges have no effect.
        params.marginStart = actionConfig.marginStart
        params.topMargin = actionConfig.marginTop
        params.marginEnd = actionConfig.marginEnd
        params.bottomMargin = actionConfig.marginBottom

        actionView.tag = "dynamic_badge_view"
        rootView.addView(actionView, params)
    }

    fun addActionBadge(
        context: Context,
        rootView: ViewGroup,
        item: ComponentItemDetail,
        provider: BadgeConfigProvider
    ) {
        // If the provider has no view for this item, nothing is added and the config is not read.
        val actionView = provider.createItemView(context, item) ?: return
        val actionConfig = provider.getBadgeConfig()

        val params = ConstraintLayout.LayoutParams(
            actionConfig.widthPx,
            actionConfig.heightPx
        )
        if (actionConfig.alignStart) params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        if (actionConfig.alignEnd) params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        if (actionConfig.alignTop) params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        if (actionConfig.alignBottom) params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.marginStart = actionConfig.marginStart
        params.topMargin = actionConfig.marginTop
        params.marginEnd = actionConfig.marginEnd
        params.bottomMargin = actionConfig.marginBottom

        actionView.tag = actionViewTag
        rootView.addView(actionView, params)
    }



    /**
     * Example with a 1080 px screen, density 3, outMarginDp 12 (36 px), innerMarginDp 8 (24 px), 2
     * columns and ratio 0.75: width is (1080 - 72 - 24) / 2 = 492 and height is 492 / 0.75 = 656.
     */
    fun calculateItemSize(
        context: Context,
        columns: Int,
        imgRatio: Float,
        config: QYFlexRowConfig,
        calIntersect: Boolean = false
    ): ItemSize {
        val screenWidthPx = getScreenWidth(context)
        val outMarginPx = dpToPxFloat(context, config.outMarginDp.toFloat())
        val innerPx = dpToPxFloat(context, config.innerMarginDp.toFloat())
        val widthPxFloat = getTargetItemWidthF(
            screenWidthPx,
            columns,
            outMarginPx,
            innerPx,
            calIntersect
        )
        // 使用四舍五入防止物理像素点丢失
        val width = widthPxFloat.roundToInt()
        // The height comes from the unrounded float width, so the rounding error of the width is
        // not multiplied by the ratio.
        val height = (widthPxFloat / imgRatio).roundToInt() // 尽量使用浮点运算后再取整
        return ItemSize(width, height)
    }

    /**
     * 获取手机屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        // Reads widthPixels from the default display's metrics, which is not the same source that
        // getScreenHeight uses.
        val wm =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    /**
     * 获取手机屏幕高度
     */
    @Suppress("DEPRECATION")
    fun getScreenHeight(context: Context): Int {
        // From API level R it uses the maximum window bounds, and before that the display's real
        // metrics; the result is logged at error level on every call.
        val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = context.getSystemService(WindowManager::class.java)
            val metrics = windowManager.maximumWindowMetrics
            metrics.bounds.height()
        } else {
            val metrics = DisplayMetrics()
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealMetrics(metrics)
            metrics.heightPixels
        }

        Log.e("ScreenHeight", "包含状态栏的屏幕高度: $height")
        return height
    }

    /**
     * 根据屏幕宽度、照片列数、距左右两边的margin、中间的距离，计算出展示的照片应该有的宽度
     *
     * @return 照片宽度（px）
     */
    @Deprecated("Use getTargetItemWidthF for better accuracy")
    fun getTargetItemWidth(
        screenWidth: Int,
        columnCount: Int,
        margin: Int,
        middleSpacing: Int,
        calIntersect: Boolean = false
    ): Int {
        // Converts both spacings to float and rounds the float result to the nearest pixel.
        return getTargetItemWidthF(
            screenWidth,
            columnCount,
            margin.toFloat(),
            middleSpacing.toFloat(),
            calIntersect
        ).roundToInt()
    }

    fun getTargetItemWidthF(
        screenWidth: Int,
        columnCount: Int,
        margin: Float,
        middleSpacing: Float,
        calIntersect: Boolean = false // 是否计算多列仅仅露出一半
    ): Float {
        // In intersect mode only one outer margin is subtracted, a spacing is counted for every
        // column, and the divisor is columns + 0.5, so half of a further item shows. Example:
        // (1080 - 36 - 24 * 2) / 2.5 = 398.4.
        return if (calIntersect) {
            (screenWidth - margin - middleSpacing * columnCount) / (columnCount + 0.5f)
        } else {
            (screenWidth - margin * 2 - middleSpacing * (columnCount - 1)) / columnCount
        }
    }

    /**
     * dp 转 px（返回 Int）
     */
    fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncation rounds positive values half up: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    fun dpToPxInt(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * 计算 View 是否显示在可视范围内
     * @param view 目标 View
     * @return true 表示 View 在窗口内可见
     */
    fun isViewVisible(view: View?): Boolean {
        if (view == null) return false

        // 1. 视图必须附着在窗口上（未被移除）
        if (!view.isAttachedToWindow) return false

        // 2. 视图本身必须是 VISIBLE
        if (view.visibility != View.VISIBLE) return false

        // 3. 自身已经不可见（width/height = 0）
        val localRect = Rect()
        // Returns false when the view is fully clipped by its parents, and the rect then holds the
        // part of the view that is on screen.
        val visible = view.getLocalVisibleRect(localRect)
        if (!visible || localRect.width() <= 0 || localRect.height() <= 0) return false

        return true
    }

    /**
     * Not rounded, so callers can add up several margins before they round once.
     */
    fun dpToPxFloat(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * 给 ImageView 设置圆角
     *
     * @param imageView 目标 ImageView
     * @param radiusPx 圆角半径 (px)，传 null 则不处理
     */
    fun setCornerRadius(imageView: ImageView, radiusPx: Int? = 0) {
        // Null leaves any existing outline untouched, but 0 still installs a clipping provider,
        // with square corners.
        val radius = radiusPx ?: return
        imageView.outlineProvider = object : ViewOutlineProvider() {
            // Reads the view's size when the outline is requested rather than when the provider is
            // set, so it can be installed before layout.
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(
                    0, 0, imageView.width, imageView.height,
                    radius.toFloat()
                )
            }
        }
        imageView.clipToOutline = true
    }

    @SuppressLint("CheckResult")
    fun loadImage(
        imageView: ImageView,
        url: Any?,
        cornerRadius: Float = 0f,
        size: ItemSize? = null
    ) {
        // The radius is truncated to whole pixels, so 6.8 becomes 6. The clip is done by the
        // outline, and the loader is given 0f.
        if (cornerRadius > 0) {
            setCornerRadius(imageView, cornerRadius.toInt())
        }
        ImageLoaderHolder.imageLoader.loadGif(imageView.context, imageView, url, 0f, size)
    }

    //按屏幕与图片宽度之比缩小请求的图片尺寸
    fun loadResizedImage(
        imageView: ImageView,
        url: String?,
        cornerRadius: Float = 0f,
        size: ItemSize? = null,
    ) {
        if (cornerRadius > 0) {
            setCornerRadius(imageView, cornerRadius.toInt())
        }
        // A null size or a zero image width gives a ratio of 1, which leads to the 300 px request.
        val itemWidth = size?.imageWidth ?: 0
        val wp =
            if (itemWidth == 0) 1f else getScreenWidth(imageView.context).toFloat() / itemWidth
        // Items at least half the screen width get 300 px and narrower ones get 200 px. For
        // example, 1080 / 540 = 2 gives 300, and 1080 / 360 = 3 gives 200.
        val width = if (wp <= 2) 300 else 200
        ImageLoaderHolder.imageLoader.loadImage(
            imageView.context,
            imageView,
            resizeImageUrl(url, width),
            0f,
            size
        )
    }

    fun isCosUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }
        // The && binds tighter than ||, so either both ".cos." and ".myqcloud.com" are present or
        // "-cos." alone is enough.
        return url.contains(".cos.") && url.contains(".myqcloud.com") || url.contains("-cos.")
    }

    fun isOssUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }
        return url.startsWith("https://oss") || url.contains("oss.") || url.contains("osstest.")
    }

    fun resizeImageUrl(url: String?, width: Int?): String? {
        if (url == null) {
            return null
        }
        if (width == null) {
            return url
        }
        // The OSS check runs first, so a URL that matches both patterns gets the OSS parameter,
        // and unknown hosts are returned unchanged.
        return when {
            isOssUrl(url) -> appendParam(url, "x-oss-process=image/resize,m_lfit,w_$width")
            isCosUrl(url) -> appendParam(url, "imageMogr2/thumbnail/$width")
            else -> url
        }
    }


    fun appendParam(url: String, param: String): String {
        // Joins with & when a query string is already present: "a.jpg?x=1" becomes "a.jpg?x=1&p",
        // and "a.jpg" becomes "a.jpg?p".
        return if (url.contains('?')) {
            "$url&$param"
        } else {
            "$url?$param"
        }
    }

    /**
     * 计算文本在指定宽度下会换行成多少行
     *
     * @param context 上下文
     * @param text 要测量的文本
     * @param textSizeSp 文本大小（sp）
     * @param widthPx 可用宽度（像素）
     * @param typeface 字体（可选），默认系统默认字体
     * @return 行数
     */
    fun countTextLines(
        context: Context,
        text: String?,
        textSizeSp: Float,
        widthPx: Int,
        typeface: Typeface? = null
    ): Int {
        // A throwaway TextView with zero padding, so only the given width limits the text, and the
        // size is set in sp to match views styled the same way.
        val textView = TextView(context).apply {
            this.text = text
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
            typeface?.let { this.typeface = it }
            this.setPadding(0, 0, 0, 0)
        }

        // The exact width forces wrapping at widthPx, while an unspecified height lets every line
        // be laid out.
        val measureSpec =
            View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)

        textView.measure(
            measureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        textView.layout(
            0,
            0,
            textView.measuredWidth,
            textView.measuredHeight
        )
        // Read after measure and layout, because lineCount stays 0 until the TextView has built
        // its text layout.
        val lineCount = textView.lineCount
        Log.e(
            "QYFlexGridLayout",
            "longestText: $text, textSize: $textSizeSp, maxWidthPx: $widthPx, lineCount: $lineCount"
        )
        return lineCount
    }
}
