/*
 * Converts a document to Base64 through DocParseService and writes the decoded bytes to a cache
 * file. setDocument must come first, since it records the document and its MD5, which together
 * name the cache file. convertToBase64 must succeed before decodeToFile, because base64Data is
 * filled only from that upload's result. Both async methods report through a callback: true or
 * false for the upload, and the written File or null for the decode.
 */
package com.landarix.doc.parse.vm;

import io.reactivex.rxjava3.core.Single;

import android.util.Base64;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.yxslib.util.DigestUtils;
import com.landarix.yxslib.util.FileUtils2;

import doc.DocParseService;

import java.io.File;
import java.io.FileOutputStream;

import app.rx.lifecycle.LifecycleObservables;
import app.util.rx.LifecycleOwnerBinder;
import app.storage2.DocumentStorage;

public class ExcelResolveViewModel extends BaseViewModel {
    public final DocParseService repository = new DocParseService();

    public Document document;
    public String fileMd5;
    public String base64Data;

    public ExcelResolveViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        // The hash is taken from the file's bytes, so the cache path follows content: two
        // documents with the same content and name map to the same path.
        this.fileMd5 = DigestUtils.md5File(new File(document.path));
        this.document = document;
    }

    public File getCacheFile() {
        String pdfPath = DocumentStorage.buildPdfPath(fileMd5, document.name);
        return new File(pdfPath);
    }

    public String getBase64Data() {
        return base64Data;
    }

    public void decodeToFile(LifecycleOwner owner, Consumer<File> callback) {
        LifecycleOwnerBinder
                .bindLifecycleOwner(owner, Single.fromCallable(this::decodeToFileSync), callback)
                .subscribe(file -> callback.accept(file), error -> callback.accept(null));
    }

    private File decodeToFileSync() throws Exception {
        File outputFile = getCacheFile();
        FileUtils2.createNewFile(outputFile);

        byte[] dataArray = Base64.decode(base64Data, Base64.NO_WRAP);
        FileOutputStream outputStream = new FileOutputStream(outputFile);
        try {
            outputStream.write(dataArray);
            outputStream.flush();
        } finally {
            outputStream.close();
        }

        return outputFile;
    }

    public void convertToBase64(LifecycleOwner owner, Consumer<Boolean> callback) {
        repository.uploadOriginalFile(document.path)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(base64Data -> storeBase64Impl(callback, base64Data), error -> acceptFalse(callback, error));
    }

    private void storeBase64Impl(Consumer<Boolean> callback, String base64Data) throws Throwable {
        // The value is stored before the callback runs, so getBase64Data already returns it inside
        // the callback.
        this.base64Data = base64Data;
        callback.accept(true);
    }

    private static void acceptFalse(Consumer<Boolean> callback, Throwable ignored) throws Throwable {
        callback.accept(false);
    }
}
