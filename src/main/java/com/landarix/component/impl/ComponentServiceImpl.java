/*
 * Keeps one component page per page type in a PageDataStore and pushes each change to registered
 * listeners. switchToPage schedules matchComponent, which fetches page items from the
 * ComponentPageProvider on an IO thread and hands results to PageBeanConsumer and errors to
 * handleMatchError. processComponentBean caches a bean with an id, records its page number and
 * show flag, writes it to a JSON file and notifies. Without privacy consent, network or a usable
 * bean, control reaches restoreCachedComponent or applyFallbackPage, which reuse the stored page,
 * reload the JSON file or load a fallback page. The page, page number, show flag, time and JSON
 * file are all keyed by resolveComponentKey, and each Rx subscription is held in one
 * CompositeDisposable until releaseResources.
 */
package com.landarix.component.impl;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.common.bean.PageBean;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.model.entity.MainPage;
import com.landarix.component.enums.PageType;
import com.landarix.yxslib.util.NetworkUtil;

import componentapi.ComponentInfoListener;
import app.component3.ComponentPageProvider;
import app.component3.PageDataStore;
import app.component3.PageManager;

import app.component.info.ComponentInfo;

import app.fallback.PageSet;

import fallbackpage.FallbackHelper;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

import pagelabel.PageLogHelper;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * 页面管理实现类
 * <p>
 * 实现了PageManager接口，负责管理和维护页面信息
 * 并提供对页面的查询和更新的功能
 */
public class ComponentServiceImpl implements PageManager {

    public static final String TAG = "ComponentServiceImpl";

    /**
     * 组件信息变更回调
     */
    public final List<ComponentInfoListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Holds every subscription started here: the remote request, file saves, cache loads and
     * fallback loads. releaseResources disposes it, and RxJava then disposes any later addition at
     * once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Attempt index at which checkRetryCount stops; since retryWithDelay supplies indices 1 to 4,
     * at most three retries happen.
     */
    public static final int MAX_RETRY_COUNT = 4;

    /**
     * The store holds the in-memory ComponentInfo per key, plain values such as page number, show
     * flag and time, and the JSON files; remoteSource supplies fresh page items.
     */
    public final PageDataStore cacheManager;
    public final ComponentPageProvider remoteSource;

    /**
     * 配置
     */
    @NonNull
    public final PageSet settings;
    public final Gson gson = new Gson();
    /**
     * An anonymous TypeToken subclass keeps the generic argument, so Gson in loadCacheAsync builds
     * a PageBean of ComponentItemDetail rather than raw maps.
     */
    public final Type pageBeanType = new TypeToken<PageBean<ComponentItemDetail>>() {
    }.getType();

    public ComponentServiceImpl(@NonNull PageDataStore cacheManager, @NonNull ComponentPageProvider remoteSource, @NonNull PageSet settings) {
        this.cacheManager = cacheManager;
        this.remoteSource = remoteSource;
        this.settings = settings;
    }

    /**
     * Last key built by resolveComponentKey; it is volatile so the unlocked first check there sees
     * writes made inside the lock, and releaseResources nulls it to force a rebuild.
     */
    public volatile String componentKey;

    /**
     * Unreplaced raw key that componentKey was built from, compared on each resolve to detect a
     * change of locale, account, binding or config.
     */
    public volatile String lastRawKey; // 记录上一次的 rawKey

    /**
     * Reached through MaterialErrorConsumer when the remote request ends in error; recovery is
     * whatever restoreCachedComponent can rebuild from stored state.
     */
    public final void handleMatchError(Throwable throwable, PageType pageType) {
        Logger2.error(throwable, "匹配组件素材页失败");
        restoreCachedComponent(pageType);
    }

    @Override
    public ComponentInfo findPage(String keyPrefix, PageType pageType) {
        // Looks up by an arbitrary key and type; loadFallbackAsync uses it with the FallbackHelper
        // key, whereas createPage reads by the component key.
        return cacheManager.getPage(keyPrefix, pageType);

    }

