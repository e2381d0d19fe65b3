/*
 * Backs the app's main screen: it holds LiveData for the tab list, home banners, member state,
 * print resolution, printer connection, store addresses and the update pop-up, and fills them from
 * repositories through RxJava subscriptions that most loaders add to the inherited disposable set.
 * The constructor reads the saved printer model and serial, builds the first tab list and starts
 * the background work: the connection timer, the A/B test load, the close-service load and the
 * subscribe-page preload. The screen must call init with its ConnectViewModel before autoConnect
 * can connect anything. onResume and onPause start and cancel the 60-second connection timer, and
 * release stops the timer, drops queued start-up steps and clears subscriptions. Start-up steps
 * are chained one after another through callbackQueue.
 */
package com.landarix.phomemo.vm;

import abtest.AbTestHelper;
import app.advert.AdvertRepository;
import app.advert.MiddleRepository;
import app.advert2.AdvertManager;
import analytics.SensorsTracker;
import app.printer.derive.BluetoothNameRepository;
import app.support.ConfigStore;
import app.core.AppContext;
import country.CountryRepositoryHolder;
import app.home.HomePageRepository;
import app.home.UserRepository;
import app.home.ServerTimeRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import livedata.MutableEvent;
import prefs.Preference;
import logging.Logger2;
import app.login.CreditHelper;
import app.login.LoginPrefs;
import app.login.LoginUserStore;
import paper.policy.PaperManager;
import printer3.BasePrinter;
import printer.ConfigurablePrinter;
import app.printer5.PrinterRepository;
import app.printer3.PrinterManager;
import printer.sdk.PrinterPreferences;
import app.printer2.PrinterUtils;
import router.AppRouter;
import app.session.AppSession;
import app.settings.AdvertPrefs;
import app.bootstrap.AppStorageKeys;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.landarix.advert.model.entity.AdBanner;
import com.landarix.advert.model.entity.MatchPageParams;
import com.landarix.basiclib.ab.model.entity.AbTest;
import com.landarix.basiclib.ab.utils.AbTestFacade;
import com.landarix.basiclib.api.middle.MiddleResult;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.router.CollectionService;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.model.entity.MainPage;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;
import com.landarix.login.model.entity.User;
import com.landarix.phomemo.model.entity.AppUpdateModel;
import com.landarix.phomemo.model.entity.BuriedPointModel;
import com.landarix.phomemo.model.entity.IpApiModel;
import com.landarix.phomemo.model.enums.AbTestScene;
import com.landarix.phomemo.view.activity.SplashActivity;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.connect.view.activity.ScanQRCodeActivity;
import com.landarix.printer.connect.vm.ConnectViewModel;
import com.landarix.printer.print.model.datasource.CloseServiceDataSource;
import com.landarix.printsdk.connect.ConnectType;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.AdvertEvent;
import com.landarix.sensors.model.AppElementClickEvent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * 主页 ViewModel
 */
public class MainViewModel extends BaseCreditsViewModel {

