/*
 * Declares Retrofit HTTP endpoints for material, tattoo, water-transfer-paper, preschool,
 * usage-count and text-to-image requests, alongside three string constants that are implicitly
 * public static final fields rather than requests. Retrofit generates the implementation. Each
 * method returns an RxJava 3 Single wrapping a QuinResult, or a Completable, so the Retrofit
 * instance needs an RxJava 3 call adapter, and no request is sent until the result is subscribed.
 * Every path begins with a slash, so Retrofit resolves it from the host root and discards any path
 * in the base URL. Paged methods pass pageNum and pageSize as query parameters.
 */
package app.material.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.MaterialSeriesResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.material.model.entity.CollectSerialMaterial;
import com.landarix.material.model.entity.HotSearch;
import com.landarix.material.model.entity.Material;
import com.landarix.material.model.entity.MaterialGroup;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.model.entity.NewMaterialSubGroupRecords;
import com.landarix.material.model.entity.SearchMaterial;
import com.landarix.material.model.entity.WelteNoTab;
import com.landarix.material.model.entity.TattooHotMaterial;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.model.entity.TattooMaterialCategory;
import com.landarix.material.model.entity.TattooMaterialDetail;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Completable;

public interface MaterialApi {

    /**
     * 新素材广场点击
     */
    String newMaterialMarketClick = "new_material_market_click";

    /**
     * 新素材广场下载
     */
    String newMaterialMarketDownload = "new_material_market_download";

    /**
     * 新素材广场打印
     */
    String newMaterialMarketPrint = "new_material_market_print";

    /**
     * 素材一级列表
     */
    @GET("/material/v1/classifyList")
    Single<QuinResult<List<MaterialGroup>>> getMaterialClassifyList();

