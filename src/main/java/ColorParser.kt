import android.graphics.Color

/**
 * Colours the UI-kit page data gives as text ("#RRGGBB", "#AARRGGBB" or a colour name); text that is no
 * colour gives black.
 */
object ColorParser {
    @JvmStatic
    fun parseColor(color: String): Int = try {
        Color.parseColor(color.trim())
    } catch (e: IllegalArgumentException) {
        Color.BLACK
    }
}
