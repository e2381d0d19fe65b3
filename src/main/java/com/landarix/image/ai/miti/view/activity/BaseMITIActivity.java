/*
 * Hosts a style-driven image generation screen: it loads a list of styles, lets the user pick one,
 * shows a photo-selection guide, opens an album picker and hands the picked paths to
 * generateImages. The sequence goes style click, onSelectStyle, requestSceneType,
 * onSceneTypeChanged, then onGuideEntityLoaded shows the dialog, whose confirm button leads to
 * onGenerateClick, startGeneration, the picker, onImagesPicked and finally generateWithPaths.
 * Nearly every step passes through viewModel.checkRemoteConfig, and the next step runs in its
 * callback. The selected style and scene type are kept in styleGuideViewModel and read back when
 * the picker is configured and when generation starts. Subclasses supply the view model, the
 * dialogs, the page key and generateImages.
 */
package com.landarix.image.ai.miti.view.activity;

import ai.styleguide.AiNewGuideDialog;
import ai.styleguide.AiSelectImageGuideDialog;

import app.ai.guide.MutilStyleAdapter;
import app.config4.AppResources;
import app.dialog.PageConfig;
import app.image.TipViews;
import app.image.config.ImageConfig;
import app.login.CreditHelper;
import app.printer2.PrinterUtils;

import album.picker.AlbumPicker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.image.ai.common.view.activity.BasePayActivity;
import com.landarix.image.ai.miti.enums.SceneType;
import com.landarix.image.ai.miti.enums.StylePages;
import com.landarix.image.ai.miti.model.entity.MutilITIStyle;
import com.landarix.image.ai.miti.model.entity.SelectImageGuideEntity;
import com.landarix.image.ai.miti.vm.AiMutilStyleGuideViewModel;
import com.landarix.image.ai.miti.vm.BaseMITIVewModel;
import com.landarix.image.databinding.AiMultiImageToImageBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import log.Logger2;

public class BaseMITIActivity extends BasePayActivity<AiMultiImageToImageBinding> implements ScreenTrackAction {

    /**
     * Created in initViews2. initListeners then wires its style, more-play and guided-shoot
     * callbacks.
     */
    public MutilStyleAdapter styleAdapter;
    public DefaultPager pager;
    /**
     * Stays null unless a subclass overrides createGuideHelper, so every use is null-checked.
     */
    public AiNewGuideDialog guideHelper;
    /**
     * Unlike guideHelper, it is dereferenced without a null check in initListeners and
     * onGuideEntityLoaded.
     */
    public AiSelectImageGuideDialog pageController;
    public ImageView moreButton;
    public final String tag = "BaseMITIActivity==";
    public BaseMITIVewModel viewModel;
    public AiMutilStyleGuideViewModel styleGuideViewModel;
    /**
     * Built once in initImagePicker. startGeneration reconfigures its selection count and order
     * parameters before each start.
     */
    public AlbumPicker imageGenerator;

    @Nullable
    @Override
    public PageData getPageData() {
        return null;
    }

