/*
 * Stores note records and their typed elements in NoteDatabase, scoped to a user id. resolveUserId
 * picks that id from the logged-in account, then the local user id, then a guest id generated once
 * and persisted. Reads of records (hasRecord, findRecord, listRecords) first call syncAccount, so
 * records reassigned to the active id are found under it. saveRecordAsync writes a record and its
 * elements, split by type, inside one database transaction, while element lists are read back
 * directly by note id.
 */
package app.note.data;

import android.text.TextUtils;

import app.login.LoginUserStore;
import login.UserState;
import app.note.config.NotePreferences;

import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.IdGenerator;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.login.model.entity.User;
import com.landarix.note.database.NoteDatabase;
import com.landarix.note.database.tabel.NoteRecordPO;
import com.landarix.note.model.entity.NoteRecord;
import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.note.model.entity.element.ImageElement;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.QRCodeElement;
import com.landarix.note.model.entity.element.StickerElement;
import com.landarix.note.model.entity.element.TableElement;
import com.landarix.note.model.entity.element.TextElement;

import database.dao.NoteRecordDao;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class NoteRecordRepository {

    /**
     * Preference key for the generated guest user id; it is read from the "Note" store and written
     * through NotePreferences.
     */
    public static final String noteRecordGuestUserId = "noteRecordGuestUserId";

    /**
     * Fetched once from the NoteDatabase singleton; the element DAOs are instead fetched from
     * NoteDatabase.getInstance() on each call.
     */
    public final NoteRecordDao recordDao = NoteDatabase.getInstance().noteRecordDao();

    public void saveRecord(NoteRecord record) {
        // Wraps the record with the one-argument constructor, without a user id, and passes it to
        // the DAO's delete.
        var recordPO = new NoteRecordPO(record);
        recordDao.delete(recordPO);
    }

    public void saveRecords(List<NoteRecord> records) {
        // Each record is converted by a NoteRecordToPo mapper; the raw List cast fits the stream
        // result to the PO list type before the whole list goes to deleteAll.
        List<NoteRecordPO> recordPOs = (List) records.stream().map(new NoteRecordToPo(0))
                .collect(Collectors.toList());
        recordDao.deleteAll(recordPOs);
    }

    public void saveRecordAsync(NoteRecord record, List<NoteElement> elements) {
        // Resolved before the transaction, so one user id, possibly a newly generated guest id, is
        // used for the whole save.
        String userId = resolveUserId();
        NoteDatabase db = NoteDatabase.getInstance();
        db.runInTransaction(() -> {
            // save record
            record.isVip = elements.stream().anyMatch(element -> element.isVip);
            var recordPo = new NoteRecordPO(record, userId);
            // Deleting before inserting lets the insert write a fresh row in place of a stored one
            // for this record.
            db.noteRecordDao().delete(recordPo);
            db.noteRecordDao().insert(recordPo);

            // save detail elements
            ArrayList<TextElement> textElements = new ArrayList<>();
            ArrayList<ImageElement> imageElements = new ArrayList<>();
            ArrayList<StickerElement> stickerElements = new ArrayList<>();
            ArrayList<TableElement> tableElements = new ArrayList<>();
            ArrayList<QRCodeElement> qrCodeElements = new ArrayList<>();
            ArrayList<BorderElement> borderElements = new ArrayList<>();

            // Groups elements by concrete type; the first matching instanceof wins, and an element
            // of any other NoteElement type is not written.
            for (var element : elements) {
                if (element instanceof TextElement) {
                    textElements.add((TextElement) element);
                } else if (element instanceof ImageElement) {
                    imageElements.add((ImageElement) element);
                } else if (element instanceof StickerElement) {
                    stickerElements.add((StickerElement) element);
                } else if (element instanceof TableElement) {
                    tableElements.add((TableElement) element);
                } else if (element instanceof QRCodeElement) {
                    qrCodeElements.add((QRCodeElement) element);
                } else if (element instanceof BorderElement) {
                    borderElements.add((BorderElement) element);
                }
            }

            // Each group is mapped to its PO list and inserted in one call; empty groups are
            // skipped, so no empty insert is issued.
            if (!textElements.isEmpty()) {
                var textElementPOS = (List) textElements.stream().map(new TextElementToPo(0))
                        .collect(Collectors.toList());
                db.textElementDao().insert(textElementPOS);
            }
            if (!imageElements.isEmpty()) {
                var imageElementPOS = (List) imageElements.stream().map(new ImageElementToPo(0))
                        .collect(Collectors.toList());
                db.imageElementDao().insert(imageElementPOS);
            }
            if (!stickerElements.isEmpty()) {
                var elementPOS = (List) stickerElements.stream().map(new StickerElementToPo(0))
                        .collect(Collectors.toList());
                db.stickerElementDao().insertStickerElements(elementPOS);
            }
            if (!tableElements.isEmpty()) {
                var elementPOS = (List) tableElements.stream().map(new TableElementToPo(0))
                        .collect(Collectors.toList());
                db.tableElementDao().insertTableElements(elementPOS);
            }
            if (!qrCodeElements.isEmpty()) {
                var elementPOS = (List) qrCodeElements.stream().map(new QRCodeElementToPo(0))
                        .collect(Collectors.toList());
                db.qrCodeElementDao().insertQRCodeElements(elementPOS);
            }
            if (!borderElements.isEmpty()) {
                var elementPOS = (List) borderElements.stream().map(new BorderElementToPo(0))
                        .collect(Collectors.toList());
                db.borderElementDao().insert(elementPOS);
            }
        });
    }

    public boolean hasRecord(String noteId) {
        // Syncing ownership first lets records just moved to the active id be found; an empty
        // resolved id gives false.
        syncAccount();
        String userId;
        if (TextUtils.isEmpty(userId = resolveUserId())) {
            return false;
        }
        return findRecordPO(noteId, userId) != null;
    }

    public NoteRecord findRecord(String noteId) {
        syncAccount();
        String userId;
        if (TextUtils.isEmpty(userId = resolveUserId())) {
            return null;
        }
        var recordPO = findRecordPO(noteId, userId);
        if (recordPO != null) {
            return new NoteRecord(recordPO);
        }
        return null;
    }

    public List<BorderElement> listBorderElements(String noteId) {
        // Element lists are read by note id alone, without syncAccount or any user filter; each PO
        // is converted by its matching FromPo mapper.
        var borderPOs = NoteDatabase.getInstance().borderElementDao().findByRecordId(noteId);
        return (List) borderPOs.stream().map(new BorderElementFromPo(0))
                .collect(Collectors.toList());
    }

    public List<ImageElement> listImageElements(String noteId) {
        var imagePOs = NoteDatabase.getInstance().imageElementDao().findByRecordId(noteId);
        return (List) imagePOs.stream().map(new ImageElementFromPo(0))
                .collect(Collectors.toList());
    }

    public List<StickerElement> listStickerElements(String noteId) {
        var stickerPOS = NoteDatabase.getInstance().stickerElementDao().getStickerElementsForRecord(noteId);
        return (List) stickerPOS.stream().map(new StickerElementFromPo(0))
                .collect(Collectors.toList());
    }

    public List<QRCodeElement> listQrCodeElements(String noteId) {
        var qrCodePOS = NoteDatabase.getInstance().qrCodeElementDao().getQRCodeElementsForRecord(noteId);
        return (List) qrCodePOS.stream().map(new QRCodeElementFromPo(0))
                .collect(Collectors.toList());
    }

    public List<TableElement> listTableElements(String noteId) {
        var tablePOs = NoteDatabase.getInstance().tableElementDao().getTableElementsForRecord(noteId);
        return (List) tablePOs.stream().map(new TableElementFromPo(0))
                .collect(Collectors.toList());
    }

    public List<TextElement> listTextElements(String noteId) {
        var textPOs = NoteDatabase.getInstance().textElementDao().getByRecordId(noteId);
        return (List) textPOs.stream().map(new TextElementFromPo(0))
                .collect(Collectors.toList());
    }



    public void onAccountChanged() {
        syncAccount();
    }

    public String getUserId() {
        return resolveUserId();
    }

    public final NoteRecordPO findRecordPO(String id, String userId) {
        // The DAO query depends on login state: findByIdAndUserId when logged in,
        // findByIdForUserOrUnowned otherwise.
        if (UserState.isLoggedIn()) {
            return recordDao.findByIdAndUserId(id, userId);
        }
        return recordDao.findByIdForUserOrUnowned(id, userId);
    }

    public final List<NoteRecordPO> listRecordPOs(String userId) {
        // Same split as findRecordPO: getRecordsByUser when logged in, getRecordsForUserOrUnowned
        // otherwise.
        if (UserState.isLoggedIn()) {
            return recordDao.getRecordsByUser(userId);
        }
        return recordDao.getRecordsForUserOrUnowned(userId);
    }

    // Logged-in account first, then the local user id, else a stored guest id.
    public final String resolveUserId() {
        if (UserState.isLoggedIn()) {
            // A login state with no stored user, or a user with an empty id, falls through to the
            // local id.
            User loginUser = LoginUserStore.loadLoginUser();
            String userId = loginUser == null ? null : loginUser.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                return userId;
            }
        }

        String localUserId = AccountUtils.getLocalUserId();
        if (!TextUtils.isEmpty(localUserId)) {
            return localUserId;
        }

        // With nothing stored, the first call generates and saves a guest id and later calls read
        // the same value back.
        String guestUserId = SpUtils.getString("Note", noteRecordGuestUserId, "");
        if (TextUtils.isEmpty(guestUserId)) {
            guestUserId = IdGenerator.generate();
            NotePreferences.setPreference(noteRecordGuestUserId, guestUserId);
        }

        return guestUserId;
    }

    public List<NoteRecord> listRecords() {
        syncAccount();
        String userId;
        if (TextUtils.isEmpty(userId = resolveUserId())) {
            // An empty resolved id yields an empty mutable list, never null.
            return new ArrayList<>();
        }
        var recordPOs = listRecordPOs(userId);
        return (List) recordPOs.stream().map(new NoteRecordFromPo(0)).collect(Collectors.toList());
    }

    /**
     * Calls claimUnownedRecords for the resolved id; does nothing when that id is empty.
     */
    public final void saveCurrentUserId() {
        String userId = resolveUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        recordDao.claimUnownedRecords(userId);
    }

    public final void syncAccount() {
        // Logged in with a usable stored user, records migrate to that account, and the null
        // argument skips the login-user branch of migrateUserData; logged in without one, nothing
        // happens; logged out, saveCurrentUserId runs for the local or guest id.
        if (UserState.isLoggedIn()) {
            User userInfo = LoginUserStore.loadLoginUser();
            if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                return;
            }
            String activeUserId = userInfo.getUserId();
            migrateUserData(activeUserId, null);
        } else { saveCurrentUserId(); }
    }

    // Moves records kept under the local, guest and previous user ids to the active account.
    public void migrateUserData(String activeUserId, User loginUser) {
        if (TextUtils.isEmpty(activeUserId)) {
            return;
        }
        String currentUserId = AccountUtils.getLocalUserId();
        // Each source id is reassigned only when it is non-empty and differs from the target, so
        // an id is never reassigned onto itself.
        if (!TextUtils.isEmpty(currentUserId) &&
                !TextUtils.equals(currentUserId, activeUserId)) {
            recordDao.reassignUserId(currentUserId, activeUserId);
        }
        String guestUserId = SpUtils.getString("Note", noteRecordGuestUserId, "");
        if (!TextUtils.isEmpty(guestUserId) && !TextUtils.equals(guestUserId, activeUserId)) {
            recordDao.reassignUserId(guestUserId, activeUserId);
        }
        // The passed login user's id is a third source, used only when its identity is non-null
        // and not 1.
        if (loginUser != null && loginUser.getUserIdentity() != null &&
                loginUser.getUserIdentity().intValue() != 1) {
            String userId = loginUser.getUserId();
            if (!TextUtils.isEmpty(userId) && !TextUtils.equals(userId, activeUserId)) {
                recordDao.reassignUserId(userId, activeUserId);
            }
        }
        // Runs after every reassignment, as the last step, for the active id.
        recordDao.claimUnownedRecords(activeUserId);
    }
}
