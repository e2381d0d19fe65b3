/*
 * Drives a home-screen fragment that wires a top banner (g), a function grid (f) and a paged
 * hot-material banner (h), then feeds them from three view models. onViewCreated assigns the view
 * models, builds the views and subscribes to LiveData. Each current-model value rebuilds the
 * hot-material adapter for the printer type and swaps the function list. Each secondary-list value
 * is split into pages of four for banner h. Taps are routed by numeric codes to router paths,
 * album pickers or a dialog, each paired with analytics calls, while a shared CompositeDisposable
 * holds the delayed refresh until a new value or view teardown clears it.
 */
package com.landarix.phomemo.view.fragment;

import analytics2.Analytics;

import app.navigation.AdBannerNavigator;

import ui.fragment.BaseBindingFragment;

import app.image.ChineseContexts;
import app.image.TipViews;

import app.tattoo4.TattooConfig;

import app.core.AppContext;

import app.decor.GridSpacingDecoration;

import app.printer3.PrinterManager;

import app.tattoo.dialog.TattooPreviewDialog;

import printer3.BasePrinter;
import printer3.PrinterBase;

import app.matting.bridge.MattingLauncher;

import navigation.Navigator;

import app.constants2.OrderConstants;

import app.pagecategory.PageCategoryHome;

import album.picker.AlbumPicker;

import app.printer2.PrinterUtils;

import app.tattoo.config.TattooRedDotConfig;

import router.AppRouter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import analytics.SensorsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.landarix.advert.model.entity.AdBanner;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.indicator.CustomRectIndicator;
import com.landarix.image.ai.matting.view.IntelliJMattingActivity;
import com.landarix.image.cut.view.activity.TattooCutCountActivity;
import com.landarix.image.tattoo.note.view.activity.LandaNiaEditActivity;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;
import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.McHomeFragmentBinding;
import com.landarix.phomemo.model.entity.WelteNoMCSecondaryEntity;
import com.landarix.phomemo.model.entity.TattooMcItem;
import com.landarix.phomemo.view.manager.NonCanVerticallyGridLayoutManager;
import com.landarix.phomemo.vm.MainViewModel;
import com.landarix.phomemo.vm.WelteNoMCViewModel;
import com.landarix.phomemo.vm.WelteNoViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import Ui.WelteNoAdapter;
import Ui.WelteNoGroupAdapter;
import Ui.WelteNoMainAdapter;
import Ui.WelteNoRowAdapter;
import Ui.TattooMcAdapter;

public class WelteNoMCFragment extends BaseBindingFragment<McHomeFragmentBinding> implements PageCategoryHome, ScreenTrackAction {

    public MainViewModel mainViewModel;
    public WelteNoViewModel welteNoViewModel;
    public WelteNoMCViewModel welteNoMCViewModel;
    /**
     * bindAdapterListener sends item clicks on this adapter to onSecondaryItemClick.
     */
    public final WelteNoMainAdapter itemClickListener = new WelteNoMainAdapter(0);
    /**
     * Created in initViews; handleMcItemClick checks it for null before updating red dots and
     * hints.
     */
    public TattooMcAdapter functionAdapter;
    /**
     * Replaced by initHotMaterials on each current-model value, so it always matches the printer
     * type read at that moment.
     */
    public WelteNoGroupAdapter entityAdapter;
    /**
     * Kept so the next initHotMaterials call can unregister it; without this, every rebuild would
     * leave one more scroll listener on banner h's ViewPager2.
     */
    private ViewPager2.OnPageChangeCallback hotPageCallback;

    /**
     * Holds only the delayed refresh from onLoginStateChanged; it is cleared on each new
     * login-state value and in onDestroyView.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    private void bindAdapterListener() {
        itemClickListener.onItemClickListener = this::onSecondaryItemClick;
    }

    /**
     * Does nothing while welteNoMCViewModel is still null.
     */
    private void refreshViewModel() {
        Optional.ofNullable(welteNoMCViewModel).ifPresent(WelteNoMCViewModel::loadSecondaryItems);
    }

