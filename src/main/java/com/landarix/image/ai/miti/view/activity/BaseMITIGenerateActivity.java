/*
 * A base screen for generating images from a list of input photos and a chosen style. The
 * launching intent supplies the photos and style, the view model runs the generation, and the
 * results appear in a preview sized to the image's aspect ratio, with a thumbnail list when there
 * are several results. onCreate wires things in a fixed order: picker, views (which create the
 * loading dialog and style panel), click listeners, view-model observers, panel listeners, then
 * data loading. View-model live data drive which container is visible: page state switches between
 * loading and images, fail state shows the failure container, and new URLs redraw the preview.
 * Subclasses supply the view model and fill in the empty hooks.
 */
package com.landarix.image.ai.miti.view.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.guide.ThumbAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.image.ai.common.enums.FailState;
import com.landarix.image.ai.common.enums.PageState;
import com.landarix.image.ai.common.view.activity.BasePayActivity;
import com.landarix.image.ai.iti.model.entity.ThumbEntity;
import com.landarix.image.ai.miti.enums.SceneType;
import com.landarix.image.ai.miti.enums.StylePages;
import com.landarix.image.ai.miti.model.entity.MutilGenerateEntity;
import com.landarix.image.ai.miti.model.entity.MutilITIStyle;
import com.landarix.image.ai.miti.vm.BaseMITIGenerateVewModel;
import com.landarix.image.databinding.AiMitiGenerateActivityBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUriUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import app.decor.PaddingDecoration;
import androidx.appcompat.content.res.AppCompatResources;
import me.ProgressLoadingDialog;
import logging.Logger2;
import app.login.CreditHelper;
import app.style.panel.MutilStylePanelFragment;
import album.picker.AlbumPicker;
import app.printer2.PrinterUtils;
import app.config4.AppResources;
import app.dialog.PageThemeConfig;
import app.image.TipViews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片生成页基类
 */
public class BaseMITIGenerateActivity extends BasePayActivity<AiMitiGenerateActivityBinding> implements ScreenTrackAction {
    /**
     * Used as the Logger2 tag for every log line written by this class.
     */
    public final String logTag = "BaseMITIGenerate==";
    /**
     * Assigned in initParams from createViewModel, which returns null in this class. Every later
     * use here dereferences it, so a subclass has to return a real instance.
     */
    public BaseMITIGenerateVewModel viewModel;
    /**
     * Created in initViews3. setupStyleListeners, onImagesLoaded and onPayCancelled call it, so
     * they must run after initViews3.
     */
    public MutilStylePanelFragment bottomPanel;
    /**
     * Created in initViews3. setupStyleListeners installs its timeout callback, so it must exist
     * before that call.
     */
    public ProgressLoadingDialog loadingDialog;
    /**
     * Only built below Android 13 (see onCreate). checkStoragePermission only touches it on those
     * versions.
     */
    public ThemePermissionHelper permissionHelper;
    /**
     * Built in initImagePicker. It handles photo picking and also starts the selection-plus-order
     * flow in showPayDialog.
     */
    public AlbumPicker payHelper;
    /**
     * Raw scene code from the intent, default 0. showPayDialog maps it through
     * SceneType.getByCode.
     */
    public int sceneType;
    /**
     * Stays null until the first result with more than one image. setupThumbnailList replaces it
     * each time.
     */
    public ThumbAdapter thumbAdapter;
    /**
     * Toolbar icon added in initViews3. bindClickListeners requires it to be non-null.
     */
    public ImageView backButton;

    /**
     * Callback for fetchConfig when the caller has no use for the Boolean result.
     */
    public static void onNoOpResult(Boolean result) {
    }

    /**
     * Turns the Boolean result of saveBitmap into a success or failure tip.
     */
    public static void showResultToast(Boolean success) {
        TipViews.showTipRes(success ? AppResources.ErrorMessages.resultSuccess : AppResources.ErrorMessages.resultFailure);
    }

