/*
 * Fetches sticker groups from the material API and converts them to StickerGroup entities. The
 * call is wrapped as a Result Single, then mapped through StickerGroupMapper into
 * parseStickerGroups, and the whole chain is subscribed on the io scheduler.
 */
package app.label.data;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.material.api2.MaterialApi;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.label.api.dto.StickerDto;
import com.landarix.label.api.dto.StickerGroupDto;
import com.landarix.label.model.entity.Sticker;
import com.landarix.label.model.entity.StickerGroup;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StickerGroupRepository {
    /**
     * Created once per repository instance through ApiManager.
     */
    public MaterialApi api = ApiManager.createService(MaterialApi.class);

    /**
     * subscribeOn(Schedulers.io()) moves both the request and the mapping off the subscribing
     * thread.
     */
    public Single<List<StickerGroup>> fetchStickerGroups() {
        return ApiResults
                .toResultSingle(api.fetchStickerGroups())
                .map(new StickerGroupMapper())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Null or empty data gives an empty list rather than an error. Groups and their stickers keep
     * the server's order, and only the id and image URL are copied for each sticker.
     */
    public static List<StickerGroup> parseStickerGroups(Result<List<StickerGroupDto>> result) throws Throwable {
        List<StickerGroup> groups = new ArrayList<>();
        if (result.data == null || result.data.isEmpty()) {
            return groups;
        }
        for (StickerGroupDto apiGroup : result.data) {
            StickerGroup group = new StickerGroup();
            group.id = apiGroup.labelStickerGroupId;
            group.name = apiGroup.labelStickerGroupName;
            group.stickerList = new ArrayList<>();
            for (StickerDto apiSticker : apiGroup.stickerList) {
                Sticker sticker = new Sticker();
                sticker.id = apiSticker.labelStickerId;
                sticker.imgUrl = apiSticker.labelStickerUrl;
                group.stickerList.add(sticker);
            }
            groups.add(group);
        }
        return groups;
    }
}
