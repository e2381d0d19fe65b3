/*
 * Builds the home screen's grid of feature tiles and sends each tap to its screen. onViewCreated
 * registers this fragment as the click listener for every tile, and onClick switches on the tapped
 * view's id. Most branches log an analytics event through Umeng and then start an activity: some
 * open their own activity, others host a fragment class inside BackAbleActivity or
 * FullScreenActivity. Apart from clicks, onMachineChange adds the label box tile to the grid or
 * removes it. The labelBox field is what lets the tile be put back after it has been taken out.
 */
package com.landarix.phomemo.ui.main

import android.os.Bundle
import android.widget.GridLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.FullScreenActivity
import com.landarix.phomemo.ui.label.LabelBoxFragment
import com.landarix.phomemo.ui.ocr.OCRCameraFragment
import com.landarix.phomemo.ui.print.photo.PhotoEditorActivity
import com.landarix.phomemo.ui.print.sticker.StickerActivity
import com.landarix.phomemo.ui.print.template.fragment.TemplateBazaarFragment
import com.landarix.phomemo.ui.print.text.SmallTextActivity
import com.landarix.phomemo.ui.print.toolbox.ToolsFragment
import com.landarix.phomemo.ui.print.webpager.WebPrintActivity
import com.landarix.phomemo.ui.print.word.word.list.FileTypePickerActivity
import com.landarix.phomemo.ui.print.wrongbook.WrongBookFragment
import com.landarix.phomemo.ui.tutorial.TutorialActivity
import com.landarix.umeng.Umeng

import me.iwf.photopicker.utils.PermissionsUtils

/**
 * Home page fragment that acts as the single click listener for all of its tiles.
 */
class HomeFragment : BaseMainPageFragment(), View.OnClickListener {

    /** The label box tile, kept while it is out of the grid, where findViewById no longer finds it. */
    private var labelBox: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * The view passed in is the layout inflated in onCreateView. Every id looked up here must also
     * be a branch in onClick, or taps on that tile do nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.v_notes).setOnClickListener(this)
        view.findViewById<View>(R.id.v_scan).setOnClickListener(this)
        view.findViewById<View>(R.id.v_print_img).setOnClickListener(this)
        view.findViewById<Button>(R.id.btn_enter).setOnClickListener(this)

        // 标签盒
        labelBox = view.findViewById<LinearLayout>(R.id.ll_label_box).also { it.setOnClickListener(this) }

        // 模版集市
        view.findViewById<LinearLayout>(R.id.ll_templates).setOnClickListener(this)

        // 微打印
        view.findViewById<LinearLayout>(R.id.ll_micro_print).setOnClickListener(this)

        // Web 打印
        view.findViewById<LinearLayout>(R.id.ll_web_print).setOnClickListener(this)

        // 工具箱
        view.findViewById<LinearLayout>(R.id.ll_toolbox).setOnClickListener(this)

        // 文档打印
        view.findViewById<LinearLayout>(R.id.ll_doc_print).setOnClickListener(this)

        // 图片 OCR
        view.findViewById<LinearLayout>(R.id.ll_ocr).setOnClickListener(this)
    }

    /**
     * A click whose view id matches no branch, or a null view, is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.v_notes -> {
                Umeng.onEvent(requireContext(), "ac_homePage_editNote", "ac_homePage_all")
                startActivity(StickerActivity.newIntent(requireContext()))
            }

            R.id.v_scan -> {
                Umeng.onEvent(requireContext(), "ac_homePage_scan", "ac_homePage_all")
                startActivity(BackAbleActivity.newIntent(WrongBookFragment::class.java))
            }
            R.id.btn_enter -> {
                // Passes the nullable context as is, unlike the other branches, which use
                // requireContext().
                TutorialActivity.startTutorialActivity(context)
            }
            R.id.v_print_img -> {
                // The editor opens only when the storage check returns true. Otherwise this branch
                // neither logs an event nor starts anything.
                if (PermissionsUtils.checkWriteStoragePermission(requireActivity())) {
                    Umeng.onEvent(requireContext(), "ac_homePage_imagePrint", "ac_homePage_all")
                    startActivity(PhotoEditorActivity.newIntent(requireContext()))
                }
            }

            R.id.ll_label_box -> {
                Umeng.onEvent(requireContext(), "ac_homePage_labelBox", "ac_homePage_all")
                startActivity(BackAbleActivity.newIntent(LabelBoxFragment::class.java))
            }
            R.id.ll_templates -> {
                Umeng.onEvent(requireContext(), "ac_homePage_templateMarket", "ac_homePage_all")
                startActivity(BackAbleActivity.newIntent(TemplateBazaarFragment::class.java))
            }
            R.id.ll_micro_print -> {
                Umeng.onEvent(requireContext(), "ac_homePage_micro", "ac_homePage_all")
                startActivity(SmallTextActivity.newIntent(requireContext()))
            }
            R.id.ll_web_print -> {
                Umeng.onEvent(requireContext(), "ac_homePage_printWeb", "ac_homePage_all")
                startActivity(WebPrintActivity.newIntent(requireContext()))
            }
            R.id.ll_toolbox -> {
                Umeng.onEvent(requireContext(), "ac_homePage_toolBox", "ac_homePage_all")
                startActivity(BackAbleActivity.newIntent(ToolsFragment::class.java))
            }
            R.id.ll_doc_print -> {
                Umeng.onEvent(requireContext(), "ac_homePage_DocumentPrint", "ac_homePage_all")
                // Starts through a static helper that takes a context, instead of building an
                // intent here.
                FileTypePickerActivity.start(context)
            }
            R.id.ll_ocr -> {
                Umeng.onEvent(requireContext(), "ac_homePage_OCR", "ac_homePage_all")
                startActivity(FullScreenActivity.newIntent(OCRCameraFragment::class.java))
            }
        }
    }

    override fun setTitleBarHeight(titleBarHeight: Int) {
        // do nothing
    }

    /**
     * Safe to call at any time: it returns without changes when the fragment has no view yet or
     * the view has no grid with id gl.
     */
    fun onMachineChange(machine: Int) {
        val v = view ?: return
        if (v.findViewById<GridLayout>(R.id.gl) == null) {
            return
        }
        // The label box entry is only shown for machine types 2 and 3
        val llLabelBox = labelBox ?: return
        if (machine == 2 || machine == 3) {
            // A view can have only one parent, so adding a tile that is still attached throws
            // IllegalStateException. The null check makes repeated calls with machine 2 or 3
            // harmless. Index 0 puts the tile back as the first cell.
            if (llLabelBox.parent == null) {
                v.findViewById<GridLayout>(R.id.gl).addView(llLabelBox, 0)
            }
        } else if (llLabelBox.parent == v.findViewById<GridLayout>(R.id.gl)) {
            // Runs only when the tile's parent is this grid, so calling it twice, or while the
            // tile is already out, does nothing.
            v.findViewById<GridLayout>(R.id.gl).removeView(llLabelBox)
        }
    }
}
