/*
 * A tip dialog built on BaseLDialog shows a layout with close and confirm buttons. Both dismiss
 * it, and confirm then runs the callback set through setOnConfirm. The companion init attaches the
 * fragment manager and a transparent background; showing the dialog is left to the caller.
 */
package com.landarix.phomemo.dialog

import androidx.fragment.app.FragmentManager
import android.view.View
import android.widget.TextView

import com.landarix.phomemo.R

import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder

/**
 * 扫描二维码提示弹窗
 */
class ScanQrCodeTipDialog : BaseLDialog<ScanQrCodeTipDialog>() {
    private var mOnConfirm: (() -> Unit)? = null

    override fun viewHandler(): ViewHandlerListener? {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.getView<View>(R.id.btn_close).setOnClickListener {
                    // dismissAllowingStateLoss dismisses without throwing after the host's state
                    // has been saved.
                    dismissAllowingStateLoss()
                }
                holder.getView<TextView>(R.id.btn_confirm).setOnClickListener {
                    dismissAllowingStateLoss()
                    mOnConfirm?.invoke()
                }
            }

        }
    }


    /**
     * This returns the dialog itself so the call can be chained after init.
     */
    fun setOnConfirm(onConfirm: () -> Unit): ScanQrCodeTipDialog  {
        mOnConfirm = onConfirm
        return this
    }

    /**
     * No view object is supplied here; the layout comes from layoutRes.
     */
    override fun layoutView(): View? = null

    override fun layoutRes(): Int = R.layout.dialog_tip_scan_qrcode

    companion object {
        fun init(fragmentManager: FragmentManager): ScanQrCodeTipDialog  {
            return ScanQrCodeTipDialog ().apply {
                setFragmentManager(fragmentManager)
                setBackgroundDrawableRes(R.color.transparent)
            }
        }
    }


}