    /**
     * Shared by function code 2 and secondary code 32768; the click is tracked on mainViewModel
     * before the route is opened with a first_entry extra.
     */
    private void openAiImageToImage() {
        mainViewModel.trackTattooClick();
        AppRouter.getInstance().build("/Image/Ai/TattooImageToImage").withString("first_entry", "主页").navigation();
    }

    /**
     * Must run before observeViewModels, because the current-model observer reaches
     * refreshFunctionList, which uses functionAdapter created here. Banner g gets indicator
     * colours, a page listener and a click listener, and banner h gets its indicator colours.
     */
    private void initViews() {
        binding.g.setIndicatorSelectedColor(AppContext.context.getColor(R.color.tattoo_indicator_selected));
        binding.g.setIndicatorNormalColor(AppContext.context.getColor(R.color.tattoo_indicator_unselected));
        binding.h.setIndicatorSelectedColor(AppContext.context.getColor(R.color.show_size_select_bg));
        binding.h.setIndicatorNormalColor(AppContext.context.getColor(R.color.common_back_gray));

        binding.g.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The enter and exit hooks wrap an otherwise empty page-selected handler, so
                // selection is only reported to the QAPM SDK.
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Each banner object is cast to AdBanner before being passed on with its index.
        binding.g.setOnBannerListener((object, index) -> onBannerClick((AdBanner) object, index));

        // Posting defers the sizing until after this setup, when binding.a has been attached and
        // laid out.
        binding.a.post(this::updateBannerLayout);

        functionAdapter = new TattooMcAdapter();

        // A span count of 3 with horizontal orientation gives three rows of cells that extend
        // sideways.
        NonCanVerticallyGridLayoutManager layoutManager = new NonCanVerticallyGridLayoutManager(getActivity(), 3, GridLayoutManager.HORIZONTAL);
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, SystemBarUtils.dpToPx(12.0F), false);

