package theme

/** The colours a UI-kit page's theme gives its banner and grid page indicators. */
data class PageConfig(
    val indicatorSelectedColor: Int,
    val indicatorNormalColor: Int,
)
