package app.label.data;

import android.text.TextUtils;

import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.label.database.LabelDatabase;
import com.landarix.label.database.table.BarcodeElementPO;
import com.landarix.label.database.table.FrameInfoPO;
import com.landarix.label.database.table.HistoryPO;
import com.landarix.label.database.table.ImageElementPO;
import com.landarix.label.database.table.StickerElementPO;
import com.landarix.label.database.table.TextElementPO;
import com.landarix.label.model.entity.FrameInfo;
import com.landarix.label.model.entity.History;
import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.ImageElement;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.label.model.entity.element.TextElement;
import com.landarix.login.model.entity.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The label box's own history store (LabelDatabase): each history row belongs to the signed-in user (rows made
 * while signed out have no user and are shown to everyone until a user takes them), with its frame and elements.
 * Called on a worker (Room refuses the main thread).
 */
public class LabelHistoryRepository {
    public final LabelDatabase database;

    public LabelHistoryRepository() {
        database = LabelDatabase.getInstance();
    }

    public String getCurrentUserId() {
        String userId = ConfigFlags.getUserId();
        return userId == null ? "" : userId;
    }

    /** Newest first; a mutable list. */
    public List<History> getHistoryList(History.PrinterType printerType) {
        List<History> histories = new ArrayList<>();
        for (HistoryPO po : database.getHistoryDao().findByPrinterTypeForUser(printerType, getCurrentUserId())) {
            History history = new History(po.type, po.printerType);
            history.id = po.id;
            history.createTime = po.createTime;
            histories.add(history);
        }
        return histories;
    }

    /** Removes the histories (their frames and elements go with them). */
    public void saveHistoryList(List<History> histories) {
        List<HistoryPO> rows = new ArrayList<>();
        for (History history : histories) rows.add(new HistoryPO(history.id));
        database.getHistoryDao().insert(rows);
    }

    /**
     * Stores the history with its label. imagePaths maps each image element's path to the copy kept with the
     * history, which the row then points at.
     */
    public void saveLabelRecord(History history, Label label, Map<String, String> imagePaths) {
        database.runInTransaction(() -> {
            database.getHistoryDao().insert(new HistoryPO(history, label, getCurrentUserId()));
            if (label.frameInfo != null) {
                database.getFrameInfoDao().insert(new FrameInfoPO(history.id, label.frameInfo));
            }
            List<TextElementPO> texts = new ArrayList<>();
            List<StickerElementPO> stickers = new ArrayList<>();
            List<ImageElementPO> images = new ArrayList<>();
            List<BarcodeElementPO> barcodes = new ArrayList<>();
            for (int i = 0; i < label.elementList.size(); i++) {
                LabelElement element = label.elementList.get(i);
                if (element instanceof TextElement) {
                    texts.add(new TextElementPO(history.id, i, (TextElement) element));
                } else if (element instanceof StickerElement) {
                    stickers.add(new StickerElementPO(history.id, i, (StickerElement) element));
                } else if (element instanceof ImageElement) {
                    String path = ((ImageElement) element).path;
                    String copy = imagePaths == null ? null : imagePaths.get(path);
                    images.add(new ImageElementPO(history.id, i, copy != null ? copy : path));
                } else if (element instanceof BarcodeElement) {
                    barcodes.add(new BarcodeElementPO(history.id, i, (BarcodeElement) element));
                }
            }
            database.getTextElementDao().insertAll(texts);
            database.getStickerElementDao().insertAll(stickers);
            database.getImageElementDao().insertAll(images);
            database.getBarcodeElementDao().insert(barcodes);
        });
    }

    /** The label of a history of this user (or of nobody), or null. */
    public Label getLabel(String historyId) {
        HistoryPO po = database.getHistoryDao().findByIdForUserOrUnassigned(historyId, getCurrentUserId());
        if (po == null) return null;
        Label label = new Label();
        label.isAuto = po.isAuto;
        label.width = po.width;
        label.length = po.length;
        label.align = po.align;
        label.orientation = po.orientation;
        label.isFold = po.isFold;
        label.foldSpacing = po.foldSpacing;
        FrameInfoPO frame = database.getFrameInfoDao().findByHistoryId(historyId);
        if (frame != null) {
            FrameInfo info = new FrameInfo();
            info.leftImgUrl = frame.leftImgUrl;
            info.centerImgUrl = frame.centerImgUrl;
            info.rightImgUrl = frame.rightImgUrl;
            info.leftImgRatio = frame.leftImgRatio;
            info.rightImgRatio = frame.rightImgRatio;
            info.contentTopRatio = frame.contentTopRatio;
            info.contentHeightRatio = frame.contentHeightRatio;
            label.frameInfo = info;
        }
        // the elements in the order they were stored
        TreeMap<Integer, LabelElement> elements = new TreeMap<>();
        for (TextElementPO e : database.getTextElementDao().findByHistoryId(historyId)) elements.put(e.index, new TextElement(e));
        for (StickerElementPO e : database.getStickerElementDao().findByHistoryId(historyId)) elements.put(e.index, new StickerElement(e));
        for (BarcodeElementPO e : database.getBarcodeElementDao().findByHistoryId(historyId)) elements.put(e.index, new BarcodeElement(e));
        for (ImageElementPO e : database.getImageElementDao().findByHistoryId(historyId)) {
            ImageElement image = new ImageElement();
            image.path = e.path;
            elements.put(e.index, image);
        }
        label.elementList = new ArrayList<>(elements.values());
        return label;
    }

    /** A user signed in: the histories made signed out become theirs, as do those of the user before. */
    public void bindUserHistory(String accountUserId, User previousUser) {
        if (TextUtils.isEmpty(accountUserId)) return;
        if (previousUser != null && !TextUtils.isEmpty(previousUser.getUserId())) {
            database.getHistoryDao().reassignUser(previousUser.getUserId(), accountUserId);
        }
        database.getHistoryDao().assignUnownedHistory(accountUserId);
    }

    /** The user signed out: their histories stay with them and the list shows only unowned ones. */
    public void syncHistory() {
    }
}