    /**
     * 根据分类Id(一级列表id)获取分类素材列表
     */
    @GET("/material/v1/classifyMaterial")
    Single<QuinResult<List<Material>>> getMaterialsByClassify(@Query("classifyId") String classifyId,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

    /**
     * 素材广场标签列表
     */
    @GET("/api/materialSquare/v1/tabList")
    Single<QuinResult<List<NewMaterialGroup>>> getMaterialSquareTabs();

    /**
     * 根据标签获取系列素材分页列表
     */
    @GET("/api/materialSquare/v2/materialByTab")
    Single<QuinResult<NewMaterialSubGroupRecords>> getMaterialSubGroupsByTab(@Query("tabId") String tabId,
                                                                          @Query("pageNum") int pageNum,
                                                                          @Query("pageSize") int pageSize);

    /**
     * 随机获取素材系列列表
     */
    @GET("/api/materialSquare/v1/getRandomMaterialSeries")
    Single<QuinResult<List<NewMaterialGroup>>> getRandomMaterialSeries();

    /**
     * 素材广场系列获取
     */
    @GET("/api/materialSquare/v1/getMaterialSeries")
    Single<QuinResult<NewMaterialSubGroup>> getNewMaterialSeries(@Query("seriesId") String seriesId);

    /**
     * 增加素材统计数量
     *
     * @param seriesId: 系列id
     * @param materialId: 素材id
     * @param type: 类型
     */
    @POST("/api/material/v1/addStatisticalQuantity")
    Completable addStatisticalQuantity(@Query("seriesId") String seriesId,
                                  @Query("id") String materialId,
                                  @Query("type") int type);

    /**
     * 根据系列获取素材分页列表
     */
    @GET("/api/materialSquare/v1/materialBySeries")
    Single<QuinResult<MaterialSeriesResult<PageRecords<List<NewMaterial>>>>> getMaterialsBySeries(@Query("seriesId") String seriesId,
                                                                                               @Query("pageNum") int pageNum,
                                                                                               @Query("pageSize") int pageSize);

    /**
     * 根据系列获取素材列表
     */
    @GET("/api/materialSquare/v1/getMaterialList")
    Single<QuinResult<List<NewMaterial>>> getMaterialList(@Query("seriesId") String seriesId);

    /**
     * 获取新素材广场素材详情
     */
    @GET("/api/materialSquare/v1/getMaterialDetail")
    Single<QuinResult<NewMaterial>> getMaterialDetail(@Query("materialId") String materialId);

    /**
     * 新素材广场热点素材分页列表
     */
    @GET("/api/materialSquare/v1/materialByHot")
    Single<QuinResult<PageRecords<List<NewMaterial>>>> getHotMaterials(@Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("phomemo") String phomemo,
                                                                    @Query("requestId") String requestId);

    /**
     * 素材广场收藏记录列表
     */
    @GET("/api/materialSquare/v1/collectList")
    Single<QuinResult<List<CollectSerialMaterial>>> getCollectList(@Query("type") int type);

    /**
     * 素材广场收藏素材列表
     */
    @GET("/api/materialSquare/v1/collectList")
    Single<QuinResult<List<NewMaterial>>> getCollectedMaterials(@Query("type") int type);

    /**
     * 新素材广场收藏
     */
    @FormUrlEncoded
    @POST("/api/materialSquare/v1/collect")
    Single<QuinResult<Object>> collectMaterial(@Field("type") int type,
                                            @Field("id") String materialId);

    /**
     * 删除收藏记录
     */
    @DELETE("/api/materialSquare/v1/removeCollect")
    Single<QuinResult<Object>> removeCollectedMaterials(@Query("type") int type,
                                                     @Query("deleteType") int deleteType,
                                                     @Query("ids") String ids);

    /**
     * 新素材广场用户使用记录
     */
    @GET("/api/materialSquare/v1/getRecently")
    Single<QuinResult<PageRecords<List<NewMaterial>>>> getRecentlyUsedMaterials(@Query("pageNum") int pageNum,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("phomemo") String phomemo);

    /**
     * 搜索热词
     */
    @GET("/api/materialSquare/v1/search")
    Single<QuinResult<List<HotSearch>>> getHotSearches();

    /**
     * 搜索素材
     */
    @GET("/api/materialSquare/v1/search")
    Single<QuinResult<PageRecords<List<SearchMaterial>>>> searchMaterials(@Query("keyword") String keyword,
                                                                       @Query("pageNum") String pageNum,
                                                                       @Query("pageSize") String pageSize);

    /**
     * 新素材广场热门标签
     */
    @GET("/api/materialSquare/v1/labelByHot")
    Single<QuinResult<List<HotSearch>>> getHotLabels();

    /**
     * 根据标签获取素材分页列表
     */
    @GET("/api/materialSquare/v1/materialByLabel")
    Single<QuinResult<PageRecords<List<NewMaterial>>>> getMaterialsByLabel(@Query("labelId") String labelId,
                                                                        @Query("pageNum") int pageNum,
                                                                        @Query("pageSize") int pageSize);

    /**
     * 保存新素材广场最近使用记录
     */
    @FormUrlEncoded
    @POST("/api/materialSquare/v1/saveRecently")
    Single<QuinResult<Boolean>> saveRecentlyUsed(@Field("type") String type,
                                              @Field("id") String id);

    /**
     * 根据场景获取水转印纸素材分页列表
     */
    @GET("/api/materialWaterTransferPaper/v1/material")
    Single<QuinResult<PageRecords<List<TattooHotMaterial>>>> getTattooHotMaterialPage(@Query("scene") String scene,
                                                                                   @Query("pageNum") int pageNum,
                                                                                   @Query("pageSize") int pageSize);

    /**
     * 素材广场我的编辑-记录列表
     */
    @GET("/api/materialSquare/v1/collectListByEdit")
    Single<QuinResult<List<CollectSerialMaterial>>> listCollectSerialMaterialsForEdit(@Query("type") int type);

    /**
     * 素材广场我的编辑-素材列表
     */
    @GET("/api/materialSquare/v1/collectListByEdit")
    Single<QuinResult<List<NewMaterial>>> getCollectedMaterialsForEdit(@Query("type") int type);

    /////////////////////////////////////////////纹身貼素材主页素材/////////////////////////////////////////////

    /**
     * 纹身貼素材所有标签
     */
    @GET("/api/materialTattoo/V1/getAllTabByLang")
    Single<QuinResult<List<WelteNoTab>>> getAllTattooTabs();

    /**
     * 按筛选条件获取纹身貼素材标签
     */
    @GET("/api/materialTattoo/V1/getAllTabByLang")
    Single<QuinResult<List<WelteNoTab>>> getFilteredTattooTabs(@Query("filterTab") int filterTab);

    /**
     * 水转印纸素材最近使用列表
     *
     * @param apiVersion 接口版本
     */
    @GET("/api/materialWaterTransferPaper/{apiVersion}/getRecently")
    Single<QuinResult<List<TattooHotMaterial>>> getRecentlyUsedTattooMaterials(@Path("apiVersion") String apiVersion);

    /**
     * 纹身貼素材主页素材标签分页列表
     */
    @GET("/api/materialTattoo/{apiVersion}/tabs/page")
    Single<QuinResult<PageRecords<List<WelteNoTab>>>> getWelteNoTabsPage(@Path("apiVersion") String apiVersion,
                                                                            @Query("pageNum") int pageNum,
                                                                            @Query("pageSize") int pageSize);

    /**
     * 纹身貼素材最近使用
     *
     * @param apiVersion 接口版本
     */
    @GET("/api/materialTattoo/{apiVersion}/getRecently")
    Single<QuinResult<List<TattooHotMaterial>>> getTattooRecentlyUsedV2(@Path("apiVersion") String apiVersion);

    /**
     * 根据标签获取对应的素材，通过 apiVersion 区分接口版本
     */
    @GET("/api/materialTattoo/{apiVersion}/getMaterialByTabV2")
    Single<QuinResult<PageRecords<List<TattooHotMaterial>>>> getTattooMaterialsByTabVersioned(@Path("apiVersion") String apiVersion,
                                                                                           @Query("tab") String tab,
                                                                                           @Query("pageNum") int pageNum,
                                                                                           @Query("pageSize") int pageSize);
    /**
     * 根据标签获取对应的素材分页列表
     */
    @GET("/api/materialTattoo/v1/getMaterialByTab")
    Single<QuinResult<PageRecords<List<TattooHotMaterial>>>> getTattooMaterialsByTab(@Query("tab") int tab,
                                                                                  @Query("pageNum") int pageNum,
                                                                                  @Query("pageSize") int pageSize);

    /**
     * 根据标签获取水转印纸素材分页列表
     */
    @GET("/api/materialWaterTransferPaper/v1/getMaterialByTabV2")
    Single<QuinResult<PageRecords<List<TattooHotMaterial>>>> getWaterTransferMaterialsByTab(@Query("tab") String tab,
                                                                                         @Query("pageNum") int pageNum,
                                                                                         @Query("pageSize") int pageSize);

    /**
     * 水转印纸素材标签分页列表
     */
    @GET("/api/materialWaterTransferPaper/v1/tabs/page")
    Single<QuinResult<PageRecords<List<WelteNoTab>>>> getWaterTransferTabsPage(@Query("pageNum") int pageNum,
                                                                               @Query("pageSize") int pageSize);

    /**
     * 获取热点素材分页列表
     */
    @GET("/api/materialWaterTransferPaper/v1/materialHot")
    Single<QuinResult<PageRecords<List<TattooHotMaterial>>>> getHotTattooMaterials(@Query("pageNum") int pageNum,
                                                                                @Query("pageSize") int pageSize);

    /**
     * 获取素材详情
     */
    @GET("/api/materialWaterTransferPaper/v1/getMaterialDetail")
    Single<QuinResult<TattooMaterialDetail>> getTattooMaterialDetail(@Query("materialId") String materialId);

    /**
     * 最近使用素材-保存
     */
    @POST("/api/materialWaterTransferPaper/{apiVersion}/saveRecently")
    Single<QuinResult<Boolean>> saveWaterTransferRecentUsed(@Path("apiVersion") String apiVersion,
                                                         @Query("id") String id);

    /**
     * 最近使用素材-保存
     */
    @POST("/api/materialTattoo/{apiVersion}/saveRecently")
    Single<QuinResult<Boolean>> saveTattooRecentUsed(@Path("apiVersion") String apiVersion,
                                                  @Query("id") String id);

    /**
     * 儿童早教素材收藏记录-删除
     */
    @DELETE("/api/preschoolMaterial/v1/removeCollect")
    Single<QuinResult<Object>> removePreschoolCollectedMaterials(@Query("type") int type,
                                                              @Query("deleteType") int idType,
                                                              @Query("ids") String ids);

    /**
     * 纹身贴素材分类列表
     */
    @GET("/api/material/v1/getTattooCategory")
    Single<QuinResult<List<TattooMaterialCategory>>> getTattooMaterialCategories();

    /**
     * 纹身贴分类素材列表
     */
    @GET("/api/material/v1/getTattooList")
    Single<QuinResult<List<TattooMaterial>>> getTattooList(@Query("categoryId") String category);

    /**
     * 纹身贴素材详情
     */
    @GET("/api/materialTattoo/V1/getMaterialDetail")
    Single<QuinResult<TattooMaterialDetail>> getTattooDetail(@Query("materialId") String materialId);

    /////////////////////////////////////////////儿童早教主页素材/////////////////////////////////////////////

    /**
     * 儿童早教素材主页标签列表
     */
    @GET("/api/preschoolMaterial/v1/tabList")
    Single<QuinResult<List<NewMaterialGroup>>> getPreschoolTabList();

    /**
     * 根据标签获取儿童早教系列素材分页列表
     */
    @GET("/api/preschoolMaterial/v2/materialByTab")
    Single<QuinResult<NewMaterialSubGroupRecords>> getPreschoolMaterialsByTab(@Query("tabId") String tabId,
                                                                           @Query("pageNum") int pageNum,
                                                                           @Query("pageSize") int pageSize);

    /**
     * 使用计数统计
     *
     * @param seriesId: 系列id
     * @param materialId: 素材id
     * @param type: 类型
     */
    @POST("/phomemo/user/v1/countNumber?moduleId=2")
    Completable countUserNumber(@Query("groupId") String seriesId,
                           @Query("detailsId") String materialId,
                           @Query("type") String type,
                           @Query("bluetoothName") String phomemo);

    /**
     * 儿童早教素材系列下素材分页列表
     */
    @GET("/api/preschoolMaterial/v1/materialBySeries")
    Single<QuinResult<MaterialSeriesResult<PageRecords<List<NewMaterial>>>>> getPreschoolMaterialsBySeries(@Query("seriesId") String seriesId,
                                                                                                        @Query("pageNum") int pageNum,
                                                                                                        @Query("pageSize") int pageSize);

    /**
     * 儿童早教热点素材分页列表
     */
    @GET("/api/preschoolMaterial/v1/materialByHot")
    Single<QuinResult<PageRecords<List<NewMaterial>>>> getPreschoolHotMaterials(@Query("pageNum") int pageNum,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("phomemo") String phomemo,
                                                                             @Query("requestId") String requestId);

    /**
     * 儿童早教素材搜索
     */
    @GET("/api/preschoolMaterial/v1/search")
    Single<QuinResult<PageRecords<List<SearchMaterial>>>> searchPreschoolMaterials(@Query("keyword") String keyword,
                                                                                @Query("pageNum") String pageNum,
                                                                                @Query("pageSize") String pageSize);

    /**
     * 儿童早教素材记录列表
     */
    @GET("/api/preschoolMaterial/v1/collectList")
    Single<QuinResult<List<CollectSerialMaterial>>> getPreschoolCollectList(@Query("type") int type);

    /**
     * 儿童早教素材收藏素材列表
     */
    @GET("/api/preschoolMaterial/v1/collectList")
    Single<QuinResult<List<NewMaterial>>> getPreschoolCollectedMaterials(@Query("type") int type);

    /**
     * 儿童早教素材收藏
     */
    @FormUrlEncoded
    @POST("/api/preschoolMaterial/v1/collect")
    Single<QuinResult<Object>> collectPreschoolMaterial(@Field("type") int type,
                                                     @Field("id") String materialId);

    /**
     * 保存埋点数据
     */
    @POST("/api/materialSquare/v1/saveBuriedPoint")
    Single<QuinResult<String>> saveBuriedPoint(@retrofit2.http.Body MultipartBody multipartBody);

    /**
     * 保存文生图图片的收藏或最近使用
     */
    @POST("/api/textToImage/v1/imageCollectOrRecentUse")
    Single<QuinResult<String>> saveImageCollectOrRecentUse(@retrofit2.http.Body MultipartBody imgMultipartBody);
}