        binding.f.addItemDecoration(decoration);
        binding.f.setLayoutManager(layoutManager);
        binding.f.setAdapter(functionAdapter);
        // Taps reach handleMcItemClick with the tapped item and its adapter position.
        functionAdapter.setOnItemClickListener(this::handleMcItemClick);
    }

    /**
     * Routes a function-grid tap by item code 1 to 7; a null item returns at once. Each known case
     * first writes false to a config flag, then opens its screen and reports analytics. Unknown
     * codes open nothing but still reach the hint-clearing step below.
     */
    public final void handleMcItemClick(TattooMcItem item, int position) {
        if (item == null) return;

        switch (item.getCode()) {
            case 1:
                TattooRedDotConfig.markLineDraftShared();
                TattooConfig.putValue("Tattoo_Edit_New_Function_LINE_DRAFT_04", false);
                Intent intent = LandaNiaEditActivity.createIntent(requireContext());
                intent.putExtra("isTattooEdit", true);
                // Code 1 picks images for LandaNiaEditActivity in tattoo-edit mode; the TK83 model
                // allows 16 images and every other model allows 9.
                new AlbumPicker(requireActivity(), intent, "args_pathList")
                        .setCaptureEnableAndPreview(true, true)
                        .setMaxSelectCount(PrinterUtils.isCurrentModel("TK83") ? 16 : 9)
                        .setTattoo(true)
                        .start();

                Analytics.reportEvent("ac_Tattoo_imagePrint_FreeEdit");

                SensorsClient.trackClickElementTypeButton("纹身编辑", "tattoo_edit");

                break;
            case 2:
                TattooConfig.putValue("TattooImageToImageFirstEnter", false);
                openAiImageToImage();

                SensorsClient.trackClickElementTypeButton("图片生成纹身", "image_generate_tattoo");
                break;
            case 3:
                TattooConfig.putValue("ExtractFirstEnter", false);
                AppRouter.getInstance().build("/Image/Ai/TattooExtractHome").navigation();

                SensorsClient.trackClick("button", "纹身提取", "tattoo_extract");
                break;
            case 4:
                TattooConfig.putValue("tattooVoiceToStickerEnter", false);
                AppRouter.getInstance().build("/Image/StickerVoiceGenerate").navigation();

                SensorsClient.trackClick("button", "语音成画", "voice_print");
                break;
            case 5:
                TattooConfig.putValue("tattooMultiImageToImageEnter", false);
                AppRouter.getInstance().build("/Image/Ai/TattooMultiImageToImage").navigation();

                SensorsTracker.trackButtonClickWithPage("custom_tattoo", "纹身合成", null);
                break;
            case 6:
                TattooConfig.putValue("decalMultiImageToImageEnter", false);
                AppRouter.getInstance().build("/Image/Ai/DecalMultiImageToImage").navigation();

                SensorsTracker.trackButtonClickWithPage("custom_tattoo", "纹身合成", null);
                break;
            case 7:
                TattooRedDotConfig.putValue("Tattoo AI Generate First Enter", false);
                TattooRedDotConfig.putValue("Tattoo_RED_DOT_Enter", false);
                Navigator.navigate("/Image/AIWelteNo", null);

                SensorsClient.trackClick("AI纹身");
                break;

            default:
                break;
        }

        // Codes 1 and 7 also clear the item's red dot; the hint at the tapped position is cleared
        // for every non-null item, including unknown codes.
        if (functionAdapter != null) {
            if (item.getCode() == 1) {
                item.setRedDot(false);
            }
            if (item.getCode() == 7) {
                item.setRedDot(false);
            }
            functionAdapter.clearNewHint(position);
        }

    }

    /**
     * Makes container c a square as tall as the screen is wide, then places b and banner g's
     * indicator as fractions of that height. With a 1080 px wide screen, c is 1080 tall, b's top
     * margin is 794 (1080 × 0.736 = 794.88, truncated) and the indicator's bottom margin is 333
     * (1080 × 0.309 = 333.72).
     */
    private void updateBannerLayout() {
        ConstraintLayout.LayoutParams cmlp = (ConstraintLayout.LayoutParams) binding.c.getLayoutParams();
        cmlp.height = SystemBarUtils.getScreenWidth();
        binding.c.setLayoutParams(cmlp);

        ConstraintLayout.LayoutParams commonActionLp = (ConstraintLayout.LayoutParams) binding.b.getLayoutParams();
        // The casts to int truncate rather than round.
        commonActionLp.setMargins(0, (int) (cmlp.height * 0.736), 0, 0);
        binding.b.setLayoutParams(commonActionLp);
        binding.g.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, (int) (cmlp.height * 0.309)));
    }

    /**
     * Binds to whichever entityAdapter is current, so it has to run again after each rebuild, as
     * initHotMaterials does at its end.
     */
    public final void setSecondaryClickListener() {
        entityAdapter.setClickListener((entity, view) -> onSecondaryClick((WelteNoMCSecondaryEntity) entity, view));
    }

    /**
     * Tattoo printers get the primary items and all other printers get the secondary ones. This
     * needs welteNoMCViewModel already set by onViewCreated.
     */
    public final void refreshFunctionList() {
        List<TattooMcItem> list;
        if (PrinterManager.isTattooPrinter()) {
            list = welteNoMCViewModel.getPrimaryItems();
        } else {
            list = welteNoMCViewModel.getSecondaryItems();
        }
        functionAdapter.setItems(list);
    }

    /**
     * Runs one second after a login-state value. It returns early if the fragment is no longer
     * added or the view model is missing.
     */
    public final void refreshMaterialsIfNeeded() {
        if (!isAdded() || welteNoMCViewModel == null) {
            return;
        }
        BasePrinter basePrinter = PrinterManager.getCurrentPrinter();
        // Reloads secondary items only when the current printer is a PrinterBase whose isInverted
        // returns true; other printer types are left as they are.
        if (basePrinter instanceof PrinterBase && ((PrinterBase) basePrinter).isInverted()) {
            welteNoMCViewModel.loadSecondaryItems();
        }
    }

    /**
     * Recreates entityAdapter on every call, so the adapter type follows the current printer.
     * Tattoo printers use WelteNoAdapter and others use WelteNoRowAdapter. Both start empty.
     */
    public final void initHotMaterials() {
        boolean isTattooPrinter = PrinterManager.isTattooPrinter();
        if (isTattooPrinter) {
            entityAdapter = new WelteNoAdapter(new ArrayList<>(), 0);
        } else {
            entityAdapter = new WelteNoRowAdapter(new ArrayList<>(), 0);
        }
        binding.h.setAdapter(entityAdapter);

        // 轮播图指示器
        CustomRectIndicator indicator = new CustomRectIndicator(getContext());
        binding.h.setIndicator(indicator);
        binding.h.setIntercept(false);
        binding.h.setIndicatorSelectedColor(AppContext.context.getColor(R.color.show_size_select_bg));
        binding.h.setIndicatorNormalColor(AppContext.context.getColor(R.color.common_back_gray));
        // Removing the old callback first keeps exactly one scroll listener across repeated
        // rebuilds.
        if (hotPageCallback != null) {
            binding.h.getViewPager2().unregisterOnPageChangeCallback(hotPageCallback);
        }
        hotPageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Turns the ViewPager2 position, which may be padded when the banner loops, into a
                // real page index before moving the custom indicator.
                position = BannerUtils.getRealPosition(binding.h.isInfiniteLoop(), position, binding.h.getRealCount());
                indicator.updatePosition(position, positionOffset);
            }
        };
        binding.h.getViewPager2().registerOnPageChangeCallback(hotPageCallback);

        // The click listener belongs to the new adapter instance, so it is set after the swap.
        setSecondaryClickListener();
    }

    /**
     * All four observers are bound to the view lifecycle. Banner lists go to showBanners,
     * navigate-home events reload secondary items, current-model values rebuild through
     * onConfigLoaded, and workshop values schedule the delayed refresh.
     */
    public final void observeViewModels() {
        mainViewModel.getBannersLiveData().observe(getViewLifecycleOwner(), this::showBanners);
        mainViewModel.getNavigateHomeLive().observe(getViewLifecycleOwner(), this::onMaterialsChanged);
        mainViewModel.getCurrentModelLive().observe(getViewLifecycleOwner(), this::onConfigLoaded);
        mainViewModel.getWorkshopLive().observe(getViewLifecycleOwner(), this::onLoginStateChanged);
    }

    /**
     * Builds a new page descriptor on each call for screen tracking, with fixed code, name and
     * titles.
     */
    @Override
    @Nullable
    public PageData getPageData() {
        PageData pageData = new PageData();
        pageData.setPageCode("ph01100");
        pageData.setPageName("tattoo_homepage");
        pageData.setTitle("纹身机主页");
        pageData.setPageTitle("纹身机主页");
        return pageData;
    }

    /**
     * When the view model is null, no observer is added and the paged grid never receives data.
     */
    public final void observeSecondaryList() {
        WelteNoMCViewModel vm = welteNoMCViewModel;
        if (vm != null) {
            vm.getSecondaryLive().observe(getViewLifecycleOwner(), this::showSecondaryGrid);
        }
    }

    /**
     * Reads the entity at the clicked position and returns on null. It handles six codes, the same
     * actions as onSecondaryClick for those codes, but stencil is tracked with the one-argument
     * trackClick. Codes 8192, 32768, 65536, 131072 and any others do nothing here.
     */
    public final void onSecondaryItemClick(BaseQuickAdapter adapter, View view, int position) {
        WelteNoMCSecondaryEntity entity = (WelteNoMCSecondaryEntity) adapter.getItem(position);
        if (entity == null) return;

        switch (entity.getFunctionCode()) {
            case 4096:
                openTypefaceNote(view);

                SensorsClient.trackClick("纹身字体");
                break;
            case 2048:
                openIntelliJMatting(view);

                SensorsClient.trackClick("AI抠图");
                break;
            case 256:
                openCutCount(view);

                SensorsClient.trackClick("大图切割");
                break;
            case 1024:
                openDocumentPrint(view);

                SensorsClient.trackClick("文档打印");
                break;
            case 16384:
                openStencilEditor(view);

                SensorsClient.trackClick("转线稿");
                break;
            case 512:
                openTattooPreview(view);

                SensorsClient.trackClick("纹身预览");
                break;
        }
    }

    /**
     * Exactly one of banner g and placeholder e is shown; null and empty lists both show e.
     */
    public final void showBanners(List<AdBanner> banners) {
        if (banners != null && !banners.isEmpty()) {
            binding.g.setVisibility(View.VISIBLE);
            // Data is set only for a non-empty list, so an empty update hides g but leaves its
            // previous banners in place.
            binding.g.setDatas(banners);
            binding.e.setVisibility(View.GONE);
        } else {
            binding.g.setVisibility(View.GONE);
            binding.e.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Unit payload is ignored; this is the same null-guarded reload as refreshViewModel.
     */
    public final void onMaterialsChanged(Unit p) {
        Optional.ofNullable(welteNoMCViewModel).ifPresent(WelteNoMCViewModel::loadSecondaryItems);
    }

    /**
     * The model string is ignored. The order is: rebuild the hot-material adapter for the printer
     * type, request a secondary reload, then choose the function list. refreshFunctionList reads
     * welteNoMCViewModel without a null check.
     */
    public final void onConfigLoaded(String s) {
        initHotMaterials();
        refreshViewModel();
        refreshFunctionList();
    }

    /**
     * The Boolean value is ignored. Clearing first cancels any pending refresh, so several values
     * in quick succession lead to one refresh, one second after the last of them.
     */
    public final void onLoginStateChanged(Boolean loggedIn) {
        disposables.clear();
        // Completable.delay without a scheduler waits on RxJava's computation scheduler, so
        // observeOn brings the callback back to the main thread, where it touches fragment state.
        disposables.add(Completable.complete().delay(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshMaterialsIfNeeded, Throwable::printStackTrace));
    }

    /**
     * Splits the list into pages for banner h and shows section d; null or empty hides d and
     * leaves h's data unchanged.
     */
    public final void showSecondaryGrid(List<WelteNoMCSecondaryEntity> list) {
        if (list != null && !list.isEmpty()) {
            binding.d.setVisibility(View.VISIBLE);
            ArrayList<List<WelteNoMCSecondaryEntity>> pages = new ArrayList<>();
            // Up to four items fit on one page, so the list object itself is passed as the only
            // page.
            if (list.size() < 5) {
                pages.add(list);
            } else {
                // pageCount is the number of pages rounded up: 10 items give 10 / 4 = 2 plus 1 for
                // remainder 2, so 3 pages.
                int remainder = list.size() % 4;
                int pageCount = list.size() / 4;
                List<WelteNoMCSecondaryEntity> current = new ArrayList<>();
                if (remainder > 0) {
                    pageCount += 1;
                }
                int count = 0;
                int index = 1;
                for (int i = 0; i < list.size(); i++) {
                    current.add(list.get(i));
                    count++;
                    // Full pages of four are closed only before the last page; with 10 items,
                    // items 0–3 and 4–7 close pages 1 and 2, and index becomes 3.
                    if (count == 4 && index < pageCount) {
                        pages.add(current);
                        current = new ArrayList<>();
                        index++;
                        count = 0;
                        continue;
                    }
                    // When the last page gets its first item, that list is added once and index
                    // resets to 1. Later items still go into the same list object, so with 10
                    // items the third page ends with 2 entries. Under the reset, count stays below
                    // 4 and no extra page is created.
                    if (index == pageCount) {
                        pages.add(current);
                        count = 0;
                        index = 1;
                    }
                }
            }
            binding.h.setDatas(pages);
        } else {
            binding.d.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels a pending delayed refresh so it cannot run after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh view model when resumed
        Optional.ofNullable(welteNoMCViewModel).ifPresent(WelteNoMCViewModel::loadSecondaryItems);
    }

    /**
     * View models come from three scopes: MainViewModel from the activity, WelteNoViewModel
     * from the parent, and WelteNoMCViewModel from this fragment. They must be assigned before
     * the observe and refresh calls that read them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainViewModel = getViewModelFromActivity(MainViewModel.class);
        welteNoViewModel = getViewModelFromParent(WelteNoViewModel.class);
        welteNoMCViewModel = getViewModelFromSelf(WelteNoMCViewModel.class);
        // initViews comes first so functionAdapter exists before any observer fires. The observers
        // follow, then an initial reload, then the click routing for itemClickListener.
        initViews();
        observeViewModels();
        observeSecondaryList();
        refreshViewModel();
        bindAdapterListener();
    }

    /**
     * Returns on a null banner.
     */
    public final void onBannerClick(AdBanner item, int position) {
        if (item == null) return;
        // Loads items for this banner's id in the parent-scoped view model, opens the banner's
        // target through AdBannerNavigator, and records the banner as the order source.
        welteNoViewModel.loadItems(item.getBannerId());

        AdBannerNavigator.loadBannerDelayed(getActivity(), item, "banner");

        // 上报点击事件
        mainViewModel.trackBannerClick(item, "AdClick", position);
        OrderConstants.bannerSource = "首页banner";
        SensorsClient.trackClick("button", "首页banner", "homepage_banner");
    }

    /**
     * Handles clicks on hot-material pages by the item's function code, covering ten codes from
     * 256 to 131072; any other code does nothing. item must not be null, because its code is read
     * at once.
     */
    public final void onSecondaryClick(WelteNoMCSecondaryEntity item, View v) {
        switch (item.getFunctionCode()) {
            case 4096:
                openTypefaceNote(v);

                SensorsClient.trackClick("纹身字体");
                break;
            case 2048:
                openIntelliJMatting(v);

                SensorsClient.trackClick("AI抠图");
                break;
            case 256:
                openCutCount(v);

                SensorsClient.trackClick("大图切割");
                break;
            case 1024:
                openDocumentPrint(v);

                SensorsClient.trackClick("文档打印");
                break;
            case 16384:
                openStencilEditor(v);

                SensorsClient.trackClick("button", "转线稿", "stencil");
                break;
            case 512:
                openTattooPreview(v);

                SensorsClient.trackClick("纹身预览");
                break;
            case 8192:
                openAiTattoo(v);

                SensorsClient.trackClick("AI纹身");
                break;
            case 32768:
                TattooConfig.putValue("TattooImageToImageFirstEnter", false);
                openAiImageToImage();

                SensorsClient.trackClick("图片生成纹身");
                break;
            case 65536:
                TattooConfig.putValue("ExtractFirstEnter", false);
                AppRouter.getInstance().build("/Image/Ai/TattooExtractHome").navigation();

                SensorsClient.trackClick("button", "纹身提取", "tattoo_extract");
                break;
            case 131072:
                TattooConfig.putValue("tattooMultiImageToImageEnter", false);
                AppRouter.getInstance().build("/Image/Ai/TattooMultiImageToImage").navigation();

                SensorsTracker.trackButtonClickWithPage("custom_tattoo", "纹身合成", null);
                break;
        }
    }

    public final void openDocumentPrint(@NotNull View view) {
        ClickUtil.guardClick(view);
        Analytics.reportEvent("ac_Document_print");
        AppRouter.getInstance().build("/Document/Home").navigation();
    }

    /**
     * Unlike code 1 in handleMcItemClick, this picker allows 9 images on every model. The default
     * line draft's id is passed under linedraw, and the tattoo-edit flag is set.
     */
    public final void openStencilEditor(View v) {
        ClickUtil.guardClick(v);
        Intent intent = LandaNiaEditActivity.createIntent(getActivity());
        intent.putExtra("linedraw", LineDraftDataSource.getInstance().getDefaultDraft().getLineDraftId());
        intent.putExtra("isTattooEdit", true);
        new AlbumPicker(getActivity(), intent, "args_pathList")
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(9)
                .setTattoo(true)
                .start();
    }

    /**
     * Opens the same route as function code 7, but clears only the AI-generate flag, not the
     * red-dot flag.
     */
    public final void openAiTattoo(@NotNull View view) {
        ClickUtil.guardClick(view);
        TattooRedDotConfig.putValue("Tattoo AI Generate First Enter", false);
        Navigator.navigate("/Image/AIWelteNo", null);
    }

    public final void openTypefaceNote(@NotNull View view) {
        ClickUtil.guardClick(view);
        TattooRedDotConfig.putValue("Tattoo Typeface First Enter", false);
        ClickUtil.guardClick(view);
        AppRouter.getInstance().build("/Tattoo/Note/Home").navigation();
    }

    /**
     * Launches matting for a single image, with mattingImagePathList as the launcher's key and
     * IntelliJMattingActivity as the target.
     */
    public final void openIntelliJMatting(@NotNull View view) {
        ClickUtil.guardClick(view);
        TattooRedDotConfig.putValue("Tattoo IntelliJ Matting First Enter", false);
        Intent intent = IntelliJMattingActivity.createIntent(requireContext());
        new MattingLauncher(requireActivity(), intent, "mattingImagePathList")
                .setOptions(true, true)
                .setMaxSelectCount(1)
                .start();
    }

    /**
     * Picks one image for TattooCutCountActivity. After the picker starts, it reports analytics
     * and tags the view with the Chinese text of big_size_cut.
     */
    public final void openCutCount(@NotNull View view) {
        ClickUtil.guardClick(view);
        Intent intent = TattooCutCountActivity.createIntent(requireContext());
        new AlbumPicker(requireActivity(), intent, "imagePathList")
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(1)
                .setTattoo(true)
                .start();

        Analytics.reportEvent("ac_Tattoo_ImageCutting");
        SensorsClient.setViewElementContent(view, ChineseContexts.getStringInChinese(requireContext(), R.string.big_size_cut));
    }

    /**
     * While the TattooSP flag firstTattooPreview reads true (the default when unset), a preview
     * dialog is shown and confirming it opens the crop flow; otherwise crop opens directly. This
     * method never writes the flag.
     */
    public final void openTattooPreview(@NotNull View view) {
        ClickUtil.guardClick(view);
        // If the activity is gone, the method returns here and neither analytics call runs.
        if (SpUtils.getValue("TattooSP", "firstTattooPreview", Boolean.TRUE)) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            TattooPreviewDialog tattooPreviewDialog = TattooPreviewDialog.newInstance(activity.getSupportFragmentManager());
            tattooPreviewDialog.setOnConfirmListener(this::openImageCrop);
            tattooPreviewDialog.show();
        } else {
            openImageCrop();
        }

        Analytics.reportEvent("ac_Tattoo_TattooPreview");
        SensorsClient.setViewElementContent(view, ChineseContexts.getStringInChinese(requireContext(), R.string.tattoo_preview));
    }

    /**
     * Shows the recommended-size tip, then picks one image for ImgPanelCropActivity; it is reached
     * both from the dialog's confirm and directly.
     */
    private void openImageCrop() {
        TipViews.showTipText(getString(R.string.tattoo_recommended_size));
        Intent intent = ImgPanelCropActivity.createIntent(requireContext());
        new AlbumPicker(requireActivity(), intent, "args_pathList")
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(1)
                .setTattoo(true)
                .start();
    }
}
