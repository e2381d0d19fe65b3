/*
 * Prepares files shared into the app for printing. It checks shared URIs against
 * supportedExtensions or image MIME types, copies documents into app storage off the main thread
 * and flags oversized ones, and decodes shared images into temp files. The async methods run the
 * blocking work in an RxJava Single bound to a LifecycleOwner and report through the caller's
 * callback, with failures turned into null or false results. The constructor strips suspect
 * SavedStateHandle entries before anything else, then fills supportedExtensions, which
 * findUnsupportedFormat and trackUnsupportedFormats read. The rest builds analytics events and a
 * label for the current paper type.
 */
package com.landarix.phomemo.vm;

import analytics2.Analytics;

import app.util.rx.LifecycleOwnerBinder;

import app.core.AppContext;

import app.printer3.PrinterManager;

import doc.convert.DocFiles;

import logging.Logger2;

import paper.policy.PaperManager;

import app.printer2.PrinterUtils;

import app.rx.callbacks.ErrorNullifyConsumer;
import app.rx.callbacks.ErrorNullifyConsumerC;
import app.rx.callbacks.ShareArrayFunction;

import app.rx.lifecycle.LifecycleObservables;

import app.storage2.DocumentStorage;

import io.reactivex.rxjava3.core.Single;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.measurement.internal.S2_2;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.print.model.datasource.CloseServiceDataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

public class HandleShareViewModel extends BaseViewModel {
    /**
     * Lowercase extensions without the dot, matched exactly against getFileExtension output;
     * filled once in the constructor.
     */
    public final List<String> supportedExtensions = new ArrayList<>(); // 支持的文件类型列表

    public HandleShareViewModel(SavedStateHandle savedState) {
        // The handle is cleaned before BaseViewModel receives it, so the base class never sees the
        // entries that sanitizeSavedState drops.
        super(sanitizeSavedState(savedState));
        // 添加支持的文件扩展名到列表
        addSupportedExtensions();
        new CloseServiceDataSource().loadCloseService();
        LineDraftDataSource.getInstance().scheduleReload(compositeDisposable);
    }

