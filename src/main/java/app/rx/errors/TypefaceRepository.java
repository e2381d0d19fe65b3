/*
 * Wraps a TypefaceService in RxJava Singles for typeface download, group, page, search and status
 * requests, and builds local defaults: a default typeface entry and three tool lists. Each request
 * method subscribes on the io scheduler and attaches its own error consumer from this package.
 * That consumer forwards the throwable to a matching static callback here. Those callbacks are
 * empty, and doOnError only observes, so errors still reach the subscriber. One shared instance is
 * created eagerly when the class loads.
 */
package app.rx.errors;

import io.reactivex.rxjava3.core.Single;
import app.api4.ApiManager;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.textstyle.data.model.TypefaceGroup;
import com.landarix.textstyle.data.model.TypefaceInfo;
import com.landarix.textstyle.domain.enums.ToolType;
import com.landarix.textstyle.domain.enums.TypefaceStatus;
import config.Ids;
import io.reactivex.rxjava3.schedulers.Schedulers;
import remote.TypefaceService;
import app.support.ResourceUtils;
import textstyle.ToolItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体数据仓库类
 * 提供共享实例，管理字体相关的网络请求和本地数据
 * 负责处理字体信息的获取、下载、状态检查等功能
 */
public class TypefaceRepository {

    /**
     * Created during class initialization, so even a static call such as onDownloadError from a
     * consumer builds it, and the service with it.
     */
    public static final TypefaceRepository INSTANCE = new TypefaceRepository();

    /**
     * Built once per repository instance through ApiManager; every request method below uses this
     * same service.
     */
    public final TypefaceService service = ApiManager.createService(TypefaceService.class);

    /**
     * 下载请求的错误回调，当前不做处理
     */
    public static void onDownloadError(Throwable e) {}

    /**
     * 搜索请求的错误回调，当前不做处理
     */
    public static void onSearchError(Throwable e) {}

    /**
     * 分页请求的错误回调，当前不做处理
     */
    public static void onPageError(Throwable e) {}

    /**
     * 字体组请求的错误回调，当前不做处理
     */
    public static void onGroupsError(Throwable e) {}

    /**
     * 状态检查请求的错误回调，当前不做处理
     */
    public static void onStatusError(Throwable e) {}

    /**
     * Returns the eager INSTANCE; the implicit constructor is still public, so repositories built
     * separately would each create their own service.
     */
    public static TypefaceRepository getInstance() {
        return INSTANCE;
    }

    /**
     * 空实现，忽略错误
     */
    public static void discardError(Throwable e) throws Throwable {}

    /**
     * 空实现，忽略错误
     */
    public static void dropError(Throwable e) throws Throwable {}

    /**
     * 空实现，忽略错误
     */
    public static void ignoreError(Throwable e) throws Throwable {}

    /**
     * 空实现，忽略错误
     */
    public static void skipError(Throwable e) throws Throwable {}

    /**
     * 空实现，忽略错误
     */
    public static void swallowError(Throwable e) throws Throwable {}

    /**
     * 下载字体文件
     *
     * @param url 字体文件下载地址
     * @param fileName 保存的文件名
     * @param filePath 保存的文件路径
     * @return 下载请求结果
     */
    public Single<QuinResult<Object>> downloadTypeface(
            final String url,
            final String fileName,
            final String filePath
    ) {
        // subscribeOn starts the request on the io scheduler; unless the caller adds observeOn,
        // downstream callbacks run on the thread where the service emits, not on the caller's
        // thread.
        return service.download(url, fileName, filePath)
                .subscribeOn(Schedulers.io())
                .doOnError(new DownloadErrorConsumer());
    }

    /**
     * 获取默认字体信息
     * 创建并返回应用内置的默认字体配置
     *
     * @return TypefaceInfo 默认字体信息对象
     */
    public TypefaceInfo createDefaultTypeface() {
        // A fresh object on each call, so callers can modify it without affecting others; the
        // fixed id -1 and the DOWNLOADED state are set locally, not taken from the server.
        final TypefaceInfo info = new TypefaceInfo();
        info.setId("-1");
        info.setTypefaceName(ResourceUtils.getStringById(Ids.Strings.DEFAULT_TYPEFACE));
        info.setDefaultTypeface(true);
        info.setPutAway(true);
        info.setState(TypefaceStatus.DOWNLOADED);
        return info;
    }

