/*
 * Receives content shared into the app and routes it by MIME type. Plain text goes to a web
 * preview or a note, images go to the album print page, Word, PDF and Excel files go through the
 * view model's async parser to a document opener, and anything else is reported as unsupported.
 * onCreate picks the branch, then builds the size-limit dialog and the privacy listener and
 * reports the share. Image shares store sharedUris and wait on the privacy dialog when it is due;
 * routeToPrinter then picks a page type from the current printer and paper. Paths that hand off or
 * show a tip end with finish.
 */
package com.landarix.phomemo.view.activity;

import app.support.ConfigStore;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.dialog3.PrivacyPolicyDialog;
import app.dialog4.MessageDialog;
import app.image.TipViews;
import app.pagecategory.PageCategoryMutual;
import app.printer2.PrinterUtils;
import printer3.BasePrinter;
import printer3.CenteredPrinter;
import app.printer3.PrinterManager;
import router.AppRouter;
import app.document.DocumentOpener;

import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.phomemo.databinding.HandleShareActivityBinding;
import com.landarix.phomemo.vm.HandleShareViewModel;
import com.landarix.printer.paper.PaperType;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import doc.convert.DocFiles;

import analytics2.Analytics;

import paper.policy.PaperManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@QAPMInstrumented
public class HandleShareActivity extends BaseActivity<HandleShareActivityBinding> implements PageCategoryMutual {

    /**
     * Single-button dialog built in onCreate for oversize documents; its result callback finishes
     * the activity.
     */
    public MessageDialog sizeLimitDialog;
    /**
     * Images awaiting routing; set by handleSharedImages and read by routeToPrinter, which returns
     * early while this is null.
     */
    public ArrayList<Uri> sharedUris;
    /**
     * Created in onCreate only when the intent has a MIME type; every handler below uses it, so
     * they run only after that point.
     */
    public HandleShareViewModel viewModel;
    /**
     * Created on every onCreate, even when no type is present; shown by handleSharedImages when
     * the privacy prompt is still due.
     */
    public PrivacyPolicyDialog privacyDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        SystemBarUtils.setStatusBarColor2(this, Color.WHITE);
        SystemBarUtils.setLightStatusBar(this);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        privacyDialog = PrivacyPolicyDialog.newInstance(getSupportFragmentManager(), false);

        // A share with no MIME type is left unhandled; returning here also skips creating
        // viewModel and the dialog setup below.
        if (type == null) {
            QAPMAppInstrumentation.activityCreateEndIns();
            return;
        }

        viewModel = new ViewModelProvider(this).get(HandleShareViewModel.class);

        // 多文件分享时若全部为图片，则按图片处理
        if (!type.startsWith("image/") && "android.intent.action.SEND_MULTIPLE".equals(action)) {
            ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (viewModel.allImagesType(imageUris)) {
                type = "image/";
            }
        }


        PrinterManager.getCurrentPrinter();
        // Plain text with a non-empty EXTRA_TEXT is scanned for a URL; with empty EXTRA_TEXT the
        // share is handled as a document read from the stream or data URI.
        if (type.equals("text/plain") || type.equals("application/txt")) {
            String string = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (!TextUtils.isEmpty(string)) {
                handleSharedText(string);
            } else {
                handleSharedDocument(intent);
            }
        } else if (type.startsWith("image/")) {
            // Multiple images arrive as a list in EXTRA_STREAM and a single one as one Uri, so
            // each action needs its own reader.
            if ("android.intent.action.SEND_MULTIPLE".equals(action)) {
                handleMultipleImages(intent, action);
            } else {
                handleSingleImage(intent, action);
            }
        } else if (type.equals("application/msword")
                || type.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                || type.equals("application/pdf")
                || type.equals("application/vnd.ms-excel")
                || type.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        ) {
            // Word, PDF and Excel types share one path; Excel files are later rejected in
            // onDocumentParsed unless sheet paper is loaded.
            handleSharedDocument(intent);
        } else {
            // Returning here skips the dialog, listener and analytics below, since
            // handleGenericShare has already finished the activity.
            handleGenericShare(intent, action);
            QAPMAppInstrumentation.activityCreateEndIns();
            return;
        }

