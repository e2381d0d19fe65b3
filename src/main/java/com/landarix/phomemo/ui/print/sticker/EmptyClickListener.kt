/*
 * A shared View.OnClickListener whose handler does nothing when a click arrives.
 */
package com.landarix.phomemo.ui.print.sticker

import android.view.View

internal val EmptyClickListener = View.OnClickListener {}