    @Override
    public void initParams() {
        super.initParams();
        // The view model must exist before setGenerateParams. Missing extras fall back to
        // sceneType 0, bzType 0 and stylePages 1, and pathList or the "stype_id" style id may be
        // null.
        viewModel = createViewModel();
        ArrayList<String> pathList = getIntent().getStringArrayListExtra("pathList");
        sceneType = getIntent().getIntExtra("sceneType", 0);
        int bzType = getIntent().getIntExtra("bzType", 0);
        int stylePages = getIntent().getIntExtra("stylePages", 1);
        String styleId = getIntent().getStringExtra("stype_id");
        viewModel.setGenerateParams(pathList, styleId, sceneType, bzType, stylePages);
        Logger2.tag(logTag).log("pathList===" + pathList + " mStyleId===" + styleId + "  mSceneType===" + sceneType + "  mBzType===" + bzType);
    }

    /**
     * Subclass hook that provides the screen's view model. The base returns null.
     */
    public BaseMITIGenerateVewModel createViewModel() {
        return null;
    }

    /**
     * Preview hook. It receives either a one-element list (single result) or the whole result list
     * (thumbnail mode).
     */
    public void onImagesSelected(ArrayList<String> imagePaths) {
    }

    /**
     * Permission callback. Only a grant leads to saving; a denial, including a permanent one, does
     * nothing.
     */
    private void onPermissionResult(boolean granted, boolean alwaysDenied) { // 存储权限
        if (granted) {
            BaseMITIGenerateActivity.this.requestStoragePermission();
        }
    }

    /**
     * 获取原图Url
     */
    public String getCurrentImageUrl() {
        // Returns the URL at the view model's selected position. It returns an empty string when
        // there is no entity or its URL list is null or empty.
        MutilGenerateEntity entity = viewModel.getGenerateEntity();
        Logger2.tag(logTag).log("generateEntity===%s", entity);
        if (entity != null && entity.getImageUrls() != null && !entity.getImageUrls().isEmpty()) {
            return (String) entity.getImageUrls().get(viewModel.getSelectedPositionIndex());
        }
        return "";
    }

    private void requestStoragePermission() {
        // Saves the current image through the view model and reports the outcome with
        // showResultToast. It is reached after a storage grant, or directly on Android 13 and
        // above.
        viewModel.saveBitmap(BaseMITIGenerateActivity.this, BaseMITIGenerateActivity::showResultToast);
    }

    private void initImagePicker() { // 初始化上传容器
        // Picked photos go to onImagePathsSelected. Capture and preview are enabled, and the
        // special flag comes from PrinterUtils.
        payHelper = new AlbumPicker(this, selectPhotoList -> onImagePathsSelected(selectPhotoList)).setCaptureEnableAndPreview(true, true).setTattoo(PrinterUtils.isSpecialOrSimulated());
    }

    private void setupStyleListeners() {
        // 更多风格
        bottomPanel.setOnItemSelectListener(new MutilStylePanelFragment.OnItemSelectListener() {
            @Override
            public void onMoreStyleClick() {// 更多风格
                SensorsClient.trackClickElementTypeButton("更多风格", "more_style");
                BaseMITIGenerateActivity.this.finish();
            }

            @Override
            public void onItemSelected(MutilITIStyle style, int position) {
            }
        });
        // 风格生图图片切换
        bottomPanel.setOnRefreshGenerateListener(BaseMITIGenerateActivity.this::generateImage);
        // 生图超时提示失败
        loadingDialog.setTimeoutCallback(BaseMITIGenerateActivity.this::onGenerateFailed);
    }

    /**
     * The activity is the lifecycle owner, so these callbacks only fire while it is active and are
     * removed when it is destroyed.
     */
    private void observeViewModel() {
        viewModel.getFailStateLiveData().observe(this, BaseMITIGenerateActivity.this::onFailStateChanged);
        viewModel.getPageStateLiveData().observe(this, BaseMITIGenerateActivity.this::onPageStateChanged);
        // 生图数据回调
        viewModel.getGenerateUrlsLiveData().observe(this, BaseMITIGenerateActivity.this::onImagesLoaded);
        viewModel.getSelectedStyleLiveData().observe(this, BaseMITIGenerateActivity.this::onStyleSelected);
    }

    protected void onGenerateFailed() {
        // Besides the tip, it cancels pending work and sets FAIL, which makes onFailStateChanged
        // switch the layout to the failure container.
        TipViews.showTipRes(AppResources.ErrorMessages.generateError);
        viewModel.clearDisposables();
        viewModel.setFailState(FailState.FAIL);
    }

