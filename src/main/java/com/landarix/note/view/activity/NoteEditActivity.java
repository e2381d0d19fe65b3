/*
 * Runs the note editor. It connects the edit area, six element panels, four message dialogs and a
 * print preview to an edit view model and a print view model. User actions go into the edit view
 * model, and this screen observes that model's inserted-element, selection and modify streams to
 * update the views. On a fresh start it reads intent extras, builds views, binds listeners and
 * observers, and then applies the intent content, offers to continue unfinished work, or creates a
 * default element. Only one panel is open at a time, tracked by currentPanel. Lifecycle, focus and
 * keyboard callbacks share the wasTextEditing, isPaused, keyboardLocked and isWaitingForConfirm
 * flags so text editing can resume after a pause or a dialog.
 */
package com.landarix.note.view.activity;

import printresult.PrintResultPage;

import album.picker.AlbumPicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.common.FragmentSwitcher;
import app.guide2.GuideBuilder;
import app.image.DateFormats;
import app.image.TipViews;
import app.login.CreditHelper;
import app.note.config.NotePreferences;
import app.note.config.ResourceIds;
import app.order.OrderRouter;
import app.pagecategory.PageCategoryEditPho;
import app.printer3.PrinterManager;
import app.dialog4.BaseDialogFragment;
import app.dialog4.MessageDialog;

import analytics2.Analytics;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.drawable.MultiColorGradientDrawable;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.AiCutoutItem;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.view.activity.MaterialPreviewActivity;
import com.landarix.note.databinding.NoteEditActivityBinding;
import com.landarix.note.model.entity.NoteLayoutParam;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.note.model.entity.element.ImageElement;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.QRCodeElement;
import com.landarix.note.model.entity.element.TableElement;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.note.view.widget.ImageElementView;
import com.landarix.note.view.widget.NoteEditView;
import com.landarix.note.view.widget.NoteElementView;
import com.landarix.note.view.widget.StickerElementView;
import com.landarix.note.view.widget.TextElementView;
import com.landarix.note.vm.NoteBorderPanelViewModel;
import com.landarix.note.vm.NoteEditViewModel;
import com.landarix.note.vm.NoteMaterialPanelViewModel;
import com.landarix.note.vm.NotePrintViewModel;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import note.panel.EditPanelCallback;
import note.panel.ImageEditFragment;
import note.panel.NoteBorderPanelFragment;
import note.panel.StickerPanelFragment;
import note.panel.TablePanelFragment;
import note.panel.TextPanelFragment;

import dialogs.QrCodeInputDialog;

import java.util.ArrayList;
import java.util.List;

import printer.sdk.PrinterPreferences;

import printer.status.PrinterEventListener;

import app.sensors.PageDataFactory;

import logging.Logger2;

import navigation.RouteLauncher;

import router.PageRouter;

/**
 * Registered under a router path. It also answers printer task results through onTaskResult and
 * benefit callbacks through onBenefitsOpened.
 */
@Route(path = "/Note/Home")
@QAPMInstrumented
public class NoteEditActivity extends BaseActivity<NoteEditActivityBinding> implements ScreenTrackAction, PrinterEventListener, PageCategoryEditPho {
    /**
     * Holds element state, selection and saving. It is assigned in initParams, which must have run
     * before onCreate reads it just after super.onCreate.
     */
    public NoteEditViewModel  editViewModel;
    /**
     * Print-side view model. initParams gives it the edit, material and border view models so
     * rendering and VIP checks can reach them.
     */
    public NotePrintViewModel printViewModel;

    // 文字编辑框
    public TextPanelFragment        textPanel;
    /**
     * All panels are created once in initViews on one FragmentSwitcher that targets the panel
     * container. switchToPanel and closePanel drive them as EditPanelCallback instances.
     */
    public StickerPanelFragment     stickerPanel;
    public NoteBorderPanelFragment  borderPanel;
    public ImageEditFragment        cutoutPanel;
    public TablePanelFragment       tablePanel;
    /**
     * QR code input dialog. Dismissing it resets the panel container's minimum height, which drops
     * any space reserved for the keyboard.
     */
    public QrCodeInputDialog        qrCodePanel;
    /**
     * The four message dialogs are built in initViews, each with its own fragment tag. Each
     * reports a Boolean to the result callback set in bindListeners.
     */
    public MessageDialog            quitConfirmDialog;
    public MessageDialog            emptyElementDialog;
    public MessageDialog            overLengthDialog;
    public MessageDialog            unfinishedWorkDialog;
    /**
     * Print preview, found or created in initViews. Its render callback clears the selection and
     * renders the note asynchronously through clearSelectionAndRun.
     */
    public PreviewFragment<?>       previewFragment;
    /**
     * The panel that is open now, or null when none is open. Code throughout compares it by
     * identity with the panel fields.
     */
    public EditPanelCallback        currentPanel;

    /**
     * Picks up to six images, with camera capture allowed, and passes the paths to insertPictures.
     */
    public AlbumPicker                                pictureChooser;
    /**
     * Picks a single image, which openAiCutoutPage sends to the cutout page.
     */
    public AlbumPicker                                aiCutoutPicker;
    /**
     * Opens the history list. The returned record id goes to loadRecordOrCreate.
     */
    public ActivityResultLauncher<Void>               recordLauncher;
    /**
     * Reports keyboard show, hide and height changes. onCreate also uses its height to seed the
     * edit view model's keyboard height.
     */
    public KeyboardHelper                             keyboardHelper;
    /**
     * Captured when the screen pauses or loses window focus, and consumed once in onResume to
     * reopen the text editor with the keyboard. Focus coming back without a pause clears it.
     */
    public boolean                                    wasTextEditing;
    /**
     * True from pause or focus loss until the next resume, or until focus comes back without a
     * pause. While true, keyboard-hidden events are ignored so a pause does not clear the
     * selection.
     */
    public boolean                                    isPaused;
    /**
     * Read only in onKeyboardHidden. While true, a hiding keyboard keeps the selection and the
     * reserved panel height.
     */
    public boolean                                    keyboardLocked;
    /**
     * Set by showOverLengthDialog and cleared in onOverLengthResult. This keeps the keyboard
     * hiding behind the dialog from ending the text selection.
     */
    public boolean                                    isWaitingForConfirm;
    // 是否需要在dialog dismiss后把输入框的焦点重新恢复
    public boolean                                    restoreTextFocus;
    /**
     * Creation guide built by showCreateElementGuide. While it is showing, the back handler does
     * nothing.
     */
    public GuideBuilder popupMenu;
    /**
     * Set when showPrintPreview hides the VIP banner, so onPreviewDismissed knows it may show the
     * banner again.
     */
    public boolean isPrintBannerHidden;
    /**
     * History icon added to the toolbar in initViews. It is hidden on label paper.
     */
    public ImageView historyMenuItem;
    /**
     * The entry flags come from intent extras in initParams. They decide where onStartOver,
     * onQuitConfirmed and onBackButtonClick navigate.
     */
    public boolean isOutsideLinkEntry;
    public boolean isGoBackSource;
    /**
     * Set from the is_smart_scan_entry extra. When true, onStartOver goes to the scan page instead
     * of relaunching this editor.
     */
    public boolean isMellaTorEntry;
    public boolean isSmallVoiceEntry;
    public boolean isMaterialEntry;

    public boolean isAigcEntry;
    /**
     * Passed to the print view model unchanged.
     */
    public String historyPrint;
    /**
     * Function name given to the preview. When empty, 编辑纸条 is used instead.
     */
    public String funcType;
    @Nullable
    public String     lastRecordId;
    /**
     * These three tracking values are forwarded to the preview fragment in initViews.
     */
    public String     fromSource;
    public String     recallSource;
    public String     requestId;
    /**
     * True when any font, material category or border extra is non-empty. The materialId extra
     * alone leaves it false. It gates the auto-opened text, sticker and border panels.
     */
    public boolean    hasTemplateParams;
    /**
     * From the isStartOver extra. When true, onCreate skips loadLastModel, so no unfinished work
     * is offered.
     */
    public boolean    isStartOver;
    /**
     * Set by parseIntentExtras. initOnCreateFlow reads it to decide whether to create the default
     * element.
     */
    public boolean    hasIntentContent;
    /**
     * Set by onTextButtonClick and consumed by the next text focus gain. That focus then opens the
     * text panel without raising the keyboard.
     */
    public boolean textInsertPending;

