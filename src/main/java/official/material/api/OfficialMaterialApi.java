/*
 * Retrofit declarations for official preschool-education material endpoints: reads return a Single
 * of QuinResult, writes return a Completable that only signals success or failure. Paged lists fix
 * pageSize at 10 in the path string and take the page number per call.
 */
package official.material.api;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.community.model.entity.Content;
import com.landarix.community.model.entity.ContentGroup;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OfficialMaterialApi {

    @GET("/phomemo/preschoolEducation/v1/officialClass")
    Single<QuinResult<List<ContentGroup>>> getOfficialClasses();

    @GET("/phomemo/preschoolEducation/v1/collectOfficialMaterialList?pageSize=10")
    Single<QuinResult<List<Content>>> getCollectedMaterials(@Query("pageNum") int page);

    @POST("/phomemo/preschoolEducation/v1/collectOfficialMaterial")
    Completable collectMaterial(@Query("materialId") String materialId);

    @GET("/phomemo/preschoolEducation/v1/officialMaterial?pageSize=10")
    Single<QuinResult<List<Content>>> getOfficialMaterials(
            @Query("groupId") int id, @Query("pageNum") int page);

    /**
     * All five values travel as query parameters even though this is a POST; Retrofit leaves out
     * any String parameter passed as null.
     */
    @POST("/phomemo/preschoolEducation/v1/countNumberByOfficial")
    Completable reportOfficialCount(@Query("moduleId") int moduleId,
                            @Query("materialId") String materialId,
                            @Query("photoIds") String photoIds,
                            @Query("code") String code,
                            @Query("bluetoothName") String bluetoothName);

    @GET("/phomemo/preschoolEducation/v1/officialDetails")
    Single<QuinResult<Content>> getOfficialDetails(@Query("materialId") String materialId);

    @POST("/phomemo/preschoolEducation/v1/likeOfficialMaterial")
    Completable likeMaterial(@Query("materialId") String materialId);

    /**
     * Interface fields are implicitly public static final, so these event names are shared
     * constants rather than request definitions.
     */
    String EVENT_PHOTO_CLICK = "official_material_photo_click";
    String EVENT_PHOTO_PRINT = "official_material_photo_print";
    String EVENT_MATERIAL_CLICK = "official_material_click";
}
