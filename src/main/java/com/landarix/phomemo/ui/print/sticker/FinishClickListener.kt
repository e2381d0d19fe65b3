/*
 * Click handler that saves the current draft. Inside the callback passed to saveDraft, it shows a
 * saved toast and then calls the supplied finish function.
 */
package com.landarix.phomemo.ui.print.sticker

import android.view.View
import com.landarix.phomemo.R
import com.landarix.phomemo.utils.ToastUtil

// finishActivity 应直接结束Activity，不经过StickerActivity重写的finish
class FinishClickListener(
    private val activity: StickerActivity,
    private val finishActivity: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.saveDraft {
            ToastUtil.toast(activity.resources.getString(R.string.Key_SavedSuccessful))
            finishActivity()
        }
    }

}
