package com.landarix.phomemo.vm;

import abtest.AbTestHelper;
import app.advert.AdvertRepository;
import app.advert.MiddleRepository;
import app.advert2.AdvertManager;
import analytics.SensorsTracker;
import cache.TempCache;
import app.printer.derive.BluetoothNameRepository;
import app.support.ConfigStore;
import app.core.AppContext;
import country.CountryRepositoryHolder;
import app.home.HomePageRepository;
import app.home.UserRepository;
import livedata.MutableEvent;
import livedata.Preference;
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
import rxbind.AppSchedulers;
import session.AppSession;
import app.settings.AdvertPrefs;
import settings.PrefetchParams;
import app.bootstrap.AppStorageKeys;

import Rs.k_2;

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
import com.landarix.basiclib.util.AppInfoUtils;
import com.landarix.basiclib.util.FileUtils;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.model.entity.MainPage;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.help.view.activity.TechnicalSupportActivity;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;
import com.landarix.login.model.entity.User;
import com.landarix.phomemo.model.entity.AppUpdateModel;
import com.landarix.phomemo.model.entity.BuriedPointModel;
import com.landarix.phomemo.model.entity.IpApiModel;
import com.landarix.phomemo.model.enums.AbTestScene;
import com.landarix.phomemo.view.activity.SplashActivity;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.connect.view.activity.ConfigureActivity;
import com.landarix.printer.connect.view.activity.ConfigureGuideActivity;
import com.landarix.printer.connect.view.activity.ConnectWayActivity;
import com.landarix.printer.connect.view.activity.DeviceManageActivity;
import com.landarix.printer.connect.view.activity.ScanQRCodeActivity;
import com.landarix.printer.connect.view.activity.SelectPrinterActivity;
import com.landarix.printer.connect.view.activity.WifiPasswordActivity;
import com.landarix.printer.connect.vm.ConnectViewModel;
import com.landarix.printer.paper.PaperType;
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

    /**
     * These fields start as false, 0 or null until they are set from outside.
     */
    public boolean isDirectEntry;
    public int pageWidth;
    public Disposable countdownDisposable;
    public int lastPageIndex;
    public Observer<String> bearerTokenObserver;
    public ConnectViewModel connectViewModel;
    public boolean isFirstEntry;
    public final HomePageRepository mainRepository = new HomePageRepository();
    public final AdvertManager userRepository = new AdvertManager();
    public final PrinterRepository deviceRepository = new PrinterRepository();
    public final UserRepository configRepository = new UserRepository();
    public final MutableLiveData<Boolean> workshopVisible = new MutableLiveData<>();
    public final MutableLiveData<List<MainPage>> mainPages = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
    /**
     * ArrayDeque is not synchronized and rejects null elements, so only non-null callbacks may be
     * queued.
     */
    public final Queue<Runnable> callbackQueue = new ArrayDeque<>();
    public final MutableLiveData<Integer> tabIndexLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> networkErrorLive = new MutableLiveData<>();
    public final MutableLiveData<List<AdBanner>> bannerLiveData = new MutableLiveData<>();
    public final AdvertRepository adBannerService = new AdvertRepository();
    public final MutableLiveData<List<AdBanner>> bannersLiveData = new MutableLiveData<>();
    public final AbTestHelper abTestHelper = new AbTestHelper();
    public final CountryRepositoryHolder countryRepository = new CountryRepositoryHolder();
    public final BluetoothNameRepository templateRepository = new BluetoothNameRepository();
    public final MutableLiveData<String> collectionUrlLiveData = new MutableLiveData<>();
    @k_2
    public final MutableLiveData<Unit> navigateHomeLive = new MutableLiveData<>();
    @k_2
    public final MutableLiveData<Boolean> subscribedLive = new MutableLiveData<>();
    @k_2
    public final MutableLiveData<Boolean> loginRequiredLive = new MutableLiveData<>();
    @k_2
    public final MutableLiveData<Unit> finishLive = new MutableLiveData<>();
    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public final MutableLiveData<Float> progressLiveData = new MutableLiveData<>();
    public final MutableEvent<AppUpdateModel> appUpdateData = new MutableEvent<>();
    public final CloseServiceDataSource printDataSource = new CloseServiceDataSource();
    public final MiddleRepository subscribeService = new MiddleRepository();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> initState = new MutableLiveData<>(Boolean.FALSE, 0);
    public final MutableLiveData<Boolean> deviceConnectState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> adState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> upgradeShown = new MutableLiveData<>();
    public final MutableLiveData<Unit> refreshEvent = new MutableLiveData<>();
    // 打印精度
    public final MutableLiveData<Integer> dpiLiveData = new MutableLiveData<>(PrinterUtils.isTattooPrinter() ? 4096 : 1024, 0);
    public String currentModelName;
    public final Preference<String> currentModelLive;
    public final Preference<String> lastSnLive;
    public final Preference<Integer> signInStateLive;
    public final Preference<String> loginUserLive;
    public final IntervalTimer delayedTaskManager;

    /**
     * The call order matters: the preferences are read first, then the page list is built, then
     * the delayed and preload work starts.
     */
    public MainViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);

        // The model is read once and used for both the plain field and the default of
        // currentModelLive, so the two start equal. Only the live preference tracks later changes.
        String model = PrinterPreferences.getCurrentModel();
        currentModelName = model;
        currentModelLive = PrinterPreferences.getLive("currentModel", model);
        // lastSN has no default and yields null until a serial number has been stored.
        lastSnLive = PrinterPreferences.getLive("lastSN", null);

        signInStateLive = LoginPrefs.getLive("sign_in_or_sign_out", 0);
        // This is seeded from the connection state at construction only. Later connects or
        // disconnects do not update it here.
        workshopVisible.setValue(PrinterManager.isConnected());

        // lastSnLive must be assigned before this line, because its stored value feeds the advert
        // flag. The page list is built once here from the model read above and the paper current
        // at construction time.
        mainPages.r(mainRepository.getMainPages(model, PaperManager.currentPaper, AdvertPrefs.isFlagEnabled(lastSnLive.f())));
        loginUserLive = LoginPrefs.getLive("login_user", null);

        // The timer is assigned before the init calls below, so any of them that use it see a
        // non-null value.
        delayedTaskManager = new IntervalTimer();
        initDelayedTasks();
        scheduleUserTest();
        initPrintDataSource();
        preloadSubscribePages();
        // The session is cleared only after all the constructor's init steps have been started.
        AppSession.getInstance().clear();
    }

    /**
     * 会员类型对应的打印精度
     */
    public static int computeDpi(boolean isMember, boolean isTattoo) {
        // Branch order sets the priority. Membership wins with 8192. A connected tattoo printer
        // comes next with 4096, checked through PrinterUtils and not through the isTattoo
        // argument. Only then does isTattoo give 2048, and anything else gets 1024. For example, a
        // non-member with isTattoo true on another printer gets 2048.
        return isMember ? 8192 : PrinterUtils.isTattooPrinter() ? 4096 : isTattoo ? 2048 : 1024;
    }

    /**
     * 已连接时保存当前打印机型号的配置项
     */
    public static void syncModelOption() {
        // With no connection, nothing is saved and any option stored earlier stays as it was.
        if (!PrinterManager.isConnected()) {
            return;
        }
        BasePrinter printer = PrinterManager.currentPrinter;
        // Only configurable printers expose a model option. Any other printer, or a null
        // currentPrinter, for which instanceof is false, is skipped.
        if (printer instanceof ConfigurablePrinter) {
            boolean option = ((ConfigurablePrinter) printer).getModelOption();
            // The option is stored per model name, so each printer model keeps its own value.
            PrinterPreferences.saveModelOption(printer.getModelName(), option);
        }
    }

    // 忽略结果
    private static void discardState(Boolean ignored) {
    }

    public void initDelayedTasksPlaceholder() {
    }
}
