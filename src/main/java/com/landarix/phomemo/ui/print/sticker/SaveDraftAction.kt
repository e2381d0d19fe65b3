/*
 * Runs the optional completion callback, then dismisses the progress indicator.
 */
package com.landarix.phomemo.ui.print.sticker

import com.landarix.phomemo.utils.ProgressUtils

class SaveDraftAction(private val onComplete: (() -> Unit)?): () -> Unit{
    override fun invoke() {
        onComplete?.invoke()
        ProgressUtils.dismiss()
    }
}
