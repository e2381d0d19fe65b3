/*
 * Keeps database rows in RecordStore in step with image files managed by ScanRecordStore,
 * returning Rx streams that run on the io scheduler. It supports loading records by group,
 * reassigning groups and importing a bitmap as a new record. Importing rolls back the row and the
 * image on failure. Deleting records removes the rows first and then each image.
 */
package domain;

import scan.dao.RecordStore;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.scan.ScanRecordStore;

import com.landarix.scan.model.entity.Group;
import com.landarix.scan.model.entity.Record;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class RecordRepository {

    public final RecordStore recordStore = new RecordStore();

    public Single<List<Record>> loadRecords(String groupId) {
        return Single.fromCallable(() -> {

            // A null or empty groupId means no filter, so every record is returned.
            if (TextUtils.isEmpty(groupId)) {
                return recordStore.getAllRecords();
            }

            return recordStore.getRecordsByGroup(groupId);

        }).subscribeOn(Schedulers.io());
    }

    public Completable assignGroup(Collection<Record> records, String newGroupId) {
        return Completable.fromAction(() -> recordStore.insertRecordsForGroup(records, newGroupId)).subscribeOn(Schedulers.io());
    }

    public Completable importImage(Group group, Bitmap bmp) {
        // The record and its id are created at call time, so group must be non-null before any
        // subscription.
        final Record record = new Record(group.id);
        return Completable.create(emitter -> {

            // The image is saved first so its path can be stored in the row that is inserted next.
            record.imagePath = ScanRecordStore.saveRecordImage(record.id, bmp);

            recordStore.insertRecord(record);
            emitter.onComplete();

        }).doOnError(error -> {

            // A failure in either the save or the insert leads here. The row and the image file
            // are both removed, and the error still reaches the subscriber.
            error.printStackTrace();

            // delete this record
            recordStore.deleteRecords(Collections.singletonList(record));

            // delete record image
            deleteImage(record);

        }).subscribeOn(Schedulers.io());
    }

    public Completable deleteRecords(Collection<Record> records) {
        return Completable.fromAction(() -> {
            recordStore.deleteRecords(records);
            // Image files are deleted only after the row deletion returns without throwing.
            records.forEach(new RecordImageCleaner());
        }).subscribeOn(Schedulers.io());
    }

    public static void deleteImage(Record record) {
        ScanRecordStore.deleteRecord(record.id);
    }
}