    @Override
    public void initParams() {
        super.initParams();
        // createViewModel is a subclass hook. All later methods call viewModel without null
        // checks.
        viewModel = createViewModel();
        styleGuideViewModel = getViewModel(AiMutilStyleGuideViewModel.class);
        Intent intent = getIntent();
        String styleId = intent.getStringExtra("styleId");
        // A preselected style id from the launching intent. It suppresses the first guide in
        // initViews2 and is consumed by onStyleListChanged.
        viewModel.setSelectedStyleId(styleId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews2 must run before bindClickListeners, initListeners, observeData and loadData,
        // because it creates moreButton, the dialogs, the adapter and the pager that those methods
        // use.
        initImagePicker();
        initViews2();
        bindClickListeners();
        observeData();
        initListeners();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the remote config check on every resume and discards its Boolean result through
        // a no-op callback.
        viewModel.checkRemoteConfig(BaseMITIActivity::ignoreFlagOne);
    }

    private void bindClickListeners() {
        moreButton.setOnClickListener(this::onMoreClick);
        binding.fusionImageContainer.setOnClickListener(this::onGuidedShootClick);
    }

    private void initImagePicker() {
        Consumer<ArrayList<String>> resultCallback = this::onImagesPicked;
        // Capture and preview are both enabled. The tattoo mode follows the same PrinterUtils flag
        // that chooses the loading and failure visuals.
        imageGenerator = new AlbumPicker(this, resultCallback).setCaptureEnableAndPreview(true, true)
                .setTattoo(PrinterUtils.isSpecialOrSimulated());
    }

    private void initListeners() {
        styleAdapter.setClickListener(new MutilStyleAdapter.StyleClickListener() {
            @Override
            public void onMoreClick() {
                onMorePlayClick();
                SensorsClient.trackClickElementTypeButton("更多玩法", "more_play");
            }

            @Override
            public void onStyleClick(MutilITIStyle item, int position) {
                onSelectStyle(item);
                // The "ID_MORE" entry is still passed to onSelectStyle, but it is excluded from
                // click tracking.
                if (item != null && !TextUtils.equals(item.getId(), "ID_MORE")){
                    viewModel.trackStyleClick(item, position);
                }
            }

            @Override
            public void onGuidedShootClick() {
                startGuidedShoot();
            }
        });
        // Fires on the adapter's load-more event and runs stopLoading only when a style list is
        // already present.
        styleAdapter.setLoadMoreListener(this::hideLoadingIfHasData);
        pager.setRetryListener(this::onRetry2);
        // The dialog's confirm button starts the network and remote config check that leads to
        // startGeneration.
        pageController.setConfirmListener(this::onGenerateClick);
    }

    private void observeData() {
        styleGuideViewModel.getSelectImageGuideLiveData()
                .observe(this, this::onGuideEntityLoaded);
        viewModel.getStyleListLiveData()
                .observe(this, this::onStyleListChanged);
    }

    private void initViews2() {
        SystemBarUtils.setStatusBarColor2(this, getColor(AppResources.Colors.statusBarColor));
        SystemBarUtils.setNavigationBarColor2(this, Color.WHITE);
        SystemBarUtils.enableLightBars(this);
        SystemBarUtils.setLayoutFullScreen(this);
        // createHeaderConfig builds a new PageConfig on each call, so the title and background
        // come from two separate instances.
        binding.themeToolbar.setTitle(createHeaderConfig().getTypographyConfig().getTitle());
        binding.parentContainer.setBackground(getDrawable(createHeaderConfig().getPageThemeConfig().getBackground()));
        moreButton = binding.themeToolbar.addMenuIcon(AppResources.ModuleKeys.moreMenu);
        guideHelper = createGuideHelper();
        if (guideHelper != null) {
            guideHelper.setListener(this::markGuideSeen);
        }
        pageController = createPageController();
        // Whether the adapter allows multi-select comes from the subclass hook
        // supportsMultiSelect.
        styleAdapter = new MutilStyleAdapter(supportsMultiSelect());
        binding.styleListView.setAdapter(styleAdapter);
        pager = new DefaultPager(binding.styleListView);
        // The flag defaults to true, so the guide appears the first time a page key is seen.
        // markGuideSeen later writes false under the same key.
        boolean guideEnable = SpUtils.getBoolean("Image", getPageKey(), true);
        // The guide only opens here when no style was preselected. With a preselected style,
        // onStyleListChanged opens it after auto-selecting that style.
        if (guideHelper != null && guideEnable && TextUtils.isEmpty(viewModel.getSelectedStyleId())) {
            guideHelper.show();
        }
    }

    /**
     * 检测是否有权益
     */
    private boolean isBenefitAvailable() {
        // True only for a non-member with a positive credit balance. For example, a non-member
        // with 0.0 credits gets false.
        return CreditHelper.isNonMember() && viewModel.getRemainingCredits3() > 0.0;
    }

    @SensorsDataInstrumented
    private void onMoreClick(View view) {
        // ClickUtil handles the view before the action, and the analytics helper records the click
        // afterwards.
        ClickUtil.onViewClick(view);
        onMoreAction();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGuidedShootClick(View view) {
        ClickUtil.onViewClick(view);
        startGuidedShoot();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void markGuideSeen() {
        // Called from the guide dialog's listener, so the guide is not shown again for this page
        // key.
        ImageConfig.setValue(getPageKey(), false);
    }

    /**
     * 开始拍摄引导页
     */
    public final void startGuidedShoot() {
        // Clears any earlier style and scene, so that startGeneration takes its GUIDED_SHOOT
        // branch, which needs no style.
        styleGuideViewModel.setSceneType(null);
        styleGuideViewModel.setSelectedStyle(null);
        viewModel.setSelectedStyle(null);
        requestSceneType(SceneType.GUIDED_SHOOT);
    }

    private void loadData() {
        // When offline, it shows the network-loss page and registers a callback that reloads
        // through reloadIfAlive once connectivity returns.
        if (!NetworkUtil.isNetworkConnected()) {
            pager.showNetworkLoss();
            if (supportsMultiSelect()) {
                binding.fusionImageContainer.setVisibility(View.VISIBLE);
            }
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, () -> reloadIfAlive());
            return;
        }
        // When online, it shows the loading state, loads styles (true), re-checks remote config
        // and loads credits.
        updateLoadingState();
        // 加载样式
        viewModel.loadStyles(true);
        // 检测远程配置
        viewModel.checkRemoteConfig(BaseMITIActivity::ignoreFlagFive);
        // 加载积分
        viewModel.loadCredits();
    }

    private void stopLoading() {
        // Passes false to the same loadStyles call that loadData makes with true.
        viewModel.loadStyles(false);
    }

    public final void reloadIfAlive() {
        // Guards the delayed network callback so it never reloads into an activity that is
        // finishing.
        if (!isFinishing()) {
            loadData();
        }
    }

    /**
     * 子类可重写这个方法，默认返回false
     */
    public boolean supportsMultiSelect() {
        return false;
    }

    public final void updateLoadingState() {
        // Uses the same PrinterUtils flag as the picker's tattoo mode and showLoadFailed.
        if (PrinterUtils.isSpecialOrSimulated()) {
            pager.showTattooLoading();
        } else {

            pager.showLoading();
        }
    }

    @Override
    public void onPaySuccess() {
        // After payment the remote config is checked again and its result is ignored.
        viewModel.checkRemoteConfig(BaseMITIActivity::ignoreFlagSix);
    }

    public final void onGuideConfirmed(Boolean isRemoteConfig) {
        // The remote config flag is ignored; generation always proceeds to startGeneration.
        startGeneration();
    }

    public final void onRetry2() {
        Logger2.tag(tag).log("onRetry===");
        loadData();
    }

    /**
     * 开始生成图片
     * 
     * @param sceneType 场景类型
     * @param pathList 图片路径列表
     * @param style 选中的样式
     */
    public void generateImages(SceneType sceneType, List<String> pathList, MutilITIStyle style) {};

    public final void hideLoadingIfHasData() {
        // Reads the LiveData value twice: it must be non-null and non-empty before loading is
        // stopped.
        if (viewModel.getStyleListLiveData().getValue() != null && !viewModel.getStyleListLiveData().getValue().isEmpty()) {
            stopLoading();
        }
    }

    public final void onGuideEntityLoaded(SelectImageGuideEntity guideEntity) {
        // 有拍摄引导时显示选择图片弹窗
        if (guideEntity != null) {
            pageController.show();
        }
    }

    /**
     * 处理样式选中
     */
    public final void onSelectStyle(MutilITIStyle item) {
        Logger2.tag(tag).log("onSelectStyle: item===" + item);
        // It returns silently when the item, its scene code or the SceneType resolved from that
        // code is null, so nothing is stored and no dialog opens.
        if (item == null || item.getSceneType() == null) {
            return;
        }
        SceneType sceneType = SceneType.getByCode(item.getSceneType());
        if (sceneType == null) {
            return;
        }
        // The same style goes into both view models. startGeneration and generateWithPaths read it
        // back from styleGuideViewModel.
        styleGuideViewModel.setSelectedStyle(item);
        viewModel.setSelectedStyle(item);
        requestSceneType(sceneType);
    }

    /**
     * 子类去实现这个方法，覆写这个方法会使相应的抽屉展示出现
     */
    public AiNewGuideDialog createGuideHelper() {
        // Returning a dialog enables the guide drawer in initViews2 and onStyleListChanged.
        return null;
    }

    public PageConfig createHeaderConfig() {
        return new PageConfig();
    }

    /**
     * This key is used both for the SpUtils guide flag and for the value markGuideSeen writes.
     */
    public String getPageKey() {
        return null;
    }

    public AiSelectImageGuideDialog createPageController() {
        return null;
    }

    public BaseMITIVewModel createViewModel() {
        return null;
    }

    public final void scrollToPosition(int position) {
        // Called through styleListView.post, so it runs after the new list has been handed to the
        // adapter.
        binding.styleListView.smoothScrollToPosition(position);
    }

    public final void onStyleListChanged(List<MutilITIStyle> styles) {
        Logger2.tag(tag).log("styleList===" + styles);
        // A null list means loading failed, and an empty list means no data. In both cases the
        // fusion container shows only in multi-select mode.
        if (styles != null) {
            if (styles.isEmpty()) {
                // 空数据
                pager.showEmptyData();
                if (supportsMultiSelect()) {
                    binding.fusionImageContainer.setVisibility(View.VISIBLE);
                }
            } else {
                binding.fusionImageContainer.setVisibility(View.GONE);
                // 数据正常
                pager.reset();
                styleAdapter.setStyleList(styles, true, viewModel.hasNoMore());
                // Resolves the preselected id from the intent. For example, an id at index 5
                // auto-selects that style and scrolls to position 5.
                MutilITIStyle targetStyle = viewModel.findStyleById(viewModel.getSelectedStyleId());
                int index = viewModel.indexOfStyle(viewModel.getSelectedStyleId());
                if (null != targetStyle) {
                    // 自动选中
                    onSelectStyle(targetStyle);
                    // 弹出引导抽屉
                    if (guideHelper != null && SpUtils.getBoolean("Image",
                            getPageKey(),
                            true)) {
                        guideHelper.show();
                    }
                }
                // item较靠后时可以自动滚动到指定位置
                if (index > -1) {
                    binding.styleListView.post(() -> scrollToPosition(index));
                }
            }
        } else {
            // 加载失败
            if (supportsMultiSelect()) {
                binding.fusionImageContainer.setVisibility(View.VISIBLE);
            }
            pager.showLoadFailed(PrinterUtils.isSpecialOrSimulated());
        }
        // Clearing the id after every emission means the auto-select and scroll happen only once,
        // not on later list updates.
        viewModel.setSelectedStyleId(null);
    }

    public void onMorePlayClick(){};

    public void onPurchaseSuccess() {
    }

    public void onMoreAction(){}

    /**
     * 检测远程配置后在这里发起场景
     */
    public final void onSceneTypeChanged(SceneType sceneType, Boolean isRemoteSwitch) {
        // A member whose generate status is 1 goes to the onPurchaseSuccess hook instead of the
        // guide dialog.
        if (viewModel.isMember() && viewModel.getGenerateStatus() == 1) {
            onPurchaseSuccess();
        } else {
            // The scene type and guide entity stored here are what the dialog and startGeneration
            // rely on later.
            styleGuideViewModel.setSceneType(sceneType);
            styleGuideViewModel.setSelectImageGuide(viewModel.getGuideEntity(sceneType));
        }
    }

    public final void onGenerateClick() {
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(AppResources.ErrorMessages.networkUnavailable);
            return;
        }
        // The dialog confirmation still waits for the remote config check before starting the
        // picker.
        viewModel.checkRemoteConfig(this::onGuideConfirmed);
    }

    private void onImagesPicked(List<String> pathList) {
        Logger2.log("pathList==%s", pathList);
        // An empty or cancelled pick ends here without a network check or generation.
        if (pathList == null || pathList.isEmpty()) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(AppResources.ErrorMessages.networkUnavailable);
            return;
        }
        viewModel.checkRemoteConfig(r -> generateWithPaths(pathList, r));
    }

