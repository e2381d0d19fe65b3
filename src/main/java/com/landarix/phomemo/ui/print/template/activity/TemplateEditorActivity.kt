/*
 * Base for template editors built on the print preview screen. Subclasses supply the layout, both
 * event ids and the save action; onCreate reads the event ids, sets the layout and then runs
 * initView to wire the title-bar buttons. Back finishes the screen, the top-right button hides the
 * keyboard and calls saveIt, and the bottom-right button starts a preview. saveToSystemGallery
 * writes a capture of a view with media scanning enabled.
 */
package com.landarix.phomemo.ui.print.template.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.muddzdev.pixelshot.PixelShot
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity

abstract class TemplateEditorActivity : ImagePreviewActivity() {
    companion object {
        const val ARGS_TEMPLATE_MODEL = "templateModel"
    }

    /**
     * The event ids are read before setContentView, so subclass overrides must not rely on views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPrintEventId = getPrintEventId()
        mCompleteEventId = getCompleteEventId()
        setContentView(getLayoutRid())
        initView()
    }

    protected abstract fun saveIt()

    protected abstract fun getLayoutRid(): Int

    protected abstract fun getPrintEventId(): String

    protected abstract fun getCompleteEventId(): String

    protected open fun initView() {
        findViewById<View>(R.id.iv_left_bottom).setOnClickListener { finish() }

        val ivSave = findViewById<ImageView>(R.id.iv_right_top)
        ivSave.visibility = View.VISIBLE
        ivSave.setImageResource(R.mipmap.ic_download)
        ivSave.findViewById<View>(R.id.iv_right_top).setOnClickListener {
            KeyboardUtils.hideSoftInputByToggle(this)
            saveIt()
        }

        val ibPrint = findViewById<ImageView>(R.id.iv_right_bottom)
        ibPrint.setImageResource(R.drawable.title_bar_icon_print)
        ibPrint.visibility = View.VISIBLE
        ibPrint.setOnClickListener {
            if (isClickFast()) return@setOnClickListener
            KeyboardUtils.hideSoftInputByToggle(this)
            preview(true, false)
        }
    }

    //保存到系统相册
    fun saveToSystemGallery(view: View) {
        // Falls back to the app-specific pictures folder when the shared pictures path comes back
        // empty.
        var path = PathUtils.getExternalPicturesPath()
        if (TextUtils.isEmpty(path)) {//判断path是否为空
            path = PathUtils.getExternalAppPicturesPath()
        }

        PixelShot.of(view).setPath(path).setMediaScan(true).save()
    }




}
