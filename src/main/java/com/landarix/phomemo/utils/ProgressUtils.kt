/*
 * Holds one shared LoadingDialog reference for the whole app, together with the context that
 * opened it. Every show overload funnels into the string version, and dismiss clears both
 * references.
 */
package com.landarix.phomemo.utils

import android.app.Activity
import android.content.Context
import com.landarix.phomemo.dialog.LoadingDialog

object ProgressUtils {

    private var pd: LoadingDialog? = null

    private var pdContext: Context? = null


    fun show(context: Context): Boolean {
        return show(context, null, false)

    }

    fun show(context: Context, msgResId: Int): Boolean {
        return show(context, context.getString(msgResId), false)
    }

    fun show(context: Context, msgResId: Int, showClose: Boolean): Boolean {
        return show(context, context.getString(msgResId), showClose)
    }

    /**
     * Returns false for a destroyed Activity. If the current dialog is still showing for a live
     * owner, it is reused, and the new message and close button are ignored. Otherwise a fresh
     * dialog replaces the reference.
     */
    fun show(context: Context, msg: String?, showClose: Boolean): Boolean {
        if (context is Activity && context.isDestroyed) {
            return false
        }
        if (pd != null && pd?.isShowing ?: false) {
            val owner = pdContext
            if (!(owner is Activity && owner.isDestroyed)) return true
        }
        pd = LoadingDialog(context)
        pdContext = context
        if (msg != null && msg.isNotEmpty()) pd?.setMsg(msg)
        if(showClose) pd?.showClose()
        pd?.show()
        return true
    }

    fun dismiss() {

        if (pd != null && pd?.isShowing ?: false) {
            // Exceptions from dismiss are swallowed.
            try {
               pd?.dismiss()
            } catch (e: Exception) {
                //忽略
            }

        }
        // Cleared even when nothing was showing, so the next show always builds a new dialog.
        pd = null
        pdContext = null
    }

}
