/*
 * Retrofit declarations for the AI text-to-image service: preset style, cue word, example, tips
 * and feedback lists, user config, generation settings, drawing requests, cue word click counting
 * and use deduction. Reads are GETs with query parameters; writes are form-encoded POSTs, each
 * pairing @FormUrlEncoded with @Field parameters, and Retrofit leaves a null field argument such
 * as generateQuantity out of the form. All methods but clickCueWord wrap the payload in QuinResult
 * inside a Single; clickCueWord returns a Completable that carries only completion or error.
 */
package app.welnotia.api;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.image.ai.draw.model.entity.AICueWord;
import com.landarix.image.ai.draw.model.entity.AICueWordType;
import com.landarix.image.ai.draw.model.entity.AIExample;
import com.landarix.image.ai.draw.model.entity.AIFeedback;
import com.landarix.image.ai.draw.model.entity.AIImageConfig;
import com.landarix.image.ai.draw.model.entity.AIPresetStyle;
import com.landarix.image.ai.draw.model.entity.AITextToImage;
import com.landarix.image.ai.draw.model.entity.AITips;

import java.util.List;

import app.style.PresetStyleItem;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root and drops any path
 * part of the base URL. getPresetStyleList and getTattooStyleList call the same path with the same
 * type parameter and differ only in the element type the response is read into, AIPresetStyle or
 * PresetStyleItem, so both classes must fit the same JSON.
 */
public interface TextToImageApi {

    /**
     * 获取风格列表
     */
    @GET("/api/textToImage/v1/getPresetStyleList")
    Single<QuinResult<List<AIPresetStyle>>> getPresetStyleList(@Query("type") int type);

    /**
     * The same list for the AI tattoo page, read as its style items.
     */
    @GET("/api/textToImage/v1/getPresetStyleList")
    Single<QuinResult<List<PresetStyleItem>>> getTattooStyleList(@Query("type") int type);

    /**
     * 获取提示词列表
     *
     * @param categoryId 分类ID
     */
    @GET("/api/textToImage/v1/getCueWordList")
    Single<QuinResult<List<AICueWord>>> getCueWordList(@Query("categoryId") String categoryId);

    /**
     * 修改配置信息
     *
     * @param generateQuantity 生成数量
     * @param scale            比例
     * @param bizType          业务类型
     */
    @FormUrlEncoded
    @POST("/api/textToImage/v1/modifyTextToImageGenerateInfo")
    Single<QuinResult<Boolean>> modifyTextToImageGenerateInfo(@Field("generateQuantity") Integer generateQuantity,
            @Field("scale") String scale,
            @Field("bizType") int bizType);

    /**
     * 获取参考图列表
     */
    @GET("/api/textToImage/v1/getExampleList")
    Single<QuinResult<List<AIExample>>> getExampleList(@Query("type") int type);

    /**
     * 获取AI信息
     *
     * @param bizType 业务类型
     */
    @GET("/api/textToImage/v1/getTextToImageUserInfo")
    Single<QuinResult<AIImageConfig>> getTextToImageUserInfo(@Query("bizType") int bizType);

    /**
     * 请求绘画任务
     *
     * @param presetStyleId 预设风格ID
     * @param prompt        提示词
     * @param type          业务类型
     * @param bluetoothName 蓝牙名称
     * @param sn            设备SN
     * @param mac           设备mac
     */
    @FormUrlEncoded
    @POST("/api/textToImage/v2/textToImageRequest")
    Single<QuinResult<AITextToImage>> requestTextToImage(@Field("presetStyleId") String presetStyleId,
            @Field("prompt") String prompt,
            @Field("type") int type,
            @Field("bluetoothName") String bluetoothName,
            @Field("sn") String sn,
            @Field("mac") String mac);

    /**
     * 点击提示词统计点击次数
     *
     * @param id 提示词ID
     */
    @FormUrlEncoded
    @POST("/api/textToImage/v1/clickCueWord")
    Completable clickCueWord(@Field("id") String id);

    /**
     * 获取灵感列表
     */
    @GET("/api/textToImage/v1/getTipsList")
    Single<QuinResult<List<AITips>>> getTipsList();

    /**
     * 获取提示词分类
     */
    @GET("/api/textToImage/v1/getCueWordCategoryList")
    Single<QuinResult<List<AICueWordType>>> getCueWordCategoryList();

    /**
     * 提交负面反馈
     *
     * @param type     反馈类型
     * @param opinion  其他反馈的原因
     * @param optionId 反馈选项的ID
     */
    @FormUrlEncoded
    @POST("/api/textToImage/v1/submitFeedback")
    Single<QuinResult<Boolean>> submitFeedback(@Field("type") int type,
            @Field("opinion") String opinion,
            @Field("optionId") String optionId);

    /**
     * 获取负面反馈列表
     *
     * @param type 类型
     */
    @GET("/api/textToImage/v1/getNegativeReviewsOptionList")
    Single<QuinResult<List<AIFeedback>>> getNegativeReviewsOptionList(@Query("type") int type);

    /**
     * Sends only the type field and reports the result as a Boolean; unlike requestTextToImage it
     * carries no style, prompt or device fields.
     */
    @FormUrlEncoded
    @POST("/api/textToImage/v1/deductTextToImageNumberOfTimes")
    Single<QuinResult<Boolean>> deductTextToImageNumberOfTimes(@Field("type") int type);
}
