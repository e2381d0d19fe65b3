/*
 * Loads, creates, lists and deletes label print histories kept in two stores, localStore and
 * remoteStore. Every Single or Completable method defers its work until subscription and runs it
 * on the io scheduler; onUserSwitched and clearLocalHistory run at once on the caller's thread.
 * Histories whose id equals their createTime as text are read and deleted through remoteStore, and
 * their thumbnails live at buildThumbnailPath(createTime); all other histories go through
 * localStore, and their thumbnails live at an id-based path. The package's small wrapper classes
 * expose the static helpers here as stream functions.
 */
package app.history.refs;

import app.label2.LabelHelper;
import app.label.data.LabelHistoryRepository;
import app.label.data.LabelHistoryRepository2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.label.model.entity.History;
import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.ImageElement;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.login.model.entity.User;
import com.landarix.yxslib.util.DigestUtils;
import com.landarix.yxslib.util.FileUtils2;
import com.landarix.yxslib.util.ImageUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 历史记录仓库类
 */
public class HistoryRepository {

    /**
     * Checked first by loadLabelAsync and handles histories without a timestamp id; their
     * thumbnails come from LabelHelper.historyThumbPath(id).
     */
    public final LabelHistoryRepository localStore;
    /**
     * Fallback for loadLabelAsync and handler of timestamp-id histories, whose thumbnails are
     * found from createTime alone.
     */
    public final LabelHistoryRepository2 remoteStore;

    public HistoryRepository() {
        localStore = new LabelHistoryRepository();
        remoteStore = new LabelHistoryRepository2();
    }

    // ===== 查询相关 =====

