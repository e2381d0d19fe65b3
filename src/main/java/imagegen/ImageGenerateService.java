package imagegen;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.image.ai.common.model.entity.AudioGeneratedImageEntity;
import com.landarix.image.ai.common.model.entity.GenerateEntity;
import com.landarix.image.ai.common.model.entity.ITIConfigEntity;
import com.landarix.image.ai.common.model.entity.StyleCredits;
import com.landarix.image.ai.common.model.entity.TattooExtract;
import com.landarix.image.ai.common.model.entity.TotalCountEntity;
import com.landarix.image.ai.iti.model.entity.ITIStyleEntity;
import com.landarix.image.ai.miti.model.entity.MutilGenerateEntity;
import com.landarix.image.ai.miti.model.entity.MutilITIStyle;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's image-to-image calls: styles and their credits, the user's generation settings, the
 * generation itself (one photo, several photos, an audio clip), and the tattoo extraction.
 */
public interface ImageGenerateService {

    /** Sets how many images one generation makes for the business type. */
    @FormUrlEncoded
    @POST("/api/imageToImage/v1/modifyGenerateQuantity")
    Single<QuinResult<Boolean>> generateImages(@Field("generateQuantity") Integer num, @Field("bizType") int bizType);

    @POST("/api/imageToImage/v1/tattooExtract")
    Single<QuinResult<List<TattooExtract>>> extractTattoo(@Body MultipartBody body);

    /** An audio clip (and bizType) in, the images drawn from its words out. */
    @POST("/api/imageToImage/v1/audioToImage")
    Single<QuinResult<AudioGeneratedImageEntity>> uploadImage(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("/api/imageToImage/v1/reserveQuantity")
    Single<QuinResult<Boolean>> reserveQuantity(@Field("quantity") Integer num);

    @GET("/api/imageToImage/v1/config")
    Single<QuinResult<ITIConfigEntity>> fetchConfig(@Query("bizType") int bizType);

    /** One photo with bizType and presetStyleId in, the generated images out. */
    @POST("/api/imageToImage/v1/generate")
    Single<QuinResult<GenerateEntity>> submitGenerate(@Body MultipartBody body);

    @GET("/api/imageToImage/v1/styleCredits")
    Single<QuinResult<List<StyleCredits>>> fetchStyleCredits();

    @GET("/api/imageToImage/v1/totalCount")
    Single<QuinResult<TotalCountEntity>> fetchTotalCount(@Query("type") int type);

    @GET("/api/imageToImage/v1/styles")
    Single<QuinResult<List<ITIStyleEntity>>> fetchStyles(@Query("type") int type);

    /** A page of the multi-photo styles of a business type, optionally of one scene type. */
    @GET("/api/imageToImage/v1/multi/styles")
    Single<QuinResult<PageRecords<List<MutilITIStyle>>>> fetchMultiStyles(@Query("bizType") int bizType,
            @Query("sceneType") Integer sceneType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /** Several photos with styleId, isCollaborative and type in, the fused images out. */
    @POST("/api/imageToImage/v1/multi/generate")
    Single<QuinResult<MutilGenerateEntity>> generateMulti(@Body MultipartBody body);
}