    /**
     * 移除监听器，仅在已注册时移除
     */
    @Override
    public void removeListener(ComponentInfoListener listener) {
        // The contains check only gates the log line, since removing an absent listener would
        // change nothing.
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
            Logger2.info("移除组件信息变更监听器，当前总数: %d", listeners.size());
        }
    }

    /**
     * 切换对应的页面
     *
     * @param pageType 页面类型
     */
    @Override
    public void switchToPage(PageType pageType) {
        // Each page type gets its own scheduling key, and the match starts one second after this
        // call.
        final String key = "key_" + pageType;
        TaskScheduler.schedule(key, () -> {
            //匹配组件
            matchComponent(pageType);
        }, 1000L, TimeUnit.MILLISECONDS);
    }


    @Override
    public ComponentInfo createPage(PageType pageType) {
        // getPageTitle, reloadPage and getMainPage use the returned object directly, so
        // getCachedPage must yield a non-null page for the current key.
        return cacheManager.getCachedPage(resolveComponentKey(pageType));
    }

    /**
     * 获取页码
     *
     * @param pageType 页面类型
     */
    @Override
    public String getPageTitle(PageType pageType) {
        final ComponentInfo info = createPage(pageType);
        // Returns the page number set by processComponentBean or restoreCachedComponent, which is
        // null after reloadPage or applyFallbackPage cleared it.
        return info.getPageNo();
    }

    /**
     * 清空页面页码
     *
     * @param pageType 页面类型
     */
    @Override
    public void reloadPage(PageType pageType) {
        //获取组件信息
        final ComponentInfo info = createPage(pageType);
        //清空页码
        info.setPageNo(null);
    }

    /**
     * 收集组件数据，并根据需要从缓存文件中加载数据
     */
    public final void loadFileCacheAsync(@NonNull final ComponentInfo fallbackSnapshot, PageType pageType) {
        // On success loadCacheAsync has already stored the snapshot in the cache before this
        // main-thread callback, so here it is only announced; a null result turns into the
        // fallback page instead.
        loadCacheAsync(fallbackSnapshot, pageType, loadedSnapshot -> {
            //通知缓存数据
            if (loadedSnapshot != null) {
                Logger2.info("从文件中获取到缓存数据，使用缓存方案：%s", loadedSnapshot);
                notifyListeners(loadedSnapshot);

            } else {
                Logger2.info("无缓存数据或缓存数据解析为null，使用默认兜底页");
                applyFallbackPage(fallbackSnapshot, pageType);
            }
        });
    }

    /**
     * 获取组件缓存的key
     *
     * @return 组件对应的key
     */
    public final String buildRawKey(PageType pageType) {
        String localeTag = LocaleUtils.getLocaleTagLowerCountry();
        String configTag = settings.getSourceConfig().getText();
        String accountId = AccountUtils.getAccountId();
        String bindingTag = settings.getSourceBinding().getLabel();
        // Example: empty binding label, config text cfg, locale tag en-us, account 42 and a page
        // type printing as MATERIAL give defaultTag_cfg_en-us_42_MATERIAL, where defaultTag is the
        // value of getDefaultSourceTag; changing any part gives a new cache namespace.
        return (TextUtils.isEmpty(bindingTag) ? AccountUtils.getDefaultSourceTag() : bindingTag)
                + "_" + configTag + "_" + localeTag + "_" + accountId + "_" + pageType;
    }

    /**
     * 构建组件缓存 Key，将不合法字符统一替换为 "_"
     */
    public final String buildComponentKey(PageType pageType) {
        // 将 '.' '-' 替换为 '_'
        return buildRawKey(pageType).replace(".", "_").replace("-", "_");
    }

    /**
     * 获取用于缓存页码的 Key
     *
     * @param raw 基础 key
     */
    public final String pageNoCacheKey(String raw) {
        // processComponentBean writes the page number under this derived key, and
        // restoreCachedComponent reads it back as oldPageNo.
        return androidx.concurrent.futures.a_2.a(raw, "_cachePageNo");
    }

    /**
     * 获取用于缓存页面时间的 Key
     *
     * @param raw 基础 key
     */
    public final String pageTimeCacheKey(String raw) {
        // Written with the current time by processComponentBean, but only when the page uses
        // cache.
        return androidx.concurrent.futures.a_2.a(raw, "_cacheTime");
    }

    /**
     * 解析最终使用的 key（含缓存更新逻辑）
     */
    public final String resolveComponentKey(PageType pageType) {
        String rawKey = buildRawKey(pageType);
        // Key 未生成或参数已变化时才加锁更新
        if (componentKey == null || !rawKey.equals(lastRawKey)) {
            // The first check runs on the volatile fields without the lock; inside it the raw key
            // is rebuilt and checked again, so one thread per change rebuilds the key and updates
            // FallbackHelper.
            synchronized (this) {
                // 双重检查锁
                rawKey = buildRawKey(pageType);
                if (componentKey == null || !rawKey.equals(lastRawKey)) {
                    // 生成合法 Key（含 PageType）
                    componentKey = buildComponentKey(pageType);
                    lastRawKey = rawKey;
                    Logger2.info("ComponentKey参数改变了更新: %s", componentKey);
                    // FallbackHelper receives the settings only here, once per key change.
                    FallbackHelper.getInstance().updateSettings(settings);
                }
            }
        }
        return componentKey;
    }

    public final String showComponentKey(String raw) {
        // Show flag is true after a valid bean and false after an empty one;
        // restoreCachedComponent treats false or a missing flag as a reason to use the fallback.
        return androidx.concurrent.futures.a_2.a(raw, "_showComponent");
    }

    /**
     * 处理组件数据，更新组件信息并缓存
     *
     * @param pageBean 组件数据
     */
    public final void processComponentBean(PageBean<ComponentItemDetail> pageBean, PageType pageType) {
        Logger2.tag(TAG + "_" + pageType.getValue()).debug("处理组件数据: %s", PageLogHelper.describePageType(pageType) + ":" + pageBean);
        final String componentKey = resolveComponentKey(pageType);
        ComponentInfo cacheInfo = cacheManager.getCachedPage(componentKey);
        // A bean is usable only when it is non-null with a non-empty id; anything else marks the
        // component hidden and shows the fallback.
        if (pageBean != null && !pageBean.getId().isEmpty()) {
            //显示组件
            String pageNo = pageBean.getPageNo();
            cacheInfo.setPageNo(pageNo);
            cacheInfo.setComponentPageData(pageBean);
            cacheInfo.setPageType(pageType);
            boolean isOne = settings.getSourceConfig().isSelected();
            if (PageType.MATERIAL == pageType) {
                // For MATERIAL the main page follows the source config flag: selected gives page
                // one, otherwise page two.
                cacheInfo.setMainPage(isOne ? settings.getPageOne() : settings.getPageTwo());
            }
            //缓存显示组件
            cacheManager.putPage(componentKey, cacheInfo);
            // Page number, show flag and time are stored apart from the page so
            // restoreCachedComponent can decide without the full bean in memory; the JSON file
            // saved next is what loadCacheAsync reads back.
            cacheManager.putValue(pageNoCacheKey(componentKey), pageNo);
            //显示组件
            cacheManager.putValue(showComponentKey(componentKey), true);
            if (cacheInfo.isUseCache()) {
                cacheManager.putValue(pageTimeCacheKey(componentKey), System.currentTimeMillis());
            }
            //保存缓存
            saveBeanToFileAsync(pageBean, componentKey);
            //通知组件信息变更
            notifyListeners(cacheInfo);
        } else {
            //不显示组件
            cacheManager.putValue(showComponentKey(componentKey), false);
            // applyFallbackPage clears cacheInfo in place, so the in-memory page also loses its
            // previous page number and data.
            applyFallbackPage(cacheInfo, pageType);
        }
    }


    /**
     * 获取组件信息，并缓存
     */
    public final void matchComponent(PageType pageType) {
        Logger2.info("开始匹配组件素材页");
        // 1. 隐私协议检查（优先快速失败）
        if (!ConfigFlags.isPrivacyPassed()) {
            // restoreCachedComponent repeats the privacy check, so this path ends in the fallback
            // page.
            restoreCachedComponent(pageType);
            return;
        }

        // 2. 网络检查
        if (!NetworkUtil.isNetworkConnected()) {
            // With no network, restoreCachedComponent likewise ends in the fallback page; the
            // match is retried below once connectivity returns.
            restoreCachedComponent(pageType);
            // 监听网络恢复
            Activity currentActivity = ActivityStack.getInstance().topActivity;
            // Only a live top activity gets the network callback, which re-runs matchComponent;
            // the cast requires it to be an AppCompatActivity.
            if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                final AppCompatActivity act = (AppCompatActivity) currentActivity;
                NetworkUtil.runOnNetworkCapabilityCallback(act, act, () -> matchComponent(pageType));
            }
            return;
        }

        // 网络正常，开始请求
        Observable pipeline = remoteSource.loadPageItems(pageType)
                .retryWhen(new ComponentResultMapper(0))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

        // Results are observed on the main thread, so both consumers run there; the completion
        // action does nothing.
        Disposable requestDisposable = pipeline.subscribe(
                new PageBeanConsumer(this, pageType),
                new MaterialErrorConsumer(this, pageType),
                Functions.EMPTY_ACTION
        );
        // Tracked so releaseResources cancels a request still in flight.
        disposables.add(requestDisposable);
    }

    /**
     * 还原缓存的组件，并加载数据
     */
    public final void restoreCachedComponent(PageType pageType) {
        final String key = resolveComponentKey(pageType);
        // The flag defaults to false and the page number to null, so on a first run with nothing
        // stored the fallback page is used.
        final boolean isShow = cacheManager.getValue(showComponentKey(key), false);
        final String oldPageNo = cacheManager.getValue(pageNoCacheKey(key), null);
        // This page object is changed in place below, then either stored again or handed to the
        // file loader as its snapshot.
        final ComponentInfo cacheInfo = cacheManager.getCachedPage(key);
        cacheInfo.setPageType(pageType);
        if (!NetworkUtil.isNetworkConnected() || !ConfigFlags.isPrivacyPassed()) {
            //无网络或者隐私协议没有通过时屏蔽页面加载
            applyFallbackPage(cacheInfo, pageType);
            return;
        }
        if (!isShow || (oldPageNo == null)) {
            //组件没有显示，使用兜底数据
            applyFallbackPage(cacheInfo, pageType);
            return;
        }
        // Only a page previously shown with a page number is restored; its data comes from memory
        // when present, otherwise from the JSON file.
        cacheInfo.setPageNo(oldPageNo);
        //素材
        boolean isOneOrTwo = settings.getSourceConfig().isSelected();
        if (PageType.MATERIAL == pageType) {
            cacheInfo.setMainPage(isOneOrTwo ? settings.getPageOne() : settings.getPageTwo());
        }
        //获取缓存页面数据
        if (cacheInfo.getComponentPageData() == null) {
            // 缓存数据为空，需要从文件加载
            loadFileCacheAsync(cacheInfo, pageType);
            Logger2.info("无本地缓存数据，需从缓存文件获取");
        } else {
            //保存缓存页面
            cacheManager.putPage(key, cacheInfo);
            //通知组件信息变更
            notifyListeners(cacheInfo);
            Logger2.info("已有本地缓存数据，无需从缓存文件获取：%s", cacheInfo.getComponentPageData());
        }
    }

    /**
     * 异步保存组件数据到文件
     */
    public final void saveBeanToFileAsync(@NonNull PageBean<ComponentItemDetail> pageBean, @NonNull final String key) {
        // Writes the bean as key plus ".json" on an IO thread, the same name loadCacheAsync reads;
        // success and failure are only logged.
        Disposable saveDisposable = Completable
                .fromAction(() -> cacheManager.savePage(pageBean, key + ".json"))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new SaveSuccessAction(0),
                        new SaveErrorConsumer(0)
                );
        disposables.add(saveDisposable);
    }

    /**
     * 异步加载组件JSON缓存，并在加载错误时返回null，最后在主线程回调结果。
     */
    public final void loadCacheAsync(@NonNull ComponentInfo fallbackSnapshot, PageType pageType, Consumer<ComponentInfo> consumer) {
        // Reading and parsing run on an IO thread and the consumer runs on the main thread. RxJava
        // refuses a null onSuccess and signals a NullPointerException instead, so every null
        // outcome here reaches the consumer as null through NullOnErrorConsumer.
        Disposable disposable = Single.<ComponentInfo>create(emitter -> {
                    // 构建文件路径
                    String jsonKey = resolveComponentKey(pageType) + ".json";
                    // The stored value is turned back into JSON text with toString and parsed via
                    // pageBeanType; a missing value or null parse result goes to the empty branch.
                    try {
                        // 在后台线程中进行文件读取和JSON解析
                        Optional.ofNullable(cacheManager.getJsonValue(jsonKey))
                                .map(obj -> (PageBean) gson.fromJson(obj.toString(), pageBeanType))
                                .filter(new NonNullBeanPredicate(0)) // 确保解析后对象非空
                                .ifPresentOrElse(
                                        // 如果解析成功且结果有效
                                        pageBean -> {
                                            Logger2.info("从文件中获取到缓存数据，使用缓存方案：%s", pageBean);
                                            // 1. 设置组件数据
                                            fallbackSnapshot.setComponentPageData((PageBean<ComponentItemDetail>) pageBean);
                                            fallbackSnapshot.setPageType(pageType);
                                            if (PageType.MATERIAL == pageType) {
                                                fallbackSnapshot.setMainPage(settings.getSourceConfig().isSelected() ? settings.getPageOne() : settings.getPageTwo());
                                            }
                                            // The caller's snapshot is changed in place and
                                            // stored, so the consumer receives the same object
                                            // that is now cached.
                                            cacheManager.putPage(resolveComponentKey(pageType), fallbackSnapshot);
                                            emitter.onSuccess(fallbackSnapshot);
                                        },
                                        // 如果结果为null
                                        () -> {
                                            Logger2.info("无缓存数据或缓存数据解析为null，使用默认兜底页");
                                            emitter.onSuccess(null);
                                        }
                                );
                    } catch (JsonSyntaxException jsonSyntaxException) {
                        // Malformed JSON and any other exception are both reported as no cached
                        // data, so callers never see the exception itself.
                        Logger2.error(jsonSyntaxException, "缓存数据JSON格式错误，使用默认兜底页。文件名：%s", jsonKey);
                        emitter.onSuccess(null);
                    } catch (Exception e) {
                        Logger2.error(e, "从缓存加载组件信息时发生未预期异常，使用默认兜底页。文件名：%s", jsonKey);
                        emitter.onSuccess(null);
                    }
                })
                .subscribeOn(Schedulers.io()) // 指定上述创建操作在后台线程执行
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())    // 指定后续的onSuccess/onError回调在主线程
                .subscribe(consumer, new NullOnErrorConsumer(consumer)); // 错误时返回null

        disposables.add(disposable);
    }

    /**
     * 异步加载兜底数据，并在加载错误时返回null，最后在主线程回调结果。
     */
    public final void loadFallbackAsync(PageType pageType, Consumer<ComponentInfo> consumer) {
        // Same thread pattern as loadCacheAsync; a null lookup is turned into an error by RxJava
        // and reaches the consumer as null through NullingConsumer.
        Disposable disposable = Single.<ComponentInfo>create(emitter -> {
                    // The key comes from FallbackHelper for this page type and settings, not from
                    // resolveComponentKey, so it reads a separate entry.
                    String jsonKey = FallbackHelper.getInstance().getFallbackKey(pageType, settings);
                    // 在后台线程中查找兜底数据
                    ComponentInfo componentBean = findPage(jsonKey, pageType);
                    Logger2.info("兜底数据==%s", componentBean);
                    // 回调结果
                    emitter.onSuccess(componentBean);
                })
                .subscribeOn(Schedulers.io()) // 指定上述创建操作在后台线程执行
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())    // 指定后续的onSuccess/onError回调在主线程
                // 将结果适配为传统回调
                .subscribe(consumer, new NullingConsumer(consumer)); // 错误时返回null

        disposables.add(disposable);

    }

    /**
     * Example: retryWithDelay pairs errors with 1 to 4; indices 1, 2 and 3 pass and wait 100, 200
     * and 300 ms, while index 4 reaches MAX_RETRY_COUNT and throws, ending the stream with a
     * RuntimeException that wraps the last error.
     */
    public static Integer checkRetryCount(Throwable throwable, Integer index) throws Throwable {
        if (index >= MAX_RETRY_COUNT) {
            throw new RuntimeException("超过最大重试次数", throwable); // 抛出异常以终止重试
        }
        Logger2.info("第%d次重试，原因：%s", index, throwable.getMessage());
        return index; // 返回重试次数
    }

    /**
     * The timer emits once after the delay, and retryWhen takes that emission as the signal to
     * resubscribe.
     */
    public static ObservableSource retryDelay(Integer index) throws Throwable {
        // 延迟随重试次数线性递增（次数 × 100ms）
        return Observable.timer(index * 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * 重试策略：将错误与重试次数配对，检查次数后延迟重试
     */
    public static ObservableSource retryWithDelay(Observable errors) throws Throwable {
        // zipWith pairs the n-th error with n from range(1, 4), which yields 1 through 4, and each
        // pair passes through RetryCountFunction then RetryDelayFunction.
        return errors.zipWith(Observable.range(1, 4), new RetryCountFunction(0)).flatMap(new RetryDelayFunction(0));
    }

    @Override
    public void addListener(ComponentInfoListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // notification.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            Logger2.info("添加组件信息变更监听器，当前总数: %d", listeners.size());
        }
    }

    @Override
    public void clearPages() {
        // Only the listener list is emptied; cached pages and stored values stay.
        listeners.clear();
        Logger2.info("移除组件信息变更所有监听器");
    }


    /**
     * 获取当前组件的页面信息
     *
     * @return 组件主页
     */
    @Override
    public MainPage getMainPage() {
        final PageType pageType = PageType.MATERIAL;
        ComponentInfo info = createPage(pageType);
        MainPage page = info.getMainPage();
        // A missing main page is filled from settings and written back so later calls get the
        // stored one. A selected flag gives page one; otherwise isAlt, read a line earlier from
        // the same flag, is normally false too, giving page four.
        if (page == null){
            boolean isAlt = settings.getSourceConfig().isSelected();
            if (settings.getSourceConfig().isSelected()) {
                page = settings.getPageOne();
            } else {
                page = isAlt ? settings.getPageThree() : settings.getPageFour();
            }
            info.setMainPage(page);
            //保存数据
            cacheManager.putPage(resolveComponentKey(pageType), info);
        }
        //打印页面信息
        PageLogHelper.logPage(page, settings);
        return page;
    }

    public final void notifyListeners(ComponentInfo info) {
        // Listeners run on the calling thread, which is the main thread for the async paths.
        Logger2.info("通知组件信息变更, 监听器数量: %d", this.listeners.size());
        final PageType pageType = info.getPageType();
        PageLogHelper.logPage(pageType, settings);
        // The CopyOnWriteArrayList loop walks a snapshot, so listeners added or removed during a
        // callback only affect later notifications; each callback's exception is caught and logged
        // so the rest still run.
        for (ComponentInfoListener listener : this.listeners) {
            try {
                listener.onComponentInfoChanged(info);
            } catch (Exception e) {
                Logger2.error(e, "通知监听器失败");
            }
        }
    }

    /**
     * 释放资源，防止内存泄漏
     */
    public void releaseResources() {
        // Disposing cancels pending requests, loads and saves. Nulling componentKey makes the next
        // resolveComponentKey rebuild the key even though lastRawKey is kept.
        disposables.dispose();
        clearPages();
        cacheManager.clearCache();
        componentKey = null;
        TaskScheduler.shutdown();
        Logger2.info("onDestroy：资源已清理");
    }

    public final void applyFallbackPage(ComponentInfo org, PageType pageType) {
        final String key = resolveComponentKey(pageType);
        // The caller's object is cleared in place before copying, so its page number and data are
        // lost too.
        final ComponentInfo info = org;
        info.setPageNo(null);
        info.setComponentPageData(null);
        info.setPageType(pageType);

        // copyInfo keeps the cleared state for use when the fallback lookup finds nothing.
        final ComponentInfo copyInfo = info.copy();
        boolean isFirstOrder = settings.getSourceConfig().isSelected();
        Logger2.info("hasFallbackConfig==%s", FallbackHelper.getInstance().hasFallbackConfig(pageType, settings));
        // The async fallback lookup runs when FallbackHelper has a config for this page or the
        // source flag is selected; otherwise the cleared page is used directly.
        if (FallbackHelper.getInstance().hasFallbackConfig(pageType, settings) || isFirstOrder) {
            // 设置兜底页
            Logger2.info("%s使用兜底页", PageLogHelper.describePageType(pageType));
            loadFallbackAsync(pageType, componentInfo -> {
                // navInfo comes from copy() of the found fallback, or of the cleared page when the
                // lookup gave null.
                final ComponentInfo navInfo = (componentInfo != null) ? componentInfo.copy() : copyInfo.copy();
                Logger2.info("设置兜底素材页: %s", navInfo);
                cacheManager.putPage(key, navInfo);
                // Page one is set only for a found MATERIAL fallback with the flag selected, and
                // only after putPage has run.
                if (isFirstOrder && componentInfo != null && PageType.MATERIAL == pageType) {
                    navInfo.setMainPage(settings.getPageOne());
                }
                //通知组件信息变更
                notifyListeners(navInfo);
            });

        } else {
            boolean isOne = settings.getSourceConfig().isSelected();
            if (PageType.MATERIAL == pageType) {
                if (settings.getSourceConfig().isSelected()) {
                    info.setMainPage(settings.getPageOne());
                } else {
                    // Reaching this branch means the flag read false above; if it still reads
                    // false, MATERIAL gets page four.
                    info.setMainPage(isOne ? settings.getPageThree() : settings.getPageFour());
                }
            }

            Logger2.info("设置默认素材页: %s", info);
            // Stored and announced at once on the caller's thread, whereas the async branch
            // notifies on the main thread.
            cacheManager.putPage(key, info);
            //通知组件信息变更
            notifyListeners(info);
        }
    }
}
