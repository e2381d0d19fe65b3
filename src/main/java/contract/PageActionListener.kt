package contract

/** What a web page asks of the screen around it: show or hide the header, and how far it has scrolled. */
interface PageActionListener {
    fun setHeaderVisible(visible: Boolean)

    fun onPageScrolled(scrollX: Float, scrollY: Float, percentage: Float)
}
