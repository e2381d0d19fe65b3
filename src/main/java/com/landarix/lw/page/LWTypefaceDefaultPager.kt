/*
 * A default page whose view is inflated from the lw_typeface_default_page layout with no parent.
 */
package com.landarix.lw.page

import android.content.Context
import android.view.View
import com.landarix.basicres.view.defaultpage.Page
import lwres.R

class LWTypefaceDefaultPager : Page() {
    override fun createView(context: Context?): View {
        return View.inflate(context, R.layout.lw_typeface_default_page, null)
    }
}
