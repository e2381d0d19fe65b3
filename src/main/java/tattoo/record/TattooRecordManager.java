/*
 * Manages tattoo print records: a repository holds the entity rows and TattooRecordFiles holds
 * each record's folder of images, both keyed by the record id. Most operations have RxJava forms
 * that subscribe on the io scheduler and wrap package-private Internal methods that do the
 * blocking work. queryRecords and getRecord run on the caller's thread. createRecord and
 * updateRecordAsync add doOnError steps that undo their side effects: a new record's folder is
 * deleted, and an updated record's updateTime is restored.
 */
package tattoo.record;

import app.printer3.PrinterManager;
import paper.policy.PaperManager;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.basiclib.util.CryptoUtils;
import com.landarix.basiclib.util.IdGenerator;
import com.landarix.image.tattoo.model.datasource.TattooRecordRepository;
import com.landarix.image.tattoo.model.entity.TattooRecordEntity;
import com.landarix.login.model.entity.User;
import com.landarix.printer.paper.PaperType;
import com.landarix.printsdk.constant.Paper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.tattoo.files.TattooRecordFiles;

import java.util.List;

public class TattooRecordManager {

    /**
     * One repository instance, shared by every method here and by RecordsQueryCallable.
     */
    public final TattooRecordRepository dao = new TattooRecordRepository();

    public static String encodeBitmap(Bitmap bitmap) {
        // A null or recycled bitmap yields an empty string, so freed pixels are never read.
        if (bitmap != null && !bitmap.isRecycled()) {
            // A digest of the pixels: the record id names the record's folder, so it must stay short.
            return CryptoUtils.md5(BitmapUtils.encodeBitmapToBase64(bitmap));
        }
        return "";
    }

    /**
     * Blocking form that runs on the caller's thread and lets repository exceptions propagate.
     */
    public final List<TattooRecordEntity> queryRecords(String model) throws Exception {
        return dao.getRecordsForModel(model);
    }

    public Single<List<TattooRecordEntity>> queryRecordsSingle(String model) {
        // Deferred: the query runs only when the Single is subscribed, and then on an io thread.
        return Single.fromCallable(new RecordsQueryCallable(this, model))
                .subscribeOn(Schedulers.io());
    }

    public Single<Boolean> existsRecordAsync(String model) {
        return Single.fromCallable(() -> existsRecordInternal(model))
                .subscribeOn(Schedulers.io());
    }

    public Completable addRecordsAsync(List<TattooRecordEntity> items) {
        return Completable.fromAction(() -> addRecordsInternal(items))
                .subscribeOn(Schedulers.io());
    }

    public Completable trimRecordsAsync(String model) {
        return Completable.fromAction(() -> trimRecordsInternal(model))
                .subscribeOn(Schedulers.io());
    }

    public Completable updateRecordAsync(TattooRecordEntity entity) {
        // Captured when the Completable is built, before updateRecordInternal stamps the current
        // time at subscription. This lets doOnError restore the value the entity had when the
        // update was requested.
        long oldUpdateTime = entity.updateTime;
        return Completable.create(emitter -> updateRecordInternal(entity, emitter))
                .doOnError(throwable -> setUpdateTimeOnError(entity, oldUpdateTime, throwable))
                .subscribeOn(Schedulers.io());
    }

    Boolean existsRecordInternal(String model) throws Exception {
        return dao.hasRecordForModel(model);
    }

    void trimRecordsInternal(String model) {
        // When this model's list exceeds 50 (and so the table's count too), entries from index 50
        // onward are processed. For example, 60 records give indices 50–59, which is 10 entries.
        List<TattooRecordEntity> records = dao.getRecordsForModel(model);
        if (records.size() > 50) {
            List<TattooRecordEntity> list = records.subList(50, records.size());
            dao.saveRecords(list);
            for (TattooRecordEntity entity : list) {
                //清理50条后面的
                TattooRecordFiles.deleteRecordDir(entity.id);
            }
        }
    }

    void addRecordsInternal(List<TattooRecordEntity> items) {
        dao.saveRecords(items);
        for (TattooRecordEntity entity : items) {
            //删除对应本地文件
            TattooRecordFiles.deleteRecordDir(entity.id);
        }
    }

    void saveRecordInternal(TattooRecordEntity entity, Bitmap thumbnail, Bitmap previewImage, CompletableEmitter emitter) throws Throwable {
        // Files are written before the row is inserted. If the insert throws, the error reaches
        // createRecord's doOnError, which removes the folder written here.
        TattooRecordFiles.saveRecord(entity.id, thumbnail, previewImage, null);
        dao.insertRecordInBackground(entity);
        emitter.onComplete();
    }

    void updateRecordInternal(TattooRecordEntity entity, CompletableEmitter emitter) throws Throwable {
        // The timestamp is changed on the caller's entity object itself, which is why
        // updateRecordAsync keeps the old value for rollback.
        entity.updateTime = System.currentTimeMillis();
        dao.updateRecordInBackground(entity);
        emitter.onComplete();
    }

    public void switchAccount(String accountUserId, User previousUser) {
        dao.migrateRecordsToUser(accountUserId, previousUser);
    }

    public void clearAll() {
        dao.syncRecords();
    }

    public Completable createRecord(String recordId, String recordName, boolean isVIP, Bitmap thumbBitmap, Bitmap printBitmap, Pair<Integer, Integer> cutCount, int itemMaxHeight, boolean isTattooEdit, String materialInfoJson) {
        Paper long_sticker = PaperManager.getSelectedPaper();
        PaperType paperType = PaperManager.getPaperType();
        String brand = PrinterManager.getInstance().getCurrentDevice();
        // A null or empty id is replaced with a generated one, so the record always has a folder
        // name.
        if (TextUtils.isEmpty(recordId)) {
            recordId = IdGenerator.newId();
        }
        // With no paper selected, the record falls back to the TATTOO paper type and A4 size.
        // Otherwise the type and size come from the current paper selection, and the brand comes
        // from the current printer device in both cases.
        TattooRecordEntity newRecord = long_sticker != null
                ? new TattooRecordEntity(recordId, recordName, isVIP, brand, paperType.name(), long_sticker.paperSize.name, cutCount, itemMaxHeight, isTattooEdit, materialInfoJson)
                : new TattooRecordEntity(recordId, recordName, isVIP, brand, PaperType.TATTOO.name(), "A4", cutCount, itemMaxHeight, isTattooEdit, materialInfoJson);
        // Nothing is written until subscription. An error while saving deletes the record's
        // folder, so the images don't stay behind without a row.
        return Completable.create(emitter -> saveRecordInternal(newRecord, thumbBitmap, printBitmap, emitter))
                .doOnError(throwable -> deleteRecordFiles(newRecord, throwable))
                .subscribeOn(Schedulers.io());
    }

    private static void deleteRecordFiles(TattooRecordEntity newRecord, Throwable throwable) {
        throwable.printStackTrace();
        TattooRecordFiles.deleteRecordDir(newRecord.id);
    }

    public TattooRecordEntity getRecord(String recordId) {
        return dao.getRecord(recordId);
    }

    /**
     * Prints the error and restores the earlier timestamp. doOnError does not consume the error,
     * so the subscriber still receives it.
     */
    private static void setUpdateTimeOnError(TattooRecordEntity entity, long oldUpdateTime, Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        entity.updateTime = oldUpdateTime;
    }

    public String getCurrentModel() {
        // Returns the repository's current user id as the model value.
        return dao.getCurrentUserId();
    }
}
