package com.landarix.phomemo.ui.print.photo

import androidx.viewpager.widget.ViewPager

/**
 * The parameter panel's page listener. The panel's pager doesn't scroll: its page changes only through the
 * toolbar's SelectFragment events, which already say which page is shown, so a change needs nothing more.
 */
class PageChangeListener : ViewPager.SimpleOnPageChangeListener()
