/*
 * Reads sticker groups, the stickers of one group and the hot-sticker list from StickerApi, and
 * posts usage statistics back to it. Each read goes through ApiResults.fetchResult and then a
 * mapper class that calls one of the static unwrappers below, so a null payload yields an empty
 * list rather than null. The two statistic calls return Completables from ApiResults.execute:
 * addMaterials sends one JSON batch, and addSticker sends a single group and sticker pair.
 */
package app.note.data;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.remote.api.StickerApi;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.note.model.entity.Sticker;
import com.landarix.note.model.entity.StickerGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StickerRepository {

    public final StickerApi service = ApiManager.createService(StickerApi.class);

    @SuppressWarnings("unchecked")
    public Single<List<StickerGroup>> getStickerGroups() {
        return ApiResults.fetchResult(service.getStickerGroups())
                .map(
                new StickerGroupListMapper(0)
        );
    }

    @SuppressWarnings("unchecked")
    public Single<List<Sticker>> getStickersByGroup(String groupId) {
        return ApiResults.fetchResult(
                service.getStickersBySeries(groupId)
        ).map(
                new StickerByGroupMapper(0)
        );
    }

    @SuppressWarnings("unchecked")
    public Single<List<Sticker>> getAllStickers() {
        return ApiResults.fetchResult(service.getHotStickers())
                .map(
                new StickerListMapper(0)
        );
    }

    /**
     * Builds one map per material, so an empty input still sends the body {"list":[]}. For
     * example, a material with seriesId s1 and id a becomes {"seriesId":"s1","id":"a","type":2}
     * inside the list array, with no fixed key order because a HashMap holds the entries.
     */
    public Completable addMaterials(List<NewMaterial> stickerList) {

        List<HashMap<String, Object>> materialList = new ArrayList<>();

        for (NewMaterial material : stickerList) {
            HashMap<String, Object> materialMap = new HashMap<>();
            materialMap.put("seriesId", material.seriesId);
            materialMap.put("id", material.id);
            materialMap.put("type", 2);
            materialList.add(materialMap);
        }

        JsonObject jsonObject = new JsonObject();
        JsonElement list = new Gson().toJsonTree(materialList);
        jsonObject.add("list", list);

        // The JSON text is sent as an application/json request body, with the array under the key
        // "list".
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return ApiResults.execute(service.recordBatchStatistic(requestBody));
    }

    /**
     * Sends type 1 for one sticker, where addMaterials tags every batch entry with type 2.
     */
    public Completable addSticker(String groupId, String stickerId) {
        int type = 1;
        return ApiResults.execute(service.recordSeriesStatistic(groupId, stickerId, type));
    }

    // Each of these unwraps the result's list, or gives an empty list when there is no data.
    public static List toList(Result result) throws Throwable {
        Object data = result.data;
        return data == null ? new ArrayList() : (List)data;
    }

    public static List toListSafe(Result result) throws Throwable {
        Object data = result.data;
        return data == null ? new ArrayList() : (List)data;
    }

    public static List toListChecked(Result result) throws Throwable {
        Object data = result.data;
        return data == null ? new ArrayList() : (List)data;
    }
}
