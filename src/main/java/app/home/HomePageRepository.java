/*
 * Builds the main screen's tab list and wraps the network calls the home screen makes through
 * MiscApi. Static MainPage constants pair each type number with a title string, an icon and a
 * fragment class. createHomePages picks four of them by paper type and printer model, then removes
 * the store pages. The fetch and report methods pass each MiscApi call through ApiResults.handle,
 * unwrap Result.data with a small mapper class, and move delivery to the Android main thread.
 */
package app.home;

import io.reactivex.rxjava3.core.Single;

import androidx.fragment.app.Fragment;

import app.api4.ApiManager;
import app.api4.ApiResults;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.basicres.model.entity.MainPage;
import com.landarix.phomemo.R;
import com.landarix.phomemo.model.entity.AppUpdateModel;
import com.landarix.phomemo.model.entity.BuriedPointModel;
import com.landarix.phomemo.model.entity.IpApiModel;
import com.landarix.phomemo.view.fragment.HomeFragment;
import com.landarix.phomemo.view.fragment.MineFragment;
import com.landarix.phomemo.view.fragment.NewMaterialFragment;
import com.landarix.phomemo.view.fragment.DynamicMaterialFragment;
import com.landarix.phomemo.view.fragment.PremiumHomeFragment;
import com.landarix.phomemo.view.fragment.StoreFragment;
import com.landarix.phomemo.view.fragment.WelteNoFragment;
import com.landarix.phomemo.view.fragment.TattooMaterialFragment;
import com.landarix.phomemo.view.fragment.TattooMaterialFragment3;
import com.landarix.phomemo.view.fragment.WideHomeFragment;
import com.landarix.printer.paper.PaperType;

import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;

import app.session.AppSession;

import phomemo.api.MiscApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 仓库类负责管理与首页相关的数据和状态
public class HomePageRepository {
    // 首页类型的常量定义
    public static final int TYPE_1 = 1;
    /**
     * The type ids are sparse and are used only as the first MainPage constructor argument here,
     * so their numeric order carries no meaning in this file.
     */
    public static final int TYPE_3 = 3;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_13 = 13;
    public static final int TYPE_11 = 11;
    public static final int TYPE_21 = 21;
    public static final int TYPE_3100 = 3100;
    public static final int TYPE_3101 = 3101;

    // 首页主页面的描述信息
    public static final MainPage PAGE_1 = new MainPage(TYPE_1, R.string.app_homeTitle, R.drawable.basic_menu_icon_home2, HomeFragment.class);
    /**
     * PAGE_3 and PAGE_6 share the store title and StoreFragment and differ only in icon;
     * createHomePages removes both from every list it builds.
     */
    public static final MainPage PAGE_3 = new MainPage(TYPE_3, R.string.app_storeTitle, R.drawable.basic_menu_icon_store2, StoreFragment.class);
    public static final MainPage PAGE_5 = new MainPage(TYPE_5, R.string.basic_tattooMaterial, R.drawable.basic_menu_icon_mine1_1, TattooMaterialFragment3.class);
    public static final MainPage PAGE_6 = new MainPage(TYPE_6, R.string.app_storeTitle, R.drawable.basic_menu_icon_store1_1, StoreFragment.class);
    public static final MainPage PAGE_7 = new MainPage(TYPE_7, R.string.app_mineTitle, R.drawable.basic_menu_icon_mine2, MineFragment.class);
    /**
     * PAGE_8 and PAGE_9 differ only in fragment class; both, along with PAGE_5 and PAGE_11, are
     * handed to AppSession.init in registerPages.
     */
    public static final MainPage PAGE_8 = new MainPage(TYPE_8, R.string.app_editEntry, R.drawable.basic_menu_icon_home1, NewMaterialFragment.class);
    public static final MainPage PAGE_9 = new MainPage(TYPE_9, R.string.app_editEntry, R.drawable.basic_menu_icon_home1, DynamicMaterialFragment.class);
    public static final MainPage PAGE_10 = new MainPage(TYPE_10, R.string.app_homeTitle, R.drawable.basic_menu_icon_home2, WideHomeFragment.class);
    public static final MainPage PAGE_13 = new MainPage(TYPE_13, R.string.app_homeTitle, R.drawable.basic_menu_icon_home3, PremiumHomeFragment.class);
    public static final MainPage PAGE_11 = new MainPage(TYPE_11, R.string.basic_tattooMaterial, R.drawable.basic_menu_icon_mine1_1, TattooMaterialFragment.class);
    public static final MainPage PAGE_21 = new MainPage(TYPE_21, R.string.app_homeTitle, R.drawable.basic_menu_icon_home4, WelteNoFragment.class);
    /**
     * These two resolve their fragment class by name through page() while this class is being
     * initialized.
     */
    public static final MainPage PAGE_3100 = new MainPage(TYPE_3100, R.string.app_homeTitle, R.drawable.basic_menu_icon_home2, page("com.landarix.phomemo.view.fragment.LabelHomeFragment"));
    public static final MainPage PAGE_3101 = new MainPage(TYPE_3101, R.string.app_labelHistory, R.drawable.basic_menu_icon_label_history1, page("com.landarix.phomemo.view.fragment.HomeLabelHistoryFragment"));