    /**
     * Every fail state dismisses the dialog, cancels view-model work and shows the failure
     * container before the kind-specific step. For NOT_ENOUGH_BALANCE the step is the
     * onPurchaseSuccess hook rather than a tip.
     */
    private void onFailStateChanged(FailState failState) {
        Logger2.tag(logTag).log("failState===%s", failState);
        loadingDialog.dismissIfAdded();
        viewModel.clearDisposables();
        binding.loadingContainer.setVisibility(View.GONE);
        binding.failContainer.setVisibility(View.VISIBLE);
        binding.generateImageContainer.setVisibility(View.GONE);
        switch (failState) {
            // 生成失败
            case FAIL:
                TipViews.showTipRes(AppResources.ErrorMessages.generateError);
                break;
            case VIOLATION://违规拦截
                TipViews.showTipRes(AppResources.ErrorMessages.violationError);
                break;
            // 无网络
            case NETWORK_AVAILABLE:
                TipViews.showTipRes(AppResources.ErrorMessages.networkError);
                break;
            //余额不足
            case NOT_ENOUGH_BALANCE:
                onPurchaseSuccess();
                break;
            default:
                break;
        }
    }

    /**
     * GENERATING shows only the loading container. GENERATE dismisses the dialog, shows the image
     * container and refreshes the image view layout. Any other state leaves visibility unchanged.
     */
    private void onPageStateChanged(PageState pageState) {
        switch (pageState) {
            // 生成中
            case GENERATING:
                binding.loadingContainer.setVisibility(View.VISIBLE);
                binding.failContainer.setVisibility(View.GONE);
                binding.generateImageContainer.setVisibility(View.GONE);
                break;
            // 生图成功
            case GENERATE:
                loadingDialog.dismissIfAdded();
                binding.loadingContainer.setVisibility(View.GONE);
                binding.failContainer.setVisibility(View.GONE);
                binding.generateImageContainer.setVisibility(View.VISIBLE);
                binding.imageGenerateView.refreshLayout();
                break;
            default:
                break;
        }
    }

    private void onImagesLoaded(List<String> urls) {
        loadingDialog.dismissIfAdded();
        // Selection is reset to 0 before drawing, so the shown image, the first thumbnail and
        // getCurrentImageUrl agree. The panel and config are then refreshed.
        viewModel.setSelectedPosition(0);
        showGeneratedImages(urls);
        bottomPanel.refreshSelection();
        loadGenerateState();
    }

    private void onStyleSelected(MutilITIStyle style) {
        // 展示风格名称
        Logger2.tag(logTag).log("selectStyle===%s", style);
        // A null style or a closing screen is ignored. Otherwise the toolbar shows the style name.
        if (style == null || isFinishing()) {
            return;
        }
        binding.themeToolbar.setTitle(style.getName());
        // 重新把图片内容加到列表View,获取缓存
        MutilGenerateEntity entity = viewModel.getGenerateEntity();
        if (entity != null) {
            // If an entity is already cached, its images are reused without generating. Setting
            // GENERATE first makes showGeneratedImages lay out at once instead of waiting for a
            // layout pass.
            viewModel.setPageState(PageState.GENERATE);
            viewModel.setSelectedPosition(0);
            showGeneratedImages(entity.getImageUrls());
            viewModel.setLastStyleId(entity.getStyleId());
        } else {
            // With no cached entity, a new generation starts for the selected style.
            generateImage();
        }
    }

