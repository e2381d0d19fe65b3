package dralator;

import app.login.CreditHelper;
import app.login.LoginUserStore;

import com.landarix.basiclib.util.AccountUtils;
import com.landarix.image.ai.common.model.entity.AiITIRecord;
import com.landarix.image.sticker.db.database.VoiceToImageDatabase;
import com.landarix.image.sticker.db.table.VoiceToImagePo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import sticker.voice.db.VoiceToImageDao;

/**
 * The AI results saved on the device (image-to-image, fusion, voice, extraction), per user and
 * record type, in the records table of the voice-to-image database. Blocking: call it off the main
 * thread.
 */
public class DralaTorService {

    public VoiceToImageDao dao() {
        return VoiceToImageDatabase.getInstance().voiceToImageDao();
    }

    /** The signed-in user without membership, else the device's local account (as the AI message store). */
    public String getCurrentUserId() {
        return CreditHelper.hasNoMember() ? LoginUserStore.loadLoginUser().getUserId() : AccountUtils.getLocalUserId();
    }

    public void insertRecord(AiITIRecord record) {
        VoiceToImagePo po = new VoiceToImagePo();
        po.id = UUID.randomUUID().toString();
        po.path = record.getPath();
        po.time = System.currentTimeMillis();
        po.userId = getCurrentUserId();
        po.type = record.getType();
        dao().insert(po);
        record.setId(po.id);
        record.setTime(po.time);
    }

    public void saveItiRecord(AiITIRecord record) {
        insertRecord(record);
    }

    public void insertRecords(List<AiITIRecord> records) {
        for (AiITIRecord record : records) {
            insertRecord(record);
        }
    }

    /** The user's records of one type, newest first. */
    public List<AiITIRecord> getRecords(int type) {
        List<AiITIRecord> out = new ArrayList<>();
        for (VoiceToImagePo po : dao().queryByUserIdAndType(getCurrentUserId(), type)) {
            AiITIRecord record = new AiITIRecord();
            record.setId(po.id);
            record.setPath(po.path);
            record.setType(po.type);
            record.setTime(po.time == null ? 0 : po.time);
            out.add(record);
        }
        return out;
    }

    public void deleteRecords(List<String> ids) {
        dao().deleteByIds(ids);
    }

    /** Removes every record of the current user. */
    public void deleteAll() {
        VoiceToImageDatabase.getInstance().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM `VoiceToImage` WHERE `user_id` = ?", new Object[]{getCurrentUserId()});
    }
}