    // The names the main screen and the material pages use for the pages above.
    public static final MainPage PAGE_HOME = PAGE_1;
    /**
     * The aliases hold the same instances as the constants they name, so list removal or ==
     * against an alias matches the original page.
     */
    public static final MainPage PAGE_WIDE_HOME = PAGE_10;
    public static final MainPage PAGE_PREMIUM_HOME = PAGE_13;
    public static final MainPage PAGE_TATTOO = PAGE_21;
    public static final MainPage MATERIAL_PAGE = PAGE_9;
    public static final MainPage TATTOO = PAGE_11;

    /**
     * Set once in the constructor; every fetch and report method sends its request through it.
     */
    public final MiscApi api;

    /** Hands the material tab's pages to the component session; the Application calls this at start. */
    public static void registerPages() {
        AppSession.init(TATTOO, MATERIAL_PAGE, PAGE_5, PAGE_8);
    }

    /**
     * A tab's fragment class by name, for the tab pages not yet in the build (README, "Left out of the build"):
     * their tab shows empty (MainPageAdapter makes a plain Fragment for it).
     */
    static Class<? extends Fragment> page(String className) {
        try {
            // Class.forName also runs the named class's static initializer; if the class exists
            // but is not a Fragment, asSubclass throws ClassCastException, which is not caught
            // here.
            return Class.forName(className).asSubclass(Fragment.class);
        } catch (ClassNotFoundException notInBuild) {
            // A name that cannot be loaded becomes the plain Fragment class, so PAGE_3100 and
            // PAGE_3101 always get a non-null class.
            return Fragment.class;
        }
    }

    public HomePageRepository() {
        // Each repository asks ApiManager for the MiscApi service once, at construction.
        this.api = ApiManager.createService(MiscApi.class);
    }

    /**
     * These helpers are plain casts: null data yields null, and data of another type throws
     * ClassCastException.
     */
    public static IpApiModel unwrapIpApi(Result result) {
        return (IpApiModel) result.data;
    }

    /**
     * Returns data uncast; if it is null, RxJava 3's map fails the Single with a
     * NullPointerException instead of emitting it.
     */
    public static Object unwrapData(Result result) {
        return result.data;
    }

    public static AppUpdateModel unwrapAppUpdate(Result result) {
        return (AppUpdateModel) result.data;
    }

    /**
     * The Checked variants declare throws Throwable but do the same cast as their plain
     * counterparts.
     */
    public static AppUpdateModel unwrapAppUpdateChecked(Result result) throws Throwable {
        return (AppUpdateModel) result.data;
    }

    public static IpApiModel unwrapIpApiChecked(Result result) throws Throwable {
        return (IpApiModel) result.data;
    }

    public static Object unwrapDataChecked(Result result) throws Throwable {
        return result.data;
    }

