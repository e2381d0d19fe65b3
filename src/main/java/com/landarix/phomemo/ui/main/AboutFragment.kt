/*
 * Shows the support screen with the app version, a fixed logo and copy buttons; each button puts a
 * contact string from resources on the clipboard and shows a confirmation toast. The extra contact
 * section starts invisible. It is revealed only after a network check, keyed on the stored LAST_SN
 * preference, reports that the device is not banned. That check shows a progress indicator, runs
 * the request in an IO coroutine and posts visibility changes back to the view. It then dismisses
 * progress through the main looper, whether the request succeeds, returns a non-success code or
 * throws.
 */
package com.landarix.phomemo.ui.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.AimoResult
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.ToastUtil

class AboutFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_about,container,false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.Key_Support)
        val versionName = AppUtils.getAppVersionName()
        val version = requireView().findViewById<TextView>(R.id.tv_version)
        // Prefixes the version name with V, so 1.2.0 is shown as V1.2.0.
        version.text = "V$versionName"
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { view -> finish() }
        val emailImg = requireView().findViewById<ImageView>(R.id.clipIconView)
        emailImg.setOnClickListener { view -> clipEmail() }
        val whatsApp1Img = requireView().findViewById<ImageView>(R.id.im_copy_w1)
        whatsApp1Img.setOnClickListener { view -> clipWhatsApp1() }
        val whatsApp2Img = requireView().findViewById<ImageView>(R.id.im_copy_w2)
        whatsApp2Img.setOnClickListener { view -> clipWhatsApp2() }
        val skype1Img = requireView().findViewById<ImageView>(R.id.im_copy_skepe1)
        skype1Img.setOnClickListener { view -> clipSkype1() }
        val skype2Img = requireView().findViewById<ImageView>(R.id.im_copy_skepe2)
        skype2Img.setOnClickListener { view -> clipSkype2() }
        // 设置国际版 icon
        val logo = requireView().findViewById<ImageView>(R.id.logo_iv)
        logo.setImageResource(com.landarix.phomemo.R.mipmap.ic_launch_international)
        val llShowMoreContact = requireView().findViewById<LinearLayout>(R.id.ll_show_more_contact)
        // INVISIBLE rather than GONE keeps the section's space in the layout while it is hidden.
        llShowMoreContact.visibility = View.INVISIBLE
        // 需要判断这个用户是否被 ban 掉，如果被 ban 掉，则不显示
        checkShowMoreContact()
    }
    /**
     * Each clip method does nothing while the fragment is detached, because context is then null.
     * The label argument names the clip, and the copied text comes from a string resource.
     */
    private fun clipEmail() {
        context?.let {
            val myClipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val myClip =
                ClipData.newPlainText("email", it.getString(R.string.email_contact_location))
            myClipboard.setPrimaryClip(myClip)
            ToastUtil.toast(it.getString(R.string.Key_Copied))
        }
    }
    private fun clipWhatsApp1() {
        context?.let {
            val myClipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val myClip = ClipData.newPlainText("whatsapp1", it.getString(R.string.whatsapp_contact_1))
            myClipboard.setPrimaryClip(myClip)
            ToastUtil.toast(it.getString(R.string.Key_Copied))
        }
    }
    private fun clipWhatsApp2() {
        context?.let {
            val myClipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val myClip = ClipData.newPlainText("whatsapp2", it.getString(R.string.whatsapp_contact_2))
            myClipboard.setPrimaryClip(myClip)
            ToastUtil.toast(it.getString(R.string.Key_Copied))
        }
    }
    private fun clipSkype1() {
        context?.let {
            val myClipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val myClip = ClipData.newPlainText("skype1", it.getString(R.string.skype_contact_1))
            myClipboard.setPrimaryClip(myClip)
            ToastUtil.toast(it.getString(R.string.Key_Copied))
        }
    }
    private fun clipSkype2() {
        context?.let {
            val myClipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val myClip = ClipData.newPlainText("skype2", it.getString(R.string.skype_contact_2))
            myClipboard.setPrimaryClip(myClip)
            ToastUtil.toast(it.getString(R.string.Key_Copied))
        }
    }
    private fun checkShowMoreContact() {
        // Without a stored LAST_SN the check is skipped, so the extra contacts stay hidden.
        val sn = App.getInstance().preferences.getString("LAST_SN", null)
        if (TextUtils.isEmpty(sn)) {
            return
        }
        // 请求网络，判断是否被 ban
        ProgressUtils.show(context!!)
        launchOnIO {
            try {
                // sn!! holds because the empty check above returns when sn is null.
                val deferred = ApiClient.aimoApiService.isBanAdvertAndStore(sn!!)
                val result = deferred.await()
                // A non-success code leaves the section invisible but still dismisses progress.
                if (result.code == AimoResult.SUCCESS) {
                    // The view change runs inside post so that it happens on the UI thread rather
                    // than in the IO coroutine.
                    requireView().findViewById<LinearLayout>(R.id.ll_show_more_contact).post {
                        val llShowMoreContact = requireView().findViewById<LinearLayout>(R.id.ll_show_more_contact)
                            // A data value of true keeps the section hidden; false reveals it.
                            if (result.data) {
                                llShowMoreContact.visibility = View.INVISIBLE
                            } else {
                                llShowMoreContact.visibility = View.VISIBLE
                            }
                    }
                }
                dismissProgress()
            } catch (e: Exception) {
                e.printStackTrace()
                dismissProgress()
            }
        }
    }

    /**
     * Posting to the main looper runs the dismiss on the main thread, because this is called from the
     * IO coroutine.
     */
    fun dismissProgress() {
        Handler(Looper.getMainLooper()).post { ProgressUtils.dismiss() }
    }
}
