/*
 * Animated permission prompt dialog. Callers configure it with the chained setters for permission
 * text, type and listener before showing it, because onCreate reads those values only once when it
 * builds the view. The type picks the header text and whether the tip layout is shown, and the
 * confirm button passes the dialog and type to the listener. Cancelling only starts the
 * out-animation; the dialog really closes when that animation ends, through cancel or dismiss
 * depending on mCloseFromCancel.
 */
package com.landarix.phomemo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.landarix.phomemo.R
import com.landarix.phomemo.utils.OptAnimationLoader

class AllowPermissionsDialog(context: Context) : Dialog(context, R.style.Dialog_Alert_Theme), View.OnClickListener {
    companion object {
        const val PERMISSION_OPEN_TYPE = "0"
        const val PERMISSION_SETTING_TYPE = "1"
    }


    private var mListener:AllowPermissionActionListener? = null
    /**
     * Defaults to PERMISSION_OPEN_TYPE; a value matching neither constant leaves the header and
     * tip layout as the layout defines them.
     */
    private var mType = "0"
    private var mPermissions = ""
    /**
     * Content view that both animations run on; it is assigned in onCreate.
     */
    var mDialogView: View? = null
    private val mModalInAnim: AnimationSet
    private val mModalOutAnim: AnimationSet
    var mCloseFromCancel: Boolean = false

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        mModalInAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in) as AnimationSet
        mModalOutAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out) as AnimationSet
        mModalOutAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            // Hides the content first, then posts the close so it runs after this animation
            // callback returns.
            override fun onAnimationEnd(animation: Animation) {
                mDialogView?.visibility = View.GONE
                mDialogView?.post {
                    if (mCloseFromCancel) {
                        // Calls the base cancel directly, because this class's own cancel would
                        // only start the out-animation again.
                        super@AllowPermissionsDialog.cancel()
                    } else {
                        super@AllowPermissionsDialog.dismiss()
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.allow_permission_dialog)
        val window = window
        if (window != null) {
            // android.R.id.content is the frame holding the inflated layout, so the animations
            // move only the dialog content.
            mDialogView = window.decorView.findViewById(android.R.id.content)
        }
        // The setters must be called before the dialog is shown, since initView reads mPermissions
        // and mType only here.
        initView()
        initListener()
    }

    private fun initView(){
        findViewById<TextView>(R.id.permissionsTextView)?.let {
            it.text = mPermissions
        }
        when(mType){
            PERMISSION_OPEN_TYPE -> {
                findViewById<TextView>(R.id.headerView).text = context.getString(R.string.Key_OpenPhomemo)
                findViewById<LinearLayout>(R.id.permissionTipLayout)?.visibility = View.VISIBLE
            }
            PERMISSION_SETTING_TYPE -> {
                findViewById<TextView>(R.id.headerView).text = context.getString(R.string.Key_RequestAccess)
                findViewById<LinearLayout>(R.id.permissionTipLayout)?.visibility = View.GONE
            }
        }
    }


    /**
     * Replays the enter animation each time the dialog starts.
     */
    override fun onStart() {
        mDialogView?.startAnimation(mModalInAnim)
    }

    /**
     * Back presses and other cancels come here; the flag makes the animation end call the base
     * cancel, so a cancel listener still fires.
     */
    override fun cancel() {
        mCloseFromCancel = true
        dismissWithAnimation()
    }

    private fun dismissWithAnimation() {
        mDialogView?.startAnimation(mModalOutAnim)
    }

    private fun initListener() {
        findViewById<Button>(R.id.btn_confirm)?.setOnClickListener(this)
    }

    /**
     * Returns this so calls chain, e.g.
     * setPermissionText(text).setDialogType(PERMISSION_SETTING_TYPE).setListener(listener).
     */
    fun setPermissionText(permissions: String) : AllowPermissionsDialog{
        mPermissions = permissions
        return this
    }

    fun setDialogType(type: String) : AllowPermissionsDialog {
        mType = type
        return this
    }

    fun setListener(listener: AllowPermissionActionListener) : AllowPermissionsDialog {
        mListener = listener
        return this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {
                // The dialog does not close itself here; the listener decides what to do and gets
                // the type, so one listener can serve both modes.
                mListener?.onClick(this, mType)
            }
        }
    }


    interface AllowPermissionActionListener{
        fun onClick(dialog: AllowPermissionsDialog, type: String)
    }
}
