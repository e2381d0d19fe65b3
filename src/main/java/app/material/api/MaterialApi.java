package app.material.api;

import Yp.P_2;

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

import pt.b_2;
import pt.c_2;
import pt.e_2;
import pt.f_2;
import pt.o_2;
import pt.s_2;
import pt.t_2;

/**
 * Fields declared in an interface are implicitly public static final. The three
 * new_material_market_* strings are therefore constants and are not sent by any method here.
 */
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
    @f_2("/material/v1/classifyList")
    P_2<QuinResult<List<MaterialGroup>>> getMaterialClassifyList();

    /**
     * 根据分类Id(一级列表id)获取分类素材列表
     */
    @f_2("/material/v1/classifyMaterial")
    P_2<QuinResult<List<Material>>> getMaterialsByClassify(@t_2("classifyId") String classifyId,
                                                           @t_2("pageNum") int pageNum,
                                                           @t_2("pageSize") int pageSize);

    /**
     * 素材广场标签列表
     */
    @f_2("/api/materialSquare/v1/tabList")
    P_2<QuinResult<List<NewMaterialGroup>>> getMaterialSquareTabs();

    /**
     * 根据标签获取系列素材分页列表
     */
    @f_2("/api/materialSquare/v2/materialByTab")
    P_2<QuinResult<NewMaterialSubGroupRecords>> getMaterialSubGroupsByTab(@t_2("tabId") String tabId,
                                                                          @t_2("pageNum") int pageNum,
                                                                          @t_2("pageSize") int pageSize);

    /**
     * 随机获取素材系列列表
     */
    @f_2("/api/materialSquare/v1/getRandomMaterialSeries")
    P_2<QuinResult<List<NewMaterialGroup>>> getRandomMaterialSeries();

    /**
     * 素材广场系列获取
     */
    @f_2("/api/materialSquare/v1/getMaterialSeries")
    P_2<QuinResult<NewMaterialSubGroup>> getNewMaterialSeries(@t_2("seriesId") String seriesId);

    /**
     * 增加素材统计数量
     *
     * @param seriesId: 系列id
     * @param materialId: 素材id
     * @param type: 类型
     */
    @o_2("/api/material/v1/addStatisticalQuantity")
    Yp.a_2 addStatisticalQuantity(@t_2("seriesId") String seriesId,
                                  @t_2("id") String materialId,
                                  @t_2("type") int type);

    /**
     * 根据系列获取素材分页列表
     */
    @f_2("/api/materialSquare/v1/materialBySeries")
    P_2<QuinResult<MaterialSeriesResult<PageRecords<List<NewMaterial>>>>> getMaterialsBySeries(@t_2("seriesId") String seriesId,
                                                                                               @t_2("pageNum") int pageNum,
                                                                                               @t_2("pageSize") int pageSize);

    /**
     * 根据系列获取素材列表
     */
    @f_2("/api/materialSquare/v1/getMaterialList")
    P_2<QuinResult<List<NewMaterial>>> getMaterialList(@t_2("seriesId") String seriesId);

    /**
     * 获取新素材广场素材详情
     */
    @f_2("/api/materialSquare/v1/getMaterialDetail")
    P_2<QuinResult<NewMaterial>> getMaterialDetail(@t_2("materialId") String materialId);

    /**
     * 新素材广场热点素材分页列表
     */
    @f_2("/api/materialSquare/v1/materialByHot")
    P_2<QuinResult<PageRecords<List<NewMaterial>>>> getHotMaterials(@t_2("pageNum") int pageNum,
                                                                    @t_2("pageSize") int pageSize,
                                                                    @t_2("phomemo") String phomemo,
                                                                    @t_2("requestId") String requestId);

    /**
     * 素材广场收藏记录列表
     */
    @f_2("/api/materialSquare/v1/collectList")
    P_2<QuinResult<List<CollectSerialMaterial>>> getCollectList(@t_2("type") int type);

    /**
     * 素材广场收藏素材列表
     */
    @f_2("/api/materialSquare/v1/collectList")
    P_2<QuinResult<List<NewMaterial>>> getCollectedMaterials(@t_2("type") int type);

    /**
     * 新素材广场收藏
     */
    @e_2
    @o_2("/api/materialSquare/v1/collect")
    P_2<QuinResult<Object>> collectMaterial(@c_2("type") int type,
                                            @c_2("id") String materialId);

    /**
     * 删除收藏记录
     */
    @b_2("/api/materialSquare/v1/removeCollect")
    P_2<QuinResult<Object>> removeCollectedMaterials(@t_2("type") int type,
                                                     @t_2("deleteType") int deleteType,
                                                     @t_2("ids") String ids);

    /**
     * 新素材广场用户使用记录
     */
    @f_2("/api/materialSquare/v1/getRecently")
    P_2<QuinResult<PageRecords<List<NewMaterial>>>> getRecentlyUsedMaterials(@t_2("pageNum") int pageNum,
                                                                             @t_2("pageSize") int pageSize,
                                                                             @t_2("phomemo") String phomemo);

    /**
     * 搜索热词
     */
    @f_2("/api/materialSquare/v1/search")
    P_2<QuinResult<List<HotSearch>>> getHotSearches();

    /**
     * 搜索素材
     */
    @f_2("/api/materialSquare/v1/search")
    P_2<QuinResult<PageRecords<List<SearchMaterial>>>> searchMaterials(@t_2("keyword") String keyword,
                                                                       @t_2("pageNum") String pageNum,
                                                                       @t_2("pageSize") String pageSize);

    /**
     * 新素材广场热门标签
     */
    @f_2("/api/materialSquare/v1/labelByHot")
    P_2<QuinResult<List<HotSearch>>> getHotLabels();

    /**
     * 根据标签获取素材分页列表
     */
    @f_2("/api/materialSquare/v1/materialByLabel")
    P_2<QuinResult<PageRecords<List<NewMaterial>>>> getMaterialsByLabel(@t_2("labelId") String labelId,
                                                                        @t_2("pageNum") int pageNum,
                                                                        @t_2("pageSize") int pageSize);

    /**
     * 保存新素材广场最近使用记录
     */
    @e_2
    @o_2("/api/materialSquare/v1/saveRecently")
    P_2<QuinResult<Boolean>> saveRecentlyUsed(@c_2("type") String type,
                                              @c_2("id") String id);

    /**
     * 根据场景获取水转印纸素材分页列表
     */
    @f_2("/api/materialWaterTransferPaper/v1/material")
    P_2<QuinResult<PageRecords<List<TattooHotMaterial>>>> getTattooHotMaterialPage(@t_2("scene") String scene,
                                                                                   @t_2("pageNum") int pageNum,
                                                                                   @t_2("pageSize") int pageSize);

    /**
     * 素材广场我的编辑-记录列表
     */
    @f_2("/api/materialSquare/v1/collectListByEdit")
    P_2<QuinResult<List<CollectSerialMaterial>>> listCollectSerialMaterialsForEdit(@t_2("type") int type);

    /**
     * 素材广场我的编辑-素材列表
     */
    @f_2("/api/materialSquare/v1/collectListByEdit")
    P_2<QuinResult<List<NewMaterial>>> getCollectedMaterialsForEdit(@t_2("type") int type);

    /////////////////////////////////////////////纹身貼素材主页素材/////////////////////////////////////////////

    /**
     * 纹身貼素材所有标签
     */
    @f_2("/api/materialTattoo/V1/getAllTabByLang")
    P_2<QuinResult<List<WelteNoTab>>> getAllTattooTabs();

    /**
     * 按筛选条件获取纹身貼素材标签
     */
    @f_2("/api/materialTattoo/V1/getAllTabByLang")
    P_2<QuinResult<List<WelteNoTab>>> getFilteredTattooTabs(@t_2("filterTab") int filterTab);

    /**
     * 水转印纸素材最近使用列表
     *
     * @param apiVersion 接口版本
     */
    @f_2("/api/materialWaterTransferPaper/{apiVersion}/getRecently")
    P_2<QuinResult<List<TattooHotMaterial>>> getRecentlyUsedTattooMaterials(@s_2("apiVersion") String apiVersion);

    /**
     * 纹身貼素材主页素材标签分页列表
     */
    @f_2("/api/materialTattoo/{apiVersion}/tabs/page")
    P_2<QuinResult<PageRecords<List<WelteNoTab>>>> getWelteNoTabsPage(@s_2("apiVersion") String apiVersion,
                                                                            @t_2("pageNum") int pageNum,
                                                                            @t_2("pageSize") int pageSize);

    /**
     * 纹身貼素材最近使用
     *
     * @param apiVersion 接口版本
     */
    @f_2("/api/materialTattoo/{apiVersion}/getRecently")
    P_2<QuinResult<List<TattooHotMaterial>>> getTattooRecentlyUsedV2(@s_2("apiVersion") String apiVersion);

    /**
     * 根据标签获取对应的素材，通过 apiVersion 区分接口版本
     */
    @f_2("/api/materialTattoo/{apiVersion}/getMaterialByTabV2")
    P_2<QuinResult<PageRecords<List<TattooHotMaterial>>>> getTattooMaterialsByTabVersioned(@s_2("apiVersion") String apiVersion,
                                                                                           @t_2("tab") String tab,
                                                                                           @t_2("pageNum") int pageNum,
                                                                                           @t_2("pageSize") int pageSize);
    /**
     * 根据标签获取对应的素材分页列表
     */
    @f_2("/api/materialTattoo/v1/getMaterialByTab")
    P_2<QuinResult<PageRecords<List<TattooHotMaterial>>>> getTattooMaterialsByTab(@t_2("tab") int tab,
                                                                                  @t_2("pageNum") int pageNum,
                                                                                  @t_2("pageSize") int pageSize);

    /**
     * 根据标签获取水转印纸素材分页列表
     */
    @f_2("/api/materialWaterTransferPaper/v1/getMaterialByTabV2")
    P_2<QuinResult<PageRecords<List<TattooHotMaterial>>>> getWaterTransferMaterialsByTab(@t_2("tab") String tab,
                                                                                         @t_2("pageNum") int pageNum,
                                                                                         @t_2("pageSize") int pageSize);

    /**
     * 水转印纸素材标签分页列表
     */
    @f_2("/api/materialWaterTransferPaper/v1/tabs/page")
    P_2<QuinResult<PageRecords<List<WelteNoTab>>>> getWaterTransferTabsPage(@t_2("pageNum") int pageNum,
                                                                               @t_2("pageSize") int pageSize);

    /**
     * 获取热点素材分页列表
     */
    @f_2("/api/materialWaterTransferPaper/v1/materialHot")
    P_2<QuinResult<PageRecords<List<TattooHotMaterial>>>> getHotTattooMaterials(@t_2("pageNum") int pageNum,
                                                                                @t_2("pageSize") int pageSize);

    /**
     * 获取素材详情
     */
    @f_2("/api/materialWaterTransferPaper/v1/getMaterialDetail")
    P_2<QuinResult<TattooMaterialDetail>> getTattooMaterialDetail(@t_2("materialId") String materialId);

    /**
     * 最近使用素材-保存
     */
    @o_2("/api/materialWaterTransferPaper/{apiVersion}/saveRecently")
    P_2<QuinResult<Boolean>> saveWaterTransferRecentUsed(@s_2("apiVersion") String apiVersion,
                                                         @t_2("id") String id);

    /**
     * 最近使用素材-保存
     */
    @o_2("/api/materialTattoo/{apiVersion}/saveRecently")
    P_2<QuinResult<Boolean>> saveTattooRecentUsed(@s_2("apiVersion") String apiVersion,
                                                  @t_2("id") String id);

    /**
     * 儿童早教素材收藏记录-删除
     */
    @b_2("/api/preschoolMaterial/v1/removeCollect")
    P_2<QuinResult<Object>> removePreschoolCollectedMaterials(@t_2("type") int type,
                                                              @t_2("deleteType") int idType,
                                                              @t_2("ids") String ids);

    /**
     * 纹身贴素材分类列表
     */
    @f_2("/api/material/v1/getTattooCategory")
    P_2<QuinResult<List<TattooMaterialCategory>>> getTattooMaterialCategories();

    /**
     * 纹身贴分类素材列表
     */
    @f_2("/api/material/v1/getTattooList")
    P_2<QuinResult<List<TattooMaterial>>> getTattooList(@t_2("categoryId") String category);

    /**
     * 纹身贴素材详情
     */
    @f_2("/api/materialTattoo/V1/getMaterialDetail")
    P_2<QuinResult<TattooMaterialDetail>> getTattooDetail(@t_2("materialId") String materialId);

    /////////////////////////////////////////////儿童早教主页素材/////////////////////////////////////////////

    /**
     * 儿童早教素材主页标签列表
     */
    @f_2("/api/preschoolMaterial/v1/tabList")
    P_2<QuinResult<List<NewMaterialGroup>>> getPreschoolTabList();

    /**
     * 根据标签获取儿童早教系列素材分页列表
     */
    @f_2("/api/preschoolMaterial/v2/materialByTab")
    P_2<QuinResult<NewMaterialSubGroupRecords>> getPreschoolMaterialsByTab(@t_2("tabId") String tabId,
                                                                           @t_2("pageNum") int pageNum,
                                                                           @t_2("pageSize") int pageSize);

    /**
     * 使用计数统计
     *
     * @param seriesId: 系列id
     * @param materialId: 素材id
     * @param type: 类型
     */
    @o_2("/phomemo/user/v1/countNumber?moduleId=2")
    Yp.a_2 countUserNumber(@t_2("groupId") String seriesId,
                           @t_2("detailsId") String materialId,
                           @t_2("type") String type,
                           @t_2("bluetoothName") String phomemo);

    /**
     * 儿童早教素材系列下素材分页列表
     */
    @f_2("/api/preschoolMaterial/v1/materialBySeries")
    P_2<QuinResult<MaterialSeriesResult<PageRecords<List<NewMaterial>>>>> getPreschoolMaterialsBySeries(@t_2("seriesId") String seriesId,
                                                                                                        @t_2("pageNum") int pageNum,
                                                                                                        @t_2("pageSize") int pageSize);

    /**
     * 儿童早教热点素材分页列表
     */
    @f_2("/api/preschoolMaterial/v1/materialByHot")
    P_2<QuinResult<PageRecords<List<NewMaterial>>>> getPreschoolHotMaterials(@t_2("pageNum") int pageNum,
                                                                             @t_2("pageSize") int pageSize,
                                                                             @t_2("phomemo") String phomemo,
                                                                             @t_2("requestId") String requestId);

    /**
     * 儿童早教素材搜索
     */
    @f_2("/api/preschoolMaterial/v1/search")
    P_2<QuinResult<PageRecords<List<SearchMaterial>>>> searchPreschoolMaterials(@t_2("keyword") String keyword,
                                                                                @t_2("pageNum") String pageNum,
                                                                                @t_2("pageSize") String pageSize);

    /**
     * 儿童早教素材记录列表
     */
    @f_2("/api/preschoolMaterial/v1/collectList")
    P_2<QuinResult<List<CollectSerialMaterial>>> getPreschoolCollectList(@t_2("type") int type);

    /**
     * 儿童早教素材收藏素材列表
     */
    @f_2("/api/preschoolMaterial/v1/collectList")
    P_2<QuinResult<List<NewMaterial>>> getPreschoolCollectedMaterials(@t_2("type") int type);

    /**
     * 儿童早教素材收藏
     */
    @e_2
    @o_2("/api/preschoolMaterial/v1/collect")
    P_2<QuinResult<Object>> collectPreschoolMaterial(@c_2("type") int type,
                                                     @c_2("id") String materialId);

    /**
     * 保存埋点数据
     */
    @o_2("/api/materialSquare/v1/saveBuriedPoint")
    P_2<QuinResult<String>> saveBuriedPoint(@pt.a_2 MultipartBody multipartBody);

    /**
     * 保存文生图图片的收藏或最近使用
     */
    @o_2("/api/textToImage/v1/imageCollectOrRecentUse")
    P_2<QuinResult<String>> saveImageCollectOrRecentUse(@pt.a_2 MultipartBody imgMultipartBody);
}
