/*
 * Retrofit endpoint declarations for material groups: sticker groups, frame groups and label
 * templates, each returned as a Single of a QuinResult list.
 */
package app.material.api2;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.label.api.dto.FrameGroupDto;
import com.landarix.label.api.dto.StickerGroupDto;
import com.landarix.label.api.dto.TemplateGroupDto;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MaterialApi {

    @GET("/material/v1/qslwg")
    Single<QuinResult<List<StickerGroupDto>>> fetchStickerGroups();

    @GET("/material/v1/qlflwg")
    Single<QuinResult<List<FrameGroupDto>>> fetchFrameGroups();

    /**
     * productNum is sent as a query parameter; Retrofit leaves a null value out of the request.
     */
    @GET("/material/v1/labelMaterial")
    Single<QuinResult<List<TemplateGroupDto>>> fetchLabelMaterials(@Query("productNum") String productNum);

}