        // 文件大小超限提示弹窗
        MessageDialog.Builder builder = new MessageDialog.Builder(getSupportFragmentManager(), "SizeLimitConfirm");
        // The builder's dialog is configured through its public fields before being stored in
        // sizeLimitDialog.
        MessageDialog dialog = builder.dialog;
        dialog.titleText = getString(2131886551);
        dialog.contentText = getString(2131886552);
        dialog.rightButtonColor = getColor(2131100915);
        dialog.contentColor = getColor(2131100916);
        dialog.rightButtonText = getString(2131887140);
        dialog.rightButtonBold = false;
        dialog.twoButtonMode = false;
        sizeLimitDialog = dialog;

        // Whatever result the dialog returns, the activity finishes, so the oversize prompt is the
        // last screen of that share.
        sizeLimitDialog.setResultCallback(result -> finish());

        // Both choices store showPrivacyPolicyDialog as false and call continueShare, so the
        // shared images are routed either way; only the stored consent and the analytics state
        // differ.
        privacyDialog.setListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
            @Override
            public void onDisagree() {
                ConfigStore.putValue("agreePrivacyAgreement", false);
                ConfigStore.putValue("showPrivacyPolicyDialog", false);

                continueShare(HandleShareActivity.this);

                // When privacy is not yet passed, the analytics SDK is disabled and the refusal is
                // kept as a stored flag instead of a tracked click; otherwise the SDK stays on and
                // the click is tracked.
                if (!ConfigFlags.isPrivacyPassed()) {
                    SensorsClient.disableSDK(true);
                    ConfigStore.putValue("trackDisagreePrivacyAgreement", true);
                } else {
                    SensorsClient.disableSDK(false);
                    trackElementClick("用户隐私协议不同意");
                }
            }

