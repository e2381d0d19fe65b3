/*
 * Builds its whole layout in code: a padded white vertical panel with an optional title over a row
 * that holds the edit field and an OK button. Callers set the listeners and initial text before
 * showing it. A set shared by every instance tracks boxes from onStart until they are dismissed,
 * which lets dismissAll reach them. The confirmed flag decides whether onDismiss reports a cancel.
 */
package com.landarix.phomemo.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.KeyboardUtils

/**
 * The bottom text box of the older sticker editor: an edit field with the given title and hint, opened with the
 * keyboard, that hands its text to the confirm listener (the cancel listener runs when it closes otherwise).
 * Every open box closes on [dismissAll]. Written from its callers.
 */
class EditViewDialogFragment : DialogFragment() {

    private var onConfirm: ((String) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var onSoftInputChanged: ((Int) -> Unit)? = null
    /**
     * Read only in onCreateView, so calling setText after the view is built does not change the
     * field.
     */
    private var text: String? = null
    /**
     * Never reset; once OK is tapped, this instance will not report a cancel.
     */
    private var confirmed = false

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        /**
         * Lives in the companion, so it is shared by every instance and keeps each box referenced
         * until it is dismissed.
         */
        private val shown = LinkedHashSet<EditViewDialogFragment>()

        /**
         * Title and hint go into arguments, which survive recreation; the listeners and text are
         * plain fields and come back null after recreation.
         */
        fun newInstance(title: String?, message: String?): EditViewDialogFragment {
            val fragment = EditViewDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
            }
            return fragment
        }

        /** Closes every box that is open (the sticker editor does so when the keyboard goes down). */
        fun dismissAll() {
            // Iterates a copy, because dismissing leads to onDismiss removing entries from shown.
            for (fragment in shown.toList()) {
                fragment.dismissAllowingStateLoss()
            }
            // Empties the set at once, even before the dismissed boxes have run onDismiss.
            shown.clear()
        }
    }

    fun setOnConfirm(listener: (String) -> Unit) {
        onConfirm = listener
    }

    fun setOnCancel(listener: () -> Unit) {
        onCancel = listener
    }

    fun setOnSoftInputChangedListener(listener: (Int) -> Unit) {
        onSoftInputChanged = listener
    }

    fun setText(text: String?) {
        this.text = text
    }

    fun show(manager: FragmentManager) {
        show(manager, "EditViewDialogFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 12 dp to pixels; at a density of 2.0 this gives 24 px.
        val pad = (12 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // 0xFFFFFFFF is a Long in Kotlin; toInt() gives -1, which is opaque white as an ARGB
        // value.
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        root.setPadding(pad, pad, pad, pad)
        arguments?.getString(ARG_TITLE)?.let { title ->
            root.addView(TextView(context).apply { this.text = title })
        }
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val edit = EditText(context)
        edit.hint = arguments?.getString(ARG_MESSAGE)
        edit.setText(text)
        // Puts the cursor after the initial text; with null or empty text it is placed at 0.
        edit.setSelection(edit.text.length)
        // Width 0 with weight 1 lets the field fill whatever the OK button leaves.
        row.addView(edit, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val ok = TextView(context)
        ok.setText(android.R.string.ok)
        ok.setPadding(pad, pad, pad, pad)
        ok.setOnClickListener {
            // Set before dismissing, so the onDismiss that follows does not call onCancel.
            confirmed = true
            onConfirm?.invoke(edit.text.toString())
            dismissAllowingStateLoss()
        }
        row.addView(ok)
        root.addView(row)
        // Together with SOFT_INPUT_STATE_ALWAYS_VISIBLE in onStart, this brings up the keyboard on
        // this field.
        edit.requestFocus()
        return root
    }

    override fun onStart() {
        super.onStart()
        // Adding to a set means repeated starts keep a single entry.
        shown.add(this)
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        onSoftInputChanged?.let { listener ->
            KeyboardUtils.unregisterSoftInputChangedListener(window)
            KeyboardUtils.registerSoftInputChangedListener(window) { height -> listener(height) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        shown.remove(this)
        (dialog as? android.app.Dialog)?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        // Any close without OK, such as back or an outside tap, counts as a cancel.
        if (!confirmed) {
            onCancel?.invoke()
        }
        super.onDismiss(dialog)
    }
}
