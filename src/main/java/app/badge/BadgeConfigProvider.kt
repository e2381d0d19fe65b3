/*
 * Declares what a badge source must supply: a view and a badge config. The background colour,
 * default config, enabled flag and per-item view all have defaults that an implementer may
 * override.
 */
package app.badge

import android.content.Context
import android.graphics.Color
import android.view.View
import com.talmevia.bizuikit.common.bean.BadgeViewConfig
import com.talmevia.bizuikit.common.bean.ComponentItemDetail

interface BadgeConfigProvider {
    /**
     * 创建角标视图
     */
    fun createView(context: Context): View

    fun getBadgeConfig(): BadgeViewConfig

    fun getBackgroundColor(): Int {
        // 默认的背景色
        return Color.parseColor("#F2F3F5")
    }
    /**
     * 获取默认角标配置
     */
    fun getDefaultBadgeConfig(): BadgeViewConfig {
        return BadgeViewConfig(0, 0)
    }

    /**
     * Badges stay disabled unless an implementer overrides this.
     */
    fun isEnabled(): Boolean {
        return false
    }

    /**
     * 创建描点角标
     */
    fun createItemView(context: Context, item: ComponentItemDetail): View? {
        return null
    }
}