    private void initViews3() { // 状态栏与导航栏颜色
        // Configures the system bars, then builds the toolbar icon, loading dialog and style panel
        // that later setup steps depend on.
        SystemBarUtils.setStatusBarColor2(BaseMITIGenerateActivity.this, getColor(AppResources.Colors.themeBackground));
        SystemBarUtils.setNavigationBarColor2(BaseMITIGenerateActivity.this, -1);
        SystemBarUtils.enableLightBars(BaseMITIGenerateActivity.this);
        SystemBarUtils.setLayoutFullScreen(BaseMITIGenerateActivity.this);
        backButton = binding.themeToolbar.addMenuIcon(AppResources.ModuleKeys.toolbarActionIcon);// 返回
        // 收集
        binding.actionCollectText.setVisibility(isPrintEnabled() ? View.VISIBLE : View.GONE);
        // 编辑
        binding.actionTransferLineText.setVisibility(isEditEnabled2() ? View.VISIBLE : View.GONE);
        loadingDialog = ProgressLoadingDialog.newInstance(getSupportFragmentManager(), "ITILoadingDialog");
        // Both the loading animation and the colors and backgrounds below come from
        // getStyleConfig, so a subclass can theme the page by overriding it.
        loadingDialog.setAnimGuideRes(getStyleConfig().getResLoadingLottie());
        PageThemeConfig config = getStyleConfig();
        binding.mainContainer.setBackgroundColor(getColor(config.getBackground()));
        // 生成图标
        binding.generateIconView.setBackground(AppCompatResources.getDrawable(this, config.getRefreshIcon()));
        // 生成按钮背景与文字颜色
        binding.reloadGenerate.setBackground(AppCompatResources.getDrawable(this, config.getButtonBackground()));
        binding.generateImageText.setTextColor(getColor(config.getButtonTextColor()));
        binding.failImageLayout.setBackground(AppCompatResources.getDrawable(this, config.getDefaultBackground()));
        binding.loadingContent.setBackground(AppCompatResources.getDrawable(this, config.getDefaultBackground()));
        bottomPanel = MutilStylePanelFragment.newInstance(getSupportFragmentManager(), binding.panelContainer);
        // Posted to the root view so that the panel opens only after the first layout pass.
        binding.rootView.post(this::hideBottomPanel);
    }

    private void hideBottomPanel() {
        // 主视图绘制完成后，刷新面板状态
        bottomPanel.open();
    }

