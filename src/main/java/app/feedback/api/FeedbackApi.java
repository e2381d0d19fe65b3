package app.feedback.api;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import com.landarix.basiclib.api.quin.QuinResult;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.PartMap;
import retrofit2.http.POST;

/**
 * 问题反馈相关接口
 */
public interface FeedbackApi {

    /**
     * 连接体感收集
     */
    @POST("/api/logs/v1/save/connectLogs")
    @FormUrlEncoded
    Completable saveConnectLogs(@FieldMap Map<String, String> callback);

    /**
     * 打印体感收集
     */
    @POST("/api/logs/v1/save/printLogs")
    @FormUrlEncoded
    Completable savePrintLogs(@FieldMap Map<String, String> callback);

    /**
     * CSAT体感收集
     */
    @POST("/api/feedback/v1/csat/satisfactionFeedback")
    @FormUrlEncoded
    Completable submitCsat(@Field("score") String score,                   // 用户评分
                   @Field("problem") String problem,               // 用户体感问题
                   @Field("feedbackContent") String feedbackContent, // 其他意见内容
                   @Field("feedbackTime") String feedbackTime,       // 反馈时间
                   @Field("showTime") String showTime,               // 弹窗时间
                   @Field("functionModule") String functionModule); // 功能模块

    /**
     * 打印满意度反馈
     */
    @POST("/api/feedback/v1/print/satisfactionFeedback")
    Single<QuinResult<String>> submitPrintSatisfaction(@Body MultipartBody body);

    // 自助服务评分
    @Multipart
    @POST("/api/feedback/v1/selfServiceScorePopupFeedback")
    Single<QuinResult<String>> submitSelfServiceScore(@PartMap Map<String, RequestBody> cbBody);

    // NPS评分
    @Multipart
    @POST("/api/feedback/v1/npsScorePopupFeedback")
    Single<QuinResult<String>> submitNpsScore(@PartMap Map<String, RequestBody> cbBody);

}
