/*
 * Decides when to show a coupon dialog. It tracks which screen is in front, the last page event
 * code and a position code, and caches one coupon per user id fetched through CouponApi. Lifecycle
 * callbacks registered by init feed setCurrentEvent and onPositionChanged, which load the coupon
 * if it is absent. A fetch result is cached, its image preloaded, and a follow-up Runnable queued.
 * Queue changes and task runs are posted to a main-looper Handler. tryShowCoupon opens the dialog
 * only when both the position and the event match the coupon, and otherwise may hand off to the
 * main screen through requestCouponDisplay. Shown ids are reported, and a failed report is stored
 * under coupon_id and retried when the main activity is next created.
 */
package app.page;

import printer.status.PrinterStatusHandler;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.CouponApi;

import app.core.AppContext;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.util.FileChecker;
import com.landarix.basiclib.util.PathUtil;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.coupon.model.entity.Coupon;
import com.landarix.photograph.album.view.activity.AlbumActivity;
import com.landarix.yxslib.util.FileUtils2;

import app.coupon.ui.CouponDialog;

import app.dialog4.BaseDialogFragment;

import download.manager.OkDownloadManager;
import download.manager.TaskManager;

import app.image.ImageLoader;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.lifecycle2.ActivityLifecycleAdapter;


import log.Logger2;

import machine.MachineInfoUtil;

import paper.policy.PaperManager;

import app.coupon.CouponPrefs;

import app.printer3.PrinterManager;

import app.rx.lifecycle.LifecycleObservables;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import screen.CouponHost;
import app.pagecategory.PageCategoryNonEdit;

import subscription.SubscriptionManager;

/**
 * 优惠券管理类
 */
public class CouponManager
{

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built object to
     * another thread.
     */
    public static volatile CouponManager instance;
    //当前处于前台的页面
    public FragmentActivity topActivity;
    //主页面
    public FragmentActivity mainActivity;
    /**
     * Holds request disposables keyed by a uuid; the request callbacks later remove them by that
     * uuid.
     */
    public final SubscriptionManager subscriptionManager = new SubscriptionManager();
    public final CouponApi couponApi = new CouponApi();

    //按用户 id 缓存的优惠券
    public final Map<String, Coupon> couponCache = new ConcurrentHashMap<>();
    /**
     * FIFO of pending follow-up tasks, polled one at a time by runNextTask.
     */
    public final Queue<Runnable> taskQueue = new ConcurrentLinkedQueue<>();
    /**
     * Mirrors taskQueue membership so the same Runnable is queued at most once; entries are
     * dropped after the task runs or by removeTask.
     */
    public final ConcurrentHashMap<Runnable, Boolean> addedTasks = new ConcurrentHashMap<>();
    /**
     * Keyed by image URL and filled only for URLs that are not JSON files; reset clears it.
     */
    public final Map<String, Bitmap> bitmapCache = new ConcurrentHashMap<>();
    //图片地址 -> 本地文件路径
    public final Map<String, String> localPathCache = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so every posted add, remove and run executes on the UI thread in
     * posting order.
     */
    public final Handler handler;
    public final String tag = "CouponManager==";
    /**
     * Last event code passed to setCurrentEvent; tryShowCoupon compares it with the coupon's
     * display event.
     */
    public String currentEvent;
    /**
     * Start of the 60-second window checked by shouldThrottle; reset sets it back to 0.
     */
    public long lastRequestTime = 0;
    /**
     * Each distinct event code seen by setCurrentEvent, so a coupon fetched after its event
     * already happened can still get targetEvent in handleCouponTask.
     */
    public final List<String> eventList = new CopyOnWriteArrayList<>();
    /**
     * Must be non-empty and equal to the coupon's display event before tryShowCoupon will show
     * anything.
     */
    public String targetEvent;
    public String position;
    /**
     * True from showCoupon until the dialog is dismissed; blocks a second dialog and blocks
     * requestCouponDisplay.
     */
    public boolean couponShowing;
    /**
     * Stored once so the same object identity can be queued, deduplicated and removed; a fresh
     * method reference would not equal an earlier one.
     */
    public final Runnable displayTask = this::requestCouponDisplay;
    public final Runnable tryShowTask = this::tryShowCoupon;
    /**
     * Set on a fresh main-activity creation when there are several paper choices, and cleared when
     * the paper-select activity is destroyed; while true, isUnavailable stops showing and queue
     * starts.
     */
    public boolean unavailable;
    /**
     * Not final because loadImage recreates it when it is null.
     */
    public TaskManager taskManager;
    /**
     * Directory that JSON-type coupon images are downloaded into.
     */
    public final String jsonDir = ImageFileUtil.buildFilesPath("json");

