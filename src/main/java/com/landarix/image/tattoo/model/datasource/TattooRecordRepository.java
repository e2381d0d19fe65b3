/*
 * Stores TattooRecordEntity objects as JSON rows through TattooRecordDao, scoped by the user id
 * that resolveUserId picks. Reads for a model first call migrateGuestRecords, which moves guest-id
 * rows to the current id. They then query by that id, also taking unowned rows when
 * CreditHelper.hasNoMember() is false. Insert and update fill the user id on the caller's thread
 * and write on the database query executor. The other DAO calls run on the calling thread.
 */
package com.landarix.image.tattoo.model.datasource;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.IdGenerator;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.tattoo.model.datasource.table.TattooRecordPO;
import com.landarix.image.tattoo.model.entity.TattooRecordEntity;
import com.landarix.login.model.entity.User;

import app.image.config.ImageConfig;
import dao.TattooRecordDao;
import app.login.CreditHelper;
import app.login.LoginUserStore;
import paper.policy.PaperManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class TattooRecordRepository {

    public static final String GUEST_USER_ID_KEY = "tattooRecordGuestUserId";
    /**
     * Taken from the shared TattooDatabase when the repository is built; the background insert and
     * update fetch the DAO from the instance again.
     */
    public final TattooRecordDao tattooDao = TattooDatabase.getInstance().getTattooDao();

    /**
     * Overwrites any user id already on the entity with resolveUserId(), which may generate and
     * store a guest id; a null entity is ignored.
     */
    public void fillUserId(TattooRecordEntity entity) {
        if (entity == null) {
            return;
        }
        entity.userId = resolveUserId();
    }

    /**
     * Signed in, rows under the account id, the stored guest id and unowned rows move to the
     * logged-in user; nothing happens if it has no id. Otherwise removeGuestRecords runs.
     */
    public final void migrateGuestRecords() {
        if (CreditHelper.hasNoMember()) {
            User user = LoginUserStore.loadLoginUser();
            if (user == null || TextUtils.isEmpty(user.getUserId())) {
                return;
            }
            migrateRecordsToUser(user.getUserId(), null);
        } else {
            removeGuestRecords();
        }
    }

    /**
     * Hands the resolved id to assignUserIdToUnowned; nothing is deleted here.
     */
    public final void removeGuestRecords() {
        String userId = resolveUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        tattooDao.assignUserIdToUnowned(userId);
    }

    public String getCurrentUserId() {
        return resolveUserId();
    }

    /**
     * Passes the entity's id, its full Gson JSON and its user id to updateRecordDataAndUser,
     * building a new Gson on each call.
     */
    private static void saveEntity(TattooDatabase database, TattooRecordEntity entity) {
        database.getTattooDao().updateRecordDataAndUser(entity.id, new Gson().toJson(entity), entity.userId);
    }

    public boolean hasRecordForModel(String modelId) {
        // Runs the migration first so that rows still under a guest or account id are counted
        // under the resolved id.
        migrateGuestRecords();
        String userId = resolveUserId();
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        // Same branch as queryRecordPOs: when hasNoMember() is true only the user's own rows
        // count; otherwise unowned rows for the model count too.
        if (CreditHelper.hasNoMember()) {
            return tattooDao.existsByModelAndUser(modelId, userId);
        }
        return tattooDao.existsByModelForUserOrUnowned(modelId, userId);
    }

    public boolean hasRecord(String recordId) {
        // Only checks that a row exists, so a row with empty JSON still counts here even though
        // getRecord returns null for it.
        return tattooDao.findRecordById(recordId) != null;
    }

    /**
     * Deletes the record's row, as saveRecords does for a list.
     */
    public void saveRecordToDao(TattooRecordEntity entity) {
        TattooRecordPO record = new TattooRecordPO(entity);
        tattooDao.deleteRecord(record);
    }

    public void insertRecordInBackground(TattooRecordEntity entity) {
        fillUserId(entity);
        TattooDatabase db = TattooDatabase.getInstance();
        // The lambda captures the entity itself, so any change made to it before the task runs is
        // what gets written.
        db.getQueryExecutor().execute(() -> insertEntity(entity, db));
    }

    private static void insertEntity(TattooRecordEntity entity, TattooDatabase db) {
        TattooRecordPO record = new TattooRecordPO(entity);
        // The delete runs before the insert so that a row already stored for this record is
        // cleared first.
        db.getTattooDao().deleteRecord(record);
        db.getTattooDao().insertRecord(record);
    }

    public void updateRecordInBackground(TattooRecordEntity entity) {
        fillUserId(entity);
        TattooDatabase db = TattooDatabase.getInstance();
        db.getQueryExecutor().execute(() -> saveEntity(db, entity));
    }

    public TattooRecordEntity getRecord(String recordId) {
        TattooRecordPO record = tattooDao.findRecordById(recordId);
        // Returns null for a missing row or empty JSON. Unlike parseEntity, malformed JSON throws
        // JsonSyntaxException here.
        return record != null && !TextUtils.isEmpty(record.recordJson)
                ? new Gson().fromJson(record.recordJson, TattooRecordEntity.class)
                : null;
    }

    public List<TattooRecordEntity> getRecordsForModel(String modelId) {
        // Every call runs the migration, so reading records can also write to the database.
        migrateGuestRecords();
        String userId = resolveUserId();
        if (TextUtils.isEmpty(userId)) {
            return new ArrayList<>();
        }
        List<TattooRecordPO> records = queryRecordPOs(modelId, userId);
        // Only records saved with the current paper type are kept, compared as strings. A record
        // with a null paperType never matches, because the current type's string is non-null.
        String currentPaperType = PaperManager.currentType.toString();
        return records.stream()
                .map(record -> parseEntity(record))
                .filter(entity -> Objects.nonNull(entity))
                .filter(entity -> {
                    return TextUtils.equals(currentPaperType, ((TattooRecordEntity)entity).paperType);
                })
                .sorted(Comparator.comparingLong(entity -> ((TattooRecordEntity)entity).updateTime).reversed())
                .collect(Collectors.toList());
    }

    public final List<TattooRecordPO> queryRecordPOs(String modelId, String userId) {
        if (CreditHelper.hasNoMember()) {
            return tattooDao.findByModelAndUser(modelId, userId);
        } else {
            return tattooDao.findByModelForUserOrUnowned(modelId, userId);
        }
    }

    public void syncRecords() {
        migrateGuestRecords();
    }

    /**
     * Deletes the rows of the given records: TattooRecordManager calls it to delete and to trim
     * records, and then removes their folders.
     */
    public void saveRecords(List<TattooRecordEntity> entities) {
        List<TattooRecordPO> records = entities.stream()
                .map(entity -> new TattooRecordPO(entity))
                .collect(Collectors.toList());
        tattooDao.deleteRecords(records);
    }

    public void migrateRecordsToUser(String targetUserId, User previousUser) {
        if (TextUtils.isEmpty(targetUserId)) {
            return;
        }
        // Each source id is moved only when it is set and differs from the target, so a user's own
        // id is never reassigned onto itself.
        String guestFromAccount = AccountUtils.getAccountUserId();
        if (!TextUtils.isEmpty(guestFromAccount) && !TextUtils.equals(guestFromAccount, targetUserId)) {
            tattooDao.reassignUserId(guestFromAccount, targetUserId);
        }
        String guestKey = SpUtils.getString("Image", GUEST_USER_ID_KEY, "");
        if (!TextUtils.isEmpty(guestKey) && !TextUtils.equals(guestKey, targetUserId)) {
            tattooDao.reassignUserId(guestKey, targetUserId);
        }
        // A previous user is folded in only when its identity value is present and not 1.
        if (previousUser != null && previousUser.getUserIdentity() != null && previousUser.getUserIdentity().intValue() != 1) {
            String previousUserId = previousUser.getUserId();
            if (!TextUtils.isEmpty(previousUserId) && !TextUtils.equals(previousUserId, targetUserId)) {
                tattooDao.reassignUserId(previousUserId, targetUserId);
            }
        }
        tattooDao.assignUserIdToUnowned(targetUserId);
    }

    /**
     * Lookup order: the logged-in user (when signed in), then the account id, then the
     * stored guest id. If none is set, a new guest id is generated and saved under
     * GUEST_USER_ID_KEY.
     */
    public final String resolveUserId() {
        // When hasNoMember() is false the logged-in user is skipped, so the account id wins if
        // present.
        if (CreditHelper.hasNoMember()) {
            User loginUser = LoginUserStore.loadLoginUser();
            String loginUserId = loginUser != null ? loginUser.getUserId() : null;
            if (!TextUtils.isEmpty(loginUserId)) {
                return loginUserId;
            }
        }
        String accountUserId = AccountUtils.getAccountUserId();
        if (!TextUtils.isEmpty(accountUserId)) {
            return accountUserId;
        }
        String guestUserId = SpUtils.getString("Image", GUEST_USER_ID_KEY, "");
        if (TextUtils.isEmpty(guestUserId)) {
            guestUserId = IdGenerator.generateId();
            ImageConfig.setValue(GUEST_USER_ID_KEY, guestUserId);
        }
        return guestUserId;
    }

    /**
     * Unlike getRecord, this returns null instead of throwing for malformed JSON and prints the
     * stack trace; getRecordsForModel then drops such records.
     */
    public static TattooRecordEntity parseEntity(TattooRecordPO record) {
        if (record == null) {
            return null;
        }
        if (TextUtils.isEmpty(record.recordJson)) {
            return null;
        }
        try {
            return new Gson().fromJson(record.recordJson, TattooRecordEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

}
