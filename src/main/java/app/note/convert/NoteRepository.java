/*
 * Reads, saves and deletes notes kept in two places: native records in the local record store with
 * files under NoteFiles, and legacy records in the sticker store with files in sticker
 * directories. Each operation does its work on Schedulers.io() and starts only when subscribed.
 * Loading a legacy note builds compat elements from its stickers, and saving one through saveNote
 * moves it into the native store under fresh ids before the legacy record is handled. The save
 * paths write files before the database and undo file, id and time changes in their doOnError
 * handlers.
 */
package app.note.convert;

import app.border.BorderImageCache;
import app.note.data.LegacyRecordRepository;
import app.note.data.NoteRecordRepository;
import app.note.data.TextBubbleProvider;
import app.panel.FilterFactory;
import app.printer2.PrintImageUtils;
import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Single;

import notefile.NoteFiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.landarix.basiclib.util.IdGenerator;
import com.landarix.compat.database.table.Record;
import com.landarix.compat.database.table.Sticker;
import com.landarix.login.model.entity.User;
import com.landarix.note.compat.CompatImageElement;
import com.landarix.note.compat.CompatNoteRecord;
import com.landarix.note.model.entity.Note;
import com.landarix.note.model.entity.NoteRecord;
import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.note.model.entity.element.ImageElement;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.yxslib.util.FileUtils2;
import com.landarix.yxslib.util.ImageUtils2;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class NoteRepository {

    /**
     * Native note records and their element tables, keyed by the string record id; loadNote asks
     * it before the legacy store.
     */
    public final NoteRecordRepository localStore = new NoteRecordRepository();
    /**
     * Legacy records and stickers, keyed by a long id parsed from the record's string id.
     */
    public final LegacyRecordRepository stickerStore = new LegacyRecordRepository();
    /**
     * Maps a text element's bubbleId to the bubbleRid that loadNote sets on each text element.
     */
    public final TextBubbleProvider bubbleRidResolver = new TextBubbleProvider(0);

    /**
     * Loads on Schedulers.io() and emits null when neither store has the record.
     */
    public Single<Note> loadNote(String recordId) {
        return Single.fromCallable(() -> {
            Note note = new Note();
            // 尝试读现有记录
            note.record = localStore.findRecord(recordId);
            if (note.record != null) {
                note.elementList.addAll(localStore.listTextElements(recordId));

                List<ImageElement> imageElements = localStore.listImageElements(recordId);
                // Each image gets its path from NoteFiles and a decoded bitmap; an image whose
                // bitmap fails to decode is dropped from the note instead of being added with a
                // null bitmap.
                imageElements = (List) imageElements.stream().filter((it) -> {
                    it.path = NoteFiles.imagePath(recordId, it.id);
                    // 素材图与普通图片分别解码
                    if (it.isMaterial > 0) {
                        it.oriBitmap = ImageUtils2.decodeWithMaxTextureSize(it.path);
                    } else {
                        it.oriBitmap = PrintImageUtils.loadForPrint(it.path);
                    }
                    return it.oriBitmap != null;
                }).collect(Collectors.toList());
                note.elementList.addAll(imageElements);

                note.elementList.addAll(localStore.listStickerElements(recordId));
                note.elementList.addAll(localStore.listTableElements(recordId));
                note.elementList.addAll(localStore.listQrCodeElements(recordId));

                List<BorderElement> borderElements = localStore.listBorderElements(recordId);
                // A border with neither a decoded file nor a built-in bitmap is dropped from the
                // note.
                borderElements = (List) borderElements.stream().filter((it) -> {
                    it.path = NoteFiles.borderPath(recordId, it.id);
                    if (!TextUtils.isEmpty(it.path)) {
                        it.borderBitmap = BitmapFactory.decodeFile(it.path);
                    }
                    // 文件读取失败时，按 borderId 加载内置边框
                    if (it.borderBitmap == null && !TextUtils.isEmpty(it.borderId)) {
                        it.borderBitmap = BorderImageCache.loadBorderSafely(it.borderId);
                    }
                    return it.borderBitmap != null;
                }).collect(Collectors.toList());
                note.elementList.addAll(borderElements);
            } else {
                // The local store has no such record, so the id is read as a legacy numeric id; a
                // non-numeric id throws NumberFormatException here and fails the Single.
                long id = Long.parseLong(recordId);
                Record record = stickerStore.findRecord(id);
                if (record != null) {
                    note.record = new CompatNoteRecord(record);
                    // Text stickers are filtered before mapping, while image stickers are mapped
                    // first so the filter can check oriBitmap on the built CompatImageElement.
                    note.elementList.addAll((List)
                            stickerStore.listTextStickers(id).stream()
                                    .filter(new TextStickerFilter())
                                    .map(new TextStickerToElement())
                                    .collect(Collectors.toList()));
                    note.elementList.addAll((List)
                            stickerStore.listImageStickers(id).stream()
                                    .map(new ImageStickerToElement())
                                    .filter(new CompatImageElementFilter())
                                    .collect(Collectors.toList()));
                    note.elementList.addAll((List)
                            stickerStore.listTableStickers(id).stream()
                                    .map(new TableStickerToElement())
                                    .collect(Collectors.toList()));
                    note.elementList.addAll((List)
                            stickerStore.listQrCodeStickers(id).stream()
                                    .map(new QrCodeStickerToElement())
                                    .collect(Collectors.toList()));
                    // A legacy note returns here, before the sort and the steps below, so its
                    // elements keep their read order and ids and get no bubbleRid or gpuFilter set
                    // in this method.
                    return note;
                }
            }
            if (note.record != null) {
                if (note.elementList.size() > 1) {
                    // Sorts ascending by updateTime, e.g. times 300, 100, 200 become 100, 200,
                    // 300.
                    note.elementList.sort(new NoteElementTimeComparator());
                }
                if (note.record.type != NoteRecord.Type.DRAFT) {
                    // 非草稿：不保留记录，元素 id 都换一遍
                    note.record = null;
                    long currentTime = System.currentTimeMillis();
                    for (int i = 0; i < note.elementList.size(); i++) {
                        NoteElement element = note.elementList.get(i);
                        element.id = IdGenerator.newId();
                        element.recordId = null;
                        // Adding the index keeps the sorted order in the new times, e.g. three
                        // elements reset at time T get T, T+1 and T+2.
                        element.updateTime = currentTime + i;
                    }
                }
                // Runs for draft and non-draft native notes alike: text height is cleared,
                // bubbleRid is resolved from bubbleId and an image's gpuFilter is built from its
                // filterId.
                for (NoteElement element: note.elementList) {
                    if (element instanceof TextElement) {
                        ((TextElement) element).height = null;
                        ((TextElement) element).bubbleRid = bubbleRidResolver.getBubbleResId(((TextElement) element).bubbleId);
                    } else if (element instanceof ImageElement) {
                        ((ImageElement) element).gpuFilter = FilterFactory.createFilter(((ImageElement) element).filterId);
                    }
                }
                return note;
            } else {
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

    public static boolean isTextStickerValid(Sticker.Text text) {
        // A text sticker is kept when resId differs from Integer.MIN_VALUE or its text is
        // non-empty; a sticker with neither is dropped.
        return (text.resId != Integer.MIN_VALUE) || (TextUtils.isEmpty(text.text) == false);
    }

    public static boolean hasOriBitmap(CompatImageElement compatElement) {
        return (compatElement.oriBitmap != null);
    }

    public static int compareUpdateTime(NoteElement element, NoteElement other) {
        // Returns 0 for equal times, -1 when the difference is below 1 and 1 otherwise; for times
        // 100 and 105 the difference is -5, giving -1.
        float diff = element.updateTime - other.updateTime;
        return diff == 0.0F ? 0 : diff < 1.0F ? -1 : 1;
    }

    public static boolean isNativeRecord(NoteRecord noteRecord) {
        // Any record that is not a CompatNoteRecord, null included, counts as native here.
        return noteRecord instanceof CompatNoteRecord == false;
    }

    public static boolean isCompatRecord(NoteRecord noteRecord) {
        return noteRecord instanceof CompatNoteRecord;
    }

    public static Record toRecord(NoteRecord noteRecord) {
        // Only the id is copied, parsed from the string id; a non-numeric id throws
        // NumberFormatException.
        Record record = new Record();
        record.id = Long.parseLong(noteRecord.id);
        return record;
    }

    public void onAccountChanged(String newUserId, User oldLastUser) {
        localStore.migrateUserData(newUserId, oldLastUser);
    }

    public void clearLocalData() {
        localStore.onAccountChanged();
    }

    /**
     * Saves as a new record on Schedulers.io(). Drafts tag the caller's own elements, while other
     * types save re-id'd copies. note.record is set only for drafts.
     */
    public Completable saveNewNote(NoteRecord.Type type, Note note, Bitmap thumbBitmap) {
        // The record is created once per call, outside the deferred work, so doOnError deletes the
        // directory of the same record id that the work wrote to.
        final NoteRecord record = new NoteRecord(type);
        return Completable.create((emitter) -> {
            if (type == NoteRecord.Type.UNFINISHED) {
                // 临时占位 id
                record.id = "0";
            }
            // 1 预处理
            List<NoteElement> elementList = note.elementList.stream().map((it) -> {
                if (type == NoteRecord.Type.DRAFT) {
                    it.recordId = record.id;
                     return it;
                } else {
                    NoteElement element = it.copy();
                    element.id = IdGenerator.newId(); // 非草稿，重新分配 id
                    element.recordId = record.id;
                    return element;
                }
            }).collect(Collectors.toList());
            // 2 存文件
            NoteFiles.saveRecord(record.id, thumbBitmap, elementList);
            // 3 存DB
            localStore.saveRecordAsync(record, elementList);
            // 4 完成，置值
            if (type == NoteRecord.Type.DRAFT) {
                note.record = record;
            }
            emitter.onComplete();
        }).doOnError((error) -> {
            error.printStackTrace();
            // Removes any files written under the new record id; for an UNFINISHED save that is
            // the "0" placeholder directory.
            NoteFiles.deleteRecordDir(record.id);
            if (type == NoteRecord.Type.DRAFT) {
                // Drafts wrote recordId into the caller's own elements, so it has to be cleared
                // again; the copies made for other types need no undo.
                for (int i = 0; i < note.elementList.size(); i++) {
                    // 失败时清除已写入的 recordId
                    note.elementList.get(i).recordId = null;
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public Completable saveNote(Note note, Bitmap thumbBitmap) {
        if (isNativeRecord(note.record)) {
            final NoteRecord record = note.record;
            final long ori_updateTime = record.updateTime;
            // Set only once the original directory has been moved to its backup.
            final boolean[] backedUp = {false};
            // ori_updateTime, captured before subscription, lets doOnError put back the time
            // changed at the start of the work.
            return Completable.create((emitter) -> {
                // 先改，继续存储
                record.updateTime = System.currentTimeMillis();
                // 0 备份原记录目录，以便失败时恢复
                backedUp[0] = NoteFiles.backupOriginal(record.id);
                // A failed backup stops before any write; doOnError then only restores updateTime,
                // because backedUp stays false.
                if (backedUp[0] == false) {
                    emitter.onError(new Exception("renameRecordDirToOri failed!"));
                    return;
                }
                // 1 存文件
                NoteFiles.saveRecord(record.id, thumbBitmap, note.elementList);
                // 2 存DB
                localStore.saveRecordAsync(record, note.elementList);
                // 3 完成，删备份
                NoteFiles.deleteOriginal(record.id);
                emitter.onComplete();
            }).doOnError((error) -> {
                error.printStackTrace();
                // The new directory is deleted before the backup is restored, so the restore does
                // not land on top of partly written files.
                if (backedUp[0]) {
                    NoteFiles.deleteRecordDir(record.id); // 删新文件
                    NoteFiles.restoreOriginal(record.id); // 恢复旧文件
                }
                record.updateTime = ori_updateTime;
            }).subscribeOn(Schedulers.io());
        } else {
            // Legacy records are migrated on save: saveCompatNote writes them into the native
            // store under new ids.
            return saveCompatNote(note, thumbBitmap);
        }
    }

    public final Completable saveCompatNote(Note note, Bitmap thumbBitmap) {
        CompatNoteRecord record = (CompatNoteRecord) note.record;
        String legacyRecordId = record.id;
        long ori_updateTime = record.updateTime;
        // Maps each new element id to its old one; filled during the work and drained in doOnError
        // to restore ids.
        Map<String, String> newElementIdToOldId = new HashMap();
        return Completable.create((emitter) -> {
            // 先改id，继续存储
            record.id = IdGenerator.newId();
            record.updateTime = System.currentTimeMillis();
            // 记录新旧 id 的对应关系
            for (NoteElement element : note.elementList) {
                String ori_id = element.id;
                newElementIdToOldId.put(element.id = IdGenerator.newId(), ori_id);
                element.recordId = record.id;
            }
            // 1 存文件
            NoteFiles.saveRecord(record.id, thumbBitmap, note.elementList);
            // 2 存DB
            localStore.saveRecordAsync(record, note.elementList);
            // 3 完成
            note.record = record.copy();
            // 4 处理旧记录及其文件
            long id = Long.parseLong(legacyRecordId);
            stickerStore.addRecord(id);
            FileUtils2.delete(Sticker.getStickerDir(id));
            emitter.onComplete();
        }).doOnError((error) -> {
            // 0 清除新文件
            NoteFiles.deleteRecordDir(record.id);
            // 1 恢复id
            for (NoteElement element : note.elementList) {
                // Each element gets back its original id from the map and the legacy record id;
                // requireNonNull throws if an element's current id has no entry.
                String ori_id = newElementIdToOldId.remove(element.id);
                Objects.requireNonNull(ori_id);
                element.id = ori_id;
                element.recordId = legacyRecordId;
            }
            record.id = legacyRecordId;
            record.updateTime = ori_updateTime;
        }).subscribeOn(Schedulers.io());
    }

    public Completable deleteRecordAsync(NoteRecord record) {
        return Completable.fromAction(() -> {
            // Native records go through localStore.saveRecord and lose their record directory;
            // legacy ones go through stickerStore.addRecord with their numeric id and lose their
            // sticker directory.
            if (isNativeRecord(record)) {
                localStore.saveRecord(record);
                NoteFiles.deleteRecordDir(record.id);
            } else {
                long id = Long.parseLong(record.id);
                stickerStore.addRecord(id);
                FileUtils2.delete(Sticker.getStickerDir(id));
            }
        }).subscribeOn(Schedulers.io());
    }

    public Completable deleteRecordsAsync(List<NoteRecord> recordList) {
        return Completable.fromAction(() -> {
            // Records are split by type: non-compat ones are passed to saveRecords and their
            // directories deleted, and compat ones become id-only Records for replaceRecords.
            List<NoteRecord> nativeRecords = (List) recordList.stream()
                    .filter(new NonCompatRecordFilter())
                    .collect(Collectors.toList());
            localStore.saveRecords(nativeRecords);
            for (NoteRecord record : nativeRecords) {
                NoteFiles.deleteRecordDir(record.id);
            }
            List<Record> legacyRecords = (List) recordList.stream()
                    .filter(new CompatRecordFilter())
                    .map(new NoteRecordToRecord())
                    .collect(Collectors.toList());
            stickerStore.replaceRecords(legacyRecords);
            for (Record record : legacyRecords) {
                FileUtils2.delete(Sticker.getStickerDir(record.id));
            }
        }).subscribeOn(Schedulers.io());
    }

    public Single<List<NoteRecord>> loadRecords() {
        return Single.fromCallable(() -> {
            // Native records come first, followed by legacy ones; addAll changes the list returned
            // by listRecords, so that list has to be modifiable.
            List<NoteRecord> compatRecords = (List) stickerStore.listAllRecords().stream()
                    .map(new RecordToCompatNoteRecord())
                    .collect(Collectors.toList());
            List<NoteRecord> nativeRecords = localStore.listRecords();
            nativeRecords.addAll(compatRecords);
            return nativeRecords;
        }).subscribeOn(Schedulers.io());
    }

    public String getUserId() {
        return localStore.getUserId();
    }

    public Single<Boolean> checkRecordExists(String recordKey) {
        return Single.fromCallable(() -> {
            // Only the local store is asked; legacy records are not checked.
            return localStore.hasRecord(recordKey);
        }).subscribeOn(Schedulers.io());
    }
}
