package com.landarix.phomemo.ui.label.labeledit

import io.reactivex.functions.Action

/**
 * RxJava Action whose run does nothing, for callers needing one.
 */
object EmptyAction : Action {
    override fun run() {
    }

}
