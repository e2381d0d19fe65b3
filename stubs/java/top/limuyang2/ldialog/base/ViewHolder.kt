// Stand-in for the LDialog library's view holder (no registry here serves the library): looks up the dialog's
// views by id, with the text and click helpers its callers use.
package top.limuyang2.ldialog.base

import android.view.View
import android.widget.TextView

class ViewHolder(val convertView: View) {
    fun <T : View> getView(id: Int): T = convertView.findViewById(id)
}

fun ViewHolder.setText(id: Int, text: CharSequence?) {
    getView<TextView>(id).text = text
}

fun ViewHolder.setText(id: Int, textRes: Int) {
    getView<TextView>(id).setText(textRes)
}

fun ViewHolder.setOnClickListener(id: Int, listener: (View) -> Unit) {
    getView<View>(id).setOnClickListener(listener)
}

fun ViewHolder.setOnClickListener(id: Int, listener: View.OnClickListener) {
    getView<View>(id).setOnClickListener(listener)
}
