// Stand-in for the LDialog library's general dialog (no registry here serves the library): a layout resource
// whose views the given handler binds.
package top.limuyang2.ldialog

import android.view.View
import androidx.fragment.app.FragmentManager
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder

/**
 * Its content is only the layout resource set here, which BaseLDialog inflates and hands to the
 * handler.
 */
class LDialog : BaseLDialog<LDialog>() {
    private var layoutRes = 0
    private var handler: ViewHandlerListener? = null

    override fun layoutRes(): Int = layoutRes
    override fun layoutView(): View? = null
    override fun viewHandler(): ViewHandlerListener? = handler

    fun setLayoutRes(res: Int): LDialog { layoutRes = res; return this }

    fun setViewHandlerListener(listener: ViewHandlerListener?): LDialog { handler = listener; return this }

    fun setViewHandlerListener(convert: (ViewHolder, BaseLDialog<*>) -> Unit): LDialog =
        setViewHandlerListener(object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) = convert(holder, dialog)
        })

    companion object {
        @JvmStatic
        fun init(fragmentManager: FragmentManager): LDialog = LDialog().setFragmentManager(fragmentManager)
    }
}
