// Stand-in for the LDialog library (a DialogFragment builder; no registry here serves it), with the members the
// app's dialogs call: a dialog made from a layout (resource or view) whose views a handler binds, and its size,
// gravity, background, animation and cancel settings.
package top.limuyang2.ldialog.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Keeps every setting in fields that onStart applies to the window each time the dialog starts:
 * cancel rules, background (transparent when no resource), gravity, width as a share of the screen
 * or wrap content, animation and keyboard focus; onCreateView prefers layoutView over the layout
 * resource and binds the result once.
 */
abstract class BaseLDialog<T : BaseLDialog<T>> : DialogFragment() {
    protected lateinit var mContext: Context
    private var fragmentManager0: FragmentManager? = null
    private var widthScale = 0f
    private var keepWidthScale = false
    private var gravity = android.view.Gravity.CENTER
    private var animStyle = 0
    private var backgroundRes = 0
    private var cancelableOutside = true
    private var cancel = true
    private var keyboardEditTextId = 0

    abstract fun layoutRes(): Int
    abstract fun layoutView(): View?
    abstract fun viewHandler(): ViewHandlerListener?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutView() ?: if (layoutRes() != 0) inflater.inflate(layoutRes(), container, false) else null
        if (view != null) {
            viewHandler()?.convertView(ViewHolder(view), this)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        isCancelable = cancel
        dialog?.setCanceledOnTouchOutside(cancelableOutside && cancel)
        val window = dialog?.window ?: return
        if (backgroundRes != 0) {
            window.setBackgroundDrawableResource(backgroundRes)
        } else {
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        val params = window.attributes
        params.gravity = gravity
        params.width = if (widthScale > 0f) (resources.displayMetrics.widthPixels * widthScale).toInt()
        else WindowManager.LayoutParams.WRAP_CONTENT
        if (animStyle != 0) params.windowAnimations = animStyle
        window.attributes = params
        if (keyboardEditTextId != 0) {
            val edit = view?.findViewById<View>(keyboardEditTextId) ?: return
            edit.requestFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T

    fun setFragmentManager(fragmentManager: FragmentManager): T { fragmentManager0 = fragmentManager; return self() }
    fun setWidthScale(scale: Float): T { widthScale = scale; return self() }
    fun setKeepWidthScale(keep: Boolean): T { keepWidthScale = keep; return self() }
    fun setGravity(gravity: Int): T { this.gravity = gravity; return self() }
    fun setAnimStyle(style: Int): T { animStyle = style; return self() }
    fun setBackgroundDrawableRes(res: Int): T { backgroundRes = res; return self() }
    fun setCancelableOutside(cancelable: Boolean): T { cancelableOutside = cancelable; return self() }
    fun setTouchCancel(cancelable: Boolean): T = setCancelableOutside(cancelable)
    fun setCancel(cancel: Boolean): T { this.cancel = cancel; return self() }
    /** The edit text that takes the focus, with the keyboard open, when the dialog shows. */
    fun setNeedKeyboardEditTextId(id: Int): T { keyboardEditTextId = id; return self() }

    /** Shows the dialog on the fragment manager it was made for. */
    fun show(): T {
        fragmentManager0?.let { show(it, javaClass.simpleName) }
        return self()
    }
}
