package placeholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.badge.BadgeConfigProvider
import com.talmevia.bizuikit.common.bean.BadgeViewConfig

/**
 * The UI kit's item view while a component has no image of its own: the given placeholder drawable on the given
 * background colour (the kit's default when none is given), no badge.
 */
class EmptyImageProvider @JvmOverloads constructor(
    private val placeholderRes: Int,
    private val backgroundColor: Int? = null
) : BadgeConfigProvider {

    override fun createView(context: Context): View =
        ImageView(context).apply { setImageResource(placeholderRes) }

    override fun getBadgeConfig(): BadgeViewConfig = getDefaultBadgeConfig()

    override fun getBackgroundColor(): Int = backgroundColor ?: super.getBackgroundColor()
}
