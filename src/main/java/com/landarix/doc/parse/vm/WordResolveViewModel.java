/*
 * Runs a document through the parse service in steps. uploadDocument stores the returned fileId.
 * queryResolveStatus checks that id's resolve state and saves pdfUrl once it is done.
 * convertDocumentAsync then downloads pdfUrl into a local PDF named from the document's MD5 and
 * name. setDocument must precede the upload and the download, which read the document and its MD5,
 * and each later step reads the field an earlier one set. cancelResolve calls resolveDocument for
 * the current fileId and discards both result and error.
 */
package com.landarix.doc.parse.vm;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.doc.parse.model.entity.ResolveResult;
import com.landarix.yxslib.util.DigestUtils;

import doc.DocParseService;

import download.manager.OkDownloadManager;
import download.manager.TaskManager;

import java.io.File;
import java.util.function.BiConsumer;

import androidx.annotation.NonNull;

import app.rx.lifecycle.LifecycleObservables;
import app.util.rx.LifecycleOwnerBinder;
import app.storage2.DocumentStorage;

public class WordResolveViewModel extends BaseViewModel {
    public final DocParseService repository = new DocParseService();

    public Document document; // 本次需要处理的文档
    public String fileMd5; // document 对应的 md5
    public String fileId; // 解析 id
    public String pdfUrl; // 解析完成的 pdf 文件链接

    public WordResolveViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public String getFileId() {
        return fileId;
    }

    public File getOutputFile() {
        String pdfPath = DocumentStorage.buildPdfPath(fileMd5, document.name);
        return new File(pdfPath);
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.fileMd5 = DigestUtils.md5File(new File(document.path));
        this.document = document;
    }

    /**
     * Turns the download manager's result callback into a Single: start and progress events are
     * ignored, and the success flag becomes the Single's value.
     */
    private static class ConversionListener implements TaskManager.Listener {
        private final SingleEmitter emitter;

        ConversionListener(SingleEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onStart(@NonNull String id) {
        }

        @Override
        public void onProgress(@NonNull String id, long current, long total) {
        }

        @Override
        public void onResult(@NonNull String id, boolean success) {
            // RxJava delivers only the first onSuccess to a Single, so a repeated result is
            // dropped.
            emitter.onSuccess(success);
        }
    }

    private void convertDocument(SingleEmitter emitter) throws Throwable {
        File outputFile = getOutputFile();
        // fileId is passed as the task id and pdfUrl as the source; both come from earlier steps,
        // and fileId is null after a failed resolve.
        OkDownloadManager downloadManager = new OkDownloadManager(0);
        downloadManager.start(fileId, pdfUrl, outputFile.getAbsolutePath(), new ConversionListener(emitter));
    }

    /**
     * In the callback, the first flag says whether a final state was reached and the second
     * whether it succeeded. Any other state leaves the callback uncalled, so the caller must query
     * again. Example: state 3 gives (true, true) with pdfUrl saved, state 4 gives (true, false)
     * with fileId cleared, and state 1 gives no call.
     */
    private void handleStatusImpl(BiConsumer<Boolean, Boolean> callback, ResolveResult resolveResult) throws Throwable {
        // 3: 解析完成; 4、5: 解析失败
        switch (resolveResult.state) {
            case 3: {
                pdfUrl = resolveResult.pdfUrl;
                callback.accept(true, true);
                break;
            }
            case 4:
            case 5: {
                // Later steps that use fileId see no id until a new upload stores one.
                fileId = null;
                callback.accept(true, false);
                break;
            }
        }
    }

    private void storeFileIdImpl(Consumer<Boolean> callback, String fileId) throws Throwable {
        // The id is stored before the callback runs, so getFileId works inside it.
        this.fileId = fileId;
        callback.accept(true);
    }

    public void queryResolveStatus(LifecycleOwner owner, BiConsumer<Boolean, Boolean> callback) {
        // Request errors report (false, false), which is distinct from a resolved failure's (true,
        // false).
        repository.resolveDocumentRaw(fileId)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        doc -> handleStatusImpl(callback, doc),
                        error -> notifyFailureImpl(callback, error)
                );
    }

    public void uploadDocument(LifecycleOwner owner, Consumer<Boolean> callback) {
        repository.uploadFile(document.path)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        fileId -> storeFileIdImpl(callback, fileId),
                        error -> acceptFalseBody(callback, error)
                );
    }

    public void cancelResolve(LifecycleOwner owner) {
        repository.resolveDocument(fileId)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        WordResolveViewModel::logResult,
                        WordResolveViewModel::logError
                );
    }

    public void convertDocumentAsync(LifecycleOwner owner, Consumer<Boolean> callback) {
        LifecycleOwnerBinder
                .bindLifecycleOwner(owner, Single.create(this::convertDocument), callback)
                .subscribe(
                        success -> callback.accept((Boolean) success),
                        error -> acceptFalse(callback, error)
                );
    }

    private static void logResult(ResolveResult ignored) {
    }

    private static void notifyFailureImpl(BiConsumer<Boolean, Boolean> callback, Throwable ignored) throws Throwable {
        callback.accept(false, false);
    }

    private static void logError(Throwable ignored) {
    }

    private static void acceptFalseBody(Consumer<Boolean> callback, Throwable ignored) throws Throwable {
        callback.accept(false);
    }

    private static void acceptFalse(Consumer<Boolean> callback, Throwable ignored) throws Throwable {
        callback.accept(false);
    }
}
