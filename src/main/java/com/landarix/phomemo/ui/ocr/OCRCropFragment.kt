/*
 * Lets the user crop a photo and pick an OCR language, then sends the cropped image to text
 * recognition and opens a result screen. The photo path arrives in the fragment arguments built by
 * getStartIntent. onViewCreated decodes the file and corrects its orientation on an IO coroutine,
 * then shows it and wires the controls on the main thread through initEvent. The chosen language
 * lives in myLanguageBean: it is read from preferences as JSON or otherwise derived from the app
 * locale, and it is written back whenever the user picks another. On confirm, the crop is saved as
 * a JPEG, and that path goes both to recognition and to the result intent.
 */
package com.landarix.phomemo.ui.ocr

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.landarix.ocr.OCR
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.ocr.model.LanguageBean
import com.landarix.phomemo.ui.ocr.widget.LanguageSelectorDialog
import com.landarix.phomemo.utils.AppLanguageHelper
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.StatusBarUtils
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.widget.bubble.BubbleHintPopupWindow
import com.theartofdev.edmodo.cropper.CropImageView

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OCRCropFragment : BaseFragment() {
    /**
     * Assigned on the IO coroutine, just before it is handed to the crop view on the main thread.
     */
    private lateinit var bitmap: Bitmap

    private var srcPath : String ?= null

    /**
     * Created only in initEvent, which runs after the image has loaded.
     */
    private lateinit var languageSelectorDialog: LanguageSelectorDialog

    /**
     * Current OCR language. It is set in onViewCreated before any other use, replaced by the
     * selector listener, and its languageType is what recognition receives.
     */
    private lateinit var myLanguageBean: LanguageBean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        StatusBarUtils.setStatusBarBgColor(requireActivity(), Color.BLACK)
        requireActivity().window.navigationBarColor = 0xFF1B1D21.toInt()

        return inflater.inflate(R.layout.fragment_crop_ocr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A stored JSON choice wins. Only when none is stored does the app locale decide, for
        // example locale fr gives the French label with type FRE.
        myLanguageBean = getLanguageBeanFromSp() ?: getLanguageBeanFromSystem()
        requireView().findViewById<TextView>(R.id.tv_ocr_title).text = myLanguageBean.language
        // Without arguments, or with no photo_path in them, nothing is loaded and initEvent is
        // never called, so the buttons get no listeners.
        if (arguments != null) {
            launchOnIO {
                srcPath = arguments?.getString("photo_path")
                srcPath?.let { path ->
                    val srcBitmap = BitmapFactory.decodeFile(path)
                    // A file that cannot be decoded yields null. The user then sees a toast on the
                    // main thread and the screen closes instead of showing an empty crop view.
                    if (srcBitmap == null) {
                        withContext(Dispatchers.Main) {
                            ToastUtil.toast(getString(R.string.Key_LoadingFail))
                        }
                        finish()
                        return@launchOnIO
                    }

                    //处理图片方向
                    val rotateDegree = com.blankj.utilcode.util.ImageUtils.getRotateDegree(srcPath!!)
                    // The pivot is the bitmap centre, so a 4000x3000 photo turns around (2000,
                    // 1500).
                    bitmap = com.blankj.utilcode.util.ImageUtils.rotate(srcBitmap, rotateDegree, srcBitmap.width/2f, srcBitmap.height/2f) //顺时针旋转rotateDegree度

                    // Showing the image and attaching listeners run on the main thread, and only
                    // once bitmap has been assigned.
                    withContext(Dispatchers.Main) {
                        requireView().findViewById<CropImageView>(R.id.cropImageView).setImageBitmap(bitmap)
                        initEvent()
                    }
                }
            }
        }

    }

    private fun initEvent() {
        languageSelectorDialog = LanguageSelectorDialog(context)
        languageSelectorDialog.setLanguageSelectedListener(object : LanguageSelectorDialog.OnLanguageSelectedListener {
            override fun onLanguageSelected(bean: LanguageBean) {
                myLanguageBean = bean
                requireView().findViewById<TextView>(R.id.tv_ocr_title).text = myLanguageBean.language
                saveLanguageBean2Sp()
            }
        })
        // Hands the current language to the dialog before it is first shown.
        languageSelectorDialog.select(myLanguageBean)

        requireView().findViewById<TextView>(R.id.tv_ocr_title).setOnClickListener {
            // The dialog receives the summed heights of the crop view and the bottom bar, so
            // heights of 1500 and 200 pass 1700.
            languageSelectorDialog.show(requireView().findViewById<CropImageView>(R.id.cropImageView).height + requireView().findViewById<FrameLayout>(R.id.layout_bottom).height)
        }

        requireView().findViewById<ImageView>(R.id.iv_crop_cancel).setOnClickListener {
            finish()
        }

        requireView().findViewById<ImageView>(R.id.iv_crop_rotate).setOnClickListener {
            // Each tap turns the crop view by another 90 degrees.
            requireView().findViewById<CropImageView>(R.id.cropImageView).rotateImage(90)
        }

        requireView().findViewById<ImageView>(R.id.iv_crop_confirm).setOnClickListener {
            // The cropped area is written to a new JPEG first. The same path is both the
            // recognition input and the Photo_Path extra.
            var path = cropImage()

            ProgressUtils.show(context!!)
            // Every callback except onComplete returns early once the fragment is detached, so
            // none of them reaches for a missing context.
            OCR.recognition(context, path, myLanguageBean.languageType, true, object : OCR.OnResultCallBack {
                override fun onSuccess(result: String) {
                    if (!isAdded) return
                    // A caller-supplied intent from getStartIntent takes priority; otherwise
                    // DocOcrResultActivity receives the text.
                    var intent = arguments?.getParcelable<Intent>(INTENT_RESULT_ACTIVITY_INTENT) ?: Intent(context, DocOcrResultActivity::class.java)
                    intent.putExtra(BUNDLE_KEY_OCR_RESULT, result)
                    intent.putExtra("Photo_Path", path)
                    startActivity(intent)
                }

                override fun onFail() {
                    if (!isAdded) return
                    // onFail and onError show the same message to the user.
                    ToastUtil.toast(context!!.getString(R.string.Key_NoRecognised))
                }

                override fun onError(e: Exception?) {
                    if (!isAdded) return
                    ToastUtil.toast(context!!.getString(R.string.Key_NoRecognised))
                }

                // Not guarded by isAdded, so the progress shown before recognition is dismissed
                // whether or not the fragment is still attached.
                override fun onComplete() {
                    ProgressUtils.dismiss()
                }
            })
        }

        // The first-run language hint anchors to the title, after the title has its click
        // listener.
        checkAndShowTips()
    }

    private fun cropImage(): String {
        val cropedImage = requireView().findViewById<CropImageView>(R.id.cropImageView).getCroppedImage()
        // The returned string is the saved file's path, which the confirm handler passes on.
        return ImageUtils.saveToJPEGFile(ImageUtils.getJPGSFileName(), false, cropedImage)
    }

    private fun getLanguageBeanFromSp(): LanguageBean? {
        // A missing key reads as the empty default, which maps to null so the locale fallback
        // applies.
        var languageJsonStr: String? = App.getInstance().preferences.getString("OCR_LANGUAGE_TYPE", "")
        if (TextUtils.isEmpty(languageJsonStr)) {
            return null
        } else {
            return Gson().fromJson(languageJsonStr, LanguageBean::class.java)
        }
    }

    private fun getLanguageBeanFromSystem(): LanguageBean {
        var systemLocale: Locale = AppLanguageHelper.getSelectedLocale()
        var language: String = systemLocale.language
        when (language) {
            "zh" ->
                if ("CN".equals( systemLocale.country) ) return LanguageBean(context!!.getString(R.string.Key_Chinese), "CHN_ENG")
                else return LanguageBean(context!!.getString(R.string.Key_TraditionalChinese), "CHN_ENG")
            "fr" -> return LanguageBean(context!!.getString(R.string.Key_French), "FRE")
            "de" -> return LanguageBean(context!!.getString(R.string.Key_German), "GER")
            "it" -> return LanguageBean(context!!.getString(R.string.Key_Italiano), "ITA")
            "ko" -> return LanguageBean(context!!.getString(R.string.Key_Korean), "KOR")
            "ja" -> return LanguageBean(context!!.getString(R.string.Key_Japanese), "JAP")
            "es" -> return LanguageBean(context!!.getString(R.string.Key_Spanish), "SPA")
            "pl" -> return LanguageBean(context!!.getString(R.string.Key_Polski), "POL")
            "pt" -> return LanguageBean(context!!.getString(R.string.Key_Portuguese), "POR")
            else -> return LanguageBean(context!!.getString(R.string.Key_English), "ENG")
        }
    }

    private fun saveLanguageBean2Sp() {
        val gson = Gson()
        val jsonStr: String = gson.toJson(myLanguageBean)
        // commit writes synchronously, so the choice is stored before the listener returns.
        App.getInstance().preferences.edit().putString("OCR_LANGUAGE_TYPE", jsonStr).commit()
    }

    private fun checkAndShowTips() {
        // The flag defaults to true, so the hint appears on first entry. It is then set to false
        // and stays off on later entries.
        val isFirst = App.getInstance().preferences.getBoolean("FIRST_TIME_INTO_OCR_ACTIVITY", true)

        if (isFirst) {
            val textView = requireView().findViewById<TextView>(R.id.tv_ocr_title)
            val window = BubbleHintPopupWindow(context, R.string.Key_LanguageTip)
            window.autoDismiss(3000)
            window.showAsDrop(textView, Gravity.BOTTOM, 0, 0, 0)
            App.getInstance().preferences.edit().putBoolean("FIRST_TIME_INTO_OCR_ACTIVITY", false).commit();
        }
    }

    companion object {
        private const val INTENT_RESULT_ACTIVITY_INTENT: String = "resultActivityIntent"

        /**
         * resultActivityIntent may be null, in which case onSuccess falls back to
         * DocOcrResultActivity. The arguments are passed to BackAbleActivity.newIntent together
         * with this fragment class.
         */
        fun getStartIntent(path: String, resultActivityIntent: Intent ?= null): Intent {
            val args = Bundle()
            args.putString("photo_path", path)
            args.putParcelable(INTENT_RESULT_ACTIVITY_INTENT, resultActivityIntent)
            return BackAbleActivity.newIntent(OCRCropFragment::class.java, args)
        }

        /**
         * Extra key under which onSuccess puts the recognized text for the result activity.
         */
        const val BUNDLE_KEY_OCR_RESULT: String = "ocrResult"
    }
}