    private void loadData() {
        // When online, loads styles, config and quota. When offline, waits for a
        // network-capability callback, and retryLoadIfActive reloads unless the screen is closing.
        if (NetworkUtil.isNetworkConnected()) {
            viewModel.loadStyles(); // 获取风格列表
            viewModel.loadConfig();
            loadGenerateState();
        } else {
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::retryLoadIfActive);
        }
    }

    private void retryLoadIfActive() {
        if (!isFinishing()) loadData();
    }

    public void loadGenerateState() {
        // Re-fetches config so that quota values such as the remaining free count are current. The
        // result is ignored.
        viewModel.fetchConfig(BaseMITIGenerateActivity::onNoOpResult);
    }

    public final void showGeneratedImages(List<String> imageUrls) {
        //已生成时直接设置布局,否则等布局完成后再设置
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        if (viewModel.getPageStateLiveData().getValue() == PageState.GENERATE) {
            showImagesLayout(imageUrls);
        } else {
            // Otherwise layout waits for the next global layout. The listener removes itself on
            // its first call, so the images are applied once.
            binding.generateImageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.generateImageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showImagesLayout(imageUrls);
                }
            });
        }
    }

    public final void showImagesLayout(List<String> pathList) {
        int bottomHeight = binding.bottomActionLayout.getHeight();
        Logger2.tag(logTag).log("图片pathList===%s", pathList);
        View container = binding.generateImageContainer;
        // Available height is the container height minus its padding, the bottom action bar and
        // 12dp. Example: 1600px container, no padding, 200px bar and 12dp = 36px at density 3
        // gives 1364px.
        int maxImageHeight = container.getHeight() - container.getPaddingTop() - container.getPaddingBottom() - bottomHeight - SystemBarUtils.dpToPx(12f);
        Logger2.root.tag(logTag).log("maxImageHeight===%s", maxImageHeight);
        // Zero or less means the views are not measured yet, so nothing is drawn.
        if (maxImageHeight <= 0) {
            return;
        }
        final String path = pathList.get(0);
        Logger2.root.tag(logTag).log("refreshLayoutAndSetImage：path===%s", path);
        // Only the first path's aspect ratio sizes the preview, whatever the other images' ratios
        // are.
        applyImageRatio(maxImageHeight, path, pathList, BitmapUtils.getImageAspectRatio(path));
    }

    private void applyImageRatio(int maxImageHeight, String path, List<String> pathList, String ratio) {
        Logger2.tag(logTag).log("图片比例ratio===%s", ratio);
        // An empty ratio aborts before any layout or image change.
        if (TextUtils.isEmpty(ratio)) return;
        // Exactly "1:1" is replaced with "1:1.001" before use. Every other ratio passes through
        // unchanged.
        ratio = ratio.equals("1:1") ? "1:1.001" : ratio;
        AiMitiGenerateActivityBinding binding = this.binding;
        View parent = binding.generateParentImage;
        View child = binding.imageGenerateView;
        applyRatioLayout(parent, child, ratio, maxImageHeight);
        binding.imageGenerateView.setImage(ImageUriUtil.fromPath(path));
        // More than one path shows the thumbnail list. A single path instead previews on click and
        // clears thumbnails left from an earlier multi-image result.
        if (pathList.size() > 1) { // 列表显示缩略图
            setupThumbnailList(pathList);
        } else if (pathList.size() == 1) { // 列表不显示缩略图
            binding.imageGenerateView.setOnViewClickListener(v -> onSingleImageClick(pathList, v));
            if (thumbAdapter != null) {
                thumbAdapter.clearThumbs();
                Logger2.root.tag(logTag).log("缩略图clear===");
            }
        }
        // Subclass hook run after each image is applied here or switched in switchImage.
        onImageChanged();
    }

    public void onImageChanged() {
    }

    private void onSingleImageClick(List<String> pathList, View v) {
        onImagesSelected(new ArrayList<>(Collections.singletonList(pathList.get(0))));
    }

    /**
     * Caps the parent's height at maxImageHeight and its width at screen width minus 24dp, with a
     * minimum height of 197dp (215 minus 18). The "H," prefix tells ConstraintLayout to compute
     * height from width: for "3:4", a 1000px width gives 1333px, still limited by the caps.
     */
    public final void applyRatioLayout(@NonNull View parent, @NonNull View child, String ratio, int maxImageHeight) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) parent.getLayoutParams();
        params.matchConstraintMaxHeight = maxImageHeight;
        params.matchConstraintMaxWidth = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPx(24f);
        params.matchConstraintMinHeight = SystemBarUtils.dpToPx(215f - 18f);
        params.dimensionRatio = "H," + ratio;
        parent.setLayoutParams(params);
        ConstraintLayout.LayoutParams childParams = (ConstraintLayout.LayoutParams) child.getLayoutParams();
        childParams.dimensionRatio = "H," + ratio;
        child.setLayoutParams(childParams);
    }

    public void onBack() {
    }

    public final void setupThumbnailList(List<String> pathList) {
        // Builds a fresh vertical list view and adapter on each call. Item animations are off, and
        // position 0 is preselected to match the view model's reset selection.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        View view = LayoutInflater.from(this).inflate(AppResources.Layout2.thumbListLayout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        thumbAdapter = new ThumbAdapter();
        RecyclerView recycler = view.findViewById(AppResources.Id.thumbRecycler);
        recycler.addItemDecoration(new PaddingDecoration(SystemBarUtils.dpToPx(2f)));
        recycler.setLayoutManager(manager);
        recycler.setAdapter(thumbAdapter);
        recycler.setItemAnimator(null);
        // Thumbnail entities come from the view model; the log is guarded because the list may be
        // null or empty.
        List<ThumbEntity> thumbs = viewModel.toThumbEntities(pathList);
        if (thumbs != null && !thumbs.isEmpty()) {
            Logger2.tag(logTag).log("refreshLayoutAndSetImage：thumbPath===%s", thumbs.get(0).getPath());
        }
        thumbAdapter.setThumbs(thumbs);
        thumbAdapter.setSelectedPosition(0);
        // The list is installed as the image view's control view, and a tap on the image previews
        // the whole list.
        binding.imageGenerateView.setControlView(view);
        thumbAdapter.setSelectListener(BaseMITIGenerateActivity.this::onSwitch);
        binding.imageGenerateView.setOnViewClickListener(v -> onPreviewClick(pathList, v));
    }

    private void onSwitch(int position) {
        Logger2.tag(logTag).log("onSwitch: position===%s", position);
        switchImage(position);
    }

    public void switchImage(int position) {
        Logger2.tag(logTag).log("handleSwitchAfterImage: position===%s", position);
        // A repeat tap on the selected position, or a missing bitmap, leaves the image unchanged.
        Bitmap bitmap = viewModel.getGenerateBitmap(position);
        if (position == viewModel.getSelectedPositionIndex() || bitmap == null) return;
        // Moving to a higher index animates with -1 and a lower one with +1. Example: selected 0,
        // tap 2 gives -1.
        int direction = position > viewModel.getSelectedPositionIndex() ? -1 : 1;
        binding.imageGenerateView.setImageWithTransition(direction, bitmap);
        viewModel.setSelectedPosition(position);
        onImageChanged();
    }

    private void onPreviewClick(List<String> pathList, View v) {
        // The cast only succeeds when the list passed in is actually an ArrayList.
        onImagesSelected((ArrayList<String>) pathList);
        Logger2.tag(logTag).log("doJumpPreview: ");
    }

    public void onEdit() {
    }

    private void checkStoragePermission() {
        // Below Android 13 storage permission is requested first. On 13 and above the image is
        // saved directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.request(this::onPermissionResult);
        } else {
            BaseMITIGenerateActivity.this.requestStoragePermission();
        }
    }

    public final void updateWindowSecure() {
        // Non-members get FLAG_SECURE, which blocks screenshots and screen recording of this
        // window. Members have it cleared; this runs on create and after payment.
        if (!viewModel.isMember()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public final void generateImage() {
        // When offline, the fail state is set directly, so the observer shows the network tip and
        // the failure container.
        if (!NetworkUtil.isNetworkConnected()) {
            viewModel.getFailStateLiveData().setValue(FailState.NETWORK_AVAILABLE);
            return;
        }
        Logger2.tag(logTag).log("startGenerateImage: getQuantityConfig==" + viewModel.getRemainingFreeCount());
        // Config is refreshed before onQuantityChecked so that it reads the current remaining free
        // count.
        viewModel.fetchConfig(BaseMITIGenerateActivity.this::onQuantityChecked);
    }

    private void onQuantityChecked(Boolean currentAvailable) {
        // A non-zero remaining free count hands over to the onPurchaseSuccess hook without
        // generating. Zero starts the generation.
        if (viewModel.getRemainingFreeCount() != 0) {
            onPurchaseSuccess();
        } else {
            // GENERATING is set only when nothing was generated yet, so earlier results stay
            // visible under the progress dialog.
            if (!viewModel.hasGenerated()) viewModel.setPageState(PageState.GENERATING);
            loadingDialog.showProgress();
            viewModel.generateMultiImage(this);
        }
    }

    public final void showPayDialog() {
        SceneType sceneType1 = SceneType.getByCode(this.sceneType);
        // An unknown scene code returns without opening the picker.
        if (sceneType1 == null) return;
        boolean isGuideScene = SceneType.GUIDED_SHOOT.equals(sceneType1);
        boolean isNonVip = !viewModel.isMember();
        // firstPay is true only for a non-member whose remaining free count is exactly 2.
        boolean firstPay = isNonVip && viewModel.getRemainingFreeCount() == 2;
        Logger2.tag(logTag).log("非会员是否可用==" + firstPay);
        // Guided shooting always asks for exactly 2 photos. Other scenes use the view model's
        // style-pages code: 2 to 6 photos for RANGE_TWO_TO_SIX, otherwise that page's fixed count,
        // and an unknown code returns.
        if (isGuideScene) {
            payHelper.setSelectCount(2).setOrderParams(createOrderEntity(null), firstPay, hasEnoughQuota()).start();
        } else {
            StylePages stylePages = StylePages.getByCode(viewModel.getStylePagesFor(false));
            Logger2.root.tag(logTag).log("stylePages==" + stylePages);
            if (stylePages == null) return;
            if (StylePages.RANGE_TWO_TO_SIX.equals(stylePages)) {
                payHelper.setSelectRange(2, 6).setOrderParams(createOrderEntity(null), firstPay, hasEnoughQuota()).start();
            } else {
                payHelper.setSelectCount(stylePages.getCount()).setOrderParams(createOrderEntity(null), firstPay, hasEnoughQuota()).start();
            }
        }
    }

    private boolean hasEnoughQuota() {
        // True only for a non-member, per CreditHelper, with a credit balance above 0.
        return CreditHelper.isNonMember() && viewModel.getRemainingCredits2() > 0.0;
    }

    public boolean isPrintEnabled() {
        return false;
    }

    public boolean isEditEnabled2() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views must exist before listeners, observers and panel callbacks are
        // attached, and loadData comes last.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        initImagePicker();
        initViews3();
        bindClickListeners();
        observeViewModel();
        setupStyleListeners();
        loadData();
        updateWindowSecure();
    }

    public void onPayCancelled() {
        // Restores the panel to the view model's last style index. A negative index means nothing
        // to restore.
        int lastPosition = viewModel.getSelectedStyleIndex();
        Logger2.error("onPaymentFail: lastPosition===%s", lastPosition);
        if (lastPosition >= 0) {
            bottomPanel.setSelectedPosition(lastPosition); // 还原风格选择位置
        }
    }

    @Override
    public void onPaySuccess() {
        // Refreshes config and then regenerates, and re-applies the secure flag because membership
        // may have changed.
        viewModel.fetchConfig(this::onQuotaUpdated2);
        updateWindowSecure();
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return null;
    }

    /**
     * 保存
     */
    private void onSaveClick(View view) {
        // Each click handler first passes the view to ClickUtil.handleClick before tracking or
        // acting.
        ClickUtil.handleClick(view);
        SensorsClient.trackClickElementTypeButton("保存", "save");
        // Goes through the version-dependent permission path before saving.
        checkStoragePermission();
    }

    /**
     * 去编辑
     */
    private void onEditClick(View view) {
        ClickUtil.handleClick(view);
        SensorsClient.trackClickElementTypeButton("去编辑", "edit");
        // Delegates to the empty subclass hook.
        onEdit();
    }

    public void onCustomize() {
    }

    /**
     * 打印点击
     */
    private void onPrintClick(View view) {
        ClickUtil.handleClick(view);
        SensorsClient.trackClickElementTypeButton("打印", "print");
        onPrint();
    }

    public void onPrint() {
    }

    public void onPurchaseSuccess() {
    }

    /**
     * 收集点击
     */
    private void onCustomizeClick(View view) {
        ClickUtil.handleClick(view);
        // Unlike the other buttons, this one records no tracking event.
        onCustomize();
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        ClickUtil.handleClick(view);
        onBack();
    }

    /**
     * 所有生成图重试
     */
    private void onGenerateClick(View view) {
        ClickUtil.handleClick(view);
        // Retries every result through the full network and quota flow.
        generateImage();
    }

    private void onRetryClick(View view) {
        ClickUtil.handleClick(view);
        // The transfer-line button routes to the onTransferLineDraft hook.
        onTransferLineDraft();
    }

    public void onTransferLineDraft() {
    }

    private void onBuyClick(View view) {
        ClickUtil.handleClick(view);
        showPayDialog();
    }

    private void onUpgradeClick(View view) {
        ClickUtil.handleClick(view);
        showPayDialog();
    }

    private void bindClickListeners() { // 返回
        // Requires backButton, so this must run after initViews3. Both new-image buttons open the
        // same pay dialog.
        backButton.setOnClickListener(this::onBackClick);
        // 生成-所有生成图重试
        binding.reloadGenerate.setOnClickListener(this::onGenerateClick);
        // 底部保存
        binding.actionDownloadText.setOnClickListener(this::onSaveClick);
        // 底部去编辑text
        binding.actionEditText.setOnClickListener(this::onEditClick);
        // 打印
        binding.actionPrintText.setOnClickListener(this::onPrintClick);
        // 收集
        binding.actionCollectText.setOnClickListener(this::onCustomizeClick);
        binding.actionTransferLineText.setOnClickListener(this::onRetryClick);
        binding.newImageText.setOnClickListener(this::onBuyClick);
        binding.actionNewImageText.setOnClickListener(this::onUpgradeClick);
    }

    private void onImagePathsSelected(List<String> photos) {
        // Null or empty selections are ignored. Otherwise previous results are cleared and the new
        // paths replace the old ones.
        if (photos == null || photos.isEmpty()) return;
        viewModel.removeAllGenerate();
        Logger2.tag(logTag).log("图片path===%s", photos.get(0));
        // The cast only succeeds when the picker returns an ArrayList.
        viewModel.setPathList((ArrayList<String>) photos);
        // Config is refreshed before generating, so the quota check in onQuantityChecked sees
        // current values.
        viewModel.fetchConfig(BaseMITIGenerateActivity.this::onBalanceUpdated);
    }

    private void onBalanceUpdated(Boolean currentAvailable) {
        generateImage();
    }

    /**
     * Protected so that subclasses can change what follows a successful payment. The base simply
     * regenerates.
     */
    protected void onQuotaUpdated2(Boolean currentAvailable) {
        generateImage();
    }

    public PageThemeConfig getStyleConfig() {
        // Returns a new default config on every call. Subclasses override it to theme the page.
        return new PageThemeConfig();
    }

}
