/*
 * Two no-argument callbacks, cancel and confirm, supplied by an implementer.
 */
package com.landarix.phomemo.interfaces

interface HisLabelDialogListen {
    fun cancel()
    fun confirm()
}
