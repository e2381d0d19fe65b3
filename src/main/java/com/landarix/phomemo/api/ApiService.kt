/*
 * Declares the HTTP endpoints the app calls through ApiClient, each answering with a Result
 * wrapper. Methods that return Deferred are served by the coroutine call adapter and are awaited
 * by their callers. Methods that return Observable go through the RxJava adapter and are meant for
 * ApiClient.doRequest. Paths that begin with a slash resolve against the host root and drop any
 * path in baseUrl, while endPoint/v1/connecting has no leading slash and resolves relative to that
 * path.
 */
package com.landarix.phomemo.api

import com.landarix.phomemo.api.responder.Emoji
import com.landarix.phomemo.api.responder.EmojiGroup
import com.landarix.phomemo.api.responder.Firmware
import com.landarix.phomemo.api.responder.FontMaterial
import com.landarix.phomemo.api.responder.IndexBanner
import com.landarix.phomemo.api.responder.LabelFrameGroup
import com.landarix.phomemo.api.responder.LabelStickerGroup
import com.landarix.phomemo.api.responder.Material
import com.landarix.phomemo.api.responder.MaterialGroup
import com.landarix.phomemo.api.responder.ProductManual
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.api.responder.TemplateGroup
import com.landarix.phomemo.api.responder.TutorialGroup
import com.landarix.phomemo.data.entity.FAQuestion
import com.landarix.phomemo.ui.label.history.model.LabelGroup

import io.reactivex.Observable

import java.util.ArrayList

import kotlinx.coroutines.Deferred

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * Retrofit URL-encodes query values, so an sn containing spaces or symbols is still sent as
     * one parameter.
     */
    @GET("/material/v3/queryTypefaceList")
    fun getTypefaceList(@Query("sn") sn: String): Deferred<Result<List<FontMaterial>>>

    @GET("/material/v1/queryTtImgGroupsWithChild")
    fun getTemplateGroup(): Deferred<Result<List<TemplateGroup>>>
    @GET("/material/v1/emojiGroup")
    fun getEmojiGroup(): Observable<Result<List<EmojiGroup>>>
    /**
     * groupId is a Long written in decimal, so 12 is sent as groupId=12.
     */
    @GET("/material/v1/emojis")
    fun getEmojiList(@Query("groupId") groupId: Long): Observable<Result<List<Emoji>>>
    @GET("/material/v1/qlflwg")
    fun getAllLabelFrame(): Observable<Result<ArrayList<LabelFrameGroup>>>
    @GET("/material/v1/qslwg")
    fun getAllLabelSticker(): Observable<Result<ArrayList<LabelStickerGroup>>>
    @GET("/material/v1/qllwg")
    fun getLebelList(@Query("productNum") productNum: String): Observable<Result<List<LabelGroup>>>
    @GET("/material/v1/classifyList")
    fun getMaterialClassification(): Observable<Result<List<MaterialGroup>>>
    /**
     * The fixed pageSize=20 in the path is kept, and Retrofit appends classifyId and pageNum after
     * it, giving for example ?pageSize=20&classifyId=5&pageNum=2.
     */
    @GET("/material/v1/classifyMaterial?pageSize=20")
    fun getMaterialList(@Query("classifyId") classificationId:String, @Query("pageNum") pageNum: Int): Observable<Result<List<Material>>>

    /**
     * Both values are sent as query parameters; the firmwareVersion parameter carries the string
     * passed in fwVersion.
     */
    @GET("/product/v3/firmwareInfo")
    fun getFwVersionInfo(@Query("sn") sn: String, @Query("firmwareVersion") fwVersion: String): Deferred<Result<Firmware>>
    @GET("/product/v2/fq")
    fun getFAQList(@Query("productName") machineName: String): Observable<Result<ArrayList<FAQuestion>>>

    /**
     * This v2 path takes the sn query; getV1StationAd calls the v1 path with no parameters and
     * decodes into the same IndexBanner type.
     */
    @GET("/newApi/banner/v2/stationAd")
    fun getStationAd(@Query("sn") sn: String): Deferred<Result<IndexBanner>>
    @GET("/newApi/tutorial/v1/productManual")
    fun getProductManual(@Query("productName") printerModel: String): Observable<Result<ProductManual>>
    @GET("/newApi/tutorial/v1/tutorialList")
    fun getTutorialList(@Query("productName") printerModel: String): Observable<Result<List<TutorialGroup>>>

    /**
     * Form fields are converted with toString, so isConnecting true is sent as true and a mileage
     * of 1.5f as 1.5; systemType is sent as a header alongside the ones ApiClient adds to every
     * request.
     */
    @FormUrlEncoded
    @POST("endPoint/v1/connecting")
    fun uploadDeviceInfo(@Header("systemType") systemType: String,
                         @Field("firmwareVersion") firmwareVersion: String,
                         @Field("isConnecting") isConnecting: Boolean,
                         @Field("latitude") latitude: String,
                         @Field("longitude") longitude: String,
                         @Field("mac") mac: String,
                         @Field("sn") sn: String,
                         @Field("printMileage") mileage: Float): Deferred<Result<Any>>
    @GET("/user/v1/indexBanner")
    fun getIndexBanner(): Deferred<Result<IndexBanner>>

    @GET("/newApi/banner/v1/stationAd")
    fun getV1StationAd(): Deferred<Result<IndexBanner>>

    /**
     * The phone sign-in page's three steps: may this number go on (data true), send it a code, sign in with
     * phone, smsCode and lastloginType.
     */
    @GET("/user/v1/verifiPhone")
    fun verifiPhone(@Query("phone") phone: String): Deferred<Result<Boolean>>

    /**
     * Form-encoded POST that sends phone as its single field.
     */
    @FormUrlEncoded
    @POST("/user/v1/getSmsCode")
    fun getSmsCode(@Field("phone") phone: String): Deferred<Result<Any>>

    /**
     * Each map entry becomes one form field, using its key and its toString value;
     * JvmSuppressWildcards keeps the JVM parameter type as Map<String, Object>, with no wildcard
     * on the value type.
     */
    @FormUrlEncoded
    @POST("/user/v1/login")
    fun login(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Deferred<Result<Any>>
}