    public boolean isDirectEntry;
    public int pageWidth;
    public Disposable countdownDisposable;
    public int lastPageIndex;
    public Observer<String> bearerTokenObserver;
    /**
     * Set only by init; while it is still null, autoConnect returns without trying to connect.
     */
    public ConnectViewModel connectViewModel;
    public boolean isFirstEntry;
    /**
     * Supplies the tab list, the IP lookup, the update check and the pop-up report used below.
     */
    public final HomePageRepository mainRepository = new HomePageRepository();
    public final AdvertManager userRepository = new AdvertManager();
    public final PrinterRepository deviceRepository = new PrinterRepository();
    public final UserRepository configRepository = new UserRepository();
    public final MutableLiveData<Boolean> workshopVisible = new MutableLiveData<>();
    public final MutableLiveData<List<MainPage>> mainPages = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
    /**
     * FIFO of wrapped start-up steps built by enqueueTask; runNextPending takes them from the head
     * one at a time, and release empties it.
     */
    public final Queue<Runnable> callbackQueue = new ArrayDeque<>();
    public final MutableLiveData<Integer> tabIndexLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> networkErrorLive = new MutableLiveData<>();
    public final MutableLiveData<List<AdBanner>> bannerLiveData = new MutableLiveData<>();
    public final AdvertRepository adBannerService = new AdvertRepository();
    /**
     * Filled by refreshHomeData with the loaded banner list, or with null when the server answers
     * with a non-success code or the request fails.
     */
    public final MutableLiveData<List<AdBanner>> bannersLiveData = new MutableLiveData<>();
    public final AbTestHelper abTestHelper = new AbTestHelper();
    public final CountryRepositoryHolder countryRepository = new CountryRepositoryHolder();
    public final BluetoothNameRepository templateRepository = new BluetoothNameRepository();
    public final MutableLiveData<String> collectionUrlLiveData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Unit> navigateHomeLive = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> subscribedLive = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> loginRequiredLive = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Unit> finishLive = new MutableLiveData<>();
    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public final MutableLiveData<Float> progressLiveData = new MutableLiveData<>();
    public final MutableEvent<AppUpdateModel> appUpdateData = new MutableEvent<>();
    public final CloseServiceDataSource printDataSource = new CloseServiceDataSource();
    public final MiddleRepository subscribeService = new MiddleRepository();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> initState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> deviceConnectState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> adState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> upgradeShown = new MutableLiveData<>();
    public final MutableLiveData<Unit> refreshEvent = new MutableLiveData<>();
    // 打印精度
    public final MutableLiveData<Integer> dpiLiveData = new MutableLiveData<>(PrinterUtils.isTattooPrinter() ? 4096 : 1024);
    public String currentModelName;
    /**
     * Preference view of the saved model; getCurrentModel prefers its value and falls back to
     * currentModelName.
     */
    public final Preference<String> currentModelLive;
    public final Preference<String> lastSnLive;
    public final Preference<Integer> signInStateLive;
    public final Preference<String> loginUserLive;
    /**
     * Drives the periodic connection refresh; it is started by initDelayedTasks and stopped by
     * onPause and release.
     */
    public final IntervalTimer delayedTaskManager;

