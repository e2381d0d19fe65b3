package com.landarix.phomemo.ui

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import java.io.Serializable

/**
 * Hosts a page fragment as BackAbleActivity does, laid out under the status bar (the camera and crop pages).
 */
class FullScreenActivity : BackAbleActivity() {

    override fun isLayoutFullScreen(): Boolean = true

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newIntent(page: Class<*>, bundle: Bundle? = null, isTransparent: Boolean = false): Intent =
            Intent(Utils.getApp(), FullScreenActivity::class.java)
                .putExtra(BackAbleActivity.BUNDLE_KEY_PAGE, page as Serializable)
                .putExtra(BackAbleActivity.BUNDLE_KEY_ARGS, bundle)
                .putExtra(BackAbleActivity.BUNDLE_ARGS_IS_BG_IS_TRANSPARENT, isTransparent)

        @JvmStatic
        fun newIntent(page: Class<*>, isTransparent: Boolean): Intent = newIntent(page, null, isTransparent)
    }
}
