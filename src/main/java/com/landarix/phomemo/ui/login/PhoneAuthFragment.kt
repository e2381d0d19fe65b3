/*
 * Runs a two-step phone sign-in screen: the user first enters a phone number, then an SMS code,
 * and a successful login is handed back to the host as a result carrying the flow type, phone and
 * code. The type and new-user flag come from the fragment arguments and decide whether the first
 * step is shown as register-and-login or as phone binding. The Next button checks the number with
 * the server, which switches the same layout to the code step by toggling view visibility. The
 * code step requests an SMS, starts a shared 60-second resend timer, and submits phone and code to
 * the login call.
 */
package com.landarix.phomemo.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.ui.BaseFragment
import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import top.limuyang2.customldialog.IOSMsgDialog
import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder

class PhoneAuthFragment : BaseFragment() {
    /**
     * Login flow chosen by the caller; stays at the SMS flow when no arguments are supplied. The
     * back-button dialog and the result intent both read it.
     */
    private var type = LOGIN_AND_REGISTER_BY_SMS
    /**
     * Set from the arguments; only consulted for non-SMS flows, where it decides whether the
     * bind-phone step is shown on creation.
     */
    private var isNewUser = false

    companion object {
        /**
         * Bundle keys read back in onViewCreated; they must match those written by newBundle.
         */
        private const val ARGS_ACTION_TYPE = "ARGS_ACTION_TYPE"
        /**
         * Extra keys for the intent passed to setResult after a successful login, so the host can
         * read the flow type, phone number and SMS code.
         */
        const val INTENT_ARGS_TYPE = "type"
        const val INTENT_ARGS_PHONE = "phone"
        const val INTENT_ARGS_CODE = "code"

        /**
         * 短信验证码登录
         */
        const val LOGIN_AND_REGISTER_BY_SMS = 1
        /**
         * 微信登录注册
         */
        const val LOGIN_AND_REGISTER_BY_WEIXIN = 2
        /**
         * qq登录注册
         */
        const val LOGIN_AND_REGISTER_BY_QQ = 3
        /**
         * weibo登录注册
         */
        const val LOGIN_AND_REGISTER_BY_WEIBO = 4

        private const val ARGS_ACTION_IS_NEW_USER = "ARGS_ACTION_IS_NEW_USER"
        /**
         * Builds the arguments for this fragment. Example: newBundle(LOGIN_AND_REGISTER_BY_WEIXIN,
         * true) makes onViewCreated show the bind-phone step, while leaving isNewUser at its
         * default of false shows neither first-step layout.
         */
        fun newBundle(type: Int, isNewUser: Boolean = false): Bundle {
            val bundle = Bundle()
            bundle.putInt(ARGS_ACTION_TYPE, type)
            bundle.putBoolean(ARGS_ACTION_IS_NEW_USER, isNewUser)
            return bundle
        }
    }