    public MainViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);

        // Read once so that currentModelName, the default of the currentModel preference and the
        // first tab list all use the same model.
        String model = PrinterPreferences.getCurrentModel();
        currentModelName = model;
        currentModelLive = PrinterPreferences.preference("currentModel", model);
        lastSnLive = PrinterPreferences.preference("lastSN", null);

        signInStateLive = LoginPrefs.preference("sign_in_or_sign_out", 0);
        workshopVisible.setValue(PrinterManager.isConnected());

        mainPages.setValue(mainRepository.getMainPages(model, PaperManager.getPaperType(), AdvertPrefs.isStoreBanned(lastSnLive.get())));
        loginUserLive = LoginPrefs.preference("login_user", null);

        // Must be created before initDelayedTasks on the next line, which starts this timer.
        delayedTaskManager = new IntervalTimer();
        initDelayedTasks();
        scheduleUserTest();
        initPrintDataSource();
        preloadSubscribePages();
        AppSession.getInstance().clear();
    }

    /**
     * 会员类型对应的打印精度
     */
    public static int computeDpi(boolean isMember, boolean isTattoo) {
        // Checked in order, so membership wins: member gives 8192; non-member on a tattoo printer
        // gives 4096; otherwise isTattoo true gives 2048 and false gives 1024.
        return isMember ? 8192 : PrinterUtils.isTattooPrinter() ? 4096 : isTattoo ? 2048 : 1024;
    }

    /**
     * 已连接时保存当前打印机型号的配置项
     */
    public static void syncModelOption() {
        // Nothing is saved without a connection; after that, only a ConfigurablePrinter has an
        // option to store, saved under that printer's model name.
        if (!PrinterManager.isConnected()) {
            return;
        }
        BasePrinter printer = PrinterManager.currentPrinter;
        if (printer instanceof ConfigurablePrinter) {
            boolean option = ((ConfigurablePrinter) printer).getModelOption();
            PrinterPreferences.saveModelOption(printer.getModelName(), option);
        }
    }

    // 忽略结果
    private static void discardState(Boolean ignored) {
    }

    public void initDelayedTasksPlaceholder() {
    }

    // ===== main screen state =====

    public final MutableLiveData<Boolean> topBarTouchLive = new MutableLiveData<>();
    public final MutableLiveData<String> storeSwitchLive = new MutableLiveData<>();
    public final MutableLiveData<String> paperStoreUrlLive = new MutableLiveData<>();
    public final MutableLiveData<String> storeUrlLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> wideHomeScrollTop = new MutableLiveData<>();
    public final MutableLiveData<Boolean> premiumHomeScrollTop = new MutableLiveData<>();
    public final MutableLiveData<Boolean> tattooRefreshLive = new MutableLiveData<>();
    public boolean backToHome;
    public boolean guideLaunched;
    public boolean changeLanguage;
    public int statusBarPadding;
    public int headerHeight;
    /**
     * -1 means no member type is known; setMemberType maps null to the same -1.
     */
    public int memberType = -1;
    public String previousModel;
    public String materialTabId;
    /**
     * Replaced as a whole by onLabelsLoaded; it is never merged with earlier labels.
     */
    public Map<String, String> userLabels = new HashMap<>();

    /**
     * Called when the screen is created (and again by a new launch intent after the guide): keeps
     * the screen's connect model and whether the app came from the first-run guide or a language
     * change; the guide itself is then counted as done.
     */
    public void init(ConnectViewModel connectViewModel, boolean changeLanguage, boolean launchGuided) {
        this.connectViewModel = connectViewModel;
        this.changeLanguage = changeLanguage;
        // The flag is sticky: once a guided launch was seen, a later init with false keeps it
        // true.
        this.guideLaunched = launchGuided || guideLaunched;
        if (launchGuided) {
            // Stores FALSE under the never-launch-guide key only for a guided launch; other
            // launches leave the stored value as it is.
            PrinterPreferences.put(PrinterPreferences.keyNeverLaunchGuide, Boolean.FALSE);
        }
    }

    /** The first launch: the Home_First_Visit flag has not been cleared yet. */
    public boolean isFirstLaunch() {
        // Defaults to TRUE when the key was never written.
        return SpUtils.get(AppStorageKeys.STORE, "Home_First_Visit", Boolean.TRUE);
    }

    public boolean isGuideLaunched() {
        return guideLaunched;
    }

    /** The paired-printer guide shows until it was once run through. */
    public boolean isPairedGuideEnabled() {
        // Defaults to TRUE when the key was never written.
        return SpUtils.get(PrinterPreferences.tagPrinter, PrinterPreferences.keyNeverLaunchPaired, Boolean.TRUE);
    }

    /** Start-up steps (guides, dialogs, adverts) run one after another: each gets the call that starts the next. */
    public void enqueueTask(Consumer<Runnable> task) {
        // Nothing runs when the task is enqueued: each entry waits until runNextPending polls it.
        // The task then gets runNextPending as its continuation. With steps A and B queued, one
        // runNextPending runs A, and B starts only when A calls its continuation; a step that
        // never calls it stops the chain.
        callbackQueue.add(() -> task.accept(this::runNextPending));
    }

    public void runNextPending() {
        // poll returns null on an empty queue, so the last step's continuation ends the chain
        // quietly.
        Runnable next = callbackQueue.poll();
        if (next != null) {
            next.run();
        }
    }

    public MutableLiveData<List<MainPage>> getMainPages() {
        return mainPages;
    }

    /** Rebuilds the tabs for the current printer and paper, and loads the home pages' banners. */
    public void refreshHomeData(Context context) {
        String model = PrinterPreferences.getCurrentModel();
        currentModelName = model;
        List<MainPage> pages = mainRepository.getMainPages(model, PaperManager.getPaperType(), AdvertPrefs.isStoreBanned(lastSnLive.get()));
        // The list is set only when it differs by equals, so observers are not notified again for
        // an unchanged tab list.
        if (!pages.equals(mainPages.getValue())) {
            mainPages.setValue(pages);
        }
        // The home pages' banners for the model (banner type 1; type 0 is the popup advert's).
        adBannerService.loadBanners(model, 1).subscribe(
                result -> bannersLiveData.postValue(result.code == QuinResult.CODE_SUCCESS ? result.data : null),
                error -> bannersLiveData.postValue(null));
        // Fires on every call, even when the tabs were unchanged.
        refreshEvent.setValue(Unit.INSTANCE);
    }

    public int indexOfPage(Class<?> fragmentClass) {
        List<MainPage> pages = mainPages.getValue();
        if (pages != null) {
            for (int i = 0; i < pages.size(); i++) {
                // isAssignableFrom also matches subclasses of the given fragment class; the first
                // matching index is returned, and -1 when there are no pages or no match.
                if (fragmentClass.isAssignableFrom(pages.get(i).fragmentClass)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The materials tab is the second tab whatever page the server chose for it. */
    public int getMaterialTabIndex() {
        List<MainPage> pages = mainPages.getValue();
        // Needs more than two pages: 3 pages give 1, while 2 pages or none give -1.
        return pages != null && pages.size() > 2 ? 1 : -1;
    }

    public int getTattooTabIndex() {
        return PrinterUtils.isTattooPrinter() ? getMaterialTabIndex() : -1;
    }

    public int getMineTabIndex() {
        List<MainPage> pages = mainPages.getValue();
        // The last index; an empty list also gives -1 (0 - 1), the same as no list.
        return pages == null ? -1 : pages.size() - 1;
    }

    public MutableLiveData<Integer> getSelectedTab() {
        return selectedTab;
    }

    public MutableLiveData<Integer> getTabIndexLive() {
        return tabIndexLiveData;
    }

    public MutableLiveData<Boolean> getWorkshopLive() {
        return workshopVisible;
    }

    public MutableLiveData<Boolean> getNetworkErrorLive() {
        return networkErrorLive;
    }

    public MutableLiveData<Boolean> getLoadingLive() {
        return loadingLive;
    }

    public MutableLiveData<List<AdBanner>> getHomeBanners() {
        return bannersLiveData;
    }

    public MutableLiveData<String> getTitleState() {
        return titleLiveData;
    }

    public MutableLiveData<Float> getProgressValue() {
        return progressLiveData;
    }

    public void setProgressValue(float progress) {
        progressLiveData.setValue(progress);
    }

    public MutableLiveData<Boolean> getSubscribedState() {
        return subscribedLive;
    }

    public boolean getSubscribedValue() {
        // A null value counts as not subscribed.
        return Boolean.TRUE.equals(subscribedLive.getValue());
    }

    public void setSubscribed(boolean subscribed) {
        subscribedLive.setValue(subscribed);
    }

    public MutableLiveData<Unit> getFinishLive() {
        return finishLive;
    }

    public MutableEvent<AppUpdateModel> getAppUpdateData() {
        return appUpdateData;
    }

    public Preference<Integer> getSignInState() {
        return signInStateLive;
    }

    public Preference<String> getCurrentModelLive() {
        return currentModelLive;
    }

    public String getCurrentModel() {
        // A null preference value falls back to the name set by the constructor or by
        // refreshHomeData.
        String model = currentModelLive.get();
        return model != null ? model : currentModelName;
    }

    public Preference<String> getLastSn() {
        return lastSnLive;
    }

    public MutableLiveData<Boolean> getTopBarTouchLive() {
        return topBarTouchLive;
    }

    public MutableLiveData<String> getStoreSwitch() {
        return storeSwitchLive;
    }

    public MutableLiveData<String> getPaperStoreUrl() {
        return paperStoreUrlLive;
    }

    public MutableLiveData<String> getStoreUrl() {
        return storeUrlLive;
    }

    /** The store page asks for its address; it is known once the configuration was loaded. */
    public void requestStoreUrl(LifecycleOwner owner, Consumer<Boolean> callback) {
        // A known address answers at once and synchronously, without a new load.
        String url = storeUrlLive.getValue();
        if (!TextUtils.isEmpty(url)) {
            callback.accept(true);
            return;
        }
        // The load fills storeUrlLive through onLabelsLoaded, which the one-shot observer below
        // waits for.
        loadConfig();
        storeUrlLive.observe(owner, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // The observer removes itself on its first value, so the callback runs at most
                // once; a null or empty address gives false.
                storeUrlLive.removeObserver(this);
                callback.accept(!TextUtils.isEmpty(value));
            }
        });
    }

    public String getLanguage() {
        return LocaleUtils.getLocaleTag();
    }

    public String getPreviousModel() {
        return previousModel;
    }

    public void setPreviousModel(String model) {
        previousModel = model;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer type) {
        // Unboxes a non-null type and maps null to -1.
        memberType = type == null ? -1 : type;
    }

    public void setBackToHome(boolean backToHome) {
        this.backToHome = backToHome;
    }

    public void setTattooRefresh(boolean refresh) {
        tattooRefreshLive.setValue(refresh);
    }

    public void refreshWelteNo() {
        if (PrinterUtils.isTattooPrinter()) {
            // Only a tattoo printer gets a refresh; other printers leave the value untouched.
            tattooRefreshLive.setValue(Boolean.TRUE);
        }
    }

    /** The wide home is scrolled away from its top (its bottom bar shows). */
    public final MutableLiveData<Boolean> bottomBarVisible = new MutableLiveData<>(Boolean.FALSE);

    public Boolean isBottomBarVisible() {
        return bottomBarVisible.getValue();
    }

    public void setBottomBarVisible(boolean visible) {
        bottomBarVisible.setValue(visible);
    }

    public void setWideHomeScrollTop(boolean top) {
        wideHomeScrollTop.setValue(top);
    }

    public void setPremiumHomeScrollTop(boolean top) {
        premiumHomeScrollTop.setValue(top);
    }

    public void setMaterialTabId(String id) {
        materialTabId = id;
    }

    public void setStatusBarPadding(int padding) {
        statusBarPadding = padding;
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
    }

    /** How far the home page scrolls before the top bar is fully tinted: the header below the status bar. */
    public int getHeaderScrollRange() {
        // For example, a header of 200 with a padding of 60 gives 140; a header of 50 with a
        // padding of 60 gives 1 rather than -10, so the range is always at least 1.
        return Math.max(headerHeight - statusBarPadding, 1);
    }

    public void onResume() {
        // Together with onPause, this keeps the connection timer running only while the screen is
        // resumed.
        refreshConnectState();
        initDelayedTasks();
    }

    public void onPause() {
        delayedTaskManager.cancel();
    }

    public void refreshConnectState() {
        // Both values come from the same connection check, so the workshop view and the connection
        // state agree.
        workshopVisible.setValue(PrinterManager.isConnected());
        deviceConnectState.setValue(PrinterManager.isConnected());
    }

    /** Re-reads the member state: subscription, print resolution and the member type. */
    public void refreshUserState() {
        boolean member = CreditHelper.isMember();
        subscribedLive.setValue(member);
        // The tattoo flag passed in is the current printer's, so a non-member gets 4096 on a
        // tattoo printer and 1024 on any other.
        dpiLiveData.setValue(computeDpi(member, PrinterUtils.isTattooPrinter()));
    }

    public void resetComponentProperties() {
        AppSession.getInstance().clear();
    }

    /** The app's configuration: the IP region (stored for analytics) and the user's labels. */
    public void loadConfig() {
        // The IP result is handed to SplashViewModel's static handlers; no main-thread switch
        // happens here.
        addDisposable(mainRepository.fetchIpApi()
                .subscribe(SplashViewModel::onIpInfoLoaded, SplashViewModel::onIpError));
        addDisposable(configRepository.fetchLabelMap()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLabelsLoaded, Logger2::error));
    }

    public void onLabelsLoaded(Map<String, String> labels) {
        userLabels = labels;
        // A missing key sets null, which requestStoreUrl's check treats as no address.
        storeSwitchLive.setValue(labels.get("storeSwitch"));
        paperStoreUrlLive.setValue(labels.get("paperStoreUrl"));
        storeUrlLive.setValue(labels.get("storeUrl"));
    }

    /** The current printer's model and serial, kept so the header and the tabs can follow a change. */
    public void loadPrinterInfo(Context context) {
        // Takes the model before syncing, so a later call can compare it with the new one.
        previousModel = getCurrentModel();
        syncModelOption();
    }

    public void loadUserInfo() {
        // No fetch is made when nobody is logged in.
        if (LoginUserStore.loadLoginUser() == null) {
            return;
        }
        addDisposable(configRepository.fetchUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateUser, Logger2::error));
    }

    public void refreshUserInfo() {
        loadUserInfo();
    }

    public void updateUser(User user) {
        // The fetched user is saved first, and then the subscription and resolution values are
        // derived again.
        LoginUserStore.saveLoginUser(user);
        refreshUserState();
    }

    /** The stored paired printers: true when at least one is bound. */
    public void getPrinterBindingList(LifecycleOwner owner, Consumer<Boolean> callback) {
        addDisposable(deviceRepository.listBindingsAsync()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> callback.accept(!list.isEmpty()), e -> callback.accept(false)));
    }

    /** Reconnects the last printer when the automatic connection is on and nothing is connected. */
    public void autoConnect(ComponentActivity activity, ConnectViewModel.ConnectCallback callback) {
        String mac = SpUtils.get(PrinterPreferences.tagPrinter, PrinterPreferences.keyLastMac, (String) null);
        boolean auto = SpUtils.get(PrinterPreferences.tagPrinter, PrinterPreferences.keyAutoConnect, Boolean.TRUE);
        // Returns early when a printer is already connected, when automatic connection is off (it
        // counts as on if never set), when no last MAC is stored, or before init has supplied the
        // connect model.
        if (PrinterManager.isConnected() || !auto || TextUtils.isEmpty(mac) || connectViewModel == null) {
            return;
        }
        addDisposable(deviceRepository.findBindingAsync(mac)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(binding -> {
                    // An absent binding for the stored MAC ends the attempt without a callback.
                    if (binding.isPresent()) {
                        connectViewModel.connectWithBinding(activity, binding.get(), ConnectWay.BLUETOOTH, false, callback, 10000L, true);
                    }
                }, Logger2::error));
    }

    public void syncPrinter(BasePrinter printer) {
        syncModelOption();
        // The option is saved before the new connection state is published.
        deviceConnectState.setValue(PrinterManager.isConnected());
    }

    public void checkNetworkState(Consumer<Boolean> callback) {
        // The server time serves only as a reachability probe: any reply gives true, any error
        // false.
        addDisposable(new ServerTimeRepository().fetchServerTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ts -> callback.accept(true), e -> callback.accept(false)));
    }

    /** The update check: the newest version for this app, or null when there is none. */
    public void checkAppUpdate() {
        addDisposable(mainRepository.fetchAppUpdate(AppContext.appContext.getPackageName())
                .subscribe(appUpdateData::setValue, e -> appUpdateData.setValue(null)));
    }

    /** Frequency 0: the pop-up shows once per update id; the version is remembered with it. */
    public boolean isUpdateShown(String version, int frequency) {
        // The key holds the frequency: for frequency 0, a stored "updateShown_0" equal to the
        // given version gives true, and any other version gives false.
        return TextUtils.equals(SpUtils.get(AppStorageKeys.STORE, "updateShown_" + frequency, (String) null), version);
    }

    /** Frequency 1: the pop-up shows once per version. */
    public boolean isVersionShown(String version) {
        // A version counts as shown once its own key was set to TRUE; an unknown version defaults
        // to FALSE.
        return SpUtils.get(AppStorageKeys.STORE, "updateVersionShown_" + version, Boolean.FALSE);
    }

    /** Records the pop-up (action 0 shown, 1 confirmed) so it is not shown again, and tells the server. */
    public void reportUpdatePopup(String id, int action) {
        AppUpdateModel model = appUpdateData.getValue();
        // Only action 0 with a loaded update records both keys; the report below is sent for every
        // action, whether or not a model is loaded.
        if (action == 0 && model != null) {
            AppStorageKeys.putCached("updateShown_" + model.getPopUpFrequency(), model.getVersion());
            AppStorageKeys.putCached("updateVersionShown_" + model.getVersion(), Boolean.TRUE);
        }
        addDisposable(mainRepository.reportBuriedPoint(new BuriedPointModel(id, action))
                .subscribe(r -> { }, Logger2::error));
    }

    public void reportPushClick(String messageId, String title, String extras) {
        AdvertEvent event = new AdvertEvent();
        // The message id is used both as the advert id and as the campaign id.
        event.setAdType("FCM");
        event.setAdId(messageId);
        event.setAdName(title);
        event.setFcmCampaignID(messageId);
        event.setFcmJson(extras);
        SensorsClient.trackAdvertEvent(event);
    }

    public void checkFirstLoginCredits(Consumer<Boolean> callback) {
        // Delegates to the inherited login-credit grant; the callback gets its result.
        giveLoginCredit(callback);
    }

    public void checkCreditsAvailable(Consumer<Boolean> callback) {
        // Delegates to the inherited account fetch, which answers through the callback.
        fetchAccount(callback);
    }

    public void trackPageClick(MainPage page) {
        AppElementClickEvent event = new AppElementClickEvent();
        // The title is the page's localized name, read from its string resource in the app
        // context.
        event.setElementTitle(AppContext.appContext.getString(page.nameRid));
        AppElementClickEvent.trackEvent(event);
    }

    public void trackBannerClick(AdBanner banner, String pageName, int position) {
        AdvertEvent event = new AdvertEvent();
        // The page name is sent as the advert name, next to the banner's id and its position.
        event.setAdId(banner.getBannerId());
        event.setAdName(pageName);
        event.setPosition(position);
        SensorsClient.trackAdvertEvent(event);
    }

    /** The tattoo and premium home pages' header below the status bar (their callers' scroll range and top margin). */
    public int getPaperWidthMin() {
        // Returns exactly getHeaderScrollRange, so both share its floor of 1.
        return getHeaderScrollRange();
    }

    public void initDelayedTasks() {
        // Every 60 seconds, the workshop and connection values are read again.
        delayedTaskManager.startSeconds(60L, tick -> refreshConnectState());
    }

    public void scheduleUserTest() {
        // Loads the subscription-page test scene once, when the view model is built.
        abTestHelper.load(AbTestScene.SUBSCRIPTION_PAGE);
    }

    public void initPrintDataSource() {
        printDataSource.loadCloseService();
    }

    /** The subscribe pages of this model and user are matched ahead of time so the member page opens at once. */
    public void preloadSubscribePages() {
        User user = LoginUserStore.loadLoginUser();
        // A logged-out user sends a null user id with the model name.
        MatchPageParams params = new MatchPageParams(currentModelName, user == null ? null : user.getUserId());
        // The matched pages are not kept here; only an error is logged.
        addDisposable(subscribeService.fetchMatchPage(params).subscribe(r -> { }, Logger2::error));
    }

    public void release() {
        delayedTaskManager.cancel();
        callbackQueue.clear();
        // clear disposes every held subscription but leaves the composite usable, so later loads
        // can still add to it.
        compositeDisposable.clear();
    }
}