    public final void generateWithPaths(List pathList, Boolean remoteSwitch) {
        // The remote switch is ignored. The scene type and style come from what onSceneTypeChanged
        // and onSelectStyle stored earlier.
        generateImages(styleGuideViewModel.getSceneType(), pathList,
                styleGuideViewModel.getSelectedStyle());
    }

    public final void requestSceneType(SceneType sceneType) {
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(AppResources.ErrorMessages.networkUnavailable);
            return;
        }
        viewModel.checkRemoteConfig(r -> onSceneTypeChanged(sceneType, r));
    }

    public final void startGeneration() {
        SceneType sceneType = styleGuideViewModel.getSceneType();
        // The watermark option applies only to non-members whose generate status is 2, which
        // differs from the status 1 case in onSceneTypeChanged.
        boolean nonMemberWatermarkAvailable = !viewModel.isMember()
                && viewModel.getGenerateStatus() == 2;
        Logger2.tag(tag).log("非会员是否可用==%s", nonMemberWatermarkAvailable);
        if (SceneType.GUIDED_SHOOT.equals(sceneType)) {
            // Guided shooting always asks for exactly 2 images and needs no selected style.
            imageGenerator.setSelectCount(2)
                    .setOrderParams(createOrderEntity(null), nonMemberWatermarkAvailable, isBenefitAvailable())
                    .start();
            return;
        }
        MutilITIStyle selectedStyle = styleGuideViewModel.getSelectedStyle();
        if (selectedStyle == null) {
            return;
        }
        // A style whose page code maps to no StylePages value stops here without opening the
        // picker.
        StylePages stylePages = StylePages.getByCode(selectedStyle.getStylePages());
        Logger2.DEFAULT.tagged(tag).log("stylePages==%s", stylePages);
        if (stylePages == null) {
            return;
        }
        if (StylePages.RANGE_TWO_TO_SIX.equals(stylePages)) {
            // The RANGE_TWO_TO_SIX case lets the user pick anywhere from 2 to 6 images. Every
            // other value asks for exactly getCount() images.
            imageGenerator.setSelectRange(2, 6)
                    .setOrderParams(createOrderEntity(null), nonMemberWatermarkAvailable, isBenefitAvailable())
                    .start();
            return;
        }
        imageGenerator.setSelectCount(stylePages.getCount())
                .setOrderParams(createOrderEntity(null), nonMemberWatermarkAvailable, isBenefitAvailable())
                .start();
    }

    /**
     * No-op callbacks for checkRemoteConfig calls whose Boolean result is not needed.
     */
    public static void ignoreFlagOne(Boolean flag) {
    }

    public static void ignoreFlagFive(Boolean flag) {
    }

    public static void ignoreFlagSix(Boolean flag) {
    }
}
