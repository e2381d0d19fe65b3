/*
 * Keeps the document list, the edit-mode flag and the selected documents as LiveData for a
 * document list screen. Documents come from the repository, with Excel entries dropped unless the
 * paper is sheet type, or are imported from a Uri by copying the file into app storage. filterType
 * chooses the list that selection positions index into. The selection set is changed in place and
 * then set again, so observers fire. Deleting the selection removes the files and stores the rest,
 * and several methods send analytics events tagged with the current printer model.
 */
package com.landarix.document.vm;

import vipGiveUpPay.ParamsUtil;

import paper.policy.PaperManager;

import io.reactivex.rxjava3.core.Single;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.doc.parse.model.entity.Document;

import analytics2.Analytics;

import app.core.AppContext;
import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;
import app.storage2.DocumentStorage;

import doc.convert.DocFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

public class DocGroupViewModel extends BaseViewModel
{
    /**
     * Source of the stored list that loadDocuments reads.
     */
    public final ParamsUtil repository = new ParamsUtil();
    /**
     * Starts as an empty list; filterDocuments calls requireNonNull on this value.
     */
    public final MutableLiveData<List<Document>> documents = new MutableLiveData<>(new ArrayList<>());
    /**
     * Has no initial value, so it reads null until the first toggle; isEditMode treats that null
     * as false.
     */
    public final MutableLiveData<Boolean> editMode = new MutableLiveData<>();
    /**
     * Mutated in place by the selection methods, then set again so observers are told of the
     * change.
     */
    public final MutableLiveData<Set<Document>> selectedDocuments = new MutableLiveData<>(new HashSet<>());
    /**
     * Null means no filtering; it is set only through setFilterType.
     */
    public Document.Type filterType;

    public DocGroupViewModel(SavedStateHandle savedState)
    {
        super(savedState);
    }

    public MutableLiveData<List<Document>> getDocuments()
    {
        return documents;
    }

    public LiveData<Boolean> getEditModeLiveData()
    {
        return editMode;
    }

    /**
     * Returns the held set itself, so edits made through it reach observers only after a setValue.
     */
    public Set<Document> getSelectedDocuments()
    {
        return selectedDocuments.getValue();
    }

    public LiveData<Set<Document>> getSelectedDocumentsLiveData()
    {
        return selectedDocuments;
    }

    /**
     * Only display names that contain a dot go on: the file is copied under an encoded, shortened
     * name, turned into a Document and passed to registerDocument; any error reports (null,
     * false).
     */
    public void loadDocumentFromUri(LifecycleOwner owner, Uri uri, BiConsumer<Document, Boolean> callback)
    {
        Single observable = Single.fromCallable(() -> {
            Document document = null;

            String fileName = DocFiles.resolveDisplayName(uri);
            if (fileName != null && fileName.contains("."))
            {
                // Shorten the base name, keep the extension.
                int maxLength = 20;
                if (fileName.contains("."))
                {
                    int index = fileName.lastIndexOf('.');
                    String name = fileName.substring(0, index);
                    String ext = fileName.substring(index);
                    if (name.length() > maxLength)
                    {
                        name = name.substring(0, maxLength);
                    }
                    fileName = name + ext;
                }
                else
                {
                    if (fileName.length() > maxLength)
                    {
                        fileName = fileName.substring(0, maxLength);
                    }
                }
                // With no allowed characters, Uri.encode percent-escapes everything but the
                // unreserved set, including '/', so the name stays one path segment.
                fileName = Uri.encode(fileName, null);

                String path = null;
                // Below Android 11 (API 30) the copy goes to the documents storage, otherwise to
                // the cache.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                {
                    path = DocumentStorage.copyUriToDocuments(uri, fileName);
                }
                else
                {
                    path = DocumentStorage.copyUriToCache(uri, fileName);
                }

                if (path != null)
                {
                    document = DocFiles.buildDocument(new File(path));
                }
            }
            // RxJava 3 treats a null from fromCallable as a NullPointerException, so a name
            // without a dot or a failed copy ends in callback.accept(null, false).
            return document;
        });

