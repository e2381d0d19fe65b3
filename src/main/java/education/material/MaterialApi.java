/*
 * Declares the Retrofit endpoints for preschool education materials: paged lists, details,
 * favorites, filter options and banners, plus analytics event names. Reads return a Single
 * wrapping QuinResult, writes return a Completable with no body, and all values travel as query
 * parameters, even on POST and DELETE.
 */
package education.material;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.education.enlightenment.api.dto.MaterialGroupDetailDto;
import com.landarix.education.enlightenment.model.entity.BannerAdvert;
import com.landarix.education.enlightenment.model.entity.FiltrateCriteria;
import com.landarix.education.enlightenment.model.entity.FiltrateResult;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MaterialApi {

    /**
     * Event names for material clicks, photo clicks and photo prints.
     */
    String EVENT_MATERIAL_CLICK =  "pre_edu_material_click";

    String EVENT_MATERIAL_PHOTO_CLICK = "pre_edu_material_photo_click";

    String EVENT_MATERIAL_PHOTO_PRINT = "pre_edu_material_photo_print";

    /**
     * Page size is fixed at 20 in the path; pageNum selects the page.
     */
    @GET("/labelprint/preschoolEducation/v1/materialList?pageSize=20")
    Single<QuinResult<List<MaterialGroup>>> getMaterialPage(@Query("pageNum") int pageNum);

    @GET("/labelprint/preschoolEducation/v1/materialDetails")
    Single<QuinResult<MaterialGroupDetailDto>> getMaterialDetails(@Query("materialId") String materialId);

    @GET("/labelprint/preschoolEducation/v1/collectList")
    Single<QuinResult<List<MaterialGroup>>> getCollectList();

    @GET("/labelprint/banner/v1/enlightenmentMaterialBanner")
    Single<QuinResult<List<BannerAdvert>>>  getBannerList();

    /**
     * Reports a material's use with the module, photo ids, code and Bluetooth name; nothing is
     * returned on success.
     */
    @POST("/labelprint/preschoolEducation/v1/countNumberByMaterial")
    Completable countMaterialNumber(@Query("moduleId") int moduleId,
                            @Query("materialId") String materialId,
                            @Query("photoIds") String photoIds,
                            @Query("code") String code,
                            @Query("bluetoothName") String bluetoothName);

    @POST("/labelprint/preschoolEducation/v1/collectMaterial")
    Completable addCollect(@Query("materialId") String id);

    /**
     * Takes materialIds as one string, unlike addCollect, which takes a single materialId.
     */
    @DELETE("/labelprint/preschoolEducation/v1/delCollect")
    Completable deleteCollect(@Query("materialIds") String ids);

    /**
     * Fetches materials matching the chosen type and classify ids, each list sent as one string.
     */
    @GET("/labelprint/preschoolEducation/v1/materialListByOption")
    Single<QuinResult<FiltrateResult>> getFilteredMaterials(@Query("typeIds") String typeIds,
                                                         @Query("classifyIds") String classifyIds);

    @GET("/labelprint/preschoolEducation/v1/filterCriteria")
    Single<QuinResult<FiltrateCriteria>> getFilterCriteria();
}
