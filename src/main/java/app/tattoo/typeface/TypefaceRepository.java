/*
 * Wraps a typeface API service in RxJava Singles for group lists, paged typeface lists, code
 * submission and collecting. Every call subscribes on the io scheduler with no observeOn, so
 * results arrive on a background thread. Each call also attaches IgnoreErrorConsumer through
 * doOnError, which runs as a side step while the error still reaches the subscriber. The service
 * is created once per repository instance in the constructor.
 */
package app.tattoo.typeface;

import app.api4.ApiManager;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.image.tattoo.note.model.entity.LandaNiaTypeface;
import com.landarix.image.tattoo.note.model.entity.TattooTypefaceGroup;

import app.feedback2.IgnoreErrorConsumer;

import app.printer3.PrinterManager;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.tattoo7.TypefaceApi;

import java.util.List;

/**
 * 刺青字体仓库，封装字体相关的网络请求
 * <p>
 * 功能：
 * <ul>
 * <li>获取字体分组</li>
 * <li>分页获取字体列表</li>
 * <li>提交字体相关信息</li>
 * <li>收藏字体</li>
 * </ul>
 */
public class TypefaceRepository {

    public final TypefaceApi typefaceService;

    public TypefaceRepository() {
        this.typefaceService = ApiManager.createService(TypefaceApi.class);
    }

    /**
     * 获取字体分组列表
     *
     * @return 字体分组结果
     */
    public Single<QuinResult<PageRecords<List<TattooTypefaceGroup>>>> fetchTypefaceGroups() {
        // A page size of Integer.MAX_VALUE with page 1 asks for all groups in a single page.
        return typefaceService.getTypefaceGroupPage(Integer.MAX_VALUE, 1)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * 获取水转印字体分组列表
     *
     * @return 水转印字体分组结果
     */
    public Single<QuinResult<PageRecords<List<TattooTypefaceGroup>>>> fetchAllTypefaceGroups() {
        // Same single-page request as fetchTypefaceGroups, sent to the water-transfer group
        // endpoint.
        return typefaceService.getWaterTransferGroupPage(Integer.MAX_VALUE, 1)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * 按分组分页获取字体列表
     *
     * @param categoryId 分组ID
     * @param pageSize   每页条数
     * @param pageNum    页码
     * @return 字体列表结果
     */
    public Single<QuinResult<PageRecords<List<LandaNiaTypeface>>>> fetchTypefacesByCategory(String categoryId, int pageSize, int pageNum) {
        // Always uses the water-transfer endpoint, whatever the printer mode;
        // fetchTypefacesByCategoryFiltered chooses the endpoint by mode.
        return typefaceService.getWaterTransferTypefacePage(categoryId, pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * 分页获取水转印字体列表
     *
     * @param pageSize 每页条数
     * @param pageNum  页码
     * @return 字体列表结果
     */
    public Single<QuinResult<PageRecords<List<LandaNiaTypeface>>>> fetchTypefaces(int pageSize, int pageNum) {
        // Goes to the water-transfer collected-page endpoint and takes no category.
        return typefaceService.getWaterTransferCollectedPage(pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * 按分类分页获取字体列表
     * 水转印模式下使用水转印接口，否则使用普通接口
     *
     * @param categoryId 字体分组ID
     * @param pageSize   每页条数
     * @param pageNum    页码
     * @return 字体列表结果
     */
    public Single<QuinResult<PageRecords<List<LandaNiaTypeface>>>> fetchTypefacesByCategoryFiltered(String categoryId, int pageSize, int pageNum) {
        // The mode is read when this method runs, not on subscription, so a Single built before a
        // mode change still calls the earlier endpoint.
        boolean isWaterMark = PrinterManager.isWaterTransferMode();
        // Both branches return the same Single type, so the scheduler and error hook apply to
        // whichever one is chosen.
        return (isWaterMark
                ? typefaceService.getWaterTransferTypefacePage(categoryId, pageSize, pageNum)
                : typefaceService.getTypefacePage(categoryId, pageSize, pageNum))
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * 提交字体代码到服务器
     *
     * @param code          代码
     * @param typefaceId    字体ID
     * @param bluetoothName 蓝牙名称
     * @return 操作结果
     */
    public Single<QuinResult<Object>> submitTypefaceCode(String code, String typefaceId, String bluetoothName) {
        // Sends the code, typeface id and Bluetooth name to countTypefaceNumber, and the result
        // body is an untyped Object.
        return typefaceService.countTypefaceNumber(code, typefaceId, bluetoothName)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * 收藏字体
     *
     * @param typefaceId 字体ID
     * @return 收藏结果
     */
    public Single<QuinResult<Boolean>> queryTypefaceAvailability(String typefaceId) {
        // Calls the water-transfer collect endpoint for this id, while queryTypefaceStatus calls
        // the general collect endpoint.
        return typefaceService.collectWaterTransferTypeface(typefaceId)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * 获取当前用户已收藏的字体列表（我的字库）
     *
     * @param pageSize 每页条数
     * @param pageNum  页码
     * @return 用户收藏字体列表
     */
    public Single<QuinResult<PageRecords<List<LandaNiaTypeface>>>> fetchMyTypefaces(int pageSize, int pageNum) {
        // Pages through the general collected endpoint, unlike fetchTypefaces, which uses the
        // water-transfer one.
        return typefaceService.getCollectedTypefacePage(pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * 收藏字体
     *
     * @param typefaceId 字体ID
     * @return 收藏结果
     */
    public Single<QuinResult<Boolean>> queryTypefaceStatus(String typefaceId) {
        // Calls the general collect endpoint for this id and yields its Boolean result.
        return typefaceService.collectTypeface(typefaceId)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }
}
