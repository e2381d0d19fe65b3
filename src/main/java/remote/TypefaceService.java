package remote;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.textstyle.data.model.TypefaceGroup;
import com.landarix.textstyle.data.model.TypefaceInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The typeface endpoints of the text style panel (app.rx.errors.TypefaceRepository). */
public interface TypefaceService {

    /** Reports a use of a typeface: the event code, the typeface and the printer's Bluetooth name. */
    @FormUrlEncoded
    @POST("/api/typeface/v1/countNumber")
    Single<QuinResult<Object>> download(@Field("code") String code, @Field("typefaceId") String typefaceId,
            @Field("bluetoothName") String bluetoothName);

    @GET("/api/typeface/v1/typefaceCategory")
    Single<QuinResult<List<TypefaceGroup>>> fetchGroups();

    /** A page of the user's collected typefaces. */
    @GET("/api/typeface/v1/collectList")
    Single<QuinResult<PageRecords<List<TypefaceInfo>>>> fetchPage(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /** A page of one category's typefaces. */
    @GET("/api/typeface/v1/typeface")
    Single<QuinResult<PageRecords<List<TypefaceInfo>>>> search(@Query("categoryId") String categoryId,
            @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /** Collects the typeface, or takes the collection back when it is collected. */
    @FormUrlEncoded
    @POST("/api/typeface/v1/typefaceCollect")
    Single<QuinResult<Boolean>> checkStatus(@Field("typefaceId") String typefaceId);
}
