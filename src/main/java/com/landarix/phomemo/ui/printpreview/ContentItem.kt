package com.landarix.phomemo.ui.printpreview

/**
 * A part of the page that the print settings let the user include or leave out: its name, whether it may be
 * changed, and whether it is included.
 */
class ContentItem(val name: String, val enabled: Boolean, var checked: Boolean)
