package com.landarix.lw.view.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.common.FragmentSwitcher
import app.image.TipViews
import app.order.OrderRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.landarix.basiclib.model.entity.CreateOrderEntity
import com.landarix.lw.model.entity.LWLayoutParams
import com.landarix.lw.model.entity.LabelSize
import com.landarix.lw.model.entity.element.LWElement
import com.landarix.lw.view.fragment.LWBitmapPreviewFragment
import com.landarix.lw.view.fragment.LWStickerPanelFragment
import com.landarix.lw.view.fragment.LWTextPanelFragment
import com.landarix.lw.view.widge.LWElementView
import com.landarix.lw.view.widge.LWTextElementView
import com.landarix.lw.view.widge.SytaRelView
import com.landarix.lw.vm.LWPrintViewModel
import com.landarix.lw.vm.SytaRelViewModel
import com.landarix.phomemo.R
import lw.files.LabelSizeManager
import notifications.labelsize.SelectLabelSizeDialog

/**
 * The label workshop (/LW/Home): a label of the chosen size edited on the [SytaRelView] (text and table elements, and
 * stickers from the sticker panel),
 * saved as a picture, or printed through the embedded print preview.
 */
@Route(path = "/LW/Home")
class SytaRelActivity : AppCompatActivity(), LabelSizeManager.OnLabelSizeChangedListener {