    public Single<AppUpdateModel> fetchAppUpdate(String appId) {
        // ApiResults.handle gives a Single whose items AppUpdateMapper casts to Result and
        // unwraps; observeOn moves emission to the main thread, while the subscribe thread is not
        // set here.
        return ApiResults
                .handle(this.api.checkAppUpdate(appId))
                .map(new AppUpdateMapper(0))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    // 获取IP相关信息
    public Single<IpApiModel> fetchIpApi() {
        // Same chain as fetchAppUpdate, with IpApiMapper doing the unwrap.
        return ApiResults
                .handle(this.api.getIpInfo())
                .map(new IpApiMapper(0))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    /** The main screen's tabs for the printer, its paper and the premium flag (see createHomePages). */
    public List<MainPage> getMainPages(String printerId, PaperType paperType, boolean isPremium) {
        // Only delegates, so both method names return the same list.
        return createHomePages(printerId, paperType, isPremium);
    }

    /**
     * Every branch builds a four-entry list and both store pages are removed at the end, so a list
     * whose session main page is neither store page ends with three tabs. Example: paper TATTOO
     * with model M03 skips both tattoo lists and falls into SMALL_ROLL; not being TK41, it gets
     * PAGE_1, the session main page, PAGE_3 and PAGE_7, which becomes PAGE_1, main page, PAGE_7. A
     * null paperType throws NullPointerException at the switch.
     */
    public List<MainPage> createHomePages(String printerId, PaperType paperType, boolean isPremium) {
        List pages;
        String printerName;

        switch (paperType) {
            case LABEL:
                // Copying into an ArrayList is required, because the remove calls below would
                // throw UnsupportedOperationException on the fixed-size Arrays.asList view; LABEL
                // ends as PAGE_3100, PAGE_3101, PAGE_7.
                pages = new ArrayList(Arrays.asList(HomePageRepository.PAGE_3100, HomePageRepository.PAGE_3101, HomePageRepository.PAGE_3, HomePageRepository.PAGE_7));
                break;
            case BIG_ROLL:
            case SINGLE:
            case MARK:
            case FOLD:
                // When PrinterUtils.isG100Model() is true the first tab is PAGE_13, otherwise
                // PAGE_10; printerId is not consulted in this branch.
                MainPage premiumPage = PrinterUtils.isG100Model() ? HomePageRepository.PAGE_13 : HomePageRepository.PAGE_10;
                pages = new ArrayList(
                        Arrays.asList(premiumPage,
                                AppSession.getInstance().getMainPage(),
                                HomePageRepository.PAGE_3,
                                HomePageRepository.PAGE_7)
                );
                break;
            case TATTOO_ROLL:
            case TATTOO:
            case WATER_TRANSFER:
                // The match is exact and case-sensitive through String.equals, and equals is
                // called on the returned name, so it must not be null.
                printerName = PrinterManager.getModelName(printerId);
                if (printerName.equals("M08F")) {
                    pages = new ArrayList(Arrays.asList(HomePageRepository.PAGE_10, AppSession.getInstance().getMainPage(), HomePageRepository.PAGE_3, HomePageRepository.PAGE_7));
                    break;
                }
                else {
                    // On the M03 path this block assigns nothing and has no break; the compiler
                    // accepts it only because the SMALL_ROLL case assigns pages on every path.
                    printerName = PrinterManager.getModelName(printerId);
                    if (printerName.equals("M03")) {
                        // M03 继续按 SMALL_ROLL 处理
                    } else {
                        // Any other tattoo-type model gets PAGE_21 first and the second store page
                        // PAGE_6, which is then removed just as PAGE_3 is.
                        pages = new ArrayList(Arrays.asList(HomePageRepository.PAGE_21, AppSession.getInstance().getMainPage(), HomePageRepository.PAGE_6, HomePageRepository.PAGE_7));
                        break;
                    }
                }
            case SMALL_ROLL:
                // Reached directly for SMALL_ROLL, or by fall-through for an M03 tattoo-type
                // printer; TK41 gets the same list as other tattoo-type models.
                printerName = PrinterManager.getModelName(printerId);
                if (printerName.equals("TK41")) {
                    pages = new ArrayList(Arrays.asList(new MainPage[]{HomePageRepository.PAGE_21, AppSession.getInstance().getMainPage(), HomePageRepository.PAGE_6, HomePageRepository.PAGE_7}));
                    break;
                }
                else {
                    pages = new ArrayList(Arrays.asList(HomePageRepository.PAGE_1, AppSession.getInstance().getMainPage(), HomePageRepository.PAGE_3, HomePageRepository.PAGE_7));
                    break;
                }
            default:
                // Paper types not listed above get the same list as a small roll that is not TK41.
                pages = new ArrayList(Arrays.asList(HomePageRepository.PAGE_1, AppSession.getInstance().getMainPage(), HomePageRepository.PAGE_3, HomePageRepository.PAGE_7));
                break;
        }

        // ArrayList.remove(Object) drops only the first element equal to the page and does nothing
        // if it is absent; for example, on a LABEL list the PAGE_6 call changes nothing.
        pages.remove(HomePageRepository.PAGE_3);
        pages.remove(HomePageRepository.PAGE_6);
        return pages;
    }

    public Single<Object> reportBuriedPoint(BuriedPointModel model) {
        // Same chain with DataMapper, so subscribers receive Result.data without a cast.
        return ApiResults
                .handle(this.api.reportBuriedPoint(model))
                .map(new DataMapper(0))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }
}
