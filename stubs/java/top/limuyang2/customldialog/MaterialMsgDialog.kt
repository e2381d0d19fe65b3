// Stand-in for the LDialog library's Material-style message dialog (no registry here serves the library): the
// document viewer only keeps one and closes it, so it is the library's dialog base with no content of its own.
package top.limuyang2.customldialog

import android.view.View
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener

class MaterialMsgDialog : BaseLDialog<MaterialMsgDialog>() {
    override fun layoutRes(): Int = 0

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener? = null
}
