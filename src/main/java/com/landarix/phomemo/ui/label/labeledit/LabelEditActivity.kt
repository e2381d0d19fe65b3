/*
 * Runs the label editing screen. An optional LabelModel passed in the start bundle decides the
 * mode: an editable model is loaded into the adapter-based single-row editor, a non-editable one
 * into the template (double-row) editor, and no model starts a new label sized from saved
 * preferences. onCreate runs initView, where initBundle must read the model before switchMode uses
 * it, and then initData. The shared fields mLabelModel, labelType, mLabelWidth and mLabelLength
 * carry the label state. Edits go back into a LabelModel for saving, and printing draws
 * LabelCustomView into a white, rotated bitmap that is saved to a temp file and handed to
 * PrintUtil.
 */
package com.landarix.phomemo.ui.label.labeledit

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ScreenUtils
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.SaveRecordDialog
import com.landarix.phomemo.manager.FileManager
import com.landarix.phomemo.model.FinishLabelEvent
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseActivity
import com.landarix.phomemo.ui.device.DevicesFragment
import com.landarix.phomemo.ui.label.history.LabelHistoryActivity
import com.landarix.phomemo.ui.label.history.model.ElementInfo
import com.landarix.phomemo.ui.label.history.model.LabelModel
import com.landarix.phomemo.ui.label.labeledit.dialog.LabelPrintConfirmDialog
import com.landarix.phomemo.ui.label.labeledit.widget.ActionPanelLayout
import com.landarix.phomemo.ui.label.labeledit.widget.EditAreaScrollView
import com.landarix.phomemo.ui.label.labeledit.widget.LabelEditPanelLayout
import com.landarix.phomemo.ui.label.labeledit.widget.LabelTextView
import com.landarix.phomemo.ui.label.model.edit.LabelBoxEvent
import com.landarix.phomemo.utils.FileUtils
import com.landarix.phomemo.utils.PathUtil
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.RxBus
import com.landarix.phomemo.utils.StatusBarUtils
import com.landarix.phomemo.utils.TimeUtil
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.utils.TypefaceUtil
import com.landarix.phomemo.utils.WidgetUtil
import com.landarix.phomemo.utils.disklrucache.DiskCacheManager
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView
import com.landarix.phomemo.widget.labelcustomView.element.Element
import com.landarix.phomemo.widget.labelcustomView.element.StickerElement
import com.landarix.phomemo.widget.labelcustomView.element.TextElement
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelEntity
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelImageEntity
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelStickerEntity
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame
import com.landarix.qyapi.QYAPI
import com.landarix.umeng.Umeng

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_label_edit.*

import java.io.ByteArrayOutputStream
import java.io.File

class LabelEditActivity : BaseActivity() {

    /**
     * Three ways in: start with no model, start with a model, and clearTopOnOcrConfirm. The last
     * one sends text into an editor that is already open.
     */
    companion object {
        private const val INTENT_OCR_RESULT = "ocrResult"

        /**
         * Sets LABEL_TYPE to "0" and puts no model in the bundle, so initBundle leaves mLabelModel
         * null and switchMode starts a new label.
         */
        fun start(context: Context) {
            val intent = Intent(context, LabelEditActivity::class.java)
            val bundle = Bundle()
            bundle.putString("LABEL_TYPE", "0")
            intent.putExtra("bundleLabelMode", bundle)
            context.startActivity(intent)
        }

        /**
         * Sets LABEL_TYPE to "1", which is the only value initBundle checks before it reads the
         * serialized model. A null model still ends up on the new-label path.
         */
        fun start(context: Context, model: LabelModel?) {
            val intent = Intent(context, LabelEditActivity::class.java)
            val bundle = Bundle()
            bundle.putString("LABEL_TYPE", "1")
            bundle.putSerializable("labelMode", model)
            intent.putExtra("bundleLabelMode", bundle)
            context.startActivity(intent)
        }

        /**
         * CLEAR_TOP together with SINGLE_TOP sends the intent to onNewIntent of a running instance
         * on the back stack rather than creating a second editor. The OCR text is then added there
         * as a new text item.
         */
        fun clearTopOnOcrConfirm(context: Context, ocrResult: String) {
            val intent = Intent(context, LabelEditActivity::class.java)
            intent.putExtra(INTENT_OCR_RESULT, ocrResult)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        /**
         * Internal modes: NEW when there is no model, SINGLE for an editable model, DOUBLE for a
         * non-editable template model. They differ from the "0"/"1" strings stored in the bundle.
         */
        private const val LABEL_TYPE_NEW = -1
        private const val LABEL_TYPE_SINGLE = 0
        private const val LABEL_TYPE_DOUBLE = 1
    }

    /**
     * Loaded from the intent for existing labels. For new labels it is created by
     * convertLabelAdapterToLabelModel when a save happens. It is also changed in place when
     * saving.
     */
    private var mLabelModel: LabelModel? = null
    private var labelTemplateAction: LabelTemplateAction? = null
    private var labelType = LABEL_TYPE_NEW
    /**
     * Stored as the label height in every LabelModel this class builds or updates.
     */
    var mLabelLength: Int = 0
    /**
     * Label width for new labels, read from preferences by initLabelSpecByDeviceType. It is also
     * pushed to the adapter helper on every onResume.
     */
    var mLabelWidth: Int = 0

    /**
     * Device family read from the "MACHINE" preference, with 2 as the default. It selects the
     * scale limits in setScaleLimit, the bitmap height in getPrintBitmap and the analytics event
     * in doPrint.
     */
    var deviceType: Int = 2
    private var isInit = true

    var myTime = 0L

    //----------------------------------------- 初始化 --------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_edit)
        initView()
        initData()
    }