    public Single<Label> loadLabelAsync(String historyId) {
        // Asks localStore first and remoteStore only when localStore returns null. If both return
        // null, RxJava's fromCallable signals a NullPointerException error instead of a value.
        return Single.fromCallable(() -> {
            Label label = localStore.getLabel(historyId);
            if (label == null) {
                label = remoteStore.loadLabel(historyId);
            }
            return label;
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    // ===== 用户相关 =====

    public void onUserSwitched(String accountUserId, User previousUser) {
        // Only localStore is updated; it receives both the new account id and the previous user.
        localStore.bindUserHistory(accountUserId, previousUser);
    }

    public void clearLocalHistory() {
        // Delegates to localStore.syncHistory and runs synchronously, unlike the Rx-based methods.
        localStore.syncHistory();
    }

    // ===== 写入相关 =====

    public Completable createHistory(History.Type type,
                                       History.PrinterType printerType,
                                       Label label,
                                       Bitmap thumbBitmap) {

        // Built eagerly, before subscription, so history.id is fixed and the doOnError cleanup can
        // still reach it.
        final History history = new History(type, printerType);

        return Completable.create(emitter -> {
            // Filled in step for every ImageElement, so index i of both lists describes the same
            // element.
            final ArrayList<String> imagePaths = new ArrayList<>();
            final ArrayList<Bitmap> imageBitmaps = new ArrayList<>();
            for (LabelElement element : label.elementList) {
                if (element instanceof ImageElement) {
                    ImageElement imageElement = (ImageElement) element;
                    imagePaths.add(imageElement.path);
                    imageBitmaps.add(imageElement.bitmap);
                }
            }

            // 保存文件资源
            Map<String, String> updatedImagePaths = LabelHelper.saveLabelHistory(
                    history.id,
                    thumbBitmap,
                    imagePaths,
                    imageBitmaps
            );

            // 保存历史记录
            localStore.saveLabelRecord(history, label, updatedImagePaths);
            // Reached only after the files and the record are both saved; an exception in either
            // step skips this line, and Completable.create reports it as an error.
            emitter.onComplete();

        }).doOnError(throwable -> {
            throwable.printStackTrace();
            // Removes whatever was saved under history.id after a failure. doOnError does not
            // swallow the error, so the subscriber still receives it.
            LabelHelper.deleteHistory(history.id);
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public Completable deleteHistories(List<History> historyList) {
        return Completable.create(emitter -> {
            // Splits the input by hasTimestampId. For example, a history with createTime
            // 1700000000000 and id "1700000000000" lands in this list, while one with any other id
            // stays in historyList.
            List<History> timestampedHistories = historyList.stream()
                    .filter(new HasTimestampIdPredicate())
                    .collect(Collectors.toList());
            // The caller's list must be mutable, because it is changed in place and left holding
            // only the non-timestamp histories.
            historyList.removeAll(timestampedHistories);

            // Hands the non-timestamp histories to localStore, then deletes each one's files by
            // id.
            localStore.saveHistoryList(historyList);
            historyList.forEach(new HistoryDeleteConsumer());

            // Timestamp-id histories are cleaned up through remoteStore and through file paths
            // derived from createTime.
            if (!timestampedHistories.isEmpty()) {
                // 合并所有历史记录的图片路径
                ArrayList<String> allImagePaths = timestampedHistories.stream()
                        .map(history -> remoteStore.loadImagePaths(history.id))
                        .collect(ArrayList::new, ArrayList::addAll, ArrayList::addAll);

                // Runs after all image paths were read just above; the three-argument collect
                // there flattens each history's path list into one ArrayList.
                remoteStore.saveHistories(timestampedHistories);
                timestampedHistories.forEach(history -> {
                    // The thumbnail path is computed the same way listHistoriesAsync uses to read
                    // it, so both stay in step.
                    String thumbnailPath = buildThumbnailPath(history.createTime);
                    FileUtils2.delete(thumbnailPath);
                });
                // Deletes every collected image file, one path at a time, through StringConsumer.
                allImagePaths.forEach(new StringConsumer());
            }
            emitter.onComplete();
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    // ===== 读取相关 =====

    /**
     * 获取指定打印机类型的历史记录列表
     */
    public Single<List<History>> listHistoriesAsync(History.PrinterType printerType) {
        return Single.fromCallable(() -> {
            List<History> localHistories = localStore.getHistoryList(printerType);
            // Each local history gets its thumbnail from its id-based path.
            localHistories.forEach(new HistoryThumbnailLoader());

            List<History> timestampHistories = remoteStore.listHistoriesByPrinter(printerType);
            // Histories from remoteStore get their thumbnails from the createTime-based path
            // instead.
            timestampHistories.forEach(history -> {
                String thumbFilePath = buildThumbnailPath(history.createTime);
                history.thumbBitmap = ImageUtils2.decodeWithMaxTextureSize(thumbFilePath);
            });

            // Appends into the list that localStore returned, so that list must be mutable; a
            // history present in both stores appears twice.
            localHistories.addAll(timestampHistories);

            // Sorted newest first, so createTimes 300, 100, 200 come out as 300, 200, 100. Sorting
            // an ordered stream is stable, so equal times keep their merged order.
            return localHistories.stream()
                    .sorted(new HistoryCreateTimeComparator())
                    .collect(Collectors.toList());
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    /**
     * Returns localStore's current user id unchanged.
     */
    public String getCacheDirectory() {
        return localStore.getCurrentUserId();
    }

    //===== 内部对象 =====

    public final String buildThumbnailPath(long createTime) {
        // Builds "<files path for FileCashName>/<md5 of createTime's decimal text>.0". The same
        // createTime always maps to the same file name.
        String thumbFolderPath = ImageFileUtil.buildFilesPath("FileCashName");
        String fileName = DigestUtils.md5String(String.valueOf(createTime)) + ".0";
        return TextUtils.join(File.separator, new String[]{
                thumbFolderPath, fileName
        });
    }

    /**
     * True only when id is exactly the decimal text of createTime. For example, createTime 42 with
     * id "42" passes, but id "042" fails. A null id throws NullPointerException.
     */
    public static boolean hasTimestampId(History history) {
        return history.id.equals(String.valueOf(history.createTime));
    }

    /**
     * The same LabelHelper call that createHistory uses to clean up after a failed save.
     */
    public static void deleteHistoryFiles(History history) {
        LabelHelper.deleteHistory(history.id);
    }

    /**
     * Used for localStore histories; timestamp-id histories use buildThumbnailPath instead.
     */
    public static void loadThumbnailBitmap(History history) {
        String thumbnailPath = LabelHelper.historyThumbPath(history.id);
        history.thumbBitmap = ImageUtils2.decodeWithMaxTextureSize(thumbnailPath);
    }

    /**
     * The arguments are swapped to sort newest first: left 100 and right 200 gives a positive
     * result, which puts right first. Long.compare avoids the overflow that subtraction could hit.
     */
    public static int compareCreateTimeDesc(History left, History right) {
        return Long.compare(right.createTime, left.createTime);
    }

}