    /**
     * Extra key shared by initParams and the relaunch intent built in onStartOver.
     */
    public final String startOverKey           = "isStartOver";
    /**
     * Fully qualified class name that startSmallVoice finishes before it reopens that page.
     */
    public final String CLASS_NAME = "com.landarix.image.sticker.view.activity.SmallVoiceToImageActivity";
    /**
     * Request code used by both cutout navigations. onActivityResult routes results with this code
     * to handleCutoutResult.
     */
    public final int CUTOUT_REQUEST = 10001;
    /**
     * Set in parseIntentExtras. When true, onQuitConfirmed starts the main page before this screen
     * finishes.
     */
    public boolean isShareEntry;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Performance tracing starts before super.onCreate. The matching end call is the last line
        // of this method.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        keyboardHelper = new KeyboardHelper(this);
        // When the helper reports zero or less, 306 dp is used, so panels have a height before any
        // keyboard has been measured.
        editViewModel.setKeyboardHeight(keyboardHelper.getKeyboardHeight() <= 0 ? SystemBarUtils.dpToPx(306.0F) : keyboardHelper.getKeyboardHeight());

        // Method references adapt each picker's ArrayList callback to its handler.
        Consumer<ArrayList<String>> imageChosenCallback = this::insertPictures;
        pictureChooser = new AlbumPicker(this, imageChosenCallback).setCaptureEnableAndPreview(true, true).setMaxSelectCount(6);
        Consumer<ArrayList<String>> cutoutResultCallback = this::openAiCutoutPage;
        aiCutoutPicker = new AlbumPicker(this, cutoutResultCallback).setCaptureEnableAndPreview(true, true).setMaxSelectCount(1);

        // 打开历史记录页面，并设置回调，在回调中处理返回结果
        recordLauncher = registerForActivityResult(new NoteRecordActivity.NoteRecordContract(0),
                getActivityResultRegistry(), this::loadRecordOrCreate);

        // Order matters: bindListeners uses historyMenuItem, the panels, the dialogs and
        // previewFragment, which initViews creates.
        initViews();
        bindListeners();
        observeViewModel();