    private fun initView() {
        StatusBarUtils.iconColorToDark(this)
        StatusBarUtils.setStatusBarBgColor(this, resources.getColor(R.color.theme_bg))

        // initBundle has to run before switchMode, because switchMode branches on mLabelModel.
        initBundle()
        initPanelLayout()
        switchMode()
        initListener()
    }

    /**
     * 初始化通过Bundle传来的数据
     */
    private fun initBundle() {
        // Copied into labelCustomView before the intent checks, so the view gets the device type
        // even when the intent has no bundle.
        deviceType = App.instance.preferences.getInt("MACHINE", 2)
        labelCustomView.deviceType = deviceType

        val intent = intent ?: return
        val bundle = intent.getBundleExtra("bundleLabelMode") ?: return
        // When the type is "1" but the bundle holds no model, the cast gives null and the screen
        // falls back to a new label.
        if (bundle.getString("LABEL_TYPE") == "1") {
            mLabelModel = bundle.getSerializable("labelMode") as LabelModel?
        }
    }

    private fun initPanelLayout() {
        // Posted so that binding waits until panelLayout has been laid out. The open/close and
        // button listeners are therefore attached only after that post runs.
        panelLayout.post {
            panelLayout.bindRelatedView(supportFragmentManager, editAreaScrollView, labelCustomView)
            initPanelLayoutListener()
        }
    }

    private fun initPanelLayoutListener() {
        // While an action panel is open, the title bar and the width/length buttons are hidden.
        // The print-size text appears only when the current panel key is 100.
        panelLayout.setOnActionPanelOpenCloseListener(object : LabelEditPanelLayout.OnActionPanelOpenCloseListener {
            override fun onOpen() {
                rl_title_bar.visibility = View.GONE
                fl_width.visibility = View.GONE
                fl_length.visibility = View.GONE
                val actionPanelLayout = panelLayout.findViewById<ActionPanelLayout>(R.id.apl)
                if (actionPanelLayout.currentPanelKey == 100) {
                    tv_print_size.visibility = View.VISIBLE
                }
            }

            override fun onClose() {
                rl_title_bar.visibility = View.VISIBLE
                fl_width.visibility = View.VISIBLE
                fl_length.visibility = View.VISIBLE
                tv_print_size.visibility = View.GONE
            }
        })
        panelLayout.setOnBtnClickListener(object : LabelEditPanelLayout.OnBtnClickListener {
            override fun onHistoryClick() {
                val startIntent = LabelHistoryActivity.getStartIntent(this@LabelEditActivity)
                this@LabelEditActivity.startActivity(startIntent)
            }

            // For single-row labels, hasEmptyItem can stop printing here: it either shows a toast
            // or opens a confirm dialog, and that dialog can open the print panel itself.
            // Double-row labels go straight to the print panel.
            override fun onPrintClick() {
                if (labelCustomView.isDoubleRow) {
                } else {
                    if (hasEmptyItem()) {
                        return
                    }
                }
                panelLayout.showPrintActionPanel()
            }

            // The dirty flag is cleared right after the save is launched, not when saveLabel
            // finishes, so the back button will not ask again.
            override fun onSaveClick() {
                save(false, false)
                if (labelCustomView.isDoubleRow) {
                    labelCustomView.labelModelView!!.isNeedSaved = false
                } else {
                    labelCustomView.adapterHelper!!.isNeedSaved = false
                }
            }
        })
    }


    /**
     * 切换模式
     */
    private fun switchMode() {
        val model = mLabelModel
        if (model != null) {
            // Label widths are rounded up to whole units for the view spec, so 11.2 becomes 12.
            labelCustomView.setLabelSpec(true, Math.ceil(model.labelWidth.toDouble()).toInt())
            if (model.canEdit) {
                labelType = LABEL_TYPE_SINGLE
                initLabelAdapter()
                labelCustomView.setIsMin30mm(false)
                // Runs before convertLabelModelToAdapter, so the view height and the fixed-length
                // settings are in place before the items arrive asynchronously.
                getPrintScreenSize(model.labelWidth, false)

                labelCustomView.isFoldLabel = model.isFold
                convertLabelModelToAdapter(model)

                // The control panel variant depends on the width: 61 for widths of 6 or less, 63
                // otherwise. initLabelSpecByDeviceType uses the same cutoff for device type 4.
                panelLayout.initControlPanel(if (model.labelWidth <= 6) 61 else 63)
            } else {
                labelType = LABEL_TYPE_DOUBLE
                labelCustomView.isDoubleRow = true
                labelCustomView.isFoldLabel = false

                // Template labels are handled by LabelTemplateAction and the model helper instead
                // of the adapter. initData later asks that action to add its text element.
                labelTemplateAction = LabelTemplateAction(this, editAreaScrollView, labelCustomView, model)
                labelCustomView.setLabelModeHelper(model, panelLayout)

                panelLayout.initControlPanel(0)
            }
        } else {
            labelCustomView.isFoldLabel = false
            labelType = LABEL_TYPE_NEW
            initLabelAdapter()
            // Sets mLabelWidth from preferences, so it has to run before getPrintScreenSize reads
            // it on the next lines.
            initLabelSpecByDeviceType()
            labelCustomView.setIsMin30mm(true)
            getPrintScreenSize(mLabelWidth.toFloat(), true)
        }
    }

