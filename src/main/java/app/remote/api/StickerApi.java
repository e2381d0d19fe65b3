package app.remote.api;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;

import java.util.List;

import okhttp3.RequestBody;

import pt.f_2;
import pt.o_2;
import pt.t_2;

public interface StickerApi {
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;

    @f_2("/api/material/v1/getHotDecalMaterial")
    P_2<QuinResult<List<com.landarix.note.model.entity.Sticker>>> getHotStickers();

    @f_2("/api/material/v1/getDecalSeries")
    P_2<QuinResult<List<com.landarix.note.model.entity.StickerGroup>>> getStickerGroups();

    @f_2("/api/material/v1/getDecalMaterial")
    P_2<QuinResult<List<com.landarix.note.model.entity.Sticker>>> getStickersBySeries(
            @t_2("seriesId") String seriesId
    );

    /**
     * stickerId is sent under the name "id". type is a bare int and is not checked here against
     * TYPE_1 to TYPE_3.
     */
    @o_2("/api/material/v1/addStatisticalQuantity")
    Yp.a_2 recordSeriesStatistic(
            @t_2("seriesId") String seriesId,
            @t_2("id") String stickerId,
            @t_2("type") int type
    );

    /**
     * The caller builds and encodes the whole batch payload in the RequestBody.
     */
    @o_2("/api/material/v1/addBatch/statisticalQuantity")
    Yp.a_2 recordBatchStatistic(@pt.a_2 RequestBody body);
}
