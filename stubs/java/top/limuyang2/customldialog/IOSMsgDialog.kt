// Stand-in for the LDialog library's message dialog (no registry here serves the library): a title, a message
// and up to two buttons, each of which closes the dialog after its listener.
package top.limuyang2.customldialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder

/**
 * Builds the dialog in code, with no layout resource: a white panel padded 16 dp, the title at 17
 * sp only when it is not empty, the message, and a row where each set button takes an equal share
 * of the width and dismisses the dialog after its listener runs.
 */
class IOSMsgDialog : BaseLDialog<IOSMsgDialog>() {
    private class Button(val text: String, val listener: View.OnClickListener?, val color: Int)

    private var title: CharSequence = ""
    private var message: CharSequence = ""
    private var negative: Button? = null
    private var positive: Button? = null

    init {
        setWidthScale(0.8f)
    }

    override fun layoutRes(): Int = 0

    override fun layoutView(): View {
        val root = LinearLayout(mContext)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        val pad = (16 * mContext.resources.displayMetrics.density).toInt()
        root.setPadding(pad, pad, pad, pad)
        if (title.isNotEmpty()) root.addView(text(title, Color.BLACK).apply { textSize = 17f })
        root.addView(text(message, Color.DKGRAY))
        val row = LinearLayout(mContext)
        row.orientation = LinearLayout.HORIZONTAL
        for (b in listOfNotNull(negative, positive)) {
            row.addView(text(b.text, b.color).apply {
                gravity = Gravity.CENTER
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    b.listener?.onClick(it)
                    dismissAllowingStateLoss()
                }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(row)
        return root
    }

    private fun text(s: CharSequence, color: Int) = TextView(mContext).apply {
        text = s
        setTextColor(color)
    }

    override fun viewHandler(): ViewHandlerListener? = null

    fun setTitle(title: CharSequence): IOSMsgDialog { this.title = title; return this }
    fun setMessage(message: CharSequence): IOSMsgDialog { this.message = message; return this }

    @JvmOverloads
    fun setNegativeButton(text: String, listener: View.OnClickListener? = null, color: Int = Color.BLUE): IOSMsgDialog {
        negative = Button(text, listener, color); return this
    }

    @JvmOverloads
    fun setPositiveButton(text: String, listener: View.OnClickListener? = null, color: Int = Color.BLUE): IOSMsgDialog {
        positive = Button(text, listener, color); return this
    }

    companion object {
        @JvmStatic
        fun init(fragmentManager: FragmentManager): IOSMsgDialog = IOSMsgDialog().setFragmentManager(fragmentManager)
    }
}
