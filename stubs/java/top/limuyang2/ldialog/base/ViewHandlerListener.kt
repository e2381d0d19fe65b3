// Stand-in for the LDialog library's view binder (no registry here serves the library): called with the dialog's
// views once its layout is made.
package top.limuyang2.ldialog.base

abstract class ViewHandlerListener {
    abstract fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>)
}
