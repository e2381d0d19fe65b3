/*
 * Shows the user's documents in tabs by type, imports a file through a dialog or the system
 * document picker, and offers an edit mode for selecting and deleting documents. onCreate builds
 * views and dialogs before the listeners that use them, observes the view model, then loads the
 * list, after a storage permission request below Android R. The view model's edit-mode and
 * selection LiveData drive the toolbar button, manage bar, back callback and upload hint popup.
 * Loading, import and delete each show a loading indicator that their result callback dismisses.
 */
package com.landarix.document.view.activity;

import app.document.dialog.OpenDocumentDialog;

import app.upload.UploadHintPopupWindow;

import app.style.ThemeStyle;

import app.document.DocumentOpener;

import app.document2.DocumentSettings;
import document.R;

import app.image.TipViews;

import app.dialog4.MessageDialog;

import doc.convert.DocFiles;

import paper.policy.PaperManager;

import mime.DocMimeTypes;

import adapter.DocGroupPagerAdapter;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.tablayout.SelectedBoldTabLayout;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.document.databinding.DocGroupActivityBinding;
import com.landarix.document.vm.DocGroupViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.widget.popupwindow.BubblePopupWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;
import java.util.Set;

@QAPMInstrumented
@Route(path = "/Document/Home")
public class DocGroupActivity extends BaseActivity<DocGroupActivityBinding> implements ScreenTrackAction {
    public ThemePermissionHelper permissionHelper;

    public DocGroupPagerAdapter pagerAdapter;
    public TextView actionButton;

    public UploadHintPopupWindow hintPopup;

    public OpenDocumentDialog importDialog;
    public MessageDialog sizeLimitDialog;
    public MessageDialog deleteDialog;
    public DocGroupViewModel viewModel;
    public ActivityResultLauncher<Void> openDocumentLauncher;

    public OnBackPressedCallback backCallback;

