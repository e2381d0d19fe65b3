/*
 * A bottom-sheet dialog where the user types or edits text of up to 200 characters and passes it
 * to a listener on confirm. show() binds the dialog to the manager under a tag, and
 * showWithContent() then shows it and fills the field on a later main-thread message. A text
 * watcher enables the confirm button only for non-empty text and updates the counter. A dialog
 * restored from saved state closes itself instead of reappearing.
 */
package qrdialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import app.dialog4.BottomDialogBase
import app.image.NullFallback
import app.text.SimpleTextWatcher
import com.landarix.lw.databinding.LwQrCodeInputDialogBinding
import com.landarix.yxslib.util.ClickUtil
import com.landarix.yxslib.util.KeyboardUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 输入二维码页面
 */
class QrCodeInputDialog : BottomDialogBase<LwQrCodeInputDialogBinding>() {

    interface ConfirmListener {
        fun onConfirm(text: String)
    }

    companion object {
        fun show(manager: FragmentManager): QrCodeInputDialog {
            val name = QrCodeInputDialog::class.java.name
            // The tag is the class name, so every call looks up the same fragment slot through
            // findFragmentByTag.
            val fragment = NullFallback.firstNonNull(manager.findFragmentByTag(name), QrCodeInputDialog()) as QrCodeInputDialog
            fragment.bindManager(manager, name)
            return fragment
        }
    }

    private var listener: ConfirmListener? = null

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    fun showWithContent(content: String) {
        showIfNotShown()
        // Runs the fill and keyboard request as a later main-looper message, not in the same call
        // as showIfNotShown; setInputText reads binding, so binding must exist when the message
        // runs.
        Handler(Looper.getMainLooper()).post {
            setInputText(content)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A dialog rebuilt from saved state while showing is dismissed, posted so it runs after
        // the current restore pass.
        if (savedInstanceState != null && isShowing) {
            binding.rootView.post { dismissNow() }
        }
    }

    private fun setupViews() {
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        // The cap matches the counter text, so typing stops at 200 and the counter reads
        // "200/200".
        binding.etContent.filters = arrayOf(InputFilter.LengthFilter(200))
        binding.etContent.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Example: clearing the field gives length 0, which disables confirm and shows
                // "0/200"; at 200 the counter is also marked activated.
                binding.btnConfirm.isEnabled = !TextUtils.isEmpty(s)
                val len = s.length
                binding.tvInputLength.text = "$len/200"
                binding.tvInputLength.isActivated = len == 200
            }
        })
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(v: View) {
        ClickUtil.onViewClick(v)
        // The text is read before dismissNow; with no listener set, nothing is delivered but the
        // dialog still closes.
        listener?.onConfirm(binding.etContent.text.toString())
        dismissNow()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun setInputText(content: String?) {
        binding.etContent.setText(content)
        // The keyboard request is posted so it runs after setText has been applied to the field.
        binding.etContent.post {
            showKeyboard()
        }
    }

    private fun showKeyboard() {
        KeyboardUtils.showKeyboard(binding.etContent)
    }

}