            @Override
            public void onAgree() {
                // Umeng analytics starts only on consent, before the SDK is re-enabled and the
                // images are routed.
                Analytics.initUmeng(getApplicationContext());
                ConfigStore.putValue("showPrivacyPolicyDialog", false);
                ConfigStore.putValue("agreePrivacyAgreement", true);
                SensorsClient.disableSDK(false);

                continueShare(HandleShareActivity.this);
                trackElementClick("用户隐私协议同意");
            }
        });

        HashMap<String, String> map = new HashMap<>();
        // Reads the static currentPrinter field, so a current printer must already be set; this
        // event is reported for every typed share that gets here, including text and documents.
        map.put("Machine", PrinterManager.currentPrinter.getModel());
        map.put("Papertype", viewModel.getPaperTypeLabel());
        Analytics.reportEventWithParams("ac_PictureShare", map);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 处理共享图片
     *
     * @param imageUris 图片地址列表
     */
    public final void handleSharedImages(ArrayList<Uri> imageUris) {
        // A null or empty list is ignored; otherwise the images are kept for routeToPrinter.
        if (imageUris != null && !imageUris.isEmpty()) {
            this.sharedUris = imageUris;
            // The stored flag defaults to true, so when no value is saved the privacy dialog is
            // shown over the visible image view and routing waits for its callback.
            if (SpUtils.getBoolean("Config", "showPrivacyPolicyDialog", true)) {
                binding.imageView.setVisibility(View.VISIBLE);
                privacyDialog.showDialog();
            } else {
                binding.imageView.setVisibility(View.GONE);
                routeToPrinter();
            }
        }
    }

    /**
     * Static bridge that lets the anonymous privacy listener call routeToPrinter on the activity.
     */
    public static void continueShare(HandleShareActivity handleShareActivity) {
        handleShareActivity.routeToPrinter();
    }

    /**
     * 处理共享文档。
     *
     * @param intent 原始 Intent。
     */
    public final void handleSharedDocument(Intent intent) {
        // Checks run in order and any match ends the share through showUnsupported: centered or
        // tattoo printers, printers flagged as not handling documents, restricted series without
        // document support, and card paper on an M03.
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        if (printer instanceof CenteredPrinter || PrinterManager.isTattooPrinter() || PrinterUtils.isDocumentUnsupported()) {
            showUnsupported();
            return;
        }

        if (PrinterUtils.isRestrictedSeries() && !PrinterUtils.supportsDocuments()) {
            showUnsupported();
            return;
        }

        // 打印机当前纸张为 CARD 类型，且打印机为 M03 时不支持，需提示不支持
        if (PaperManager.currentType.equals(PaperType.CARD) && printer.getModel().equals("M03")) {
            showUnsupported();
            return;
        }

        Uri uri;
        // ACTION_SEND carries the file in EXTRA_STREAM; other actions carry it as the intent data.
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        } else {
            uri = intent.getData();
        }

        if (uri == null) {
            // 回退到 ClipData 中的第一项
            ClipData clipData = intent.getClipData();
            // When neither field held a URI, the first ClipData item is used and any later items
            // are ignored.
            if (clipData != null && clipData.getItemCount() > 0) {
                uri = clipData.getItemAt(0).getUri();
            }
        }

        // With no URI at all the activity closes without a tip.
        if (uri == null) {
            finish();
            return;
        }

        // Parsing runs asynchronously; the callback hands the parsed document and the oversize
        // flag to onDocumentParsed.
        viewModel.loadDocumentAsync(this, uri, (document, oversize) -> {
            onDocumentParsed(document, oversize);
        });
    }

    /**
     * 处理文档解析完成事件。
     *
     * @param document     文档实例。
     * @param oversizeFlag 文件大小超限标志。
     */
    public final void onDocumentParsed(Document document, Boolean oversizeFlag) {
        // getReferrer may return null, in which case an empty string is tracked as the referrer.
        String referrer = getReferrer() != null ? getReferrer().toString() : "";
        viewModel.trackDocumentOpen(referrer, document);

        boolean sheetPaperCheck = PaperManager.isSheetType();

        // Excel documents need sheet paper: an xlsx shared while isSheetType is false shows a tip,
        // is tracked as an unsupported format by its extension and closes.
        if (document != null && document.type == Document.Type.EXCEL && !sheetPaperCheck) {
            TipViews.showTipRes(2131887156);
            viewModel.trackUnsupportedFormat(document.extension);
            finish();
            return;
        }

        // Oversize takes priority over opening: the dialog is shown and the activity stays until
        // the dialog callback finishes it, while the size is tracked in megabytes converted from
        // document.size.
        if (oversizeFlag) {
            // 打开文件大小超限提示弹窗
            sizeLimitDialog.showDialog();
            if (document != null) {
                viewModel.trackDocumentOversize(document.extension, DocFiles.bytesToMegabytes(document.size));
            }
        } else if (document != null) {
            // A document within the limit is opened and this activity closes; a null document
            // without the oversize flag shows a failure tip instead.
            DocumentOpener.openDocument(this, document);
            finish();
        } else {
            TipViews.showTipRes(2131886928);
            finish();
        }
    }

    /**
     * 把 uri 集合挂到 intent 上
     */
    public final void attachUrisToIntent(@NonNull Intent intent, @NonNull ArrayList<Uri> uris) {
        // Precondition: uris must hold at least one element, because uris.get(0) below throws on
        // an empty list.
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        String htmlText = intent.getStringExtra(Intent.EXTRA_HTML_TEXT);

        // The first ClipData item carries the original text, the HTML text and the first URI, and
        // the intent's MIME type labels the whole clip.
        ClipData clipData = new ClipData(null, new String[]{intent.getType()}, new ClipData.Item(text, htmlText, null, uris.get(0)));
        // Remaining URIs follow as URI-only items, so three URIs give three items in list order.
        for (int i = 1, n = uris.size(); i < n; ++i) {
            Uri uri = uris.get(i);
            ClipData.Item item = new ClipData.Item(uri);
            clipData.addItem(item);
        }
        intent.setClipData(clipData);
        // The read grant covers the ClipData URIs, letting the started activity open content this
        // app received.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * 处理通用型应用分享类型。
     */
    public final void handleGenericShare(Intent callingIntent, String type) {
        // Callers pass the intent action as type; the tip is shown first, then the shared URIs are
        // collected, reported as unsupported formats, and the activity closes.
        TipViews.showTipRes(2131887842);
        ArrayList<Uri> uris = new ArrayList<>();
        if (Intent.ACTION_SEND_MULTIPLE.equals(type)) {
            ArrayList<Uri> imageUris = callingIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (imageUris != null && !imageUris.isEmpty()) {
                uris.addAll(imageUris);
            }
        } else {
            Uri uri = callingIntent.getParcelableExtra(Intent.EXTRA_STREAM);
            uris.add(uri);
        }
        viewModel.trackUnsupportedFormats(uris);
        finish();
    }

    public final void handleMultipleImages(Intent intent, String action) {
        // A missing list returns without routing or finishing.
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (imageUris == null) {
            return;
        }

        // When allImagesType rejects the list, the whole batch goes to the generic unsupported
        // path and none of it is printed.
        if (!viewModel.allImagesType(imageUris)) {
            // 排除
            handleGenericShare(intent, action);
            return;
        }

        handleSharedImages(imageUris);
    }

    /**
     * 按打印机类型跳转到图片打印页
     */
    public final void routeToPrinter() {
        // Nothing is routed until handleSharedImages has stored the URIs, so a privacy callback
        // with no images does nothing.
        if (sharedUris == null) {
            return;
        }

        BasePrinter printer = PrinterManager.getCurrentPrinter();
        // Tattoo printers are checked first; wide carriage printers use mini on SMALL_ROLL paper
        // and a4 otherwise; standard printers use mini; any other printer is unsupported.
        if (PrinterUtils.isTattooPrinter()) {
            launchSysAlbumShare("tattoo", sharedUris);
        } else if (PrinterUtils.isWideCarriage(printer)) {
            if (PaperManager.currentType == PaperType.SMALL_ROLL) {
                launchSysAlbumShare("mini", sharedUris);
            } else {
                launchSysAlbumShare("a4", sharedUris);
            }
        } else if (PrinterUtils.isStandardPrinter(printer)) {
            launchSysAlbumShare("mini", sharedUris);
        } else {
            showUnsupported();
        }
    }

    /**
     * 处理单个图片链接
     */
    public final void handleSingleImage(Intent intent, String action) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The single URI is wrapped in a list so allImagesType and handleSharedImages can be
        // reused.
        ArrayList<Uri> imageUris = new ArrayList<>();
        imageUris.add(imageUri);
        if (imageUri == null) {
            return;
        }

        if (!viewModel.allImagesType(imageUris)) {
            // 排除
            handleGenericShare(intent, action);
            return;
        }

        handleSharedImages(imageUris);
    }

    /**
     * 处理共享文本
     */
    public final void handleSharedText(String text) {
        BasePrinter printer = PrinterManager.getCurrentPrinter();

        // 识别 url 跳转网页预览或添加文本打印
        Pattern pattern = Patterns.WEB_URL;
        Matcher matcher = pattern.matcher(text);

        // find scans anywhere in the text and only the first match is used, so a message holding a
        // sentence and a link opens a preview of the link alone and the rest of the text is
        // dropped.
        if (matcher.find()) {
            // Centered printers are refused in both branches; wide carriage printers can preview a
            // URL but not take a text note.
            if (printer instanceof CenteredPrinter) {
                showUnsupported();
            } else {
                String url = matcher.group();
                AppRouter.getInstance()
                        .build("/WEB/Home")
                        .withString("url", url)
                        .navigation();
                finish();
            }
        } else {
            if (printer instanceof CenteredPrinter || PrinterUtils.isWideCarriage(printer)) {
                showUnsupported();
            } else {
                AppRouter.getInstance()
                        .build("/Note/Home")
                        .withString("text", text)
                        .navigation();
                finish();
            }
        }
    }

    /**
     * 打印机不支持文件时候显示
     */
    public final void showUnsupported() {
        // Shows the unsupported tip, reports the event with the printer model and closes; every
        // unsupported branch in this class ends here.
        TipViews.showTipRes(2131887650);
        String machineName = PrinterManager.getCurrentPrinter().getModel();

        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", machineName);
        Analytics.reportEventWithParams("ac_PictureShare_notsupported", params);
        finish();
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps the super call in QAPM begin and end hooks so that phase
        // is timed.
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The URIs travel twice, as the imageUriList extra beside the page type and as ClipData with a
     * read grant, and this activity then closes.
     */
    public final void launchSysAlbumShare(String type, ArrayList<Uri> uris) {
        Intent intent = new Intent(this, SysAlbumShareActivity.class);
        intent.putParcelableArrayListExtra("imageUriList", uris);
        intent.putExtra("printerType", type);
        attachUrisToIntent(intent, uris);
        startActivity(intent);
        finish();
    }

    /**
     * Builds an element click event with the given title and sends it through
     * AppElementClickEvent.trackEvent.
     */
    public void trackElementClick(String title) {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementTitle(title);
        AppElementClickEvent.trackEvent(event);
    }
}