    // 打开系统文档选择器
    public static class OpenDocumentContract extends ActivityResultContract<Void, Uri> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, DocMimeTypes.MIME_TYPES)
                    .setType("*/*");
        }

        @Override
        public Uri parseResult(int resultCode, @Nullable Intent intent) {
            // A cancelled pick or a result without an intent yields null, which onDocumentPicked
            // ignores.
            return intent == null ? null : intent.getData();
        }
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(DocGroupViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Performance tracing starts before super.onCreate, and its create hook closes at the end,
        // so the measured span covers the whole setup.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The helper exists only below Android R; requestStoragePermission uses it under the same
        // version check, so it is never read while null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        // The launcher is registered in onCreate because registerForActivityResult must be called
        // before the activity starts.
        openDocumentLauncher = registerForActivityResult(new OpenDocumentContract(), this::onDocumentPicked);

        initViews();
        initListeners();
        observeViewModel();
        requestStoragePermission();
        updateUploadHint();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    private void initListeners() {
        actionButton.setOnClickListener(this::onActionButtonClicked);
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Starting from the current item means a selection of the page already shown is
            // ignored.
            public int lastPosition = binding.pager.getCurrentItem();

            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                if (lastPosition == position) {
                    QAPMActionInstrumentation.onPageSelectedExit();
                    return;
                }
                // A real tab switch sets the filter to the new tab's type, re-enables manage only
                // if that tab has documents, and leaves edit mode if it was on.
                Document.Type type = pagerAdapter.getTypeAt(position);
                viewModel.setFilterType(type);
                actionButton.setEnabled(!viewModel.getDocumentsOfFilterType().isEmpty());
                if (viewModel.isEditMode()) {
                    viewModel.toggleEditMode();
                }
                lastPosition = position;
                QAPMActionInstrumentation.onPageSelectedExit();
            }
        });
        binding.imageView.setOnClickListener(v -> this.onImportClicked(v));
        binding.manageBar.selectBox.setOnClickListener(this::onSelectAllClicked);
        binding.manageBar.actionButton.setOnClickListener(this::onDeleteClicked);
        importDialog.setCallback(new OpenDocumentDialog.Callback() {
            @Override
            public void onOpen() {
                startActivity(ImportStepsActivity.getStartIntent(DocGroupActivity.this));
            }

            @Override
            public void onItemSelected(String packageName) {
                // A package name opens that app; null stands for the system picker and launches
                // openDocumentLauncher. Any exception while getting or starting the launch intent
                // shows an open-failed tip instead of crashing.
                if (packageName != null) {
                    try {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                        startActivity(intent);
                    } catch (Exception e) {
                        TipViews.showTipText(getString(R.string.open_app_failed));
                    }
                } else {
                    DocGroupActivity.this.openDocumentLauncher.launch(null);
                }
            }
        });
        deleteDialog.setResultCallback(this::onRefreshRequested);
        // The callback starts disabled and onSelectionModeChanged enables it only in edit mode, so
        // back leaves edit mode there and otherwise takes the normal back path.
        getOnBackPressedDispatcher().addCallback(backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (viewModel.isEditMode()) {
                    viewModel.toggleEditMode();
                }
            }
        });
    }

    @SensorsDataInstrumented
    private void onImportClicked(View v) {
        ClickUtil.onClick(v);
        importDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Below Android R the list loads only after the permission request reports granted; from
     * Android R on it loads at once.
     */
    private void requestStoragePermission() {
        Runnable runnable = this::loadDocumentList;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissionHelper.requestPermission((granted, forever) -> runIfGranted(runnable, granted, forever));
            return;
        }
        runnable.run();
    }

    /**
     * Only granted decides; forever is not consulted, so any denial skips the load.
     */
    @SuppressWarnings("unused")
    public static void runIfGranted(Runnable runnable, boolean granted, boolean forever) {
        if (granted) {
            runnable.run();
        }
    }

    @SensorsDataInstrumented
    private void onSelectAllClicked(View v) {
        ClickUtil.onClick(v);
        // The check box has already toggled when the click listener runs, so its new state picks
        // between selecting all and clearing.
        if (binding.manageBar.selectBox.isChecked()) {
            viewModel.selectAll();
        } else {
            viewModel.clearSelection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteClicked(View v) {
        ClickUtil.onClick(v);
        deleteDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onActionButtonClicked(View v) {
        ClickUtil.onClick(v);
        viewModel.toggleEditMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void observeViewModel() {
        viewModel.getEditModeLiveData().observe(this, this::onSelectionModeChanged);
        viewModel.getSelectedDocumentsLiveData().observe(this, this::updateSelectionUi);
    }

    private void initViews() {
        // The manage button stays disabled until a load or import finds documents in the current
        // tab.
        actionButton = binding.toolbar.addMenuText(R.string.manage);
        actionButton.setEnabled(false);
        // The adapter gets PaperManager.isSheetType(), the same flag onFileImported checks before
        // accepting Excel files.
        pagerAdapter = new DocGroupPagerAdapter(this, PaperManager.isSheetType());
        binding.pager.setAdapter(pagerAdapter);
        binding.indicator.bindViewPager2(binding.tabLayout, binding.pager);
        new TabLayoutMediator(binding.tabLayout, binding.pager, this::bindTabTitle).attach();
        binding.manageBar.actionButton.setEnabled(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        importDialog = OpenDocumentDialog.showOpenDocument(fragmentManager);
        // The delete dialog keeps its two-button layout and sets only text and the right button;
        // its result reaches onRefreshRequested through initListeners.
        MessageDialog.Builder deleteBuilder = new MessageDialog.Builder(fragmentManager, "DeleteConfirm");
        deleteBuilder.dialog.contentText = getString(R.string.delete_confirm_content);
        deleteBuilder.dialog.rightButtonColor = getColor(R.color.delete_text);
        deleteBuilder.dialog.rightButtonText = getString(R.string.delete);
        deleteDialog = deleteBuilder.dialog;
        MessageDialog.Builder sizeLimitBuilder = new MessageDialog.Builder(getSupportFragmentManager(), "SizeLimitConfirm");
        sizeLimitBuilder.dialog.titleText = getString(R.string.size_limit_title);
        sizeLimitBuilder.dialog.contentText = getString(R.string.size_limit_content);
        sizeLimitBuilder.dialog.rightButtonColor = getColor(R.color.dialog_confirm);
        sizeLimitBuilder.dialog.contentColor = getColor(R.color.text_secondary);
        sizeLimitBuilder.dialog.rightButtonText = getString(R.string.got_it);
        sizeLimitBuilder.dialog.rightButtonBold = false;
        // The size limit dialog has one button, a plain confirmation, and is shown when an import
        // reports an oversize file.
        sizeLimitBuilder.dialog.twoButtonMode = false;
        sizeLimitDialog = sizeLimitBuilder.dialog;
        applyTheme();
    }

    /**
     * Runs after a successful delete, which is started from the manage bar shown only in edit
     * mode; toggling here leaves edit mode, then manage is enabled only if the current tab still
     * has documents.
     */
    public final void updateActionButton() {
        viewModel.toggleEditMode();
        actionButton.setEnabled(!viewModel.getDocumentsOfFilterType().isEmpty());
    }

    public final void onReloadResult(Boolean result) {
        if(result){
            // The update runs 100 ms later on the root view's handler; the loading indicator is
            // dismissed right away whatever the result.
            binding.rootView.postDelayed(this::updateActionButton, 100);
        }
        dismissLoading();
    }

    /**
     * A new object with a fixed page code and name is built on each call for screen tracking.
     */
    @Override
    @Nullable
    public PageData getPageData() {
        PageData pageData = new PageData();
        pageData.setPageCode("ph00029");
        pageData.setPageName("document_print");
        return pageData;
    }

    public final void reloadDocuments() {
        showDefaultLoading();
        // Removal goes through the view model; onReloadResult then dismisses loading and, on true,
        // schedules the button update.
        viewModel.removeSelectedDocuments(this, this::onReloadResult);
    }

    /**
     * Reached from the delete dialog's result; only true starts the removal, otherwise nothing
     * changes.
     */
    public final void onRefreshRequested(Boolean result) {
        if (result) {
            reloadDocuments();
        }
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(pagerAdapter.getTitle(position));
    }

    public final void onSelectionModeChanged(Boolean editModeOn) {
        if (editModeOn) {
            actionButton.setText(R.string.done);
            binding.imageView.setVisibility(View.GONE);
            // Entering edit mode hides the import image and dismisses the hint popup if showing,
            // since the popup is anchored to that image.
            PopupWindow popup = hintPopup;
            if (popup!=null&&popup.isShowing()){
                hintPopup.dismiss();
            }
            binding.manageBar.root.setVisibility(View.VISIBLE);
            backCallback.setEnabled(true);
        } else {
            actionButton.setText(R.string.manage);
            binding.imageView.setVisibility(View.VISIBLE);
            // Leaving edit mode shows the image again and re-runs updateUploadHint, which shows
            // the popup unless the stored flag has turned it off.
            updateUploadHint();
            binding.manageBar.root.setVisibility(View.GONE);
            backCallback.setEnabled(false);
        }
    }

    public final void updateSelectionUi(Set<Document> selectedDocuments) {
        // 全选按钮选中
        List<Document> docList = viewModel.getDocumentsOfFilterType();
        // Checked only when the selection holds every document of the current tab. Example: 3 of
        // 3 gives checked. An empty tab is never checked.
        binding.manageBar.selectBox.setChecked(!docList.isEmpty() && selectedDocuments.containsAll(docList));

        // 删除按钮启用
        binding.manageBar.actionButton.setEnabled(!selectedDocuments.isEmpty());

        // 删除按钮文本
        StringBuilder text = new StringBuilder(getString(R.string.delete));
        if (!selectedDocuments.isEmpty()) {
            // Example: two selected documents give the delete label followed by (2); an empty
            // selection keeps the plain label and the button disabled.
            text.append("(").append(selectedDocuments.size()).append(")");
        }
        binding.manageBar.actionButton.setText(text);
    }

    public final void onLoadResult(Boolean loaded) {
        if (loaded) {
            actionButton.setEnabled(!viewModel.getDocumentsOfFilterType().isEmpty());
        }
        dismissLoading();
    }

    public final void loadDocumentList() {
        showDefaultLoading();
        viewModel.loadDocuments(this, this::onLoadResult);
    }

    public final void onDocumentPicked(Uri uri) {
        if (uri == null) {
            return;
        }
        showDefaultLoading();
        viewModel.loadDocumentFromUri(this, uri, this::onFileImported);
    }

    public final void onFileImported(Document document, Boolean oversize) {
        // Every import result first reloads the document list through the permission path, then
        // passes the document, which may be null, to reportDocumentOpened.
        requestStoragePermission();
        viewModel.reportDocumentOpened(document);
        boolean isPaperSheet = PaperManager.isSheetType();
        // Excel files are refused unless the sheet flag is on: a warning shows, loading and the
        // import dialog close, the extension is reported, and the file is not opened.
        if (document != null && document.type == Document.Type.EXCEL && !isPaperSheet) {
            TipViews.showWarningRes(R.string.excel_not_supported);
            dismissLoading();
            importDialog.dismiss();
            viewModel.reportUnsupportedFormat(document.extension);
            return;
        }
        // An oversize result shows the size limit dialog and, when a document came back, reports
        // its size in megabytes; otherwise a document is opened and null shows an import-failed
        // tip.
        if (oversize) {
            sizeLimitDialog.showIfNotShown();
            if (document != null) {
                viewModel.reportOverLimit(document.extension, DocFiles.bytesToMegabytes(document.size));
            }
        } else {
            if (document != null) {
                actionButton.setEnabled(!viewModel.getDocumentsOfFilterType().isEmpty());
                DocumentOpener.openDocument(this, document);
            } else {
                TipViews.showTipText(getString(R.string.import_failed));
            }
        }
        dismissLoading();
    }

    public final void updateUploadHint() {
        View root = binding.rootView;
        // A width of 0 means the root has not been laid out yet, so the method reposts itself
        // until it has a size before anchoring the popup to the image.
        if (root.getWidth() == 0) {
            root.post(this::updateUploadHint);
            return;
        }
        // The stored flag defaults to true, so the hint shows until it is turned off; the popup is
        // created once and reused, and one already showing is not shown again.
        if (SpUtils.get("Document", "showUploadHint", Boolean.TRUE).booleanValue()) {
            if (hintPopup == null) {
                // saveUploadHintDismissed is the popup's callback; it stores false under
                // showUploadHint through DocumentSettings.
                hintPopup = new UploadHintPopupWindow(this, Gravity.TOP,
                        DocGroupActivity::saveUploadHintDismissed);
            }
            if (!hintPopup.isShowing()) {
                hintPopup.showAligned(binding.imageView, BubblePopupWindow.Align.CENTER);
            }
        }
    }

    // 保存上传提示不再显示
    public static void saveUploadHintDismissed() {
        DocumentSettings.putValue("showUploadHint", Boolean.FALSE);
    }

    /**
     * Every color and drawable comes from ThemeStyle.current(), so calling this again repaints the
     * image, tab text, indicator and check box with the current style.
     */
    public final void applyTheme() {
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), ThemeStyle.current().getTitleSize()));
        binding.tabLayout.setTabTextColors(ContextCompat.getColor(getBaseContext(), R.color.text_secondary),
                ContextCompat.getColor(getBaseContext(), ThemeStyle.current().getTitleColor()));
        binding.indicator.setTintColor(ContextCompat.getColor(getBaseContext(), ThemeStyle.current().getBodySize()));
        binding.manageBar.selectBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeStyle.current().getIconColor(), 0, 0, 0);
    }

}