    lateinit var viewModel: SytaRelViewModel
    lateinit var printViewModel: LWPrintViewModel
    lateinit var editView: SytaRelView
    private lateinit var labelSizeText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lw_syta_rel_activity)
        val provider = ViewModelProvider(this)
        viewModel = provider[SytaRelViewModel::class.java]
        printViewModel = provider[LWPrintViewModel::class.java]
        editView = findViewById(R.id.lw_edit_view)
        labelSizeText = findViewById(R.id.lw_label_size)

        val labelSize = LabelSizeManager.getCurrentLabelSize()
        printViewModel.bind(viewModel, labelSize)
        editView.post { applyLabelSize(labelSize) }
        LabelSizeManager.addListener(this)

        editView.setEventListener(object : SytaRelView.EventListener {
            override fun onElementClicked(element: LWElement) {
                viewModel.setSelectedElement(element)
            }

            override fun onElementLayoutChanged(element: LWElement, layoutParams: LWLayoutParams) {
                viewModel.applyLayoutParams(element, layoutParams)
            }

            override fun onSelectionChanged(element: LWElement?) {
                viewModel.setSelectedElement(element)
            }

            override fun onElementRemoved(element: LWElement) {
                viewModel.removeElement(element)
            }
        })
        editView.setTextEventListener(object : LWTextElementView.TextEditListener {
            override fun onTextChanged(text: String?) {
                viewModel.updateSelectedText(text ?: "")
            }

            override fun onFocusChanged(editText: EditText, hasFocus: Boolean) {
                val view = editText.parent as? LWElementView ?: return
                if (hasFocus) {
                    editView.selectView(view)
                }
            }
        })
        viewModel.observeElement(this) { element -> if (element != null) editView.addElement(element) }
        viewModel.observeElementSelection(this) { element -> editView.selectElement(element) }
        viewModel.observeRefresh(this) { editView.selectedView?.updateBitmap(false) }
        // A note kept in the saved state (the screen rebuilt) is laid out again.
        viewModel.elementList?.takeIf { it.isNotEmpty() }?.let { editView.addElements(it) }

        findViewById<TextView>(R.id.lw_back).setOnClickListener { finish() }
        labelSizeText.setOnClickListener {
            SelectLabelSizeDialog.newInstance(supportFragmentManager)
                .setListener(object : SelectLabelSizeDialog.OnLabelSizeListener {
                    override fun onSizeChanged(size: LabelSize) {}

                    override fun onSizeConfirmed(size: LabelSize) {
                        applyLabelSize(size)
                    }
                }).showIfNotShown()
        }
        findViewById<TextView>(R.id.lw_add_text).setOnClickListener {
            viewModel.addTextElement("", true)
            openTextPanel()
        }
        findViewById<TextView>(R.id.lw_add_table).setOnClickListener { viewModel.addTable() }
        findViewById<TextView>(R.id.lw_add_sticker).setOnClickListener { toggleStickerPanel() }
        findViewById<TextView>(R.id.lw_save).setOnClickListener { save() }
        findViewById<TextView>(R.id.lw_print).setOnClickListener { print() }
    }

    override fun onLabelSizeChanged(currentSize: LabelSize) {
        applyLabelSize(currentSize)
    }

    private fun applyLabelSize(size: LabelSize) {
        printViewModel.setLabelSize(size)
        labelSizeText.text = size.name
        editView.setContentSize(size.width, size.height)
    }

    /** The sticker panel slides in above the tool bar; a tap on a sticker puts it on the label. */
    private fun toggleStickerPanel() {
        val switcher = FragmentSwitcher(supportFragmentManager, findViewById<ViewGroup>(R.id.lw_panel_container))
        val panel = LWStickerPanelFragment().newInstance(switcher)
        if (panel.isOpened) panel.close() else panel.open()
    }

    /**
     * The text panel (keyboard, style and typeface pages, [LWTextPanelFragment]) slides in above the tool bar for the
     * selected text; its pages are as tall as the view model's panel height.
     */
    private fun openTextPanel() {
        if (viewModel.getSelectedIndex() == 0) {
            viewModel.setSelectedIndex((TEXT_PANEL_HEIGHT_DP * resources.displayMetrics.density).toInt())
        }
        val switcher = FragmentSwitcher(supportFragmentManager, findViewById<ViewGroup>(R.id.lw_panel_container))
        val panel = LWTextPanelFragment.newInstance(switcher)
        if (panel.isOpened) panel.reset() else panel.open()
    }

    /** The label as drawn is saved as a picture. */
    private fun save() {
        if (viewModel.isElementListEmpty || viewModel.isAllTextEmpty()) return
        // Drawn as printed: no selection frame, no hint, no smoothing.
        editView.selectView(null)
        editView.startEditing()
        val bitmap: Bitmap = viewModel.captureView(editView)
        editView.stopEditing()
        viewModel.saveBitmap(this, bitmap) { path ->
            TipViews.showTipText(getString(if (TextUtils.isEmpty(path)) R.string.save_failed else R.string.save_success))
        }
    }

    /** VIP elements need a membership; otherwise the label goes to the print preview, which renders it for the head. */
    private fun print() {
        if (viewModel.isElementListEmpty || viewModel.isAllTextEmpty()) return
        if (viewModel.updateVipState()) {
            val entity = CreateOrderEntity()
            entity.orderSource = VIP_PRINT_SOURCE
            entity.entrance = viewModel.getTagTitle(VIP_PRINT_SOURCE)
            entity.resourceIdList = viewModel.collectResources()?.first?.joinToString(",")
            OrderRouter.buildOrderPostcard("/Advert/WebSubMember", "vipEntrance", null, "createOrderParam", entity)
                .navigation(this)
            return
        }
        editView.selectView(null)
        editView.startEditing()
        viewModel.printTextTypefaces()
        val fragment = LWBitmapPreviewFragment.getOrCreate(this, printViewModel) { callback ->
            printViewModel.generateBitmapAsync(this, editView, callback)
        }
        fragment.showPreview(this)
    }

    override fun onDestroy() {
        LabelSizeManager.removeListener(this)
        super.onDestroy()
    }

    companion object {
        /** The body of the screen's reset task (app.sytarel.task.SytaRelResetTask): there is nothing to reset. */
        @JvmStatic
        fun doNothing() {
        }

        /** The order source of a print with VIP elements (see [SytaRelViewModel.getTagTitle]). */
        const val VIP_PRINT_SOURCE = 56

        /** The height of the text panel's pages. */
        private const val TEXT_PANEL_HEIGHT_DP = 260
    }
}