        compositeDisposable.add(observable
                .compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe(
                        document -> registerDocument(callback, (Document) document),
                        throwable -> callback.accept(null, false)));
    }

    /**
     * On success the list is filtered and stored before callback(true); on error only
     * callback(false) runs and the stored list is left unchanged.
     */
    public void loadDocuments(LifecycleOwner owner, Consumer<Boolean> callback)
    {
        repository.queryDocuments().compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        documents -> storeFilteredDocuments(callback, documents),
                        throwable -> callback.accept(false));
    }

    /**
     * Sends the unsupported-format event with the printer model under "Machine" and the format
     * string.
     */
    public void reportUnsupportedFormat(String format)
    {
        String model = PrinterManager.getCurrentPrinter().getModel();
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", model);
        params.put("format", format);
        Analytics.reportEventWithParams("ac_Document_notsupport", params);
    }

    public boolean isEditMode()
    {
        return Optional.ofNullable(editMode.getValue()).orElse(false);
    }

    /**
     * isEditMode on the next check reads the value just set, so the selection is cleared only when
     * edit mode is being switched off.
     */
    public void toggleEditMode()
    {
        editMode.setValue(!isEditMode());

        if (!isEditMode())
        {
            Set<Document> selectedDocuments = getSelectedDocuments();
            if (!selectedDocuments.isEmpty())
            {
                selectedDocuments.clear();
                this.selectedDocuments.setValue(selectedDocuments);
            }
        }
    }

    public void reportDocumentOpened(Document document)
    {
        if (document == null) return;

        String model = PrinterManager.getCurrentPrinter().getModel();
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", model);
        params.put("format", document.extension);
        params.put("openDocument", "localfiles");
        Analytics.reportEventWithParams("ac_Document_open", params);
    }

    /**
     * The limit goes out as its decimal string under "fileSize".
     */
    public void reportOverLimit(String format, int limitSize)
    {
        String model = PrinterManager.getCurrentPrinter().getModel();
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", model);
        params.put("format", format);
        params.put("fileSize", limitSize + "");
        Analytics.reportEventWithParams("ac_Document_over", params);
    }

    /**
     * position indexes the filtered list from getDocumentsOfFilterType, not the full list; a
     * position outside it throws IndexOutOfBoundsException.
     */
    public void toggleSelection(int position)
    {
        List<Document> documents = getDocumentsOfFilterType();
        if (documents == null) return;

        Set<Document> selectedDocuments = getSelectedDocuments();
        Document document = documents.get(position);
        if (!selectedDocuments.contains(document))
        {
            selectedDocuments.add(document);
        }
        else
        {
            selectedDocuments.remove(document);
        }
        this.selectedDocuments.setValue(selectedDocuments);
    }

    /**
     * Only documents of the current filter are added; documents already selected under another
     * filter stay selected.
     */
    public void selectAll()
    {
        List<Document> documents = getDocumentsOfFilterType();
        if (documents == null) return;

        Set<Document> selectedDocuments = getSelectedDocuments();
        // Nothing is added when the selection already holds every document of the filtered list.
        if (!selectedDocuments.containsAll(documents))
        {
            selectedDocuments.addAll(documents);
            this.selectedDocuments.setValue(selectedDocuments);
        }
    }

    public void clearSelection()
    {
        Set<Document> selectedDocuments = getSelectedDocuments();
        if (selectedDocuments.size() > 0)
        {
            selectedDocuments.clear();
            this.selectedDocuments.setValue(selectedDocuments);
        }
    }

    /**
     * The set captured here is the one whose files get deleted; after that the selection is
     * cleared, the remaining list is stored and callback gets true, or false on any error.
     */
    public void removeSelectedDocuments(LifecycleOwner owner, Consumer<Boolean> callback)
    {
        Set<Document> selectedDocuments = getSelectedDocuments();

        Single.fromCallable(() -> getUnselectedDocuments(selectedDocuments))
                .compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe(
                        documents -> {
                            clearSelection();
                            storeDocumentList(callback, documents);
                        },
                        throwable -> reportFailure(callback, throwable));
    }

    public void setFilterType(Document.Type filterType)
    {
        this.filterType = filterType;
    }

    public List<Document> getDocumentsOfFilterType()
    {
        return filterDocuments(filterType);
    }

    /**
     * With a null type the held list itself is returned, not a copy, so callers that change it
     * change the LiveData value; with a type, a new list of the matches by == is built.
     */
    public List<Document> filterDocuments(Document.Type type)
    {
        List<Document> documents = this.documents.getValue();
        Objects.requireNonNull(documents);
        if (type == null) return documents;

        return documents.stream()
                .filter(usb -> isOfType(type, usb))
                .collect(Collectors.toList());
    }

    // Deletes the selected files and returns the full list without them.
    private List<Document> getUnselectedDocuments(Set<Document> selectedDocuments)
            throws Exception
    {
        // Each selected file is deleted and rescanned before the list is worked out; a failed
        // deletion is ignored and the entry is still removed.
        selectedDocuments.forEach(DocGroupViewModel::deleteDocumentFileQuietly);
        List<Document> unselectedDocuments = filterDocuments(null);
        // removeAll matches through Document's equals, and it changes the held list in place
        // before storeDocumentList sets it again.
        unselectedDocuments.removeAll(selectedDocuments);
        return unselectedDocuments;
    }

    private void storeFilteredDocuments(Consumer<Boolean> callback, List<Document> documents)
            throws Throwable
    {
        // When the paper is not sheet type, Excel documents are dropped before storing.
        if (!PaperManager.isSheetType())
        {
            documents =
                    documents
                            .stream()
                            .filter(DocGroupViewModel::isNotExcel)
                            .collect(Collectors.toList());
        }

        this.documents.setValue(documents);

        callback.accept(true);
    }

    private void storeDocumentList(Consumer<Boolean> callback, List<Document> documents)
            throws Throwable
    {
        this.documents.setValue(documents);

        callback.accept(true);
    }

    /**
     * The second callback argument is true only for an oversized file; in that case, and for Excel
     * on non-sheet paper, the copied file is deleted and the list is left unchanged.
     */
    private void registerDocument(BiConsumer callback, Document document)
            throws Throwable
    {
        if (!DocFiles.isOversized(document))
        {
            boolean sheetType = PaperManager.isSheetType();

            if ((document != null && document.type == Document.Type.EXCEL) && !sheetType)
            {
                new File(document.path).delete();
                callback.accept(document, false);
                return;
            }
            else
            {
                // Move the document to the top of the list, replacing an entry with the same path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    List<Document> documentList = filterDocuments(null);
                    int index = -1;
                    // The scan goes on to the end, so only the last entry whose path matches is
                    // removed; for example, [A, B, C] with a new document at B's path becomes
                    // [new, A, C].
                    for (int i = 0; i < documentList.size(); i++)
                    {
                        Document u = documentList.get(i);
                        if (u.path.equals(document.path))
                        {
                            index = i;
                        }
                    }
                    if (index != -1)
                    {
                        documentList.remove(index);
                    }
                    documentList.add(0, document);
                    this.documents.setValue(documentList);
                }
            }
        }
        else
        {
            new File(document.path).delete();
            callback.accept(document, true);
            return;
        }

        callback.accept(document, false);
    }

    private void reportFailure(Consumer<Boolean> callback, Throwable e)
    {
        callback.accept(false);
    }

    private static boolean isOfType(Document.Type type, Document u)
    {
        return u.type == type;
    }

    public static boolean isNotExcel(Document u)
    {
        return u.type != Document.Type.EXCEL;
    }

    /**
     * The result of the deletion is ignored; scanFile with no MIME types and no listener asks the
     * media scanner to refresh that path so the removed file drops out of the media index.
     */
    public static void deleteDocumentFileQuietly(Document document)
    {
        new File(document.path).delete();
        MediaScannerConnection.scanFile(
                AppContext.appContext,
                new String[] {document.path},
                null,
                null);
    }
}
