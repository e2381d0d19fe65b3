package app.material.api2;

import reactive.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.label.api.dto.FrameGroupDto;
import com.landarix.label.api.dto.StickerGroupDto;
import com.landarix.label.api.dto.TemplateGroupDto;

import java.util.List;

import http.GetRequest;
import http.Query;

/**
 * Each call yields one Single carrying a QuinResult list of groups.
 */
public interface MaterialApi {

    @GetRequest("/material/v1/qslwg")
    Single<QuinResult<List<StickerGroupDto>>> fetchStickerGroups();

    @GetRequest("/material/v1/qlflwg")
    Single<QuinResult<List<FrameGroupDto>>> fetchFrameGroups();

    /**
     * productNum goes out as the productNum query parameter.
     */
    @GetRequest("/material/v1/labelMaterial")
    Single<QuinResult<List<TemplateGroupDto>>> fetchLabelMaterials(@Query("productNum") String productNum);

}