    public static CouponManager getInstance() {
        if (instance == null) {
            synchronized (CouponManager.class) {
                if (instance == null) {
                    instance = new CouponManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the login-state listener, creates the main-looper handler used for all queue work,
     * and the download manager used by loadImage.
     */
    public CouponManager() {
        PrinterStatusHandler.getInstance().setCompleteListener(this::onLoginStateChanged);
        handler = new Handler(Looper.getMainLooper());
        taskManager = new OkDownloadManager();
    }

    /**
     * 登录态发生变化时记录登录事件，并延时更新位置
     */
    public void onLoginStateChanged(boolean isLogin) {
        // Only a PageCategoryNonEdit in front that reports its first show counts as a first show;
        // any other activity gives false.
        boolean isFirstShow = (topActivity instanceof PageCategoryNonEdit) && (((PageCategoryNonEdit) topActivity).isFirstShow());
        if (!MachineInfoUtil.isRestricted() && !isFirstShow && isLogin) {
            // Casts topActivity to FragmentActivity inside setCurrentEvent, and that call also
            // triggers a coupon load if none is cached.
            setCurrentEvent(topActivity, MachineInfoUtil.isSecondType() ? "TE2001" : "TE1001");
            // After 200 ms, requestLoginTask sets the position to "3" or "2" depending on the
            // machine type.
            handler.postDelayed(this::requestLoginTask, 200);
        }
    }

    /**
     * 刷新并加载优惠券
     */
    public void refreshCouponFor(FragmentActivity activity) {
        // Dropping the cached coupon first forces loadCouponIfAbsent to request again, unless its
        // 500 ms throttle returns early.
        removeCachedCoupon();
        this.loadCouponIfAbsent(activity);
    }

    /**
     * 预加载优惠券图片
     */
    public final void cacheCouponImage(Coupon coupon) {
        if (coupon == null) return;
        if (TextUtils.isEmpty(coupon.getImageUrl())) return;

        final String imageUrl = coupon.getImageUrl();
        // JSON-file URLs are downloaded and their local path recorded; any other URL is decoded to
        // a Bitmap on an io thread and cached on the main thread, and decode errors are ignored.
        if (PathUtil.isJsonFile(imageUrl)) {
            //下载到本地 json 目录
            this.loadImage(imageUrl, path -> cacheLocalPath(imageUrl, path));
        } else {
            //直接请求的url
            subscriptionManager.add(Single.create(emitter -> fetchImage(imageUrl, emitter))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(bitmap -> cacheBitmap(imageUrl, (Bitmap) bitmap), error -> { }));
        }
    }

    private void cacheLocalPath(String url, String path) {
        if (bitmapCache == null || path == null) return;
        localPathCache.put(url, path);
    }

    /**
     * Completes the Single with whatever bitmap ImageLoader passes to its callback.
     */
    private static void fetchImage(String url, SingleEmitter emitter) throws Throwable {
        ImageLoader.loadRgb565(AppContext.appContext, url, emitter::onSuccess);
    }

    public Bitmap getCachedBitmap(String url) {
        // ConcurrentHashMap rejects null keys, so a null or empty URL returns null before the
        // lookup.
        return TextUtils.isEmpty(url) ? null : bitmapCache.get(url);
    }

    private void cacheBitmap(String url, Bitmap bitmap) throws Throwable {
        if (bitmapCache == null || bitmap == null) return;
        bitmapCache.put(url, bitmap);
    }

    public String getCachedLocalPath(String url) {
        return TextUtils.isEmpty(url) ? null : localPathCache.get(url);
    }

    public final String getCouponId(Coupon coupon) {
        return coupon.getId();
    }

    /**
     * 移除当前缓存的优惠券数据
     */
    public final void removeCachedCoupon() {
        // The coupon is keyed by the PrinterManager user id; with no id there is nothing to remove
        // and a null key would throw.
        final String id = getCurrentUserId();
        if (id != null) couponCache.remove(id);
    }

    public final String getCurrentUserId() {
        return PrinterManager.getInstance().getUserId();
    }

    /**
     * 注册应用程序级别的生命周期回调
     *
     * @param application Application 实例，用于注册全局 ActivityLifecycleCallbacks
     */
    public void init(Application application) {
        // Until this runs with the Application, no activity, fragment or event tracking happens.
        registerLifecycleCallbacks(application);
    }

    /**
     * 注册生命周期回调
     */
    public final void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                handleActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Destroyed FragmentActivities go on to onActivityDestroyed2 for event and reset
                // handling.
                ActivityStack.removeActivity(activity);
                if (activity instanceof FragmentActivity) {
                    onActivityDestroyed2((FragmentActivity) activity);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (!(activity instanceof FragmentActivity)) return;

                // topActivity is replaced on every resume and is the activity whose fragment
                // manager hosts the coupon dialog.
                topActivity = (FragmentActivity) activity;
                ActivityStack.pushActivity(activity);
                onActivityResumed2((FragmentActivity) activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Only the main activity stopping matters; it drops a queued displayTask so the
                // main screen is not asked to show a coupon while stopped.
                if (!(activity instanceof FragmentActivity) || !PageCategoryChecker.isMainActivity(activity)) return;

                postRemoveTask(displayTask);
            }
        });
    }

    public final void handleActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (PageCategoryChecker.isMainActivity(activity)) {
            // Becomes true only on a fresh creation (no saved state) with several paper choices; a
            // recreated activity clears it.
            unavailable = savedInstanceState == null && PaperManager.hasMultiplePaperChoices();
            mainActivity = (FragmentActivity) activity;
            setCurrentEvent(activity, "TE0001");

            // A coupon id left over from a failed report is sent again; the callback removes that
            // request's disposable by uuid.
            final String couponId = SpUtils.get("CouponSP", "coupon_id", (String) null);
            Logger2.t(tag).log("是否有未上报的优惠券id：couponId==%s", couponId);
            if (!TextUtils.isEmpty(couponId)) reportCouponId((FragmentActivity) activity, couponId, subscriptionManager::remove);
        }

        // 递归注册，保证嵌套 Fragment 也能回调
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // Registered with recursive true, so resumes of nested fragments also reach
            // onFragmentShown.
            fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                      @Override
                      public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                          super.onFragmentResumed(fm, f);
                          onFragmentShown(f);
                      }
                  },
                  true);
        }
    }

    public final void onFragmentShown(@NonNull Fragment fragment) {
        // 忽略对话框类的 Fragment
        if (fragment instanceof AppCompatDialogFragment) return;

        // The home fragment sets position "1" or "0" by machine type, then posts a run of the next
        // queued task.
        if (PageCategoryChecker.isHomeFragment(fragment)) {
            onPositionChanged(MachineInfoUtil.isSecondType() ? "1" : "0");
            postStartTask();
        }
        if (PageCategoryChecker.isSettingsFragment(fragment)) {
            onPositionChanged("4");
        }
        if (PageCategoryChecker.isWorksFragment(fragment)) {
            onPositionChanged("5");
        }
        if (PageCategoryChecker.isQrCodeFragment(fragment)) {
            onPositionChanged("6");
        }
    }

    /**
     * Runs 200 ms after a login; see onLoginStateChanged.
     */
    private void requestLoginTask() {
        onPositionChanged(MachineInfoUtil.isSecondType() ? "3" : "2");
    }

    public final void onActivityDestroyed2(@NonNull FragmentActivity activity) {
        // Skipped activities return before any event, queue or reset handling.
        if (isSkippedActivity(activity)) return;

        boolean showTask = false;
        // Each matching branch records an event code and marks that a coupon attempt should
        // follow.
        if (PageCategoryChecker.isTutorialActivity(activity)) {
            setCurrentEvent(activity, MachineInfoUtil.isSecondType() ? "TE2003" : "TE1003");
            showTask = true;
        } else if (PageCategoryChecker.isAlbumEditActivity(activity)) {
            setCurrentEvent(activity, "TE1002");
            showTask = true;
        } else if (PageCategoryChecker.isQrEditActivity(activity)) {
            setCurrentEvent(activity, "TE2002");
            showTask = true;
        } else if (activity instanceof AlbumActivity) {
            final Intent intent = ((AlbumActivity) activity).getNexIntent();
            if (intent != null) {
                // A missing extra reads as 0; only a module_flags value of 32768 sets the event.
                int moduleFlags = intent.getIntExtra("module_flags", 0);
                if (moduleFlags == 32768) {
                    setCurrentEvent(activity, MachineInfoUtil.isSecondType() ? "TE2002" : "TE1002");
                    showTask = true;
                }
            }
        }

        // Leaving paper selection clears the unavailable flag so a coupon can show again.
        boolean isPaperSelector = PageCategoryChecker.isPaperSelectActivity(activity);
        if (isPaperSelector) {
            unavailable = false;
        }

        // With an empty queue, the coupon is tried at once; otherwise the next queued task is
        // posted instead.
        if (showTask || isPaperSelector) {
            if (taskQueue.isEmpty()) {
                tryShowCoupon();
            } else {
                postStartTask();
            }
        }

        // Only destruction of the main activity clears manager state.
        if (!PageCategoryChecker.isMainActivity(activity)) return;

        reset();
    }

    public final void onActivityResumed2(@NonNull FragmentActivity activity) {
        // Restricted machines get no position updates and no coupon refresh on resume.
        if (MachineInfoUtil.isRestricted()) return;

        if (PageCategoryChecker.isWorksActivity(activity)) {
            onPositionChanged("5");
        }
        if (PageCategoryChecker.isQrCodeActivity(activity)) {
            onPositionChanged("6");
        }
        if (PageCategoryChecker.isMainActivity(activity)) {
            // Each resume of the main activity drops the cached coupon and fetches a fresh one.
            refreshCouponFor(activity);
        }
    }

    public final boolean isSkippedActivity(FragmentActivity activity) {
        return activity instanceof PageCategoryNonEdit && ((PageCategoryNonEdit) activity).isCouponSkipped();
    }

    //主页面销毁时清空状态
    public final void reset() {
        targetEvent = null;
        couponShowing = false;
        // couponCache, eventList and the task queue are not cleared here.
        bitmapCache.clear();
        localPathCache.clear();
        // Stops any pending JSON image downloads.
        taskManager.cancelAll();
        ActivityStack.clear();
        lastRequestTime = 0;
        // A null token removes every pending post on this handler, including queued addTask,
        // removeTask and runNextTask calls.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 更新当前位置，并尝试显示优惠券或执行队列中的任务
     *
     * @param position 位置类型
     */
    public void onPositionChanged(String position) {
        // Stored for isHomePosition and tryShowCoupon to read.
        this.position = position;
        if (taskQueue.isEmpty()) {
            tryShowCoupon();
        } else {
            // Both posts run in order, so removal happens before the run; with [displayTask,
            // tryShowTask] queued, displayTask is dropped and tryShowTask runs.
            if (taskQueue.size() > 1) postRemoveTask(displayTask);
            postStartTask();
        }
    }

    /**
     * 若没有缓存的优惠券数据，则向服务端请求
     *
     * @param activity 用于绑定请求生命周期
     */
    public void loadCouponIfAbsent(FragmentActivity activity) {
        if (ActionThrottle.isThrottledWithin(500L)) {
            return;
        }
        // A coupon already cached for the current user means no network request.
        if (getCachedCoupon() != null) {
            Logger2.e("已经有缓存数据了");
            return;
        }

        // The fetch result, success or failure, arrives in handleCouponTask as a pair of coupon
        // and request uuid.
        this.fetchCoupon(activity, this::handleCouponTask);
    }

    public final void scheduleNextTask() {
        // The add is posted, so when called on the main thread, the emptiness check below still
        // sees the queue as it was before tryShowTask is added.
        postAddTask(tryShowTask);

        // While unavailable, the task stays queued until a later postStartTask runs it.
        if (isUnavailable()) {
            return;
        }
        if (taskQueue.isEmpty()) {
            tryShowCoupon();
        } else {
            postStartTask();
        }
    }

    /**
     * 处理请求到的优惠券数据：缓存、预加载图片，并安排后续任务
     */
    private void handleCouponTask(Pair<Coupon, String> result) {
        // The uuid in result.second identifies the finished request's disposable.
        if (result == null) return;

        final Coupon coupon = result.first;
        subscriptionManager.remove(result.second);
        Logger2.e("handleCouponTask: 优惠券数据：%s", coupon);
        // A failed fetch or empty data arrives as a null coupon and takes the main-screen path.
        if (coupon == null) {
            handleHomeNextOrTask();
        } else {
            // 缓存优惠券数据
            final String userId = getCurrentUserId();
            if (userId != null) couponCache.put(userId, coupon);
            // 处理图片预加载
            cacheCouponImage(coupon);
            // If the coupon's event already happened earlier, it becomes the target event right
            // away.
            if (eventList.contains(coupon.getDisplayEvent())) {
                targetEvent = coupon.getDisplayEvent();
                Logger2.e("事件列表包含目标事件，设置目标事件：%s", targetEvent);
            }
            // isHomeEventCoupon implies a home position, so this reduces to the coupon's position
            // not being "0" or "1"; a coupon for position "4" therefore takes the main-screen
            // path.
            if (!isHomeEventCoupon(coupon) && !isCouponPositionHome(coupon)) {
                handleHomeNextOrTask();
            } else {
                scheduleNextTask();
            }
        }
    }

    /**
     * Same queue-or-run pattern as scheduleNextTask, but with displayTask.
     */
    public final void handleHomeNextOrTask() {
        postAddTask(displayTask);
        if (isUnavailable()) {
            Logger2.e("handleHomeNextOrTask: isUnavailableTask");
        } else if (taskQueue.isEmpty()) {
            requestCouponDisplay();
            Logger2.e("handleHomeNextOrTask: mTaskQueue.isEmpty");
        } else {
            postStartTask();
            Logger2.e("handleHomeNextOrTask: startTask");
        }
    }

    /**
     * 下载图片文件到本地，已存在则直接返回本地路径
     *
     * @param url      图片文件 URL
     * @param callback 返回本地文件路径，失败时为 null
     */
    public final void loadImage(String url, androidx.core.util.Consumer<String> callback) {
        // Downloads are bound to mainActivity's lifecycle, so without it the callback gets null at
        // once.
        if (TextUtils.isEmpty(url) || mainActivity == null) {
            callback.accept(null);
            return;
        }
        if (taskManager == null) taskManager = new OkDownloadManager();

        // The local file path is derived from jsonDir and the URL, so an earlier download is
        // reused without network.
        String path = PathUtil.getCachePath(jsonDir, url);
        if (FileChecker.fileExists(path)) {
            callback.accept(path);
            return;
        }

        // Progress values are ignored; an error deletes the partial file and yields null;
        // completion yields the path. The stream ends when mainActivity is destroyed.
        subscriptionManager.add(Observable.create(emitter -> downloadImage(url, path, emitter))
              .compose(LifecycleObservables.bindUntilDestroySingle(mainActivity))
              .subscribe(progress -> { }, error -> onDownloadError(path, callback, error),
                  () -> deliverPath(callback, path)));
    }

    private void downloadImage(String url, String path, ObservableEmitter emitter) throws Throwable {
        // All JSON downloads share the tag "tag_json"; DownloadListener turns the callbacks into
        // stream events.
        taskManager.start("tag_json", url, path, new DownloadListener(this, emitter, path));
    }

    private static void onDownloadError(String path, androidx.core.util.Consumer<String> callback, Throwable error) throws Throwable {
        FileUtils2.delete(path);
        if (callback != null) callback.accept(null);
    }

    private static void deliverPath(androidx.core.util.Consumer<String> callback, String path) throws Throwable {
        if (callback != null) callback.accept(path);
    }

    //当前位置与事件都与优惠券配置一致时显示优惠券
    public void tryShowCoupon() {
        // Nothing shows without a coupon cached for the current user.
        Coupon coupon = getCachedCoupon();
        if (coupon == null) return;

        String pos = getPosition();
        String currentPosition = coupon.getDisplayPosition();
        String ce = getCurrentEvent();
        String ce2 = coupon.getDisplayEvent();
        // Example: with currentEvent "TE0001" and a coupon whose display event is "TE0001",
        // targetEvent becomes "TE0001".
        if (TextUtils.equals(ce2, ce)) {
            targetEvent = ce;
            Logger2.e("目标前事件：%s", PageCategoryNames.describeCode(ce));
        }
        Logger2.e("currentEvent：%s", PageCategoryNames.describeCode(ce));
        // Any missing position, target event or coupon field stops here without asking the main
        // screen.
        if (TextUtils.isEmpty(pos) || TextUtils.isEmpty(currentPosition) || TextUtils.isEmpty(targetEvent) ||
                TextUtils.isEmpty(ce2)) {
            return;
        }

        boolean match = TextUtils.equals(pos, currentPosition);
        boolean match2 = TextUtils.equals(targetEvent, ce2);

        // At a home position, a coupon that is not a TE0001 home coupon is handed to the main
        // screen instead.
        boolean needRequest = isHomePosition() && !isHomeEventCoupon(coupon);

        Logger2.e("优惠券信息：%s", coupon);
        Logger2.e("当前事件：%s", PageCategoryNames.describeCode(ce));
        Logger2.e("显示事件：%s", PageCategoryNames.describeCode(ce2));
        Logger2.e("当前位置：%s", PageCategoryNames.describeCode(pos));
        Logger2.e("显示位置：%s", PageCategoryNames.describeCode(currentPosition));
        Logger2.e("是否满足触发事件：%s", match2);
        Logger2.e("是否满足触发位置：%s", match);

        // Example: coupon at position "0" for event "TE0001", with position "0" and targetEvent
        // "TE0001", shows the dialog unless one is already open.
        if (match && match2) {
            if (couponShowing) return;
            showCouponOnUi(coupon);
        } else {
            if (needRequest) {
                requestCouponDisplay();
            }
        }
    }

    /**
     * 在 UI 线程中显示优惠券
     */
    public final void showCouponOnUi(Coupon coupon) {
        // Restricted machines, an unavailable state, or paper selection in front block the dialog;
        // the show itself is moved to the UI thread of topActivity.
        if (MachineInfoUtil.isRestricted() || isUnavailable() || PageCategoryChecker.isPaperSelectActivity(topActivity)) return;
        topActivity.runOnUiThread(() -> showCoupon(coupon));
    }

    public final Coupon getCachedCoupon() {
        String id = getCurrentUserId();
        return id == null ? null : couponCache.get(id);
    }

    public void postStartTask() {
        if (taskQueue == null) return;

        // Runs at most one queued task per call.
        handler.post(this::runNextTask);
    }

    private void runNextTask() {
        Runnable runnable = taskQueue.poll();
        Logger2.e("startTask：runnable isEmpty ==%s", runnable == null);
        if (runnable != null) {
            runnable.run();
            // Removing the marker after the run lets the same task be queued again later.
            addedTasks.remove(runnable);
        }
    }

    public final void reportCouponId(FragmentActivity activity, String couponId, Consumer<String> next) {
        if (TextUtils.isEmpty(couponId)) return;

        // Request key: current millis, an underscore, and a five-digit random number from 10000 to
        // 99999.
        final String uuid = System.currentTimeMillis() + "_" +
                ((int) (Math.random() * 90000.0 + 10000.0));
        final Disposable disposable = couponApi.reportCouponShown(couponId)
                                     .compose(LifecycleObservables.bindSingleUntilDestroy(activity))
                                     .subscribe(result -> reportCouponResult(couponId, next, uuid,
                                                 result),
                                         error -> onReportError(couponId, next, uuid, error));
        // Both callbacks pass the uuid to next, here subscriptionManager::remove, which drops this
        // entry.
        subscriptionManager.put(disposable, uuid);
    }

    public final void fetchCoupon(FragmentActivity activity, Consumer<Pair<Coupon, String>> next) {
        final String id = getCurrentUserId();
        final String uuid = System.currentTimeMillis() + "_" +
                ((int) (Math.random() * 90000.0 + 10000.0));
        // Tied to the given activity, so the request is dropped when that activity is destroyed.
        final Disposable disposable = couponApi.getCoupon(id)
                                     .compose(LifecycleObservables.bindSingleUntilDestroy(activity))
                                     .subscribe(result -> onCouponFetched(next, uuid, result),
                                         error -> onCouponFetchError(next, uuid, error));
        subscriptionManager.put(disposable, uuid);
    }

    public String getPosition() {
        return position;
    }

    //当前位置是否为主页
    public final boolean isHomePosition() {
        // Positions "0" and "1" are the two home codes, chosen by machine type elsewhere.
        return TextUtils.equals(getPosition(), "0") || TextUtils.equals(getPosition(), "1");
    }

    //优惠券的显示位置是否为主页
    public final boolean isCouponPositionHome(Coupon coupon) {
        if (coupon == null) return false;

        final String pos = coupon.getDisplayPosition();
        return TextUtils.equals(pos, "0") || TextUtils.equals(pos, "1");
    }

    public String getCurrentEvent() {
        return currentEvent;
    }

    public void setCurrentEvent(Activity activity, String currentEvent) {
        this.currentEvent = currentEvent;
        // The cast requires a FragmentActivity; each event change also tries to load a missing
        // coupon.
        loadCouponIfAbsent((FragmentActivity) activity);
        // The list keeps one copy of each event code.
        if (!eventList.contains(currentEvent)) {
            eventList.add(currentEvent);
        }
    }

    public final boolean isHomeEventCoupon(Coupon coupon) {
        if (coupon == null) return false;

        final String event = coupon.getDisplayEvent();
        final String pos = coupon.getDisplayPosition();
        // "TE0001" is the event code that handleActivityCreated sets for the main activity.
        final boolean isCurrentEvent = TextUtils.equals(event, "TE0001");
        final boolean isHome = TextUtils.equals(pos, "0") || TextUtils.equals(pos, "1");
        return isCurrentEvent && isHome;
    }

    private static void onReportError(String couponId, Consumer<String> next, String uuid, Throwable error)
            throws Throwable {
        //上报失败先缓存，下次再上报
        CouponPrefs.save("coupon_id", couponId);
        // The disposable is still removed by uuid even though the report failed.
        next.accept(uuid);
    }

    public final boolean shouldThrottle() {
        // Example: calls at 0 s, 30 s and 61 s return false, true and false; a throttled call does
        // not move the window.
        if (System.currentTimeMillis() - lastRequestTime < 60000) return true;
        lastRequestTime = System.currentTimeMillis();
        return false;
    }

    private static void onCouponFetched(Consumer<Pair<Coupon, String>> next, String uuid,
                                        QuinResult result) throws Throwable {
        Logger2.e("优惠券接口数据：%s", result);
        if (result != null) {
            // A non-null result passes result.data cast to Coupon, which may itself be null.
            next.accept(new Pair<>((Coupon) result.data, uuid));
        } else {
            next.accept(new Pair<>(null, uuid));
        }
    }

    private static void onCouponFetchError(Consumer<Pair<Coupon, String>> next, String uuid,
                                           Throwable error) throws Throwable {
        // Errors are handled like an empty result, so handleCouponTask takes the main-screen path.
        next.accept(new Pair<>(null, uuid));
    }

    public final void postAddTask(Runnable task) {
        handler.post(() -> addTask(task));
    }

    /**
     * 向任务队列中添加任务，已添加过的任务不会重复添加
     *
     * @param runnable 待执行的任务
     */
    private void addTask(Runnable runnable) {
        boolean ifNotAdded = false;
        // putIfAbsent returns null only for the first insertion, so a duplicate is logged and not
        // queued.
        if (taskQueue != null && addedTasks.putIfAbsent(runnable, true) == null) {
            ifNotAdded = true;
        }
        Logger2.e("addTask：ifNotAdded==%s", ifNotAdded);
        if (ifNotAdded) {
            boolean success = taskQueue.offer(runnable);
            Logger2.e("addTask：%s%s", runnable, success ? ": 任务添加成功" : ": 任务添加失败");
        } else {
            Logger2.e("addTask: 任务已经添加 ==%s", runnable);
        }
    }

    public final void postRemoveTask(Runnable task) {
        handler.post(() -> removeTask(task));
    }

    private void removeTask(Runnable task) {
        // Only tasks tracked in addedTasks are removed, keeping queue and marker map in step.
        if (taskQueue != null && addedTasks.containsKey(task)) {
            taskQueue.remove(task);
            addedTasks.remove(task);
        }
    }

    //前台页面已不可用或已标记为不可用
    public final boolean isUnavailable() {
        return isActivityGone(topActivity) || unavailable;
    }

    //仅在主页位置且当前未展示优惠券时，交给主页面处理
    public final void requestCouponDisplay() {
        // Asks the main screen only when it is alive, implements CouponHost, no dialog is open,
        // and the position is home.
        if (isActivityGone(mainActivity) || couponShowing || !isHomePosition() || !(mainActivity instanceof CouponHost)) {
            return;
        }
        ((CouponHost) mainActivity).requestCoupon();
    }

    public final boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public final void onCouponDismissed() {
        couponShowing = false;
        // After a dismissal the main screen gets a chance to show its own prompt.
        requestCouponDisplay();
    }

    public final void onDialogDismissed(BaseDialogFragment<?> dialog) {
        onCouponDismissed();
    }

    public final void showCoupon(Coupon coupon) {
        if (coupon == null) return;

        try {
            // The trimmed id is the preference key marking a coupon as shown; a coupon already
            // marked true skips the dialog.
            final String couponId = coupon.getId().trim();
            if (SpUtils.get("CouponSP", couponId, Boolean.FALSE).booleanValue()) {
                requestCouponDisplay();
                Logger2.e("当前优惠券已展示过：%s", coupon.getMainCopywriter());
                return;
            }

            final BaseDialogFragment<?> dialog = CouponDialog.newInstance(topActivity.getSupportFragmentManager(), coupon);
            dialog.setDismissListener(this::onDialogDismissed);
            dialog.showIfNotShown();
            // Marking before the report means the same coupon is not shown twice even if reporting
            // fails.
            CouponPrefs.save(couponId, Boolean.TRUE);

            couponShowing = true;
            reportCouponId(topActivity, couponId, subscriptionManager::remove);
            // The main-screen request is no longer needed once the dialog is up.
            postRemoveTask(displayTask);
            Logger2.e("展示了优惠券：%s", coupon.getMainCopywriter());
        } catch (Exception e) {
            requestCouponDisplay();
        }
    }

    private static void reportCouponResult(String couponId, Consumer<String> next, String uuid,
                                           QuinResult result) throws Throwable {
        // Only a non-null result with code 2000 counts as success; anything else keeps the id for
        // a retry on the next main-activity creation.
        if (result != null && result.code == 2000) {
            //上报成功把记录抹掉
            CouponPrefs.save("coupon_id", null);
            Logger2.t("CouponManager==").log("优惠券展示上报成功");
        } else {
            CouponPrefs.save("coupon_id", couponId);
            Logger2.t("CouponManager==").log("优惠券展示上报失败");
        }
        next.accept(uuid);
    }
}
