/*
 * Declares Retrofit endpoints for line-draft generation, free-credit lookup, usage counting,
 * preset styles, filters and matting templates. Retrofit builds the implementation from these
 * annotations, so each method's path, verb and parameter annotations fully define its request. The
 * calls that return Single emit the server's QuinResult once. With RxJava's adapter, the request
 * is sent only when a subscriber attaches.
 */
package app.api;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.imgpanel.model.entity.AICutoutTemplate;
import com.landarix.imgpanel.model.entity.AICutoutTemplateCategory;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.imgpanel.model.entity.LineDraftGenerate;
import com.landarix.imgpanel.model.entity.RemoteFilterInfo;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AiDraftApi {

    /**
     * 图片生成线稿
     **/
    @POST("/api/ai/reproducedDraft/v1/generateRequest")
    Single<QuinResult<List<LineDraftGenerate>>> generateRequest(@Body MultipartBody multipartBody);

    /**
     * A GET with no parameters; the count arrives as the Integer payload of QuinResult.
     */
    @GET("/api/ai/reproducedDraft/v1/getFreeRemainingCredits")
    Single<QuinResult<Integer>> getFreeRemainingCredits();

    /**
     * Unlike the other calls, this returns Completable and not a QuinResult. It sends id and type as query
     * parameters on a POST with no body.
     */
    @POST("/api/ai/matting/v1/addStatisticalQuantity")
    Completable addStatisticalQuantity(@Query("id") String id, @Query("type") int type);

    /**
     * 扣除次数
     */
    @FormUrlEncoded
    @POST("/api/ai/reproducedDraft/v1/subtractCount")
    Single<QuinResult<Object>> subtractCount(@Field("quantity") Integer quantity);

    /**
     * 获取线稿预设风格列表
     *
     * @param type 类型
     */
    @GET("/api/ai/reproducedDraft/v1/presetStyleList")
    Single<QuinResult<List<LineDraftEntity>>> getPresetStyleList(@Query("type") int type);

    /**
     * Sits outside the /api/ai prefix that every other call here shares, and takes no parameters.
     */
    @GET("/api/filter-algorithm/v1/list")
    Single<QuinResult<List<RemoteFilterInfo>>> getFilterList();

    @GET("/api/ai/matting/v1/getMattingTemplateCategory")
    Single<QuinResult<List<AICutoutTemplateCategory>>> getMattingTemplateCategories();

    /**
     * categoryId goes into the query string; Retrofit leaves the parameter out entirely when the
     * value is null.
     */
    @GET("/api/ai/matting/v1/getMattingTemplate")
    Single<QuinResult<List<AICutoutTemplate>>> getMattingTemplates(@Query("categoryId") String categoryId);

}