    private void addSupportedExtensions() {
        supportedExtensions.add("doc");  // Word Document
        supportedExtensions.add("docx"); // Word Open XML Document
        supportedExtensions.add("txt");  // Plain Text File
        supportedExtensions.add("pdf");  // Portable Document Format
        supportedExtensions.add("xls");  // Excel Spreadsheet
        supportedExtensions.add("xlsx"); // Excel Open XML Spreadsheet

        supportedExtensions.add("jpeg"); // JPEG Image
        supportedExtensions.add("jpg");  // JPEG Image
        supportedExtensions.add("png");  // Portable Network Graphics
        supportedExtensions.add("webp"); // Google WebP Image Format

        // heif is only accepted on API 28 (P) and up, the same gate isImageMimeType uses, so the
        // extension list and the MIME check agree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            supportedExtensions.add("heif"); // High Efficiency Image File Format
        }
    }

    /**
     * Returns a usable handle in every case: a fresh empty one for null input or when the scan
     * itself throws, otherwise the same handle minus any key whose value's class name
     * isUnsafeClassName flags or whose value can't be read.
     */
    public static SavedStateHandle sanitizeSavedState(SavedStateHandle handle) {
        if (handle == null) {
            return new SavedStateHandle();
        }
        try {
            // Keys are collected first and removed only after the scan, so the loop never edits
            // the handle it is iterating over.
            final Set<String> suspiciousPatterns = new HashSet<>();
            // 遍历全部的key-value，检查值的类名
            for (String key : handle.keys()) {
                try {
                    final Object value = handle.get(key);
                    if (value != null) {
                        String className = value.getClass().getName();
                        // 检查类名是否可疑
                        if (isUnsafeClassName(className)) {
                            suspiciousPatterns.add(key);
                            Logger2.warn("Marked obfuscated problem class for removal: " + className + " for key: " + key);
                        }
                    }
                } catch (Exception e) {
                    // 如果获取值时出在，也需要清理
                    suspiciousPatterns.add(key);
                    Logger2.error(e, "Exception accessing key: %s", key);
                }
            }
            // 在遍历完成后移除问题键值
            for (String key : suspiciousPatterns) {
                handle.remove(key);
                Logger2.info("Removed problematic key: %s", key);
            }
            return handle;
        } catch (Exception e) {
            Logger2.logException(e, "Error cleaning SavedStateHandle");
            return new SavedStateHandle();
        }
    }

    /**
     * Worked cases: "Ab.C123" matches the first pattern, "Ab.Cd12" the second, "a.b" the length
     * rule (3 chars with a dot), while "java.lang.String" passes every check and returns false.
     */
    public static boolean isUnsafeClassName(String className) {
        if (className == null) {
            return false;
        }
        // 检查高风险冲突短类名
        if (className.equals("Ox.Y5") ||
                className.equals("Hx.X5") ||
                className.equals("Qt.Q5")) {
            return true;
        }

        // 检查单字母点语法模式（如 Ab.C123）
        if (className.matches("^[A-Z][a-z]\\.[A-Z]\\d+$")) {
            return true;
        }

        // 检查两位字母模式
        if (className.matches("^[A-Z][a-z]\\.[A-Z][a-z]\\d+$")) {
            return true;
        }

        // 对于短于6个字符的类名，保守处理
        if (className.length() < 6 && className.contains(".")) {
            return true;
        }

        return false;
    }

    // 在后台异步加载文件，超大文件则删除
    public void loadDocumentAsync(LifecycleOwner lo, Uri uri, final BiConsumer<Document, Boolean> handle) {
        // The copy runs inside fromCallable, and the result reaches the handler only while the
        // owner is alive. On success deleteDocument decides the Boolean, and any error, including
        // one thrown by the handler itself, calls handle with (null, false).
        Single.fromCallable(() -> {
                    return loadDocument(uri);
                })
                .compose(LifecycleObservables.bindUntilDestroySingle(lo)) // 生命周期感知执行
                .subscribe(out -> {
                    deleteDocument(handle, out); // 超大文件则删除
                }, throwable -> handle.accept(null, false)); // 失败
    }

    // 加载
    public static Document loadDocument(Uri uri) throws Exception {
        // The display name is cut to its last path segment before it is used as a target file
        // name, so a name like "a/b/c.pdf" is written as "c.pdf".
        String name = toFileName(DocFiles.resolveDisplayName(uri));
        String toPath;
        // Below API 30 the file goes to the public Documents folder, otherwise to the app cache. A
        // null path from either copy gives a null Document.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) { // <30 复制 Uri 到 Documents
            toPath = DocumentStorage.copyUriToDocuments(uri, name);
        } else { // >=30 保存文件到 cache
            toPath = DocumentStorage.copyUriToCache(uri, name);
        }
        return toPath != null ? DocFiles.buildDocument(new File(toPath)) : null; // 获取文件
    }

    // 只保留显示名称中的最后一段作为文件名
    private static String toFileName(String displayName) {
        if (displayName == null) {
            return null;
        }
        String name = displayName.substring(displayName.lastIndexOf('/') + 1);
        if (name.equals(".") || name.equals("..")) {
            name = name.replace('.', '_');
        }
        return name;
    }

    // handle: 回调
    // doc: 复制后复制的文档
    public static void deleteDocument(BiConsumer<Document, Boolean> handle, Document doc) throws Throwable {
        // 对超大文件的处理
        if (DocFiles.isOversized(doc)) {
            new File(doc.path).delete(); // 删除
            handle.accept(doc, true); // 回调
        } else {
            handle.accept(doc, false); // 回调
        }
    }

    /**
     * Stops at the first URI whose extension is not in the list and returns that extension. It
     * returns "" only after every URI passed.
     */
    public String findUnsupportedFormat(ArrayList<Uri> uris) {
        for (Uri uri : uris) {
            String ext = getFileExtension(uri);
            if (!supportedExtensions.contains(ext)) {
                return ext; // 返回不支持的文件格式
            }
        }
        return "";
    }

    /**
     * On a single-paper printer, SMALL_ROLL and CARD get their labels here. CARD has no other
     * branch, so on any other printer it falls through to "".
     */
    public String getPaperTypeLabel() {
        // 获取当前的纸张类型
        PaperType paper = PaperManager.currentType;
        if (PrinterUtils.hasSinglePaper()) {
            if (paper == PaperType.SMALL_ROLL || paper == PaperType.CARD) {
                return paper == PaperType.SMALL_ROLL ? "Small size roll paper" : "Card Paper";
            }
        }

        // 根据纸张类型返回文本
        if (paper == PaperType.BIG_ROLL ||
                paper == PaperType.SMALL_ROLL ||
                paper == PaperType.SINGLE ||
                paper == PaperType.MARK ||
                paper == PaperType.FOLD ||
                paper == PaperType.TATTOO ||
                paper == PaperType.TATTOO_ROLL) {

            switch (paper) {
                case BIG_ROLL:
                    return "Large roll paper";
                case SMALL_ROLL:
                    return "Small size roll paper";
                case SINGLE:
                    return "Single sheet paper";
                case MARK:
                    return "Black label paper";
                case FOLD:
                    return "fold the paper";
                case TATTOO:
                    return "tattoo paper";
                case TATTOO_ROLL:
                    return "tattoo paper roll";
                default:
                    return "";
            }
        }
        return "";
    }

    // 检查是否均为图片类型
    public boolean allImagesType(List<Uri> uris) {
        if (uris == null || uris.isEmpty()) { // 列表不能空
            return false;
        }

        boolean allImage = true;
        ContentResolver cr = AppContext.appContext.getContentResolver();
        for (Uri uri : uris) {
            String type = cr.getType(uri);
            if (!isImageMimeType(type)) {
                allImage = false;
                break; // 发现非图片类型，停止循环
            }
        }
        return allImage;
    }

    // 检查 MIME 类型是否为图片类型
    public boolean isImageMimeType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        // A suffix test on the MIME string: "image/jpeg" and "image/png" pass, "image/jpg" does
        // not, and "image/heif" passes only on API 28 and up.
        return mimeType.endsWith("jpeg") || mimeType.endsWith("png") || mimeType.endsWith("webp") || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && mimeType.endsWith("heif"));
    }

    public final String saveImage(Uri imgUri) throws Exception {
        return saveImageFromUri(imgUri);
    }

    // 打印埋点 - format文档不支持
    public void trackUnsupportedFormat(String format) {
        String elo = PrinterManager.getCurrentPrinter().getModel();

        HashMap<String, String> map = new HashMap<>();
        map.put("Machine", elo);
        map.put("format", format);
        Analytics.reportEventWithParams("ac_Document_notsupport", map);
    }

    // 打印埋点 - format文档不支持
    public void trackUnsupportedFormats(ArrayList<Uri> uris) {
        // 尝试找出第一个不支持的格式
        String unsupportedFormat = findUnsupportedFormat(uris);
        // 获取当前的打印机类型
        String elo = PrinterManager.getCurrentPrinter().getModel();

        // 构建事件参数并发送埋点事件
        HashMap<String, String> map = new HashMap<>();
        map.put("Machine", elo);              // 打印机类型
        map.put("format", unsupportedFormat); // 文件类型
        Analytics.reportEventWithParams("ac_Document_notsupport", map);
    }

    // 打印埋点 - 打开文档
    public void trackDocumentOpen(String packageName, Document doc) {
        // A null document sends nothing.
        if (doc == null) {
            return;
        }

        String elo = PrinterManager.getCurrentPrinter().getModel();
        HashMap<String, String> map = com.google.android.gms.ads.identifier.a_2.a("Machine", elo); // 机型判断
        map.put("format", doc.extension);                 // 文件类型
        map.put("openDocument", getAppNameFromPackage(packageName)); // 打开应用
        Analytics.reportEventWithParams("ac_Document_open", map);
    }

    public void trackDocumentOversize(String extension, int fileSizeMB) {
        // 构建事件参数并发送埋点事件
        HashMap<String, String> map = S2_2.a("Machine", PrinterManager.getCurrentPrinter().getModel(), "format", extension); // 打印机类型、文件类型
        // The size goes out as a decimal string, e.g. 25 becomes "25".
        map.put("fileSize", fileSizeMB + ""); // 当前文件大小
        Analytics.reportEventWithParams("ac_Document_over", map);
    }

    // 在后台保存多个图片到 temp 文件夹
    public void saveImagesAsync(LifecycleOwner lo, List<Uri> uris, final Consumer<List<String>> handle) {
        List<Single<String>> tasks = new ArrayList<>();
        ContentResolver cr = AppContext.appContext.getContentResolver();
        for (Uri uri : uris) {
            String type = cr.getType(uri);
            if (isImageMimeType(type)) {
                // Each task does the blocking save when subscribed. A null path becomes an error,
                // so one failed image fails the whole zip.
                Single<String> task = Single.create(emitter -> {
                    if (emitter.isDisposed()) return;
                    String res = saveImageFromUri(uri);
                    if (res != null) {
                        emitter.onSuccess(res);
                    } else {
                        emitter.onError(new Exception("处理分享-多图，复制图片失败"));
                    }
                });
                tasks.add(task);
            }
        }
        // Single.zip subscribes to all tasks and combines their results through
        // ShareArrayFunction, and the chain is tied to the owner's lifecycle. RxJava 3 signals
        // NoSuchElementException for an empty zip, so when no URI is an image the error consumer
        // runs.
        LifecycleOwnerBinder.bind(lo, Single.zip(tasks, new ShareArrayFunction(0)), handle)
                .subscribe(handle::accept, new ErrorNullifyConsumerC(handle));
    }

    /** The zipped save results as a list, without the empty ones. */
    public static ArrayList<String> nonEmptyStrings(Object[] results) {
        ArrayList<String> paths = new ArrayList<>();
        for (Object result : results) {
            if (result instanceof String && !TextUtils.isEmpty((String) result)) {
                paths.add((String) result);
            }
        }
        return paths;
    }

    // 在后台保存图片到 temp 文件夹
    public void saveImageAsync(LifecycleOwner lo, Uri imgUri, final Consumer<String> handle) {
        // Same flow as saveImagesAsync for a single URI. The save runs inside fromCallable, and a
        // null path from saveImageFromUri is handed to handle::accept.
        LifecycleOwnerBinder.bind(lo, Single.fromCallable(() -> {
            return saveImageFromUri(imgUri);
        }), handle).subscribe(handle::accept, new ErrorNullifyConsumer(handle));
    }

    // 保存图片
    public final String saveImageFromUri(Uri imgUri) {
        String savedPath = null; // 用于存储保存文件的路径
        ContentResolver cr = AppContext.appContext.getContentResolver();
        // 查询文件名
        Cursor cursor = cr.query(imgUri, new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME}, null, null, null, null);

        if (cursor == null) return null;

        if (!cursor.moveToFirst()) { // 移动到第一行数据
            cursor.close(); // 关闭游标
            return null;
        }
        // The name from the provider is cut to its last segment so it can't place the temp file
        // outside the target folder.
        String filename = toFileName(cursor.getString(0)); // 获取文件名
        cursor.close(); // 关闭游标

        InputStream is = null;
        try {
            is = cr.openInputStream(imgUri); // 打开输入流
            Bitmap bitmapInBackground = BitmapFactory.decodeStream(is); // 解码位图
            savedPath = ImageFileUtil.saveBitmapToTemp(filename, bitmapInBackground); // 保存位图
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released whether the decode or the save
            // succeeded or failed.
            if (is != null) {
                try {
                    is.close(); // 关闭输入流
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return savedPath;
    }

    // 返回包名对应的应用名称
    public final String getAppNameFromPackage(String info) {
        if (info.contains("com.whatsapp")) {
            return "WhatsApp";
        } else if (info.contains("jp.naver.line.android")) {
            return "LINE";
        } else if (info.contains("com.skype.raider")) {
            return "Skype";
        } else if (info.contains("com.kakao.yellowid")) {
            return "KakaoTalk";
        } else if (info.contains("com.google.android.gm")) {
            return "Gmail";
        } else {
            return info;
        }
    }

    public String getFileExtension(Uri uri) {
        if (uri == null) {
            return "";
        }

        ContentResolver cr = AppContext.appContext.getContentResolver();

        // The cursor is closed by try-with-resources. A missing row throws FileNotFoundException,
        // and that is caught below together with any other failure.
        try (Cursor cursor = cr.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                String filename = cursor.getString(columnIndex);
                // Takes the text after the last dot, lowercased: "Photo.JPG" gives "jpg". A name
                // with no dot comes back whole, e.g. "README" gives "readme".
                return filename.substring(filename.lastIndexOf(".") + 1).toLowerCase();
            } else {
                throw new FileNotFoundException("Failed to find file with URI: " + uri);
            }
        } catch (Exception e) {
            return "";
        }
    }
}
