/*
 * Dialog with close, no-save and save choices that animates in and out. The init block loads both
 * animations; onCreate sets the layout, caches the content view and binds the three clicks, and
 * onStart plays the in animation on that view. Each click is passed to the registered listener as
 * a click-type constant, and the dialog does not close itself. cancel plays the out animation
 * first, and the real cancel or dismiss runs only after the animation ends.
 */
package com.landarix.phomemo.api.responder

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.Button
import android.widget.ImageView

import com.landarix.phomemo.R
import com.landarix.phomemo.utils.OptAnimationLoader

/**
 * 保存记录的 dialog
 */
class SaveRecordDialog(context: Context) : Dialog(context, R.style.Dialog_Alert_Theme),
    View.OnClickListener {
    private var mModalInAnim: AnimationSet
    private var mModalOutAnim: AnimationSet
    private var onClickListener: OnClickListener? = null
    private var mDialogView: View? = null
    /**
     * Set just before the out animation starts, so its end handler knows whether to finish with
     * cancel or with dismiss.
     */
    private var mCloseFromCancel = false

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false) // 触摸对话框外部不关闭对话框

        // Both casts require the animation resources to be animation sets.
        mModalInAnim = OptAnimationLoader.loadAnimation(
            getContext(),
            R.anim.modal_in
        ) as AnimationSet
        mModalOutAnim = OptAnimationLoader.loadAnimation(
            getContext(),
            R.anim.modal_out
        ) as AnimationSet
        mModalOutAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // The real close is posted, so it runs after this animation callback has returned.
                mDialogView!!.visibility = View.GONE
                mDialogView!!.post {
                    if (mCloseFromCancel) {
                        // Calls Dialog's own cancel; calling the overridden cancel here would
                        // start the out animation again.
                        super@SaveRecordDialog.cancel()
                    } else {
                        super@SaveRecordDialog.dismiss()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_save_record)
        val window = window
        if (window != null) {
            mDialogView = window.decorView.findViewById(android.R.id.content)
        }
        initListener()
    }

    /**
     * Does not call super.onStart; it only shows the content view and plays the in animation.
     */
    override fun onStart() {
        mDialogView!!.visibility = View.VISIBLE
        mDialogView!!.startAnimation(mModalInAnim)
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.closeView).setOnClickListener(this)
        findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(this)
    }

    /**
     * Only the three bound views are handled, and nothing happens when no listener is set.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.closeView) {
            onClickListener?.onClick(this, CLICK_TYPE_CLOSE)
        } else if (id == R.id.btn_cancel) {
            onClickListener?.onClick(this, CLICK_TYPE_NO_SAVE)
        } else if (id == R.id.btn_confirm) {
            onClickListener?.onClick(this, CLICK_TYPE_SAVE)
        }
    }

    /**
     * With setCancelable(true), a back press also arrives here, so the dialog closes only after
     * the out animation.
     */
    override fun cancel() {
        dismissWithAnimation(true)
    }

    private fun dismissWithAnimation() {
        dismissWithAnimation(false)
    }

    private fun dismissWithAnimation(fromCancel: Boolean) {
        mCloseFromCancel = fromCancel
        mDialogView?.startAnimation(mModalOutAnim)
    }


    /**
     * 设置点击事件
     */
    fun setOnClickListener(listener: OnClickListener): SaveRecordDialog {
        onClickListener = listener
        return this
    }

    interface OnClickListener {
        fun onClick(dialog: SaveRecordDialog, clickType: Int)
    }

    companion object {
        const val CLICK_TYPE_CLOSE = -1
        const val CLICK_TYPE_NO_SAVE = 0
        const val CLICK_TYPE_SAVE = 1
    }
}