        // Skipped when recreating from saved state, so content from the same intent is not added
        // to the note again.
        if (savedInstanceState == null) {
            // Intent content comes first. Without it, loadLastModel may offer unfinished work,
            // except on a start-over relaunch.
            if (!parseIntentExtras() && !isStartOver) {
                loadLastModel();
            }
            // Runs in both cases. It shows the guide on first use, or creates the default element
            // when intent content was present.
            initOnCreateFlow();
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        // Runs on every return to this screen, before onStart and onResume.
        editViewModel.createDraft();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Cleared first, so keyboard-hidden events count again from here on.
        isPaused = false;
        // 记录当前打印机型号
        NotePreferences.setPreference("noteLastModel", PrinterManager.getInstance().getModelName());
        // The capture is consumed once. It is reset before restoring so a later resume does not
        // reopen the editor again.
        if (wasTextEditing) {
            wasTextEditing = false;
            restoreTextEditing();
        }
        // Reloads the note only when the view model's record id differs from the one last loaded.
        checkTemplateChange();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        isPaused = true;
        // A true value captured earlier by focus loss is kept, not overwritten by the state at
        // pause time.
        if (!wasTextEditing) {
            wasTextEditing = isTextEditing();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Saves unfinished work only for a non-empty, changed note on a screen that is not
        // finishing. Lock states are synced from the view first.
        if (!editViewModel.isNoteEmpty() && editViewModel.isDirty() && !isFinishing()) {
            binding.vEditArea.syncLockStates();
            editViewModel.saveUnfinished();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing window focus, for example to a dialog, is treated like a pause. The text-editing
        // state is captured so onResume can restore it.
        if (!hasFocus && !isFinishing()) {
            isPaused = true;
            wasTextEditing = isTextEditing();
        } else if (hasFocus && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Focus came back without a pause, so the pause state and the text-editing capture
            // are cleared.
            isPaused = false;
            wasTextEditing = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 1001 is the request code openMemberPage uses. A successful return hides the VIP banner
        // and updates the bottom margin.
        if (requestCode == 1001) {
            binding.clVipTips.setVisibility(View.GONE);
            refreshLayout();
        } else if (requestCode == CUTOUT_REQUEST) {
            handleCutoutResult(data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to performance tracing, then defers to the default handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * inject the init params from Intent of the Activity
     */
    @Override
    public void initParams() {
        // A series sub group, when present, makes initViews open the sticker panel at start.
        NewMaterialSubGroup series = (NewMaterialSubGroup) getIntent().getParcelableExtra("materialSubGroup");
        editViewModel = getViewModel(NoteEditViewModel.class);
        printViewModel = getViewModel(NotePrintViewModel.class);
        // The material and border view models are fetched here only to link them into the print
        // view model.
        printViewModel.setViewModels(editViewModel, getViewModel(NoteMaterialPanelViewModel.class), getViewModel(NoteBorderPanelViewModel.class));
        editViewModel.setSeriesSubGroup(series);

        isOutsideLinkEntry = getIntent().getBooleanExtra("is_outside_link_entry", false);
        isMellaTorEntry = getIntent().getBooleanExtra("is_smart_scan_entry", false);
        isSmallVoiceEntry = getIntent().getBooleanExtra("is_small_voice_entry", false);
        isMaterialEntry = getIntent().getBooleanExtra("is_material_entry", false);
        isAigcEntry = getIntent().getBooleanExtra("is_aigc_entry", false);
        historyPrint = getIntent().getStringExtra("history_print");
        printViewModel.setPrintHistory(historyPrint);
        funcType = getIntent().getStringExtra("func_type");
        isGoBackSource = getIntent().getBooleanExtra("isGoBackSource", false);
        fromSource = getIntent().getStringExtra("from");
        recallSource = getIntent().getStringExtra("recallSource");
        requestId = getIntent().getStringExtra("requestId");

        // 模板跳转参数：渲染参数和素材参数
        String templateFontCategory = getIntent().getStringExtra("fontCategory");
        String templateFontId = getIntent().getStringExtra("fontId");
        String templateMaterialCategory = getIntent().getStringExtra("materialCategory");
        String templateMaterialId = getIntent().getStringExtra("materialId");
        String templateBorderCategory = getIntent().getStringExtra("category");
        String templateBorderId = getIntent().getStringExtra("borderId");

        // For example, only materialId set leaves this false, while a non-empty materialCategory
        // alone makes it true.
        hasTemplateParams = !TextUtils.isEmpty(templateFontCategory)
                || !TextUtils.isEmpty(templateFontId)
                || !TextUtils.isEmpty(templateMaterialCategory)
                || !TextUtils.isEmpty(templateBorderCategory)
                || !TextUtils.isEmpty(templateBorderId);
        // All six template values are passed on even when null or empty.
        editViewModel.setFontCategory(templateFontCategory);
        editViewModel.setFontId(templateFontId);
        editViewModel.setMaterialCategoryId(templateMaterialCategory);
        editViewModel.setDeepLinkMaterialId(templateMaterialId);
        editViewModel.setBorderCategoryId(templateBorderCategory);
        editViewModel.setDeepLinkBorderId(templateBorderId);

        isStartOver = getIntent().getBooleanExtra(startOverKey, false);
    }

    /**
     * initialize all the views
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void initViews() {
        // Save and print start disabled. onElementInserted and reloadElements enable them once the
        // note has elements.
        binding.ivSave.setEnabled(false);
        // On label paper, save and history are hidden and the edit area uses the preview aspect
        // ratio.
        binding.ivSave.setVisibility(printViewModel.isLabelPaper() ? View.GONE : View.VISIBLE);
        historyMenuItem = binding.toolbar.addMenuIcon(ResourceIds.Drawables.ic_note_history);
        historyMenuItem.setVisibility(printViewModel.isLabelPaper() ? View.GONE : View.VISIBLE);
        binding.toolbar.setPrintEnabled(false);
        binding.vEditArea.requestFocus();
        // Gives the edit area the physical print width, which the later overflow checks depend on.
        binding.vEditArea.setPhysicalPrintWidth(printViewModel.getPreviewPhysicalWidth());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // One switcher, shared by every panel, hosts them all in the panel container.
        FragmentSwitcher fragmentSwitcher = new FragmentSwitcher(fragmentManager, binding.fcvPanelContainer);
        textPanel = TextPanelFragment.newInstance(fragmentSwitcher);
        stickerPanel = StickerPanelFragment.newInstance(fragmentSwitcher);
        borderPanel = NoteBorderPanelFragment.getOrCreate(fragmentSwitcher);
        cutoutPanel = ImageEditFragment.newInstance(fragmentSwitcher);
        tablePanel = TablePanelFragment.newInstance(fragmentSwitcher);
        qrCodePanel = QrCodeInputDialog.show(fragmentManager);
        qrCodePanel.setOnDismissListener(d -> resetKeyboardSpace(d));
        // Each dialog is keyed by a fragment tag. Callers open them with showIfNotShown so
        // repeated triggers do not stack.
        quitConfirmDialog = new MessageDialog.Builder(fragmentManager, "QuitConfirm")
                .setContentText(ResourceIds.Strings.quit_confirm_message)
                .getDialog();
        emptyElementDialog = new MessageDialog.Builder(fragmentManager, "EmptyElement")
                .setTitleText(ResourceIds.Strings.empty_element_title)
                .setContentText(ResourceIds.Strings.empty_element_message)
                .setRightButtonText(getString(ResourceIds.Strings.empty_element_confirm))
                .setCenteredTitle(true)
                .getDialog();
        overLengthDialog = new MessageDialog.Builder(fragmentManager, "OverLength")
                .setContentText(ResourceIds.Strings.over_length_message)
                .setRightButtonText(ResourceIds.Strings.over_length_confirm)
                .getDialog();
        unfinishedWorkDialog = new MessageDialog.Builder(fragmentManager, "UnfinishedWork")
                .setContentText(ResourceIds.Strings.unfinished_work_message)
                .setLeftButtonText(ResourceIds.Strings.unfinished_work_cancel)
                .setRightButtonText(ResourceIds.Strings.unfinished_work_continue)
                .setRightButtonColor(getColor(ResourceIds.ColorIds.unfinished_work_highlight))
                .getDialog();
        // The preview's render callback runs clearSelectionAndRun, so the selection is cleared
        // before the note is drawn.
        previewFragment = ImagePreviewFragment.findOrCreate(this, printViewModel, d -> clearSelectionAndRun(d));
        previewFragment.setFunctionName(TextUtils.isEmpty(funcType) ? "编辑纸条" : funcType);
        previewFragment.setSource(fromSource);
        previewFragment.setRecallSource(recallSource);
        previewFragment.setRequestId(requestId);

        // 边框红点：首次红点标记且未过期时显示
        boolean isBorderRedDotShow = SpUtils.get("Note", "noteBorderRedDot", Boolean.TRUE) && DateFormats.isFuture("2026-04-19 23:59:59");
        binding.vBorderRedDot.setVisibility(isBorderRedDotShow ? View.VISIBLE : View.GONE);
        binding.clVipTips.setBackground(MultiColorGradientDrawable.createWithOrientationAndRadii(this, MultiColorGradientDrawable.getDefaultColors(), MultiColorGradientDrawable.Orientation.LEFT_RIGHT, 12.0F, 12.0F));

        // 带素材系列进入时默认展开贴纸面板
        if(editViewModel.getSelectedSeriesSubGroup() != null){
            switchToPanel(stickerPanel);
        }

        // 只读模式下按比例显示
        if (printViewModel.isLabelPaper()){
            binding.vEditArea.setRatio(printViewModel.getPreviewAspectRatio());
        }
        // The view model gets the edit view last, after its width, ratio and focus are set.
        editViewModel.setNoteEditView(binding.vEditArea);
    }

    public final void checkTemplateChange(){
        String currentRecordId = editViewModel.getRecordId();
        if(TextUtils.equals(lastRecordId,currentRecordId)){
            return;
        }
        // Updated before loading, so a repeated resume with the same id does not start another
        // load.
        lastRecordId = currentRecordId;
        loadRecord(currentRecordId);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void bindListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackButtonClick);
        binding.ivSave.setOnClickListener(this::onSaveClick);
        historyMenuItem.setOnClickListener(this::onHistoryClick);
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);

        // Taps on the edit area, toolbar and scroll content follow one rule: with a selection they
        // clear it, without one they close the open panel.
        binding.vEditArea.setOnClickListener(this::onEditAreaClick);
        binding.toolbar.setOnClickListener(this::onToolbarClick);
        binding.flScrollContent.setOnClickListener(this::onScrollContentClick);

        binding.vEditArea.setEventListener(new NoteEditView.NoteEditListener() {
            @Override
            public void onElementLayoutChanged(NoteElement element, NoteLayoutParam newNoteLayoutParam) {
                // Moves and resizes made in the view are written back to the element's layout in
                // the view model.
                editViewModel.applyLayoutParam(element, newNoteLayoutParam);
            }

            @Override
            public void onElementSelected(NoteElement element) {
                // A selection made in the view goes to the view model through addOrUpdateElement,
                // the same call other code makes with null to clear the selection.
                editViewModel.addOrUpdateElement(element);
            }

            @Override
            public void onElementDeleted(NoteElement deletedElement) {
                editViewModel.removeElement(deletedElement);
                // 删除元素后重置素材id
                if(!TextUtils.isEmpty(printViewModel.getMaterialId())){
                    printViewModel.setMaterialId(null);
                }
                // Once the last element is removed, save and print are disabled again.
                if (editViewModel.isNoteEmpty()) {
                    binding.ivSave.setEnabled(false);
                    binding.toolbar.setPrintEnabled(false);
                }
            }

            @Override
            public void onElementReselected(NoteElement element) {
                // Tapping a QR code that is already selected reopens the input dialog with its
                // content.
                if (element instanceof QRCodeElement) {
                    refreshQrCode();
                }
            }
        });
        binding.vEditArea.setTextEventListener(new TextElementView.EventListener() {
            @Override
            public void onTextChanged(String text) {
                editViewModel.setTextContent(text);
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onFocusChanged(EditText editText, boolean hasFocus) {
                // Only focus gain is handled here. Focus loss is left to the keyboard listener.
                if (hasFocus) {
                    // A text just added by the text button opens the text panel with no keyboard.
                    // The flag is consumed on this first focus.
                    if (textInsertPending) {
                        textInsertPending = false;
                        switchToPanel(textPanel);
                        editViewModel.syncTextEditState();
                        return;
                    }
                    switchToPanel(textPanel);
                    // The keyboard is shown after a post, so the panel switch applies first.
                    // showKeyboardIfAllowed skips it while the font tab is checked.
                    binding.vEditArea.post(() -> {
                        showKeyboardIfAllowed(editText);
                    });

                    editViewModel.syncTextEditState();
                }
            }

            private void showKeyboardIfAllowed(EditText editText){
                if (textPanel.fontChecked) return;
                KeyboardUtils.showKeyboard(editText);
            }

        });
        binding.vEditArea.setStickerEventListener(new StickerElementView.StickerEventListener() {
            @Override
            public void onLeftBottomClick(StickerElementView sticker) {
                // The copy's position is the sticker's center Y plus its mapped height plus the
                // element margin, divided by the edit area width. For example, center 200, height
                // 100, margin 20 and width 600 give 320/600, about 0.53.
                RectF mappedRect = new RectF();
                sticker.getMappedRect(mappedRect);
                float centerY = (( CenterPointLayout.CenterPointLayoutParams ) sticker.getLayoutParams()).centerY;
                float bottomRatio = (centerY + mappedRect.height() + binding.vEditArea.getElementMargin()) / binding.vEditArea.getWidth();
                editViewModel.duplicateSticker(bottomRatio);
                Analytics.reportEvent("ac_editNote_insertSticker");
            }

            @Override
            public void onRightBottomClick() {
                // Flips the selected sticker in the view model.
                editViewModel.flipSticker();
            }
        });
        // Table cell edits go to onTableEdit with the cell index and text.
        binding.vEditArea.setTableEventListener(this::onTableEdit);

        binding.tvText.setOnClickListener(this::onTextButtonClick);
        binding.tvBorder.setOnClickListener(this::onBorderClick);
        binding.tvImage.setOnClickListener(this::onPictureClick);
        binding.tvCutout.setOnClickListener(this::onAiCutoutClick);
        binding.tvSticker.setOnClickListener(this::onStickerClick);
        binding.tvTable.setOnClickListener(this::onTableClick);
        binding.tvQrCode.setOnClickListener(this::onQrCodeClick);
        binding.vImagePanelClose.setOnClickListener(this::onClearSelection);

        // The cutout panel's rotate, filter and replace callbacks all act on the selected image.
        cutoutPanel.setRotateListener(this::onRotate);
        cutoutPanel.setFilterCheckListener(this::onImageElementChanged);
        cutoutPanel.setCutoutClickListener(this::onImageReplace);

        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden() {
                // Ignored while paused, locked or waiting for the over-length dialog, so a
                // keyboard hidden by those events keeps the selection.
                if (!isPaused && !keyboardLocked && !isWaitingForConfirm) {
                    // Removes the keyboard space the panel container reserved.
                    binding.fcvPanelContainer.setMinimumHeight(0);
                    if (editViewModel.getSelectedElement() instanceof TableElement) {
                        tablePanel.closePanel();
                    }
                    // With the text panel on its text tab, hiding the keyboard ends the text
                    // selection. Otherwise a focused text field only loses focus.
                    if (currentPanel == textPanel && textPanel.isTextChecked()) {
                        editViewModel.addOrUpdateElement(null);
                    } else if (getCurrentFocus() instanceof EditText) {
                        getCurrentFocus().clearFocus();
                    }
                }
            }

            @Override
            public void onKeyboardShown() {

                // Reserves the keyboard's height in the panel container, writing it only when it
                // differs.
                int keyboardHeight = keyboardHelper.getKeyboardHeight();
                if (binding.fcvPanelContainer.getMinimumHeight() != keyboardHeight) {
                    // 设置键盘的高度
                    binding.fcvPanelContainer.setMinimumHeight(keyboardHeight);
                }
                if (editViewModel.getSelectedElement() instanceof TableElement) {
                    // Table selection hides the table style list while the keyboard is up.
                    tablePanel.hideStyleList();
                }
                scrollSelectionIntoView();
            }

            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {
                if (binding.fcvPanelContainer.getMinimumHeight() != keyboardHeight) {
                    // 设置键盘的高度
                    binding.fcvPanelContainer.setMinimumHeight(keyboardHeight);
                }
                // Stored in the view model so restoreTextEditing can reserve the space before the
                // keyboard reopens.
                editViewModel.setKeyboardHeight(keyboardHeight);
            }
        });

        // A confirmed QR code either updates the selected code or adds a new one in
        // onQrCodeScanned.
        qrCodePanel.setConfirmListener(this::onQrCodeScanned);

        // Each dialog's Boolean result goes to its own handler below.
        quitConfirmDialog.setResultCallback(this::onQuitConfirmed);
        emptyElementDialog.setResultCallback(this::onEmptyElementResult);
        overLengthDialog.setResultCallback(this::onOverLengthResult);
        unfinishedWorkDialog.setResultCallback(this::onUnfinishedWorkResult);

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 引导弹窗显示时，返回不处理
                if(popupMenu != null && popupMenu.isShowing()) return;
                // Back first ends an image selection in the cutout panel, or a table selection
                // while the keyboard is visible.
                if (currentPanel == cutoutPanel || (currentPanel == tablePanel && currentPanel != textPanel && KeyboardUtils.isKeyboardVisible(NoteEditActivity.this))) {
                    editViewModel.addOrUpdateElement(null);
                } else if (currentPanel != null) {
                    closePanel();
                } else if (!editViewModel.isNoteEmpty() && editViewModel.isDirty()) {
                    quitConfirmDialog.showIfNotShown();
                } else {
                    editViewModel.createDraft();
                    finish();
                }
            }
        });

        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public boolean shouldSkipPaperToast() {
                // The physical width is re-applied before the overflow check. Returning true ends
                // the preview, scrolls to the bottom and shows the paper size toast.
                binding.vEditArea.setPhysicalPrintWidth( printViewModel.getPreviewPhysicalWidth());
                if (binding.vEditArea.isOverflowingNonEmpty()) {
                    previewFragment.finishPreview();
                    binding.svContainer.fullScroll(View.FOCUS_DOWN);
                    previewFragment.showPaperSizeToast();
                    return true;
                }
                return false;
            }

            @Override
            public void onPreviewDismissed() {
                // Brings back the editing UI that clearSelectionAndRun hid for rendering.
                binding.vEditArea.showEditingUi();
                // The banner returns only if showPrintPreview hid it and the banner is still
                // allowed.
                if (isPrintBannerHidden && canShowVipBanner()) {
                    binding.clVipTips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPrintStarted() {
                // When printing starts, history is saved from the edit view.
                editViewModel.saveHistory(binding.vEditArea);
            }
        });
        binding.clVipTips.setOnClickListener(this::onVipBannerClick);
    }

    /**
     * Clears the selection and hides the editing UI so neither is drawn in the print image.
     * Rendering is posted so the view updates first.
     */
    private void clearSelectionAndRun(Consumer callback) {
        editViewModel.addOrUpdateElement(null);
        binding.vEditArea.hideEditingUi();
        binding.vEditArea.post(() -> runPrintCallback(callback));
    }

    private void observeViewModel() {
        // 返回可能是文字 图片 二维码等元素
        editViewModel.observeElement(this, this::onElementInserted);
        // Selection changes go to onElementSelected, and modify events go to onElementRemoved.
        editViewModel.observeSelectedElement(this, this::onElementSelected);
        editViewModel.observeModifyEvent(this, this::onElementRemoved);

        // 用于更新VIP提示
        editViewModel.getSelectedTypefaceLive().observe(this, typeface -> refreshVipState());
        // Both the typeface and the VIP path feed refreshVipState, which sets the banner and the
        // secure flag.
        editViewModel.getVipPathLive().observe(this, path -> refreshVipState());
        // Text emitted by the view model is written back through setTextContent.
        editViewModel.observeCurrentText(this, this::applyNoteText);
    }

    // region ------ View Functions ------
    public final void loadRecordOrCreate(String recordId) {
        // An empty id from the history page falls back to checkRecordExists instead of loading a
        // record.
        if (!TextUtils.isEmpty(recordId)) {
            loadRecord(recordId);
        } else {
            editViewModel.checkRecordExists(this);
        }
    }

    private void checkSaveState() {
        // Saves with a snapshot of the edit view. onSaveResult shows the tip and ends the loading
        // that onSaveClick started.
        editViewModel.saveNoteWithSnapshot(this, binding.vEditArea, this::onSaveResult);
    }

    private void onSaveResult(Boolean saved) {
        TipViews.showTipRes(saved ? ResourceIds.Strings.save_success : ResourceIds.Strings.save_failed);
        dismissLoading();
    }

    /**
     * Checks run in order: small-voice entry, then go-back, material or AIGC entries, then a
     * relaunch of this editor, with smart-scan entry as the last case.
     */
    public final void onStartOver() {
        Logger2.tag("onStartOver===").debug("onStartOver");
        if(isSmallVoiceEntry){
            // 从语音转图片入口进入时，重新制作返回该页面
            startSmallVoice();
            return;
        }
        if(isGoBackSource || isMaterialEntry || isAigcEntry){
            ActivityStack.getInstance().popUntil(MaterialPreviewActivity.class);
            finish();
            return;
        }
        if(!isMellaTorEntry){
            Intent intent = new Intent(this, NoteEditActivity.class);
            // Relaunches with CLEAR_TOP and the start-over flag, so the new instance skips
            // loadLastModel.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(startOverKey, true);
            startActivity(intent);
            finish();
            return;
        }
        openMellaTor();
    }

    /**
     * 打印机型号变化时直接新建，否则检查是否有未完成的作品
     */
    public final void loadLastModel() {
        // With no stored model, the current name is the default, so the first run counts as
        // unchanged and unfinished work is still checked.
        String currentName = PrinterPreferences.getCurrentModel();
        String lastName = (String) SpUtils.get("Note", "noteLastModel", currentName);
        if (!TextUtils.equals(currentName, lastName)) {
            // A different printer model discards earlier work without asking.
            editViewModel.createDraft();
            createDefaultElement();
            return;
        }

        // 检查完需要更新一下model
        NotePreferences.setPreference("noteLastModel", currentName);
        // The view model reports whether unfinished work exists, and onLastWorkChecked either
        // offers it or creates the default element.
        editViewModel.checkUnfinishedRecord(this, this::onLastWorkChecked);
    }

    public final void onLastWorkChecked(Boolean hasUnfinishedWork) {
        if (hasUnfinishedWork) {
            unfinishedWorkDialog.showIfNotShown();
        } else {
            createDefaultElement();
        }
    }

    public final void onQuitConfirmed(Boolean result) {
        // Only confirmation leaves. Cancelling keeps the editor open and nothing changes.
        if (result) {
            editViewModel.createDraft();
            if (isOutsideLinkEntry) {
                // Outside-link entry closes every activity in the stack instead of returning to an
                // earlier one.
                ActivityStack.getInstance().finishAll();
                return;
            }
            if (isShareEntry) {
                // Share entry also starts the main page, asking it to switch to home, before this
                // finishes.
                RouteLauncher.startWithFlags("/App/Main", 603979776, "args_switchToHome", true);
            }
            finish();
        }
    }

    private void createDefaultElement() {
        // While the guide flag is still true, which is its default, nothing is created.
        // NoteEditDismissListener sets it false when the guide is dismissed.
        if (SpUtils.get("Note", "createElement", Boolean.TRUE)) {
            return;
        }
        // A border category takes priority over a material category. With neither, a text element
        // is tried. Each posted action acts only with template params.
        if (!TextUtils.isEmpty(editViewModel.getBorderCategoryId())) {
            binding.rootView.post(this::openBorderPanelIfNeeded);
        } else if (!TextUtils.isEmpty(editViewModel.getMaterialCategoryId())) {
            binding.rootView.post(this::openStickerPanelIfNeeded);
        } else {
            binding.rootView.post(this::createTextElementDefault);
        }
    }

    public final boolean parseIntentExtras() {
        Intent intent = getIntent();
        // 获取Intent中的参数
        String text = intent.getStringExtra("text");
        String imagePath = intent.getStringExtra("imagePath");
        List<String> images = intent.getStringArrayListExtra("imageList");
        boolean isVipMaterial  = getIntent().getBooleanExtra("args_material_vip", false);
        String materialId = getIntent().getStringExtra("material_id");
        // The material id goes to the print view model even when no content follows.
        printViewModel.setMaterialId(materialId);
        // 是否从分享页进入
        isShareEntry = getIntent().getBooleanExtra("is_share_entry", false);

        // 如果没有传递任何参数，直接返回false
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(imagePath) && (images == null || images.isEmpty())) {
            hasIntentContent = false;
            return false;
        }
        // 在有参数的情况下，执行相应的操作
        binding.vEditArea.post(() -> applyIntentContent(text, imagePath, materialId, isVipMaterial, images));
        hasIntentContent = true;
        return true;
    }

    public final void refreshTextPanelLater() {
        textPanel.selectFontTab();
    }

    public final void initOnCreateFlow() {
        // 首次创建时显示引导，否则按传入内容创建默认元素
        if (SpUtils.get("Note", "createElement", Boolean.TRUE)) {
            binding.hsvBottomBar.post(this::showCreateElementGuide);
        } else if (hasIntentContent) {
            createDefaultElement();
        }
    }

    public final void createTextElementDefault() {
        // Acts only with template params: it adds an empty text, opens the text panel and selects
        // the font tab 100 ms later.
        if (hasTemplateParams) {
            editViewModel.addText(null);
            Analytics.reportEvent("ac_editNote_text");
            switchToPanel(textPanel);
            binding.vEditArea.postDelayed(this::refreshTextPanelLater, 100L);
        }
    }

    public final void openStickerPanelIfNeeded() {
        if (hasTemplateParams) {
            switchToPanel(stickerPanel);
        }
    }

    public final void showCreateElementGuide() {
        // Clears any selection before the guide appears. Dismissing the guide goes to
        // NoteEditDismissListener.
        editViewModel.addOrUpdateElement(null);

        popupMenu = new GuideBuilder(this);
        popupMenu.show(binding.hsvBottomBar, new NoteEditDismissListener(this));
    }

    public final void openBorderPanelIfNeeded() {
        if (hasTemplateParams) {
            switchToPanel(borderPanel);
        }
    }

    public final void applyIntentContent(String text, String imagePath, String materialId, boolean isVipMaterial, List<String> images) {
        if (!TextUtils.isEmpty(text)) {
            // The text is both added as an element and kept as the parameter text.
            editViewModel.addText(text);
            editViewModel.setParamsText(text);
        }
        if (!TextUtils.isEmpty(imagePath)) {
            // An image path brings its material id and VIP flag into the edit view model before
            // the image is added.
            editViewModel.setMaterialId(materialId);
            editViewModel.setVipMaterial(isVipMaterial);
            editViewModel.addImage(binding.vEditArea, imagePath, true);
            if (isVipMaterial) {
                editViewModel.setVipMaterialPath(imagePath);
            }
            // The VIP banner appears only when unlocking is needed and canShowVipBanner allows it.
            if (editViewModel.needsVipUnlock() && canShowVipBanner()) {
                binding.clVipTips.setVisibility(View.VISIBLE);
            }
        }
        // A list of images shows loading until addImages calls back. The callback's Boolean is
        // ignored.
        if (images != null) {
            showDefaultLoading();
            editViewModel.addImages(this, binding.vEditArea, images, aBoolean -> dismissLoading());
        }
    }

    public final void startCutout(String url) {
        NoteElement element = editViewModel.getSelectedElement();
        // Only a selected image can be cut out.
        if (!(element instanceof ImageElement)) {
            return;
        }
        ImageElement imageElement = ( ImageElement ) element;
        // A missing cutout item is created with the person type. The url becomes the origin image
        // only when none is set yet, so repeated cutouts keep the first original.
        if(imageElement.aiCutoutItem == null) {
            imageElement.aiCutoutItem = new AiCutoutItem();
            imageElement.aiCutoutItem.aiCutoutType = AiCutoutItem.TYPE_PERSON;
        }
        if(TextUtils.isEmpty(imageElement.aiCutoutItem.originImgPath)){
            imageElement.aiCutoutItem.originImgPath = url;
        }
        imageElement.aiCutoutItem.operationType = AiCutoutItem.TYPE_EDIT_CUTOUT;
        // Starts the cutout page for this image with CUTOUT_REQUEST. The result returns to
        // handleCutoutResult.
        PageRouter.getInstance().build("/Image/Ai/Cutout")
                .withParcelable("aiCutoutItem", imageElement.aiCutoutItem)
                .withInt("orderSource", 46)
                .withString("entry_type",  "编辑纸条")
                .withString("entrance", "AI抠图入口banner")
                .withString("first_entry", "图片编辑页")
                .navigation(this, CUTOUT_REQUEST);
        editViewModel.trackAiCutoutClick();
    }

    public final void openAiCutoutPage(ArrayList<String> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        // noteEditJumpCutout marks a newly picked image. handleCutoutResult reads the same key
        // back from the result and adds the image instead of replacing one.
        PageRouter.getInstance().build("/Image/Ai/Cutout")
                .withStringArrayList("imagePathList", imageList)
                .withBoolean("noteEditJumpCutout", true)
                .withInt("orderSource", 46)
                .withString("entry_type",  "编辑纸条")
                .withString("entrance", "AI抠图入口banner")
                .withString("first_entry", "图片编辑页")
                .navigation(this, CUTOUT_REQUEST);
    }

    public final void handleCutoutResult(Intent data) {
        if (data == null) {
            return;
        }
        // Both flags default to false, so a result without them only stores the returned cutout
        // item.
        boolean needReplaceImage = data.getBooleanExtra("noteEditJumpCutout", false);
        boolean cutoutConfirm = data.getBooleanExtra("aiCutoutConfirm", false);
        AiCutoutItem aiCutoutItem = (AiCutoutItem) data.getParcelableExtra("aiCutoutItem");
        if (aiCutoutItem == null) {
            return;
        }
        // The path defaults to the origin image and switches to the portrait or object image only
        // when that mode is selected and its path is non-empty. For example, object mode with an
        // empty object path keeps the origin.
        String cutoutPath = aiCutoutItem.originImgPath;
        if (aiCutoutItem.isPersonSelect() && !TextUtils.isEmpty(aiCutoutItem.portraitImgPath)) {
            cutoutPath = aiCutoutItem.portraitImgPath;
        } else if (aiCutoutItem.isObjectSelect() && !TextUtils.isEmpty(aiCutoutItem.objectImgPath)) {
            cutoutPath = aiCutoutItem.objectImgPath;
        }
        // There are three outcomes: add a new image element, replace the selected image after
        // resetting panel adjustments, or only store the cutout item.
        if (needReplaceImage) {
            showDefaultLoading();
            editViewModel.addImageElement(binding.vEditArea, cutoutPath, false,aiCutoutItem);
            dismissLoading();
        } else if (cutoutConfirm) {
            cutoutPanel.resetAdjustments();
            editViewModel.replaceImage(cutoutPath,aiCutoutItem);
        } else {
            editViewModel.setAiCutoutItem(aiCutoutItem);
        }
    }

    private void applyNoteText(String text) {
        // Writes the observed text back to the view model.
        editViewModel.setTextContent(text);
    }

    public final void onTypefaceChanged(NoteTypeface typeface) {
        refreshVipState();
    }

    public final void onVipPathChanged(String path) {
        refreshVipState();
    }

    /**
     * Both callbacks only end loading and ignore the Boolean they receive.
     */
    public final void onImagesAdded(Boolean success) throws Throwable {
        dismissLoading();
    }

    public final void onLoadingDone(Boolean success) throws Throwable {
        dismissLoading();
    }

    public final void onUnfinishedWorkResult(Boolean confirmed) {
        // Continuing loads record id "0", which onRecordLoaded then also turns into a draft.
        // Declining starts a fresh draft and a default element.
        if (confirmed) {
            loadRecord("0");
        } else {
            editViewModel.createDraft();
            createDefaultElement();
        }
    }

    /**
     * Observer of the view model's modify events. It refreshes editing state, banner, scroll and
     * cutout thumbnail for the current selection.
     */
    public final void onElementRemoved(Void unused) {
        binding.vEditArea.disableSelectedEditing();
        NoteElement selected = editViewModel.getSelectedElement();
        updateVipBannerVisibility(selected);
        if (selected instanceof TextElement) {
            binding.vEditArea.post(this::scrollSelectionIntoView);
        }
        refreshVipState();
        if (selected instanceof ImageElement) {
            updateCutoutThumbnail((ImageElement) selected);
        }
    }

    public final void onElementInserted(NoteElement insertedElement) {
        // Adds the new element to the view, respecting label paper, then enables save and print.
        binding.vEditArea.addElement(insertedElement, printViewModel.isLabelPaper());

        binding.ivSave.setEnabled(true);
        binding.toolbar.setPrintEnabled(true);
        updateVipBannerVisibility(insertedElement);

        // Images open the cutout panel, tables open the table panel, and any other element is
        // scrolled into view.
        if (insertedElement instanceof ImageElement) {
            updateCutoutThumbnail((ImageElement) insertedElement);
            switchToPanel(cutoutPanel);
        } else if (insertedElement instanceof TableElement) {
            switchToPanel(tablePanel);
        } else {
            binding.vEditArea.post(this::scrollSelectionIntoView);
        }
        refreshVipState();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateVipBannerVisibility(NoteElement element) {
        // Only VIP elements change the banner. Members, or a banner that is not allowed, hide it.
        // Otherwise it is shown.
        if (element != null && element.isVip) {
            if (CreditHelper.hasAnyMembership() || !canShowVipBanner()) {
                binding.clVipTips.setVisibility(View.GONE);
            } else if (!CreditHelper.hasAnyMembership() && canShowVipBanner()) {
                binding.clVipTips.setVisibility(View.VISIBLE);
            }
        }
        refreshLayout();
    }

    public final void updateCutoutThumbnail(ImageElement element) {
        if (element == null) return;
        // Linear scan over the thumbnails. Each one whose id matches is applied, so with duplicate
        // ids the last one wins.
        for (CutThumbnailEntity item : editViewModel.getCutThumbnails()) {
            if (item.id.equals(element.id)) {
                cutoutPanel.setCutThumbnail(item.thumbnail);
            }
        }
    }

    @SensorsDataInstrumented
    private void onSaveClick(View v) {
        ClickUtil.throttle(v);
        showDefaultLoading();
        // Clears the selection, then posts the save, so the snapshot is taken after the view drops
        // the selection.
        editViewModel.addOrUpdateElement(null);
        binding.vEditArea.post(this::checkSaveState);
        Analytics.reportEvent("ac_editNote_save");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBorderClick(View v) {
        ClickUtil.throttle(v);
        // The first tap hides the red dot and stores the flag as false, so the dot does not
        // return.
        if (binding.vBorderRedDot.getVisibility() == View.VISIBLE) {
            binding.vBorderRedDot.setVisibility(View.GONE);
            NotePreferences.setPreference("noteBorderRedDot", Boolean.FALSE);
        }
        switchToPanel(borderPanel);
        SensorsClient.trackClick("button", "边框", "frame");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private void onPictureClick(View v) {
        ClickUtil.throttle(v);
        // Picked images arrive later in insertPictures.
        pictureChooser.start();
        Analytics.reportEvent("ac_editNote_Picture");
        SensorsClient.trackClick("图片");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAiCutoutClick(View v) {
        ClickUtil.throttle(v);
        // The picked image arrives in openAiCutoutPage.
        aiCutoutPicker.start();
        SensorsClient.trackClick("AI抠图");
        editViewModel.trackAiCutoutClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void resetKeyboardSpace(BaseDialogFragment d){
        // Dismissing the QR dialog removes the space reserved for the keyboard.
        binding.fcvPanelContainer.setMinimumHeight(0);
    }

    @SensorsDataInstrumented
    private void onStickerClick(View v) {
        ClickUtil.throttle(v);
        switchToPanel(stickerPanel);
        Analytics.reportEvent("ac_editNote_Sticker");
        SensorsClient.trackClick("贴纸");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTableClick(View v) {
        ClickUtil.throttle(v);
        // Adds a table. onElementInserted then opens the table panel for it.
        editViewModel.addTable();
        Analytics.reportEvent("ac_editNote_insertTable");
        SensorsClient.trackClick("表格");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onQrCodeClick(View v) {
        ClickUtil.throttle(v);
        // The selection is cleared first, so refreshQrCode finds none and opens the dialog empty
        // for a new code.
        editViewModel.addOrUpdateElement(null);
        refreshQrCode();
        Analytics.reportEvent("ac_editNote_QRcode");
        SensorsClient.trackClick("二维码");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void refreshQrCode() {
        // The cast expects the selection to be null or a QR code, which both callers provide.
        QRCodeElement selectedElement = ( QRCodeElement ) editViewModel.getSelectedElement();
        qrCodePanel.showWithContent(selectedElement == null ? null : selectedElement.content);
    }

    public final void onQrCodeScanned(String content) {
        // With a QR code selected its content is replaced. Otherwise a new code is added and
        // reported.
        if (editViewModel.getSelectedElement() instanceof QRCodeElement) {
            editViewModel.setQrCodeContent(content);
        } else {
            editViewModel.addQrCode(content);
            Analytics.reportEvent("ac_editNote_insertQRcode");
        }
    }

    @SensorsDataInstrumented
    private void onClearSelection(View v) {
        editViewModel.addOrUpdateElement(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Starts the cutout for the saved file, then ends the loading that onImageReplace began.
     */
    public final void onCutoutPicked(String path) {
        startCutout(path);
        dismissLoading();
    }

    private void onImageElementChanged(Boolean result) {
        NoteElement element = editViewModel.getSelectedElement();
        if (element instanceof ImageElement) {
            updateCutoutThumbnail((ImageElement) element);
        }
    }

    public final void onImageReplace(Boolean confirm) {
        // The selected image's current bitmap is saved under a generated file name and sent to
        // startCutout.
        showDefaultLoading();
        NoteElementView selectedView = binding.vEditArea.getSelectedView();
        if (selectedView instanceof ImageElementView) {
            Bitmap bitmap = ((ImageElementView) selectedView).getBvImage().getBitmap();
            onCutoutPicked(com.landarix.basiclib.manager.ImageFileUtil.saveBitmapWithGeneratedName(bitmap));
        }
    }

    @SensorsDataInstrumented
    private void onTextButtonClick(View v) {
        ClickUtil.throttle(v);
        // The pending flag and fontChecked are set before the text is added, so the focus callback
        // opens the font tab without the keyboard.
        textInsertPending = true;
        KeyboardUtils.hideKeyboard(this);
        textPanel.fontChecked = true;
        editViewModel.addText(null);
        Analytics.reportEvent("ac_editNote_text");
        SensorsClient.trackClick("文本");

        // The font tab is selected 100 ms later, after the text panel has opened.
        binding.vEditArea.postDelayed(this::refreshTextPanel, 100L);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void refreshTextPanel() {
        textPanel.selectFontTab();
    }

    private void closePanel() {
        // fontChecked is reset even when no panel is open, so the next text focus may show the
        // keyboard.
        textPanel.fontChecked = false;
        EditPanelCallback panel = currentPanel;
        if (panel != null) {
            panel.close();
            currentPanel = null;
            binding.vImagePanelClose.setVisibility(View.GONE);
            // With no panel open, the VIP banner is anchored to the bottom bar's guideline.
            updateTopConstraint();
        }
        // The reserved height is dropped in every case, with or without a panel.
        binding.fcvPanelContainer.setMinimumHeight(0);
    }

    @SensorsDataInstrumented
    private void onEditAreaClick(View v) {
        if (editViewModel.getSelectedElement() == null) {
            closePanel();
        } else {
            editViewModel.addOrUpdateElement(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onToolbarClick(View v) {
        if (editViewModel.getSelectedElement() == null) {
            closePanel();
        } else {
            editViewModel.addOrUpdateElement(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onScrollContentClick(View v) {
        if (editViewModel.getSelectedElement() == null) {
            closePanel();
        } else {
            editViewModel.addOrUpdateElement(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHistoryClick(View v) {
        ClickUtil.throttle(v);
        // Clears the selection, opens history and closes the panel. The result returns to
        // loadRecordOrCreate.
        editViewModel.addOrUpdateElement(null);
        recordLauncher.launch(null);
        SensorsClient.trackClick("历史记录");
        closePanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onOverLengthResult(Boolean confirmed) {
        // Declining scrolls to the end and restores text editing if it was active. Confirming
        // prints anyway. restoreTextFocus is cleared in both cases.
        isWaitingForConfirm = false;
        if (!confirmed) {
            binding.svContainer.fullScroll(View.FOCUS_DOWN);
            if(restoreTextFocus){
                restoreTextEditing();
            }
            restoreTextFocus = false;
        } else {
            restoreTextFocus = false;
            showPrintPreview();
        }
    }

    private void openMellaTor() {
        // Opens the scan page with CLEAR_TOP and SINGLE_TOP, then closes this editor.
        PageRouter.getInstance().build("/Scan/SmartHome").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
        finish();
    }

    public final void startSmallVoice() {
        // Finishes any running instance of that page before opening a new one, then closes this
        // editor.
        ActivityStack.getInstance().finishByName(CLASS_NAME);
        PageRouter.getInstance().build("/Image/SmallVoiceToImageActivity").navigation();
        finish();
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.throttle(v);
        // Checks run in order: all text empty shows a tip, an empty text opens a dialog, and
        // overflow opens a dialog. The VIP check and the preview come only after these.
        if (editViewModel.isAllTextEmpty()) {
            TipViews.showTipRes(ResourceIds.Strings.note_content_empty);
        } else if (editViewModel.hasEmptyText()) {
            emptyElementDialog.showIfNotShown();
        } else if (binding.vEditArea.isOverflowingNonEmpty()) {
            showOverLengthDialog();
        } else {
            editViewModel.addOrUpdateElement(null);
            // When unlocking is needed, the member page opens instead of the preview. The early
            // return still records the click.
            if (editViewModel.needsVipUnlock()) {
                Analytics.reportVipEntrance("note_vipprint", PrinterManager.getInstance().getModelName(), LocaleUtils.getServerLanguageCode());
                openMemberPage("note_vipprint", 10);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The preview is posted so it opens after the selection clears. Typefaces for texts
            // are reloaded in the meantime.
            binding.vEditArea.post(this::showPrintPreview);
            editViewModel.reloadTypefacesForTexts();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void showPrintPreview() {
        // The VIP check is repeated because the dialog result paths call this method directly.
        if (editViewModel.needsVipUnlock()) {
            Analytics.reportVipEntrance("note_vipprint", PrinterManager.getInstance().getModelName(), LocaleUtils.getServerLanguageCode());
            openMemberPage("note_vipprint", 10);
            return;
        }
        // Hides the banner for the preview and records that, so onPreviewDismissed can restore it.
        if (binding.clVipTips.getVisibility() == View.VISIBLE) {
            isPrintBannerHidden = true;
            binding.clVipTips.setVisibility(View.GONE);
            refreshLayout();
        }
        previewFragment.showPreview(this);
    }

    @SensorsDataInstrumented
    private void onBackButtonClick(View v) {
        ClickUtil.throttle(v);
        // Same quit rule as the back handler, without the panel handling.
        if (!editViewModel.isNoteEmpty() && editViewModel.isDirty()) {
            quitConfirmDialog.showIfNotShown();
        } else {
            editViewModel.createDraft();
            if (isOutsideLinkEntry) {
                ActivityStack.getInstance().finishAll();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean isTextEditing() {
        // True only with the text panel open on its text tab and a text element selected.
        return textPanel != null && currentPanel == textPanel && textPanel.isTextChecked() && editViewModel.getSelectedElement() instanceof TextElement;
    }

    private void restoreTextEditing() {
        // Reopens the text panel if another panel replaced it.
        if (currentPanel != textPanel) {
            switchToPanel(textPanel);
        }
        NoteElementView selectedView = binding.vEditArea.getSelectedView();
        // If the view lost its selection, the view model's text element is selected in the view
        // again.
        if (!(selectedView instanceof TextElementView)) {
            NoteElement selectedElement = editViewModel.getSelectedElement();
            if (selectedElement instanceof TextElement) {
                binding.vEditArea.selectElement(selectedElement);
                selectedView = binding.vEditArea.getSelectedView();
            }
        }
        if (!(selectedView instanceof TextElementView)) {
            return;
        }
        EditText editText = ( ( TextElementView ) selectedView ).getEditText();
        // The keyboard height comes from the view model, falling back to the helper. A height of
        // zero reserves no space.
        int keyboardHeight = editViewModel.getKeyboardHeight();
        if (keyboardHeight <= 0) {
            keyboardHeight = keyboardHelper.getKeyboardHeight();
        }
        if (keyboardHeight > 0) {
            binding.fcvPanelContainer.setMinimumHeight(keyboardHeight);
        }
        // Focus is posted so the panel switch and the new minimum height apply first.
        binding.rootView.post(() -> focusEditText(editText));
    }

    public final void focusEditText(EditText editText) {
        // Does nothing once the screen is finishing or destroyed, because the post may run late.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        editText.requestFocus();
        int selection = editText.getSelectionStart();
        // A negative selection start means no cursor. The cursor then goes to the end, so text of
        // length 5 gets position 5.
        if (selection < 0) {
            selection = editText.getText() != null ? editText.getText().length() : 0;
        }
        editText.setSelection(selection);
        KeyboardUtils.showKeyboard(editText);
        scrollSelectionIntoView();
    }

    public final void onTableEdit(int cellIndex, String value) {
        // Writes the cell text at the given index into the selected table.
        editViewModel.setTableCellText(cellIndex, value);
    }

    public final void onRotate(RotateEvent event) {
        // Applies the rotation from the cutout panel to the selected element.
        editViewModel.rotateElement(event);
    }

    @SensorsDataInstrumented
    private void onVipBannerClick(View v) {
        ClickUtil.throttle(v);
        Analytics.reportVipEntrance("note_topbannervip", PrinterManager.getInstance().getModelName(), LocaleUtils.getServerLanguageCode());
        // Opens the member page with the banner's entrance and order source.
        openMemberPage("note_topbannervip", 34);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 打印层回调
     * @param isSuccess 是否打印成功
     * @return 成功且预览可见时打开结果页并返回true
     */
    @Override
    public boolean onTaskResult(boolean isSuccess) {
        // Opens the result page only for a successful print while the preview is visible.
        if (isSuccess && !previewFragment.isHidden()) {
            openPreviewResult();
            return true;
        }
        return false;
    }

    private void openPreviewResult() {
        Bundle args = new Bundle();
        // The preview bitmap is passed through BitmapManager under a key. Start-over from the
        // result page calls onStartOver.
        BitmapManager.putBitmap("args_key_bitmap", printViewModel.getPreview());
        PrintResultPage.open(args, this::onStartOver);
    }

    public final void switchToPanel(EditPanelCallback next) {
        // Reselecting the open panel reapplies its adjustments and scrolls, instead of reopening
        // it.
        if (currentPanel == next) {
            next.applyAdjustments();
            scrollSelectionIntoView();
            return;
        }
        if (currentPanel != null) {
            closePanel();
        }
        // The new panel is handed a scroll action before it becomes current.
        next.postAction(this::scrollSelectionIntoView);
        currentPanel = next;
        // While a panel is open, the VIP banner sits above gu_line.
        updateBottomConstraint();
        // The image panel's close button shows only when the VIP banner is hidden.
        if (currentPanel == cutoutPanel) {
            if (binding.clVipTips.getVisibility() == View.GONE) {
                binding.vImagePanelClose.setVisibility(View.VISIBLE);
            } else {
                binding.vImagePanelClose.setVisibility(View.GONE);
            }
        }
    }

    private void updateBottomConstraint() {
        ConstraintSet set = new ConstraintSet();
        // Clones the current constraints so only the banner's bottom anchor changes.
        set.clone( binding.clParent);
        // VIP提示底部连接到 gu_line 顶部
        set.connect( binding.clVipTips.getId(), ConstraintSet.BOTTOM, binding.guLine.getId(), ConstraintSet.TOP);
        set.applyTo( binding.clParent);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void refreshVipState() {
        if (editViewModel.needsVipUnlock() && canShowVipBanner()) {
            if (editViewModel.needsVipUnlock() && canShowVipBanner()) {
                binding.clVipTips.setVisibility(View.VISIBLE);
            }
        } else {
            binding.clVipTips.setVisibility(View.GONE);
        }
        if (editViewModel.needsVipUnlock()) {
            // FLAG_SECURE blocks screenshots and non-secure displays while VIP content still needs
            // unlocking.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The bottom margin is updated after a post, once visibility has settled.
        refreshLayout();
    }

    @Override
    public void onBenefitsOpened() {
        // When benefits open, the banner is hidden and the margin recomputed.
        binding.clVipTips.setVisibility(View.GONE);
        refreshLayout();
    }

    private boolean canShowVipBanner() {
        // Allowed only when unlocking is needed and the selection is neither a QR code nor a
        // table.
        return editViewModel.needsVipUnlock() && !(editViewModel.getSelectedElement() instanceof QRCodeElement) && !(editViewModel.getSelectedElement() instanceof TableElement);
    }

    /**
     * 按VIP提示的显示状态调整底部间距
     */
    private void refreshLayout(){
        // Posted so the banner's height is measured after its visibility changes.
        binding.rootView.post(() -> updateBottomMargin());
    }

    public final void updateBottomMargin() {
        int bottomMargin = 0;
        final int viewVisible = View.VISIBLE;
        boolean isBannerShow = binding.clVipTips.getVisibility() == viewVisible;
        int bannerHeight = isBannerShow ? binding.clVipTips.getHeight() : 0;
        // 如果当前vip的banner是显示的 底部就缩小间距
        bottomMargin = bannerHeight > 0 ? bannerHeight - SystemBarUtils.dpToPx(9.0F) : bannerHeight;
        ConstraintLayout.LayoutParams layoutParams = ( ConstraintLayout.LayoutParams ) binding.svContainer.getLayoutParams();
        // 设置底部间距
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        binding.svContainer.setLayoutParams(layoutParams);
    }


    private void updateTopConstraint() {
        ConstraintSet set = new ConstraintSet();
        set.clone( binding.clParent);
        // VIP提示底部连接到 gu_line_bar 顶部
        set.connect( binding.clVipTips.getId(), ConstraintSet.BOTTOM, binding.guLineBar.getId(), ConstraintSet.TOP);
        set.applyTo( binding.clParent);
    }

    private void openMemberPage(String entrance, int orderSource) {
        CreateOrderEntity createOrderEntity = new CreateOrderEntity();
        createOrderEntity.orderSource = orderSource;
        // In the typeface id pair, first becomes resourceIdList and second becomes entryPoint. A
        // null pair leaves both unset.
        Pair fontData = editViewModel.collectElementTypefaceIds();
        if (fontData != null) {
            createOrderEntity.resourceIdList = createOrderEntity.getListFormatString((ArrayList) fontData.first);
            createOrderEntity.entryPoint = createOrderEntity.getListFormatString((ArrayList) fontData.second);
        }

        createOrderEntity.entryType = "编辑纸条";
        createOrderEntity.entrance = editViewModel.getOrderSourceName(orderSource);

        // The tag resource list is set only when non-empty.
        String tagResources = printViewModel.getVipTagResourceList();
        if(!TextUtils.isEmpty(tagResources)){
            createOrderEntity.tagResourceList = tagResources;
        }
        // Returns with request code 1001, which onActivityResult handles.
        OrderRouter.buildOrderPostcard("/Advert/WebSubMember",
                "vipEntrance", entrance, "createOrderParam", createOrderEntity)
                .navigation(this, 1001);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Page data used for screen tracking.
        return PageDataFactory.create("ph00018", "notes", "编辑纸条");
    }


    // endregion

    // region ------ ViewModels & LiveDatas ------
    private void insertPictures(List<String> imagePaths) {
        // A null list ends here. Otherwise insertion is posted to the root view.
        if (imagePaths == null) return;
        Analytics.reportEvent("ac_editNote_insertPicture");
        binding.rootView.post(() -> insertPicturesNow(imagePaths));
    }

    public final void insertPicturesNow(List<String> imagePaths) {
        // Loading stays until addImages calls back.
        showDefaultLoading();
        editViewModel.addImages(this, binding.vEditArea, imagePaths, aBoolean -> dismissLoading());
    }

    public final void showOverLengthDialog() {
        // Captures the text-editing state and blocks keyboard-hidden handling before the dialog
        // takes focus.
        restoreTextFocus = isTextEditing();
        isWaitingForConfirm = true;
        overLengthDialog.showIfNotShown();
    }

    public final void onEmptyElementResult(Boolean confirmed) {
        // Declining selects the topmost empty text and raises the keyboard for it. Confirming
        // moves on to the overflow check, then the preview.
        if (!confirmed) {
            TextElementView textEditingView = binding.vEditArea.findTopmostEmptyText();
            binding.vEditArea.setSelectedView(textEditingView);
            if (textEditingView != null && textEditingView.getEditText() != null) {
                KeyboardUtils.showKeyboard(textEditingView.getEditText());
            }
        } else {
            if (binding.vEditArea.isOverflowingNonEmpty()) {
                showOverLengthDialog();
            } else {
                editViewModel.addOrUpdateElement(null);
                showPrintPreview();
            }
        }
    }

    public final void loadRecord(String recordId) {
        // Loading ends in onRecordLoaded on both success and failure.
        showDefaultLoading();
        editViewModel.loadRecordNote(this, recordId, success -> onRecordLoaded(recordId, success));
    }

    public final void runPrintCallback(Consumer callback) {
        // Renders the edit view asynchronously and hands the result to the preview's callback.
        printViewModel.renderNoteAsync(this, binding.vEditArea, callback);
    }

    public final void onRecordLoaded(String recordId, Boolean success) {
        // On success the view is rebuilt and the VIP material path cleared. Id "0" also starts a
        // draft, and each image's cutout thumbnail is refreshed from its original bitmap.
        if (success) {
            reloadElements();
            editViewModel.setVipMaterialPath(null);
            if (recordId.equals("0")) {
                editViewModel.createDraft();
            }

            for (NoteElement element : editViewModel.getElementList()) {
                if (element instanceof ImageElement) {
                    ImageElement imageElement = ( ImageElement ) element;
                    editViewModel.updateCutThumbnail(imageElement.id, imageElement.oriBitmap);
                }

            }
        } else {
            TipViews.showTipRes(ResourceIds.Strings.load_record_failed);
        }
        dismissLoading();
    }

    private void reloadElements() {
        // Removes all views first, so a loaded record replaces the note instead of adding to it.
        binding.vEditArea.removeAllViews();
        List<NoteElement> elements = editViewModel.getElementList();

        if (elements != null && !elements.isEmpty()) {
            binding.ivSave.setEnabled(true);
            binding.toolbar.setPrintEnabled(true);
            binding.vEditArea.addElements(elements, printViewModel.isLabelPaper());
        } else {
            binding.ivSave.setEnabled(false);
            binding.toolbar.setPrintEnabled(false);
        }
    }
    // endregion

    public final void onElementSelected(NoteElement selectedElement) {
        // The keyboard hides on every selection change. The panel then follows the element type.
        binding.vEditArea.selectElement(selectedElement);
        KeyboardUtils.hideKeyboard(this);
        if (selectedElement instanceof ImageElement) {
            switchToPanel(cutoutPanel);
            updateCutoutThumbnail((ImageElement) selectedElement);
        } else if (selectedElement instanceof TableElement) {
            switchToPanel(tablePanel);
        } else if (selectedElement instanceof BorderElement) {
            // A border selected while the border panel is open switches that panel to compact
            // mode. Otherwise any open panel closes.
            if(currentPanel == borderPanel){
                borderPanel.setCompactMode(true);
                binding.vEditArea.post(NoteEditActivity.this::scrollSelectionIntoView);
            } else {
                closePanel();
                binding.vEditArea.post(NoteEditActivity.this::scrollSelectionIntoView);
            }
        } else {
            // Text, other types and null all close the panel. Only a non-null selection is
            // scrolled into view.
            closePanel();
            if(selectedElement != null) {
                binding.vEditArea.post(NoteEditActivity.this::scrollSelectionIntoView);
            }

        }
        refreshVipState();
    }

    private void scrollSelectionIntoView() {
        // 如果有选中的元素 将其滚动到可视区域内
        View selectedView = binding.vEditArea.getSelectedView();
        if (selectedView == null) return;

        // For example, visible height 800, scroll 400 and padding 0 give a visible span from 400
        // to 1200. An element at 300 with height 200 scrolls by -100, and one ending at 1300
        // scrolls by 100.
        int visibleHeight = binding.svContainer.getHeight();
        int containerTopY = binding.svContainer.getScrollY() - binding.svContainer.getPaddingTop();
        int containerBottomY = containerTopY + visibleHeight;

        Rect elementRect = new Rect();
        selectedView.getHitRect(elementRect);

        int offset;
        if(elementRect.height() < visibleHeight && elementRect.top < containerTopY) {
            // 内容比容器小，元素顶部在可视区域之上
            offset = (int) Math.ceil(elementRect.top - containerTopY);
        } else if(elementRect.height() >= visibleHeight && elementRect.top > containerTopY) {
            // 内容比容器大或相同，元素顶部在可视区域之下
            offset = (int) Math.ceil(elementRect.top - containerTopY);
        } else if(elementRect.height() < visibleHeight && elementRect.bottom > containerBottomY) {
            // 内容比容器小，元素底部在可视区域之下
            offset = (int) Math.ceil(elementRect.bottom - containerBottomY);
        } else if(elementRect.height() >= visibleHeight && elementRect.bottom < containerBottomY) {
            // 内容比容器大或相同，元素底部在可视区域之上
            offset = (int) Math.ceil(elementRect.bottom - containerBottomY);
        } else {
            // 元素已完全可见，不需要滚动
            return;
        }
        // The bottom margin is updated before scrolling, since the banner changes the visible
        // area.
        refreshLayout();
        binding.svContainer.smoothScrollBy(0, offset);

    }
}