    /**
     * Resend timer for the code button: runs 60 seconds with a tick each second. The success
     * branch of getSmsCodeFromService starts it and disables the button. onFinish re-enables the
     * button.
     */
    private val countDownTimer =
        @Suppress("SpellCheckingInspection")
        object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Adds 15 ms before dividing so a tick that fires a few milliseconds early still
                // shows the whole second. Example: 59995 ms left gives (59995 + 15) / 1000 = 60,
                // so the label reads "(60s)" rather than "(59s)".
                requireView().findViewById<TextView>(R.id.get_code_btn).text =
                    resources.getString(R.string.resend) + " " + "(" + (millisUntilFinished + 15) / 1000 + "s)"
            }

            override fun onFinish() {
                requireView().findViewById<TextView>(R.id.get_code_btn).apply {
                    isEnabled = true
                    setText(R.string.get_verification_code)
                }
            }
        }

    /**
     * Applies the length limit before either layout is set up, so the limit holds for every flow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Caps input at 11 characters; together with the length check in isPhoneNo, Next is
        // enabled only at exactly 11 characters.
        requireView().findViewById<EditText>(R.id.phone_et).filters =
            arrayOf(InputFilter.LengthFilter(11))

        arguments?.apply {
            type = getInt(ARGS_ACTION_TYPE, LOGIN_AND_REGISTER_BY_SMS)
            isNewUser = getBoolean(ARGS_ACTION_IS_NEW_USER, false)
            // The SMS flow always shows the register-and-login layout. Other flows show the bind
            // layout only for new users; otherwise no first-step setup runs here.
            when (type) {
                LOGIN_AND_REGISTER_BY_SMS -> {
                    showRegisterAndLoginView()
                }
                else -> {
                    if (isNewUser) {
                        showBindPhoneView()
                    }
                }
            }
        }

        // Back behaves by step. While the phone step is visible it closes the screen. During the
        // code step it asks for confirmation before returning to the phone step.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            val phoneInputLlt = requireView().findViewById<RelativeLayout>(R.id.phone_input)
            if (phoneInputLlt.visibility == View.VISIBLE) {
                finish()
            } else {
                IOSMsgDialog.init(childFragmentManager)
                    .setTitle("")
                    .setMessage(resources.getString(R.string.please_wait_a_moment_message))
                    .setNegativeButton(
                        resources.getString(R.string.back),
                        View.OnClickListener {
                            // Picks the first-step layout again by type. Unlike onViewCreated,
                            // non-SMS types return to the bind layout whether or not the user is
                            // new.
                            when (type) {
                                LOGIN_AND_REGISTER_BY_SMS -> {
                                    showRegisterAndLoginView()
                                }
                                else -> {
                                    showBindPhoneView()
                                }
                            }
                            // The show methods disable Next and hide the clear button, but the
                            // number is still in the field, so both states are restored from the
                            // current text.
                            requireView().findViewById<TextView>(R.id.next_btn).apply {
                                isEnabled =
                                    isPhoneNo(requireView().findViewById<EditText>(R.id.phone_et).text.toString())
                            }
                            requireView().findViewById<ImageView>(R.id.clear_phone_input_btn).apply {
                                visibility = View.VISIBLE
                            }
                            requireView().findViewById<EditText>(R.id.phone_et).requestFocus()
                        }, Color.RED
                    )
                    .setPositiveButton(
                        resources.getString(R.string.wait_a_moment),
                        View.OnClickListener { })
                    .setCancelableOutside(false)
                    .show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer callbacks call requireView(), which throws once the view is gone. Cancelling
        // here stops ticks from running after the view is destroyed.
        countDownTimer.cancel()
    }

    /**
     * Needs a non-empty string of at least 11 characters. With the 11-character filter this means
     * exactly 11; the characters themselves are not checked.
     */
    private fun isPhoneNo(phone: String) = !TextUtils.isEmpty(phone) && phone.length >= 11
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.fragment_phone_auth, container, false)

    /**
     * 显示绑定手机号
     */
    private fun showBindPhoneView() {
        // Bind-phone variant of the first step: hides the register tips and code input, shows the
        // phone input, and sets the title, main tip and sub tip to the binding texts.
        requireView().findViewById<TextView>(R.id.register_tips).apply {
            visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_title).apply {
            setText(R.string.bind_via_mobile)
        }
        requireView().findViewById<RelativeLayout>(R.id.phone_input).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<RelativeLayout>(R.id.sms_code_input).apply {
            visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.main_tip).apply {
            setText(R.string.bind_via_mobile)
        }
        requireView().findViewById<TextView>(R.id.sub_tip).apply {
            setText(R.string.you_need_to_bind_your_mobile_no)
        }
        requireView().findViewById<TextView>(R.id.sms_tip).apply {
            visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.clear_phone_input_btn).apply {
            visibility = View.GONE
        }
        // Next starts disabled. The watcher below enables it once the text passes isPhoneNo.
        requireView().findViewById<TextView>(R.id.next_btn).apply {
            isEnabled = false
        }
        requireView().findViewById<TextView>(R.id.next_btn).apply {
            setText(R.string.next_title)
        }
        // Shows the clear button whenever there is text and enables Next only for a valid number.
        // An empty field hides the button and disables Next.
        requireView().findViewById<EditText>(R.id.phone_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s)) {
                    requireView().findViewById<ImageView>(R.id.clear_phone_input_btn)
                        .apply { visibility = View.VISIBLE }
                    requireView().findViewById<TextView>(R.id.next_btn).apply {
                        isEnabled = isPhoneNo(s.toString())
                    }
                } else {
                    requireView().findViewById<ImageView>(R.id.clear_phone_input_btn)
                        .apply { visibility = View.GONE }
                    requireView().findViewById<TextView>(R.id.next_btn).apply {
                        isEnabled = false
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<ImageView>(R.id.clear_phone_input_btn).setOnClickListener {
            // Clearing the text fires the watcher above, which hides this button and disables
            // Next.
            requireView().findViewById<EditText>(R.id.phone_et).setText("")
        }

        requireView().findViewById<TextView>(R.id.next_btn).setOnClickListener {
            verifiPhone()
        }
    }

    /**
     * Checks the entered number with the server before moving to the code step. The request runs
     * on the IO dispatcher, and its handling switches to Main because it touches views and toasts.
     */
    private fun verifiPhone() {
        val phone = requireView().findViewById<EditText>(R.id.phone_et).text.toString()
        if (NetworkUtils.isConnected()) {
            launchOnIO {
                try {
                    val result = ApiClient.apiService.verifiPhone(phone).await()
                    withContext(Dispatchers.Main) {
                        if (result.status == Result.SUCCESS) {
                            // A success status alone is not enough. The data flag must also be
                            // true to move on; a false flag shows the server message and leaves
                            // the user on the phone step.
                            if (result.data!!) {
                                showSmsCodeView()
                            } else {
                                ToastUtils.showLong(result.msg)
                            }
                        } else {
                            ToastUtils.showLong(result.msg)
                        }
                    }
                } catch (e: Exception) {
                    // 请求失败时不做处理
                }
            }
        } else {
            // With no connection, no request is sent and the user stays on the phone step.
            ToastUtils.showLong(resources.getString(R.string.network_error))
        }
    }

    /**
     * 显示注册登录
     */
    private fun showRegisterAndLoginView() {
        // Register-and-login variant of the first step. It matches the bind variant except that
        // the register tips stay visible, the texts differ, and the sub tip is hidden rather than
        // filled in.
        requireView().findViewById<TextView>(R.id.register_tips).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_title).apply {
            setText(R.string.register_and_login_bar_title)
        }
        requireView().findViewById<RelativeLayout>(R.id.phone_input).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<RelativeLayout>(R.id.sms_code_input).apply {
            visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.main_tip).apply {
            setText(R.string.register_and_login_title)
        }
        requireView().findViewById<TextView>(R.id.sub_tip).apply {
            visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.sms_tip).apply {
            visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.clear_phone_input_btn).apply {
            visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.next_btn).apply {
            isEnabled = false
            setText(R.string.next_title)
        }
        // 输入框内容变动监听
        requireView().findViewById<EditText>(R.id.phone_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s)) {
                    requireView().findViewById<ImageView>(R.id.clear_phone_input_btn)
                        .apply { visibility = View.VISIBLE }
                    requireView().findViewById<TextView>(R.id.next_btn).apply {
                        isEnabled = isPhoneNo(s.toString())
                    }
                } else {
                    requireView().findViewById<ImageView>(R.id.clear_phone_input_btn)
                        .apply { visibility = View.GONE }
                    requireView().findViewById<TextView>(R.id.next_btn).apply {
                        isEnabled = false
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 清除输入
        requireView().findViewById<ImageView>(R.id.clear_phone_input_btn).setOnClickListener {
            requireView().findViewById<EditText>(R.id.phone_et).setText("")
        }

        // 校验手机号(注册登录)
        requireView().findViewById<TextView>(R.id.next_btn).setOnClickListener {
            verifiPhone()
        }
    }

    /**
     * 显示短信登录视图
     */
    private fun showSmsCodeView() {
        // Second step, reached from verifiPhone: hides the phone input and shows the code input.
        // The phone EditText keeps its text, and both the sub tip and the later requests read the
        // number from it.
        requireView().findViewById<TextView>(R.id.register_tips).apply {
            visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_title).apply {
            setText(R.string.sms_verification)
        }
        requireView().findViewById<RelativeLayout>(R.id.phone_input).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.sms_code_input).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.main_tip).apply {
            setText(R.string.input_verification_code)
        }
        requireView().findViewById<TextView>(R.id.sub_tip).apply {
            visibility = View.VISIBLE
            // Shows the number the user typed after a fixed prefix string so they can see where
            // the code was sent.
            text =
                this@PhoneAuthFragment.resources.getString(R.string.number_of_your_mobile_no_you_entered) + requireView().findViewById<EditText>(
                    R.id.phone_et
                ).text
        }
        requireView().findViewById<TextView>(R.id.sms_tip).apply {
            visibility = View.VISIBLE
        }

        // Next, relabelled as Confirm, now submits the code and starts disabled until a code is
        // entered.
        requireView().findViewById<TextView>(R.id.next_btn).apply {
            isEnabled = false
        }
        requireView().findViewById<TextView>(R.id.next_btn).apply {
            setText(R.string.confirm)
        }
        requireView().findViewById<ImageView>(R.id.clear_code_btn).apply {
            visibility = View.GONE
        }
        // Focus moves to the code field. No SMS is requested yet; that waits for a tap on the code
        // button.
        requireView().findViewById<EditText>(R.id.code_et).requestFocus()
        requireView().findViewById<EditText>(R.id.code_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty code enables Confirm; its length and content are not checked here.
                // The clear button follows the same empty test.
                val empty = TextUtils.isEmpty(s)
                if (empty) {
                    requireView().findViewById<ImageView>(R.id.clear_code_btn)
                        .apply { visibility = View.GONE }
                } else {
                    requireView().findViewById<ImageView>(R.id.clear_code_btn)
                        .apply { visibility = View.VISIBLE }
                }
                requireView().findViewById<TextView>(R.id.next_btn).apply {
                    isEnabled = !empty
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Requests the SMS only when online; otherwise it only shows the network error toast.
        requireView().findViewById<TextView>(R.id.get_code_btn).setOnClickListener {
            if (NetworkUtils.isConnected()) {
                getSmsCodeFromService(requireView().findViewById<EditText>(R.id.phone_et).text.toString())
            } else {
                ToastUtils.showLong(resources.getString(R.string.network_error))
            }
        }

        requireView().findViewById<ImageView>(R.id.clear_code_btn).setOnClickListener {
            requireView().findViewById<EditText>(R.id.code_et).setText("")
        }

        // Submits the phone number and code for login when online.
        requireView().findViewById<TextView>(R.id.next_btn).setOnClickListener {
            if (NetworkUtils.isConnected()) {
                validCode(
                    requireView().findViewById<EditText>(R.id.phone_et).text.toString(),
                    requireView().findViewById<EditText>(R.id.code_et).text.toString()
                )
            } else {
                ToastUtils.showLong(resources.getString(R.string.network_error))
            }
        }
        // The SMS tip opens a one-button help dialog.
        requireView().findViewById<TextView>(R.id.sms_tip).setOnClickListener {
            showVerificationDialog()
        }
    }


    /**
     * 验证码登录
     */
    private fun validCode(phone: String, code: String) {
        // Request body for the login call. A key is left out when its field is empty, rather than
        // sent as an empty string.
        val map = HashMap<String, Any>()
        if (!TextUtils.isEmpty(phone))
            map["phone"] = phone

        if (!TextUtils.isEmpty(code))
            map["smsCode"] = code

        // lastloginType is always 1 here, whatever the type field holds.
        map["lastloginType"] = 1

        launchOnIO {
            try {
                val result = ApiClient.apiService.login(map).await()
                Log.i("user_info", result.msg + ", " + result.status)
                // On success the result intent is built on Main, because it reads from the views.
                // The host receives the flow type, phone and code, and the screen closes.
                if (result.status == Result.SUCCESS) {
                    withContext(Dispatchers.Main) {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().apply {
                                putExtra(INTENT_ARGS_TYPE, type)
                                putExtra(
                                    INTENT_ARGS_PHONE,
                                    requireView().findViewById<EditText>(R.id.phone_et).text.toString()
                                )
                                putExtra(
                                    INTENT_ARGS_CODE,
                                    requireView().findViewById<EditText>(R.id.code_et).text.toString()
                                )
                            })
                        finish()
                    }
                } else if (result.status == 5025) {
                    ToastUtils.showLong(R.string.sms_code_error)
                }
            } catch (e: Exception) {
                // A thrown request error is logged and reported as a network error toast.
                Log.e("iUiListener", Log.getStackTraceString(e))
                ToastUtils.showLong(R.string.network_error)
            }
        }
    }

    /**
     * 获取验证码
     */
    private fun getSmsCodeFromService(phone: String) {
        // Asks the server to send a code to the given number. The server message is always toasted
        // first; the status then decides what follows.
        launchOnIO {
            try {
                val result = ApiClient.apiService.getSmsCode(phone).await()
                withContext(Dispatchers.Main) {
                    ToastUtils.showLong(result.msg)
                    if (result.status == Result.SUCCESS) {
                        // Only a successful send starts the 60-second timer and disables the
                        // button; the timer's onFinish enables it again.
                        countDownTimer.start()
                        requireView().findViewById<TextView>(R.id.get_code_btn).apply {
                            isEnabled = false
                        }
                    } else if (result.status == 5021) {
                        ToastUtils.showLong(R.string.frequent_operation_please_try_again_later)
                    } else if (result.status == 5022) {
                        ToastUtils.showLong(result.msg)
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged. The button stays enabled, so the user can tap it
                // again.
                Log.i("phomemo", Log.getStackTraceString(e))
            }
        }
    }


    @Suppress("UNUSED")
    private fun showBindDialog(onConfirm: () -> Unit) {
        // Two-button confirmation dialog. Either button closes it, and only the positive one then
        // runs onConfirm. Tapping outside does not close it.
        LDialog.init(childFragmentManager)
            .setLayoutRes(R.layout.dialog_ios_message)
            .setWidthScale(0.8f)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val titleTv = holder.getView<TextView>(R.id.title)
                    val negativeBtn = holder.getView<View>(R.id.negativeButton)
                    val positiveBtn = holder.getView<View>(R.id.positiveButton)
                    // The title is centred, and the negative button is made visible explicitly, so
                    // the layout must contain both buttons.
                    titleTv.gravity = Gravity.CENTER
                    titleTv.setText(R.string.dialog_bind_mobile_no_title)

                    negativeBtn.visibility = View.VISIBLE
                    negativeBtn.setOnClickListener { dialog.dismiss() }
                    positiveBtn.setOnClickListener {
                        dialog.dismiss()
                        onConfirm()
                    }
                }
            })
            .setBackgroundDrawableRes(R.drawable.shape_ios_dialog_bg)
            .show()
    }

    private fun showVerificationDialog() {
        // Help dialog for users who received no code, built from the same layout with only the
        // positive button set up.
        LDialog.init(childFragmentManager)
            .setLayoutRes(R.layout.dialog_ios_message)
            .setWidthScale(0.8f)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val titleTv = holder.getView<TextView>(R.id.title)
                    val messageTv = holder.getView<TextView>(R.id.message)
                    val positiveBtn = holder.getView<TextView>(R.id.positiveButton)
                    titleTv.setText(R.string.no_receive_verification_code_dialog_title)
                    titleTv.textSize = 15f
                    messageTv.visibility = View.VISIBLE
                    messageTv.setText(R.string.no_receive_verification_code_dialog_message)
                    messageTv.textSize = 15f
                    (positiveBtn.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
                    (positiveBtn.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    positiveBtn.setText(R.string.tip_confirm)

                    // The only action is closing the dialog. Tapping outside is disabled above, so
                    // this button is the way out.
                    positiveBtn.setOnClickListener { dialog.dismiss() }

                }
            })
            .setBackgroundDrawableRes(R.drawable.shape_ios_dialog_bg)
            .show()
    }
}
