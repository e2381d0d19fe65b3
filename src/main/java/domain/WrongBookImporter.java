/*
 * Migrates subjects and wrong-book entries from WrongBookStore into groups and records, all inside
 * one Completable on the io scheduler. First it maps each subject id to a group id, reusing groups
 * found by name. Then it turns each wrong book into a record with a parsed date and a copied
 * image. Groups are inserted before records. Finally it calls saveSubjectsAndWrongBooks and
 * deletes the res/scan files directory.
 */
package domain;

import scan.dao.GroupStore;
import scan.dao.RecordStore;
import scan.dao.WrongBookStore;

import io.reactivex.rxjava3.core.Completable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.scan.ScanRecordStore;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.IdGenerator;
import com.landarix.compat.database.table.Subject;
import com.landarix.compat.database.table.WrongBook;
import com.landarix.scan.model.entity.Group;
import com.landarix.scan.model.entity.Record;
import com.landarix.yxslib.util.FileUtils2;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class WrongBookImporter {

    public final WrongBookStore wrongBookStore = new WrongBookStore();
    public final GroupStore groupRepository = new GroupStore();
    public final RecordStore recordRepository = new RecordStore();

    public Completable importAsync() {
        return Completable.fromAction(() -> {
            final List<Subject> subjects = wrongBookStore.getSubjects();
            final List<WrongBook> wrongBooks = wrongBookStore.getWrongBooks();

            // nothing to import
            if (subjects.isEmpty() && wrongBooks.isEmpty()) {
                return;
            }

            // group-id mapping
            final Map<String, String> groupIdMapping = new HashMap<>();

            // groups
            final List<Group> groups = new ArrayList<>();

            // import groups
            for (Subject subject : subjects) {
                // Subjects named "Other" map to a null group id, so their records get no group.
                if ("Other".equals(subject.name)) {
                    groupIdMapping.put(String.valueOf(subject.id), null);
                    continue;
                }

                final String name = subject.name;
                // The lookup checks only the store, not the pending list, so two subjects sharing
                // a new name each produce a separate Group.
                Group group = groupRepository.findGroupByName(name);
                if (group == null) {
                    group = new Group(name);
                    groups.add(group);
                }

                groupIdMapping.put(String.valueOf(subject.id), group.id);
            }

            // time decoder
            DateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());

            // records
            List<Record> records = new ArrayList<>();

            // import records
            for (WrongBook wrongBook : wrongBooks) {
                final Record record = new Record();
                record.id = IdGenerator.newId();
                // A subjectId missing from the mapping also yields a null groupId, because
                // HashMap.get returns null.
                record.groupId = groupIdMapping.get(String.valueOf(wrongBook.subjectId));

                // Any exception here, such as an unparsable date, a null parse result or an
                // undecodable image, silently drops this entry from the import.
                try {
                    final Date date = format.parse(wrongBook.createDate);
                    Objects.requireNonNull(date);
                    record.createTime = date.getTime();

                    final Bitmap bitmap = BitmapFactory.decodeFile(wrongBook.imagePath);
                    record.imagePath = ScanRecordStore.saveRecordImage(record.id, bitmap);
                    // The bitmap is recycled once it has been saved, to free its pixel memory.
                    bitmap.recycle();

                    records.add(record);

                } catch (Exception ignored) {}
    
            }

            // insert
            try {
                // If any group insert fails, every saved record image is deleted and the import
                // stops before any record is inserted.
                for (Group group : groups) {
                    groupRepository.insertGroup(group);
                }

            } catch (Exception e) {

                // clear
                for (Record record : records) {
                    ScanRecordStore.deleteRecord(record.id);
                }
                return;
            }

            for (Record record : records) {
                // insert one by one
                try {
                    // Records are inserted one at a time, so a failure drops only that record and
                    // deletes its image.
                    recordRepository.insertRecord(record);
                } catch (Exception e) {
                    // delete image
                    ScanRecordStore.deleteRecord(record.id);
                }
            }

            // finish
            wrongBookStore.saveSubjectsAndWrongBooks(subjects, wrongBooks);
            // This runs even when some records failed to convert or insert.
            FileUtils2.delete(ImageFileUtil.buildFilesPath("res", "scan"));

        }).subscribeOn(Schedulers.io());
    }
}
