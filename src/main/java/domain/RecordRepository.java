package domain;

import scan.dao.RecordStore;

import Yp.P_2;
import Yp.a_2;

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

    public P_2<List<Record>> loadRecords(String groupId) {
        return P_2.C0(() -> {

            // A null or empty groupId loads every record instead of one group's.
            if (TextUtils.isEmpty(groupId)) {
                return recordStore.getAllRecords();
            }

            return recordStore.getRecordsByGroup(groupId);

        }).N1(Schedulers.e());
    }

    public a_2 assignGroup(Collection<Record> records, String newGroupId) {
        return a_2.e0(() -> recordStore.insertRecordsForGroup(records, newGroupId)).Z0(Schedulers.e());
    }

    public a_2 importImage(Group group, Bitmap bmp) {
        // Created before the emitter so the error path deletes this same record and its image.
        final Record record = new Record(group.id);
        return a_2.E(emitter -> {

            record.imagePath = ScanRecordStore.saveRecordImage(record.id, bmp);

            recordStore.insertRecord(record);
            emitter.onComplete();

        }).P(error -> {

            // Cleanup runs whichever step failed, so the row or the image may not exist yet when
            // it is deleted.
            error.printStackTrace();

            // delete this record
            recordStore.deleteRecords(Collections.singletonList(record));

            // delete record image
            deleteImage(record);

        }).Z0(Schedulers.e());
    }

    public a_2 deleteRecords(Collection<Record> records) {
        return a_2.e0(() -> {
            recordStore.deleteRecords(records);
            // Images are removed only after the rows are deleted; if that throws, the images stay.
            records.forEach(new RecordImageCleaner());
        }).Z0(Schedulers.e());
    }

    public static void deleteImage(Record record) {
        ScanRecordStore.deleteRecord(record.id);
    }
}