    /**
     * 设置LabelCustomView的adapter和绑定ActionPanel
     */
    private fun initLabelAdapter() {
        // Setting isDoubleRow to false comes first, so the rest of the screen uses adapterHelper
        // rather than labelModelView.
        labelCustomView.isDoubleRow = false
        labelCustomView.adapterHelper!!.addLabelAdapterToView(panelLayout)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        if (labelCustomView.isDoubleRow) {
            // Only template labels get their text element added here. Adapter labels are filled by
            // convertLabelModelToAdapter.
            labelTemplateAction?.addTextElementToLabel()
        }
        if (labelType == LABEL_TYPE_NEW) {
            // Posted after the bind queued by initPanelLayout, so the width panel opens on a panel
            // that is already bound.
            panelLayout.post { panelLayout.showWidthActionPanel() }
        }
    }

    private fun initListener() {
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Asks whether to save only if the active editor (model view for templates,
                // adapter helper otherwise) reports unsaved changes. Otherwise it closes at once.
                if (labelCustomView.isDoubleRow) {
                    val labelModelView = labelCustomView.labelModelView!!
                    if (labelModelView.isNeedSaved) {
                        showSaveRecordDialog()
                    } else {
                        finish()
                    }
                } else {
                    val adapterHelper = labelCustomView.adapterHelper!!
                    if (adapterHelper.isNeedSaved) {
                        showSaveRecordDialog()
                    } else {
                        finish()
                    }
                }
            }
        })
        tv_connect_state.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The sticky LabelBoxEvent is posted before the printability check, so it goes out
                // even when isPrintAble stops the navigation to the device list.
                RxBus.getInstance().postSticky(LabelBoxEvent(true))
                if (!PrintUtil.isPrintAble(this@LabelEditActivity, null)) {
                    return
                }

                val intent = BackAbleActivity.newIntent(DevicesFragment::class.java)
                startActivity(intent)
            }
        })
        editAreaScrollView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val actionPanelLayout =
                    panelLayout.findViewById<ActionPanelLayout>(R.id.apl)
                // 关闭面板并取消选中标签
                if (actionPanelLayout.currentPanelKey != 2) {
                    panelLayout.closeActionPanel()
                    labelCustomView.adapterHelper!!.cancelSelect()
                }
            }
        })
        editAreaScrollView.setOnScaleListener(object : EditAreaScrollView.OnScaleListener {
            // Scaling moves the selected item on screen, so a visible item menu is moved to stay
            // aligned with it.
            override fun onScale(currentScale: Float) {
                if (rl_item_menu.visibility == View.VISIBLE) {
                    val menuLp = rl_item_menu.layoutParams as ViewGroup.MarginLayoutParams
                    menuLp.leftMargin = calculateMenuLeft() - cl_menu_container.paddingLeft
                    rl_item_menu.layoutParams = menuLp
                }
            }
        })
        labelCustomView.adapterHelper!!.setOnSelectedChangeListener(SelectedChangeListener(this))
        iv_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                labelCustomView.adapterHelper!!.deleteSelectedItem()
            }
        })
        iv_move_to_last.setOnClickListener(SwapListTrueClickListener(this))
        iv_move_to_next.setOnClickListener(SwapListFalseClickListener(this))
        fl_width.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Width and length can only be changed for adapter labels that are not fold
                // labels.
                if (labelCustomView.isDoubleRow) return
                if (labelCustomView.isFoldLabel) return

                panelLayout.showWidthActionPanel()
            }
        })
        fl_length.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (labelCustomView.isDoubleRow) return
                if (labelCustomView.isFoldLabel) return

                panelLayout.showLengthActionPanel()
            }
        })
        labelCustomView.setOnSizeChangeListener(SizeChangeListener(this))
        // A FinishLabelEvent closes this screen. The sticky copy is then removed so that it is not
        // delivered again to a later subscriber.
        RxBus.getInstance()
            .toObservable(this, FinishLabelEvent::class.java)
            .doOnNext(object : Consumer<FinishLabelEvent> {
                override fun accept(finishLabelEvent: FinishLabelEvent) {
                    finish()
                    RxBus.getInstance().removeStickyEvent(FinishLabelEvent::class.java)
                }
            })
            .doOnTerminate(EmptyAction).subscribe()
    }

    /**
     * Used by clearTopOnOcrConfirm. An empty or missing OCR string is ignored, and any other text
     * goes to the text panel as a new item.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        val ocrResult = intent.getStringExtra(INTENT_OCR_RESULT)
        if (ocrResult == null || ocrResult.isEmpty()) return

        val editPanel = panelLayout.textActionPanel
        editPanel.tryToAddItem(ocrResult)
    }

    override fun onResume() {
        super.onResume()
        // Each resume refreshes the panel for fold or normal mode and registers the Bluetooth
        // listener again. onDestroy clears that listener.
        if (labelCustomView != null) {
            panelLayout.switchMode(labelCustomView.isFoldLabel, labelCustomView)
        }
        QYAPI.getInstance()
            .setBluetoothDeviceStateListener(BluetoothStateListener(this))

        myTime = 0L
        // The connection label comes from the SDK's current connected device, because the state
        // may have changed while this screen was in the background.
        val currLinkDevice = QYAPI.getInstance().connectedDevice
        if (currLinkDevice != null) {
            this.tv_connect_state.text = this.resources.getString(R.string.Key_Connected)
            this.tv_connect_state.isSelected = true
        } else {
            this.tv_connect_state.text = this.resources.getString(R.string.Key_Disconnected)
            this.tv_connect_state.isSelected = false
        }

        // Pushes mLabelWidth to the adapter each time. For a loaded model it is still 0 here, and
        // convertLabelModelToAdapter then sets the spec from the model's own width.
        labelCustomView.adapterHelper!!.setLabelSpec(mLabelWidth)
        isInit = false
    }

    fun getLabelCustomView(): LabelCustomView {
        return labelCustomView
    }

    /**
     * Called from outside this class, for example by a connection listener, to update the same
     * text and selected state that onResume sets.
     */
    internal fun showConnectIcon(isConnect: Boolean) {
        if (isConnect) {
            this.tv_connect_state.text = this.resources.getString(R.string.Key_Connected)
        } else {
            this.tv_connect_state.text = this.resources.getString(R.string.Key_Disconnected)
        }
        this.tv_connect_state.isSelected = isConnect
    }

    /**
     * The view height is the label size times dotNum. For example, 25 with a dotNum of 8 gives a
     * layoutParams height of 200 px. New labels re-apply setIsMin30mm 100 ms later; fixed labels
     * apply the model's length, alignment and direction instead.
     */
    private fun getPrintScreenSize(height: Float, isNew: Boolean) {
        var dots = labelCustomView.dotNum
        val lp = labelCustomView.layoutParams
        lp.height = (height * dots).toInt()
        if (isNew) {
            labelCustomView.postDelayed(object : Runnable {
                override fun run() {
                    labelCustomView.setIsMin30mm(true)
                }
            }, 100)
        } else {//固定纸型
            //单排固定纸型初始化
            singleLabelEditAreaForFix()
        }
        labelCustomView.layoutParams = lp

        setScaleLimit()
    }

    /**
     * maxScale is the floored number of pixels in 1 mm divided by dotNum. If 1 mm is 6.3 px, floor
     * gives 6, and with dotNum 8 that is 0.75. Types 2 and 3 then get limits (0.75, 1.0), ordered
     * with min/max. Type 4 gets (0.75, 1.5).
     */
    private fun setScaleLimit() {
        // 设置缩放限制
        val min = 1.0f
        val a = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, min, resources.displayMetrics).toDouble()
        val b = Math.floor(a).toFloat()
        val maxScale = b / labelCustomView.dotNum
        when (deviceType) {
            2, 3 -> {
                val minScale = Math.min(maxScale, min)
                val maxScale_ = Math.max(maxScale, min)
                editAreaScrollView.changeScaleLimit(minScale, maxScale_)
            }
            4 -> {
                editAreaScrollView.changeScaleLimit(maxScale, 2 * maxScale)
            }
        }
    }

    /**
     * New labels take their width from a per-device preference, 25 for types 2/3 and 12 for type
     * 4. Any other device type leaves mLabelWidth at 0 and no control panel is set up.
     */
    private fun initLabelSpecByDeviceType() {
        when (labelCustomView.deviceType) {
            2, 3 -> {
                mLabelWidth = App.instance.preferences.getInt("LABEL_WIDTH_TYPE_M02S", 25)
                labelCustomView.setLabelSpec(true, mLabelWidth)
                panelLayout.initControlPanel(63)
            }
            4 -> {
                mLabelWidth = App.instance.preferences.getInt("LABEL_WIDTH_TYPE_P3100", 12)
                labelCustomView.setLabelSpec(true, mLabelWidth)
                panelLayout.initControlPanel(if (mLabelWidth <= 6) 61 else 63)
            }
        }
    }

    /**
     * 通过LabelModel 初始化adapter list
     * @param labelModel
     */
    private fun convertLabelModelToAdapter(labelModel: LabelModel) {
        // The entity list is built on a new thread. The label spec and the frame are applied
        // afterwards on the main thread, once every element has been appended to dataList.
        Observable.just(true)
            .subscribeOn(Schedulers.newThread())
            .map(object : Function<Boolean, Boolean> {
                override fun apply(aBoolean: Boolean): Boolean {
                    val helper = labelCustomView.adapterHelper
                    val list = helper!!.dataList
                    val elementInfoList = labelModel.elementInfoList
                    for (elementInfo in elementInfoList) {
                        // Each entity gets the model's print direction and a type code (0 text, 1
                        // sticker or fold line, 2 image) before it is added. Elements with other
                        // type strings, or with a null entity, are skipped.
                        when (elementInfo.type) {
                            "text", "textLabel" -> {
                                val textEntity = elementInfo.textEntity
                                if (textEntity != null) {
                                    textEntity.printDirection = labelModel.printDirection
                                    textEntity.type = 0
                                    // A blank font name or the default-font name uses
                                    // TypefaceUtil.default. A named font is loaded only if its
                                    // file exists in the fonts directory; otherwise fontFace is
                                    // left as it is.
                                    if (textEntity.fontName == "" || textEntity.fontName == "默认字体") {
                                        textEntity.fontFace = TypefaceUtil.default
                                    } else {
                                        val fontFile = File(PathUtil.fonts() + File.separator + textEntity.fontName)
                                        if (fontFile.exists() && fontFile.isFile) {
                                            textEntity.fontFace = Typeface.createFromFile(fontFile)
                                        }
                                    }
                                    list.add(textEntity)
                                }
                            }
                            "img" -> {
                                val imageEntity = elementInfo.imageEntity
                                if (imageEntity != null) {
                                    // The history image is copied to a new temp file named with
                                    // the current time and the list size, so edits work on the
                                    // copy and not on the saved file.
                                    val newFilePath =
                                        FileManager.getTempImageFilePath(System.currentTimeMillis().toString() + "_" + list.size)
                                    val oldFile = File(imageEntity.imagePath)
                                    val newFile = File(newFilePath)

                                    FileUtils.copy(oldFile, newFile)
                                    imageEntity.imagePath = newFilePath
                                    imageEntity.printDirection = labelModel.printDirection
                                    imageEntity.type = 2

                                    list.add(imageEntity)
                                }
                            }
                            "sticker", "image" -> {
                                val stickEntity = elementInfo.stickerEntity
                                if (stickEntity != null) {
                                    stickEntity.printDirection = labelModel.printDirection
                                    stickEntity.type = 1
                                    list.add(stickEntity)
                                }
                            }
                            "spacingLine" -> {
                                // A fold line without a stored sticker entity gets a fresh
                                // LabelStickerEntity, so this case always adds an item.
                                var stickEntity: LabelStickerEntity? = elementInfo.stickerEntity
                                if (stickEntity == null) {
                                    stickEntity = LabelStickerEntity()
                                }
                                stickEntity.isFoldLine = true
                                stickEntity.printDirection = labelModel.printDirection
                                stickEntity.type = 1

                                val location = elementInfo.location
                                val stickerEntity = elementInfo.stickerEntity

                                var lineLength: Int
                                // The fold interval comes from location.w if there is one,
                                // otherwise from the sticker's currentWidth, otherwise 10. For
                                // example, w 12.4 with dotNum 8 gives interval 12 and a line of 99
                                // px, and currentWidth 80 with dotNum 8 gives interval 10. When
                                // currentWidth is -1, the width and interval fall back to 10.
                                if (location != null) {
                                    labelCustomView.setFoldIntervalLength(location.w.toInt())
                                    lineLength = (location.w * labelCustomView.dotNum).toInt()
                                } else if (stickerEntity != null) {
                                    val width = if (stickerEntity.currentWidth != -1) {
                                        stickerEntity.currentWidth / labelCustomView.dotNum
                                    } else 10
                                    labelCustomView.setFoldIntervalLength(width)
                                    lineLength = if (stickerEntity.currentWidth != -1) {
                                        stickerEntity.currentWidth
                                    } else 10 * labelCustomView.dotNum
                                } else {
                                    labelCustomView.setFoldIntervalLength(10)
                                    lineLength = 10 * labelCustomView.dotNum
                                }

                                stickEntity.currentWidth = lineLength
                                list.add(stickEntity)
                            }
                        }
                    }
                    return true
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(object : Consumer<Boolean> {
                override fun accept(aBoolean: Boolean) {
                    val adapterHelper = labelCustomView.adapterHelper
                    // Applied after every entity is in the list, rounding the model width up as
                    // switchMode does, and then the saved frame is restored.
                    adapterHelper!!.setLabelSpec(Math.ceil(labelModel.labelWidth.toDouble()).toInt())
                    adapterHelper.changeFrameImageInfo(labelModel.labelFrame, false)
                }
            })
            .subscribe()
    }

    //固定纸型应用
    private fun singleLabelEditAreaForFix() {
        // Only editable single-row models get these settings. A fixed length is rounded to the
        // nearest whole number with rint, so 40.6 becomes 41.
        if (labelType == LABEL_TYPE_SINGLE) {
            val labelModel = mLabelModel ?: return

            labelCustomView.isAutoLength = labelModel.isAutoLength
            labelCustomView.align = labelModel.alignment
            labelCustomView.direction = labelModel.printDirection
            if (!labelModel.isAutoLength) {
                labelCustomView.setFixedLengthMM(Math.rint(labelModel.labelHeight.toDouble()).toInt())
            }
        }
    }


    /**
     * 输入文本后立即定位到输入的位置
     * @param position
     */
    fun onInputTextTakeEffect(position: Int) {
        // Scrolls so that the character at position is centered. With an item left of 400, a text
        // offset of 100, scaleX 1.5 and a scroll width of 1000, the scroll goes to 400 + 150 - 500
        // = 50. With no selected item, nothing happens.
        val adapterHelper = labelCustomView.adapterHelper
        val selectedItemView = adapterHelper!!.selectedItemView ?: return

        val selectItemLeft = editAreaScrollView.getInnerViewLeft(selectedItemView)

        val rl_rootView = selectedItemView.findViewById<View>(R.id.tv_label_item)
        val textLeft = (rl_rootView as LabelTextView).getTextLeft(position)
        editAreaScrollView.smoothScrollTo((selectItemLeft + textLeft * labelCustomView.scaleX - editAreaScrollView.getWidth() / 2f).toInt(), 0)
        showOrRefreshItemMenu(false)
    }

    internal fun showOrRefreshItemMenu(adjustScroll: Boolean) {
        val adapterHelper = labelCustomView.adapterHelper
        val position = adapterHelper!!.selectedPosition
        // The move buttons follow the list bounds. With 3 items and position 0, "last" is disabled
        // and "next" is enabled.
        WidgetUtil.setEnable(iv_move_to_last, position > 0)
        WidgetUtil.setEnable(iv_move_to_next, position < adapterHelper.itemCount - 1)

        val left = calculateMenuLeft()
        val menuLp = rl_item_menu.layoutParams as ViewGroup.MarginLayoutParams
        // The first time the menu is shown it jumps to its place. When it is already visible,
        // leftMargin animates to the new place over 200 ms.
        if (rl_item_menu.visibility != View.VISIBLE) {
            rl_item_menu.visibility = View.VISIBLE
            menuLp.leftMargin = left - (rl_item_menu.parent as View).paddingLeft
            rl_item_menu.layoutParams = menuLp
        } else {
            val animator = ValueAnimator.ofInt(menuLp.leftMargin, left - (rl_item_menu.parent as View).paddingLeft)
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    menuLp.leftMargin = animator.animatedValue as Int
                    rl_item_menu.layoutParams = menuLp
                }
            })
            animator.duration = 200
            animator.start()
        }

        if (adjustScroll) {
            scrollToDisplayMenu(left)
        }
    }

    /**
     * The menu starts at the item's left edge. If it would pass the larger of the screen width and
     * the padded container width, it is right-aligned to the item instead. For example, itemLeft
     * 900 and menuWidth 200 against a screen of 1080 gives itemRight - 200. The result is then
     * offset by the container's left.
     */
    private fun calculateMenuLeft(): Int {
        val adapterHelper = labelCustomView.adapterHelper
        val selectedItemView = adapterHelper!!.selectedItemView ?: return 0

        val itemLeft = editAreaScrollView.getInnerViewLeft(selectedItemView)
        val itemRight = editAreaScrollView.getInnerViewRight(selectedItemView)
        var menuWidth = rl_item_menu!!.width
        // The width is 0 before the first layout, so the menu is measured unconstrained to get a
        // usable width.
        if (menuWidth == 0) {
            rl_item_menu.measure(0, 0)
            menuWidth = rl_item_menu.measuredWidth
        }
        val screenWidth = ScreenUtils.getScreenWidth()
        val rightWidth = rl_label_container.width + cl_menu_container!!.paddingLeft + cl_menu_container!!.paddingRight
        var left = itemLeft
        if (itemLeft + menuWidth > Math.max(screenWidth, rightWidth)) {
            left = itemRight - menuWidth
        }
        return left + cl_menu_container!!.left
    }

    /**
     * Scrolls left when the menu starts before the visible area, or right just enough to show its
     * right edge plus padding. Otherwise the scroll is left as it is.
     */
    private fun scrollToDisplayMenu(left: Int) {
        val menuRight = left + rl_item_menu.width + cl_menu_container!!.paddingRight
        if (left < editAreaScrollView.scrollX) {
            editAreaScrollView.smoothScrollTo(left - cl_menu_container!!.paddingLeft, 0)
        } else if (menuRight > editAreaScrollView.scrollX + editAreaScrollView.width) {
            editAreaScrollView.smoothScrollTo(menuRight - editAreaScrollView.width, 0)
        }
    }

    private fun showSaveRecordDialog() {
        SaveRecordDialog(this)
            .setOnClickListener(object : SaveRecordDialog.OnClickListener {
                override fun onClick(dialog: SaveRecordDialog, clickType: Int) {
                    // Click type 0 leaves without saving and 1 saves and then returns. Any other
                    // value only closes the dialog.
                    when (clickType) {
                        0 -> finish()
                        1 -> save(false, true)
                    }
                    dialog.dismiss()
                }
            })
            .show()
    }

    //------------------------------- 打⚪时的检验以及提示 ------------------------------------------

    /**
     * 检测是否有空项目
     * @return 有空项目返回true，否则返回false
     */
    private fun hasEmptyItem(): Boolean {
        val helper = labelCustomView.adapterHelper
        val list = helper!!.dataList

        var firstEmptyPosition = -1
        var isALlEmpty = true
        for (i in list.indices) {
            val entity = list[i]
            if (entity is LabelTextEntity) {
                val isEmpty = TextUtils.isEmpty(entity.text)
                if (isEmpty) {
                    if (firstEmptyPosition == -1) {
                        firstEmptyPosition = i
                    }
                } else {
                    isALlEmpty = false
                }
            } else if (entity is LabelStickerEntity) {
                val isEmpty = !entity.isFoldLine && TextUtils.isEmpty(entity.labelStickerUrl)
                if (isEmpty) {
                    if (firstEmptyPosition == -1) {
                        firstEmptyPosition = i
                    }
                } else {
                    isALlEmpty = false
                }
            } else {
                isALlEmpty = false
            }
            // The loop can stop early once both answers are known: an empty position has been
            // found and at least one item is not empty.
            if (firstEmptyPosition != -1 && !isALlEmpty) {
                break
            }
        }

        if (isALlEmpty) {
            ToastUtil.toast(getString(R.string.Key_Empty))
            return true
        }

        if (firstEmptyPosition != -1) {
            showPrintConfirmDialog(firstEmptyPosition)
            return true
        }

        return false
    }

    /**
     * 显示打印确认Dialog
     */
    private fun showPrintConfirmDialog(emptyIndex: Int) {
        val dialog = LabelPrintConfirmDialog()
        dialog.setOnEventListener(object : LabelPrintConfirmDialog.OnEventListener {
            // Cancelling selects the first empty item so that the user can fill it in. Printing
            // anyway opens the same print panel as a normal print.
            override fun onCancel() {
                val helper = labelCustomView.adapterHelper
                helper!!.select(emptyIndex)
            }

            override fun onPrint() {
                panelLayout.showPrintActionPanel()
            }
        })
        dialog.show(getSupportFragmentManager())
    }


    //------------------------------- 打印 --------------------------------------------------------

    fun doPrint(printCount: Int, thickness: Int, isMirror: Boolean) {
        // When the printer is not available, only the sticky LabelBoxEvent is posted and no
        // progress is shown.
        if (!PrintUtil.isPrintAble(this, null)) {
            RxBus.getInstance().postSticky(LabelBoxEvent(true))
            return
        }

        ProgressUtils.show(this, R.string.Key_Printing, true)
        if (labelCustomView!!.deviceType == 4) {
            Umeng.onEvent(App.instance, "ac_labelBoxP1000_print", "ac_all_print")
        } else {
            Umeng.onEvent(App.instance, "ac_labelBox_print", "ac_all_print")
        }

        //保存图片
        val timeMillis = System.currentTimeMillis()
        // The rendered bitmap is saved under a name taken from the current time. The callback gets
        // that path and the copy count, and a null path ends the progress and shows a failure
        // toast.
        val ph = FileManager.saveTempBitmap(timeMillis.toString(), getPrintBitmap(isMirror))
        if (ph != null) {
            PrintUtil.printItImagePath(this, ph, thickness, printCount, DoPrintCallback(this, ph, printCount))
        } else {
            ProgressUtils.dismiss()
            ToastUtil.toast(getString(R.string.Key_PrintFail))
        }
    }

    /**
     * The canvas is the view width plus 10 by a fixed height per device: 576 for types 2/3, 64 for
     * type 4. Type 4 centers the view vertically, so a view 48 px high is shifted down by (64 -
     * 48) / 2 = 8.
     */
    private fun getPrintBitmap(isMirror: Boolean): Bitmap {
        var contentHeight = 0
        var translateY = 0f
        when (deviceType) {
            2, 3 -> {
                contentHeight = 576
            }
            4 -> {
                contentHeight = 64
                val diff = contentHeight - labelCustomView.getHeight()
                translateY = diff / 2f
            }
        }
        val bmp: Bitmap = Bitmap.createBitmap(labelCustomView.getWidth() + 10, contentHeight, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.WHITE)
        val canvas = Canvas(bmp)
        canvas.translate(0f, translateY)
        // Template background and frame are hidden, dash lines removed and anti-aliasing turned
        // off only while drawing. All of them are restored right after draw(canvas) so the
        // on-screen view does not change.
        if (labelCustomView!!.isDoubleRow) {
            val labelModelView = labelCustomView!!.labelModelView
            labelModelView!!.setBackgroundResource(android.R.color.transparent)
            labelModelView.setShowFrame(false)
        }
        labelCustomView!!.hideDashLine()
        labelCustomView!!.setTextAntiAlias(false)
        labelCustomView!!.draw(canvas)
        labelCustomView!!.setTextAntiAlias(true)
        labelCustomView!!.showDashLine()
        if (labelCustomView!!.isDoubleRow) {
            val labelModelView = labelCustomView!!.labelModelView
            labelModelView!!.setBackgroundResource(R.drawable.bg_highlight_grey)
            labelModelView.setShowFrame(true)
        }
        // The image is rotated 90° and then, if mirrored, flipped horizontally by scaling x by -1,
        // with filtering turned on.
        val matrix = Matrix()
        matrix.postRotate(90f)
        if (isMirror) matrix.postScale(-1f, 1f)
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true)
    }

    /**
     * Shows progress only when not printing. saveLabel then runs through launchOnIO with both
     * flags.
     */
    internal fun save(isLabelPrint: Boolean, isReturn: Boolean) {
        if (!isLabelPrint)
            ProgressUtils.show(this)
        launchOnIO { saveLabel(isLabelPrint, isReturn) }
    }

    /**
     * 保存标签缩略图片
     */
    fun saveThumbBitmap(model: String) {
        val labelWidth = labelCustomView.width
        val labelHeight = labelCustomView.height

        val bmp: Bitmap = Bitmap.createBitmap(labelWidth, labelHeight, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.WHITE)
        val canvas = Canvas(bmp)
        getLabelCustomView().draw(canvas)
        val diskCacheManager = DiskCacheManager(this, "FileCashName")
        val out = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
        diskCacheManager.put(model, out.toByteArray())
    }


    /**
     * 获取保存所需的model
     * @param ignoreSomeEmptyItem 需要忽略空文本以及空贴纸item
     */
    internal fun getSaveLabelModel(ignoreSomeEmptyItem: Boolean): LabelModel {
        val labelModel: LabelModel
        if (labelCustomView.isDoubleRow) {
            val stickerElementList = labelCustomView.labelModelView!!.elementList
            labelModel = convertStickerListToLabelModel(stickerElementList)!!
        } else {
            val list = ArrayList<LabelEntity>()
            val mList = labelCustomView.adapterHelper!!.dataList
            for (entity in mList) {
                if (entity is LabelTextEntity) {
                    if (ignoreSomeEmptyItem) {
                        val isEmptyText =
                            TextUtils.isEmpty(entity.text)
                        if (isEmptyText) {
                            continue
                        }
                    }
                    list.add(entity)
                } else if (entity is LabelStickerEntity) {
                    if (ignoreSomeEmptyItem) {
                        val isEmptySticker =
                            !entity.isFoldLine && TextUtils.isEmpty(entity.labelStickerUrl)
                        if (isEmptySticker) {
                            continue
                        }
                    }
                    list.add(entity)
                } else if (entity is LabelImageEntity) {
                    val imageEntity = LabelImageEntity()
                    imageEntity.imagePath = entity.imagePath
                    list.add(imageEntity)
                }
            }
            labelModel = convertLabelAdapterToLabelModel(list)!!
        }

        return labelModel
    }

    /**
     * Only text and sticker elements are kept. mLabelModel is updated in place with the current
     * length and elements, and that same model is returned, so null when no model was loaded.
     */
    private fun convertStickerListToLabelModel(models: List<Element>): LabelModel? {
        val infoList = ArrayList<ElementInfo>()
        for (model in models) {
            if (model is TextElement) {
                infoList.add(model.elementInfo)
            } else if (model is StickerElement) {
                infoList.add(model.elementInfo)
            }
        }
        val labelModel = mLabelModel
        if (labelModel != null) {
            labelModel.labelHeight = mLabelLength.toFloat()
            labelModel.elementInfoList = infoList
        }
        return mLabelModel
    }


    /**
     * 把自绘区域内的标签内容保存为LabelModel
     * @param list
     */
    private fun convertLabelAdapterToLabelModel(list: ArrayList<LabelEntity>): LabelModel? {
        val infoList = ArrayList<ElementInfo>()
        var frame: LabelFrame? = null
        for (entity in list) {
            if (frame == null) {
                frame = entity.labelFrame
            }

            var info: ElementInfo? = null
            if (entity is LabelTextEntity) {
                info = ElementInfo(null, "text")
                info.textEntity = entity
            } else if (entity is LabelStickerEntity) {
                val type = if (entity.isFoldLine) "spacingLine" else "sticker"
                info = ElementInfo(null, type)
                info.stickerEntity = entity
            } else if (entity is LabelImageEntity) {
                val dirPath = FileManager.getResDirPath("labelHistory", "image")
                val tempImagePath = entity.imagePath
                val tempImageFile = File(tempImagePath)
                val saveImagePath = FileUtils.pathCombine(dirPath, System.currentTimeMillis().toString() + "_" + infoList.size)
                val newImageFile = File(saveImagePath)

                FileUtils.copy(tempImageFile, newImageFile)

                entity.imagePath = saveImagePath

                info = ElementInfo(null, "img")
                info.imageEntity = entity
            }

            if (info != null) {
                infoList.add(info)
            }
        }
        // labelType is not changed here, so every save of a new label builds a new LabelModel
        // dated with the current time. Existing models are updated in place.
        if (labelType == LABEL_TYPE_NEW) {
            val date = TimeUtil.TimeTOString(System.currentTimeMillis(), "yyyy.MM.dd HH:mm")
            mLabelModel = LabelModel(
                date,
                mLabelWidth.toFloat(),
                mLabelLength.toFloat(),
                labelCustomView.direction,
                labelCustomView.align,
                "", "", "", "",
                frame,
                true,
                labelCustomView.isAutoLength,
                infoList,
                isFold = labelCustomView.isFoldLabel
            )
        } else {
            val labelModel = mLabelModel
            if (labelModel != null) {
                labelModel.elementInfoList = infoList
                labelModel.printDirection = labelCustomView.direction
                labelModel.isAutoLength = labelCustomView.isAutoLength
                labelModel.alignment = labelCustomView.align
                labelModel.labelWidth = mLabelWidth.toFloat()
                labelModel.labelHeight = mLabelLength.toFloat()
                labelModel.labelFrame = frame
                labelModel.isFold = labelCustomView.isFoldLabel
            }
        }
        return mLabelModel
    }

    //---------------------------  图片  ---------------------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with data is handled. For request 101, only the first path in
        // the selected list is added as an image.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == 101) {//相册
            val resultPaths = data.getStringArrayListExtra("SELECTED_IMAGE_PATH")
            if (resultPaths != null && !resultPaths.isEmpty()) {
                labelCustomView.tryToAddImageEntity(resultPaths.get(0))
            }
        }
    }

    /**
     * Both SDK listeners are cleared so the SDK does not keep calling back into a destroyed
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        isInit = true
        QYAPI.getInstance().setDeviceStateListener(null)
        QYAPI.getInstance().setBluetoothDeviceStateListener(null)
    }
}
