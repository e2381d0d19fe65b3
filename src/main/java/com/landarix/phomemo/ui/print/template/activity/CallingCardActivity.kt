/*
 * Hosts an editor for one of three card layouts chosen by an integer extra: it builds the card
 * view through a factory, loads that layout's stored data and lets the user replace the logo or
 * barcode with an image. Image choices go out through a bottom selector dialog to a camera or
 * picker screen and come back in onActivityResult, routed by request code. Printing and saving
 * both persist the card data first, then capture the card view. For printing, the capture is
 * rotated 90 degrees and resized to the printer width on an IO thread before refreshPreview shows
 * it. Edit focus and the keyboard are cleared before each capture or dialog.
 */
package com.landarix.phomemo.ui.print.template.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.landarix.phomemo.R
import com.landarix.phomemo.dialog.BottomSelectorDialog
import com.landarix.phomemo.dialog.LoadingDialog
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.FullScreenActivity
import com.landarix.phomemo.ui.ocr.manager.KeyboardManager
import com.landarix.phomemo.ui.print.scan.ImagePickerFragment
import com.landarix.phomemo.ui.print.template.camera.CameraPickerActivity
import com.landarix.phomemo.ui.print.template.camera.ImageCropFragment
import com.landarix.phomemo.ui.print.template.widget.callingcard.BaseCallingCard
import com.landarix.phomemo.ui.print.template.widget.callingcard.CallingCardFactory
import com.landarix.phomemo.ui.print.template.widget.callingcard.OperatorListener
import com.landarix.phomemo.ui.print.template.widget.callingcard.store.CallingCardDataManager
import com.landarix.phomemo.ui.print.template.widget.callingcard.sub.CallingCardHolderView
import com.landarix.phomemo.utils.BitmapUtil
import com.landarix.phomemo.utils.SaveViewUtil
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.utils.WidgetUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CallingCardActivity : TemplateEditorActivity() {

    companion object {

        const val TAG = "CallingCardActivity"
        const val EXTRA_TYPE = "callingCardType"

        /**
         * Puts the card type under EXTRA_TYPE; checkData accepts only 1 through 3, so other values
         * open a screen that never builds a card.
         */
        fun start(context: Context, type: Int) {
            val intentStart = Intent(context, CallingCardActivity::class.java)
            intentStart.putExtra(EXTRA_TYPE, type)
            context.startActivity(intentStart)
        }
    }

    /**
     * Request codes for startActivityForResult, used by onActivityResult to send the picked path
     * to setLogo or setBarcode.
     */
    private val CODE_LOGO = 0x400
    private val CODE_BARCODE = 0x401


    private var mCallingCardType: Int = 0
    private var mDialogLoading: LoadingDialog? = null
    private var mNsvContainer: NestedScrollView? = null
    private var mCtlParent: ConstraintLayout? = null
    private var mBottomDialog: BottomSelectorDialog? = null
    private var mIvCaptureHolder: ImageView? = null


    /**
     * Created in initContentView; other classes can read it but only this activity assigns it.
     */
    var mCallingCardView: BaseCallingCard? = null
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!checkData()) {
            return
        }
        mDialogLoading = LoadingDialog(this)

        findViewById<TextView>(R.id.tv_title).setText(R.string.Key_CreateEdit)

        initContentView()
        initEvent()
    }

    override fun getCompleteEventId(): String {
        return "ac_BusinessCard_printComplete"
    }

    override fun getPrintEventId(): String {
        return ""
    }

    //region info get/set


    override fun getLayoutRid(): Int {
        return R.layout.callingcard_activity_editor
    }

    /**
     * beforeSnapshot prepares the card, and post waits for a layout pass so the bitmap shows that
     * state. afterSnapshot then restores the card at once, so only the captured bitmap is handled
     * off the UI thread. The loading dialog shown by the print click is dismissed on both success
     * and error.
     */
    override fun getPreview(printWidth: Int) {
        runOnUiThread {
            mCallingCardView!!.beforeSnapshot()
            mCallingCardView!!.post {
                val rawBmp = WidgetUtil.getBitmap(mCallingCardView)
                mCallingCardView!!.afterSnapshot()

                Observable.create<Bitmap> {

                    var outBmp = SaveViewUtil.rotateBitmap(rawBmp, 90f)
                    outBmp = BitmapUtil.resizeByWidth(outBmp, printWidth)
                    it.onNext(outBmp)
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            refreshPreview(it)
                            mDialogLoading!!.dismiss()
                        }, {
                            it?.printStackTrace()
                            mDialogLoading!!.dismiss()
                        })
            }
        }
    }

    /**
     * The card's current look goes into mIvCaptureHolder and is made visible before beforeSnapshot
     * changes the card; it is hidden again only after afterSnapshot restores it.
     */
    override fun saveIt() {
        CallingCardDataManager.saveCallingCardData(mCallingCardView!!.typeName,mCallingCardView!!.data)
        mDialogLoading?.show()
        if (mCallingCardView == null) return
        clearEditFocus()
        closeKeyboard()


        //init bitmap
        val bmp = WidgetUtil.getBitmap(mCallingCardView)
        mIvCaptureHolder!!.setImageBitmap(bmp)
        mIvCaptureHolder!!.visibility = View.VISIBLE
        mCallingCardView!!.beforeSnapshot()
        // The 160 ms delay gives the card time to redraw in its snapshot state before the gallery
        // capture.
        mCallingCardView!!.postDelayed({
            saveToSystemGallery(mCallingCardView!!)
            mCallingCardView!!.afterSnapshot()
            mIvCaptureHolder!!.visibility = View.GONE
            mDialogLoading?.dismiss()
            ToastUtil.toast(getString(R.string.Key_SavedSuccessful))
        }, 160)
    }

    /**
     * Both pickers return paths under SELECTED_IMAGE_PATH, and only the first entry is used; an
     * empty list or empty path returns early. A non-OK result or null data skips the image step
     * but still reaches the posted focus clearing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            val list = data.getStringArrayListExtra("SELECTED_IMAGE_PATH") ?: return
            if (list.size <= 0) return

            val filePath = list[0]
            if (TextUtils.isEmpty(filePath)) return


            if (requestCode == CODE_LOGO) {
                mCallingCardView!!.setLogo(filePath)
            } else if (requestCode == CODE_BARCODE) {
                mCallingCardView!!.setBarcode(filePath)
            }

        }
        mCallingCardView!!.post {
            //clear focus
            clearEditFocus()
            closeKeyboard()
        }
    }

    /**
     * Stores the type in mCallingCardType; 0, the default when the extra is missing, and anything
     * outside 1..3 make onCreate stop before the loading dialog and card view exist.
     */
    fun checkData(): Boolean {
        mCallingCardType = intent.getIntExtra(EXTRA_TYPE, 0)
        if (mCallingCardType in 1..3) {
            return true
        }
        return false
    }
    //endregion


    //region init



    private fun initContentView() {
        // Runs the base initView again, which rebinds the title-bar buttons; its print listener is
        // replaced later in initEvent.
        super.initView()
        mCtlParent = findViewById(R.id.parent)
        mNsvContainer = findViewById(R.id.nsv_container)
        mIvCaptureHolder = findViewById(R.id.iv_capture_holder)

        // The factory chooses the layout from mCallingCardType, which checkData has already
        // limited to 1..3.
        mCallingCardView = CallingCardFactory.createCallingCardView(this, mCallingCardType)

        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mNsvContainer!!.addView(mCallingCardView, params)

        // Posted so focus is cleared after the card has been added and laid out.
        mCallingCardView!!.post {
            //clear focus
            clearEditFocus()
        }

        // Data is keyed by the card's typeName, the same key saveCallingCardData uses, so each
        // layout restores its own last entries.
        val data = CallingCardDataManager.readCallingCardData(mCallingCardView!!.typeName)
        mCallingCardView!!.setData(data)
    }

    private fun initEvent() {
        mCtlParent!!.setOnClickListener {
            clearEditFocus()
            closeKeyboard()
        }
        mCallingCardView!!.setOnClickListener(View.OnClickListener {
            clearEditFocus()
            closeKeyboard()
        })
        mCallingCardView!!.setOperatorListener(object : OperatorListener {
            override fun clickLogo(view: CallingCardHolderView) {
                clearEditFocus()
                closeKeyboard()
                showSelectedDialog(CODE_LOGO)
            }

            override fun clickBarcode(view: CallingCardHolderView) {
                clearEditFocus()
                closeKeyboard()
                showSelectedDialog(CODE_BARCODE)
            }

        })
        // Replaces the base class's print listener on the same view, adding the loading dialog and
        // a data save; the post lets focus clearing take effect before the data is read.
        findViewById<ImageView>(R.id.iv_right_bottom).setOnClickListener {
            if (isClickFast()) return@setOnClickListener
            clearEditFocus()
            closeKeyboard()
            mDialogLoading!!.show()
            mCallingCardView!!.post {
                CallingCardDataManager.saveCallingCardData(mCallingCardView!!.typeName,mCallingCardView!!.data)
                preview(true,false)
            }
        }
    }

    /**
     * The dialog is built once and reused, but its listener is set again on each call, so the
     * current code becomes the request code. Index 0 opens the camera screen; any other index
     * opens the image picker wrapped with a crop screen.
     */
    private fun showSelectedDialog(code: Int) {
        if (mBottomDialog == null) {
            val array = resources.getStringArray(R.array.avatar_source_array)
            mBottomDialog = BottomSelectorDialog(this, array)
        }
        mBottomDialog!!.setOnSelectedListener(BottomSelectorDialog.OnSelectedListener { index ->
            if (index == 0) {
                val cropFragmentIntent = Intent(baseContext, CameraPickerActivity::class.java)
                cropFragmentIntent.putExtra("START_UP_CODE", 4)
                startActivityForResult(cropFragmentIntent, code)
            } else {
                val intent = FullScreenActivity.newIntent(ImageCropFragment::class.java, false)
                val arg = ImagePickerFragment.newBundle(false, false, true, 4, 1, null, "phomemo", intent)
                startActivityForResult(BackAbleActivity.newIntent(ImagePickerFragment::class.java, arg, false), code)
            }
        })
        mBottomDialog!!.show()
    }
    //endregion

    //region common function
    internal fun closeKeyboard() {
        KeyboardManager.hideKeyboard(this)
    }

    /**
     * Moves focus onto the card view itself, then clears it from its children, so no text field
     * stays in edit mode.
     */
    internal fun clearEditFocus() {
        mCallingCardView!!.requestFocus()
        mCallingCardView!!.clearAllChildFocus()
    }
    //endregion


}