    /**
     * 获取基础工具组
     * 提供键盘、字体和样式工具
     *
     * @return List<ToolItem> 基础工具列表
     */
    public List<ToolItem> getBasicTools() {
        // Each call builds a new mutable list; of the three items, only the typeface tool gets
        // true as its third argument.
        final List<ToolItem> items = new ArrayList<>();
        items.add(new ToolItem(ToolType.KEYBOARD, Ids.Tools.KEYBOARD, false));
        items.add(new ToolItem(ToolType.TEXT_TYPEFACE, Ids.Tools.TYPEFACE, true));
        items.add(new ToolItem(ToolType.TEXT_STYLE, Ids.Tools.STYLE, false));
        return items;
    }

    /**
     * 获取扩展工具组
     * 在基础工具基础上添加文本添加工具
     *
     * @return List<ToolItem> 扩展工具列表
     */
    public List<ToolItem> getExtendedTools() {
        // Same first three items as getBasicTools, in the same order, with the add tool appended
        // fourth.
        final List<ToolItem> items = new ArrayList<>();
        items.add(new ToolItem(ToolType.KEYBOARD, Ids.Tools.KEYBOARD, false));
        items.add(new ToolItem(ToolType.TEXT_TYPEFACE, Ids.Tools.TYPEFACE, true));
        items.add(new ToolItem(ToolType.TEXT_STYLE, Ids.Tools.STYLE, false));
        items.add(new ToolItem(ToolType.TEXT_ADD, Ids.Tools.ADD, false));
        return items;
    }

    /**
     * 获取最小工具组
     * 仅保留键盘和字体工具
     *
     * @return List<ToolItem> 最小工具列表
     */
    public List<ToolItem> getMinimalTools() {
        // The first two items of getBasicTools, in the same order, with only the typeface tool set
        // to true.
        final List<ToolItem> items = new ArrayList<>();
        items.add(new ToolItem(ToolType.KEYBOARD, Ids.Tools.KEYBOARD, false));
        items.add(new ToolItem(ToolType.TEXT_TYPEFACE, Ids.Tools.TYPEFACE, true));
        return items;
    }

    /**
     * 获取字体组信息列表
     * 从服务端获取字体分组数据
     *
     * @return 包含字体组列表的响应
     */
    public Single<QuinResult<List<TypefaceGroup>>> fetchTypefaceGroups() {
        // Same scheduling and error handling as downloadTypeface; GroupsErrorConsumer ends in the
        // empty onGroupsError, so the error passes on unchanged.
        return service.fetchGroups()
                .subscribeOn(Schedulers.io())
                .doOnError(new GroupsErrorConsumer());
    }

    /**
     * 分页获取字体列表
     *
     * @param pageSize 每页条目数
     * @param pageIndex 页码
     * @return 分页字体数据
     */
    public Single<QuinResult<PageRecords<List<TypefaceInfo>>>> fetchTypefacePage(
            final int pageSize,
            final int pageIndex
    ) {
        // pageSize and pageIndex go to the service unchecked; whether pages start at 0 or 1 is
        // decided there.
        return service.fetchPage(pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .doOnError(new PageErrorConsumer());
    }

    /**
     * 搜索字体
     * 根据关键词搜索匹配的字体
     *
     * @param keyword 搜索关键词
     * @param pageSize 每页大小
     * @param pageIndex 页码
     * @return 搜索结果
     */
    public Single<QuinResult<PageRecords<List<TypefaceInfo>>>> searchTypefaces(
            final String keyword,
            final int pageSize,
            final int pageIndex
    ) {
        // The keyword goes to the service as given, with no trimming or empty check here.
        return service.search(keyword, pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .doOnError(new SearchErrorConsumer());
    }

    /**
     * 检查字体状态
     *
     * @param fontId 字体ID
     * @return 检查结果
     */
    public Single<QuinResult<Boolean>> checkTypefaceStatus(final String fontId) {
        // Emits the service's boolean wrapped in QuinResult; errors pass through the empty
        // onStatusError and then on to the subscriber.
        return service.checkStatus(fontId)
                .subscribeOn(Schedulers.io())
                .doOnError(new StatusErrorConsumer());
    }
}
