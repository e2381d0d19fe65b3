/*
 * Runs an image-to-image style screen: the user picks a picture, crops it to the chosen style's
 * ratio, starts generation, and then compares the source with the results, some of which may stay
 * blurred until they are unlocked or paid for. onCreate wires launchers, views, dialogs, click
 * handlers and LiveData observers in a fixed order, then loadData checks the network and service
 * availability. Most state lives in the view model: page state, load state, current style, crop
 * path and generate entities. The activity reacts to its LiveData: page state picks the visible
 * container, path lists trigger the comparison layout, and fail states show a tip and schedule a
 * reset. Subclasses supply the view model, dialogs, theme and action hooks, most of which are
 * empty or return null or false here.
 */
package com.landarix.image.ai.iti.view.activity;

import ui.iti.StylePagerAdapter;
import ui.iti.ThumbAdapter;
import album.picker.AlbumPicker;
import app.config4.AppResources;
import app.decor.PaddingDecoration;
import com.landarix.basiclib.util.AccountUtils;
import app.dialog4.MessageDialog;
import androidx.appcompat.content.res.AppCompatResources;
import app.image.ImageLoader;
import app.image.TipViews;
import me.ProgressLoadingDialog;
import logging.Logger2;
import app.pagecategory.PageCategoryCore;
import app.payment.dialog.AiExtraUsageBundleDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;
import app.printer2.PrinterUtils;
import app.print.ui.ItiStylePanelFragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.image.ai.common.enums.FailState;
import com.landarix.image.ai.common.enums.LoadState;
import com.landarix.image.ai.common.enums.PageState;
import com.landarix.image.ai.common.model.entity.CropArgs;
import com.landarix.image.ai.common.model.entity.CropResult;
import com.landarix.image.ai.common.model.entity.GenerateEntity;
import com.landarix.image.ai.common.view.activity.AIITIImgCropActivity;
import com.landarix.image.ai.iti.model.entity.ITIStyleEntity;
import com.landarix.image.ai.iti.model.entity.ThumbEntity;
import com.landarix.image.ai.iti.model.entity.TitTheme;
import com.landarix.image.ai.iti.vm.BaseITIViewModel;
import com.landarix.image.databinding.AiItiActivityBinding;
import com.landarix.imgpanel.view.activity.BaseCreditsActivity;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.vm.SubMemberViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class BaseITIActivity extends BaseCreditsActivity<AiItiActivityBinding> implements PageCategoryCore {
    /**
     * Tag used for every Logger2 call in this class.
     */
    private final String logTag = "BaseITIActivity====";
    /**
     * Set only by onBackClick just before finish(); isBackEnabled reports its negation.
     */
    private boolean finishRequested = false;
    /**
     * Assigned from createViewModel in initParams, which dereferences it right away, so a subclass
     * must return a non-null instance.
     */
    public BaseITIViewModel viewModel;
    public ItiStylePanelFragment stylePanel;
    /**
     * Created only below Android 13 (TIRAMISU); requestStoragePermission touches it only on that
     * same branch, so on newer releases it stays null.
     */
    public ThemePermissionHelper permissionHelper;
    public ActivityResultLauncher<CropArgs> cropLauncher;
    public AlbumPicker albumPicker;
    public ThumbAdapter thumbAdapter;
    /**
     * This dialog and the ones below are built by the overridable factories in createDelegates and
     * then used without null checks, so each factory must return an instance.
     */
    public AiExtraUsageBundleDialog bundleDialog;
    public ImageView toolbarImage;
    public PaySuccessDialog paySuccessDialog;
    public PayResultDialog payFailDialog, payResultDialog;
    public MessageDialog messageDialog;
    public ProgressLoadingDialog loadingDialog;
    public SubMemberViewModel memberViewModel;
    /**
     * True until the first qualifying guide-pager selection, which defers the description update
     * by 200 ms; later selections update it at once.
     */
    private boolean firstPageSelect = true;

    public String getDefaultTitle() {
        return "";
    }

    /**
     * 美势主题
     */
    public TitTheme getTitTheme() {
        // A null theme makes createDelegates skip the loading animation and applyTheme skip all
        // styling; applyTheme calls this again for every attribute it reads.
        return null;
    }

    /**
     * Read once in initViews, and it controls the visibility of tvActionEdit.
     */
    public boolean isPrintVisible() {
        return false;
    }

    /**
     * Read once in initViews to show or hide tvActionCollect.
     */
    public boolean isCollectVisible() {
        return false;
    }

    /**
     * Consulted by isLocked: true shows messageDialog, false routes to onEntranceAction instead.
     */
    public boolean isBackEnabledLocked() {
        return false;
    }

    /**
     * Stays true until the title-bar back button sets finishRequested.
     */
    public boolean isBackEnabled() {
        return !finishRequested;
    }

    /**
     * 是否中断生成流程
     */
    public boolean isInterceptGenerate() {
        // When true, startGenerate skips the real request and runs generateFakeFlow after the
        // network check.
        return false;
    }

    /**
     * Only delegates, so overriding isInterceptGenerate changes both methods.
     */
    public boolean isGenerateIntercepted() {
        return isInterceptGenerate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Storage permission is only requested on releases before Android 13, so the helper is
        // only built there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        // Launchers are registered first because the Activity Result API requires
        // registerForActivityResult before the activity is started.
        bindLaunchers();
        // initViews must run before bindClickListeners because it creates stylePanel and
        // toolbarImage, which the listeners attach to.
        initViews();
        // Dialogs must exist before bindDialogListeners sets their listeners, and the loading
        // dialog must exist before any generation can show progress.
        createDelegates();
        bindClickListeners();
        observeViewModel();
        bindDialogListeners();
        // Data loading comes last, once every observer and listener is in place to receive its
        // results.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the crop screen or a purchase flow; the
        // base generate is empty, so any effect comes from a subclass.
        generate(false, false);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 沉浸式
        SystemBarUtils.setStatusBarColor2(this, getColor(AppResources.Color.windowBackground));
        SystemBarUtils.enableLightBars(this);
        SystemBarUtils.setLayoutFullScreen(this);
        // addMenuIcon's result is null-checked in bindClickListeners before a listener is set.
        toolbarImage = binding.toolbar.addMenuIcon(AppResources.ModuleKeys.toolbarMenuItem);
        // Stays disabled until onStyleChanged receives a non-null style.
        binding.tvAddImage.setEnabled(false);
        // The panel gets the same column count as the thumbnail adapter, 4 on tablets and 2
        // otherwise.
        stylePanel = ItiStylePanelFragment.newInstance(getSupportFragmentManager(), binding.fcvPanelContainer, getThumbColumnCount());
        // Posted to clContainer's queue so stylePanel.open runs after the current onCreate pass
        // instead of inside it.
        binding.clContainer.post(() -> loadPanelData());

        binding.tvActionCollect.setVisibility(isCollectVisible() ? View.VISIBLE : View.GONE);
        binding.tvActionEdit.setVisibility(isPrintVisible() ? View.VISIBLE : View.GONE);
        // Applied last so theme colours and drawables replace whatever the earlier view setup set.
        applyTheme();
    }

    private void bindLaunchers() {
        // Single-selection picker with camera capture and preview; the picked paths go to
        // onPicturePicked.
        albumPicker = new AlbumPicker(this, this::onPicturePicked)
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(1);
        // The crop screen's result, or null when it returns nothing, is handled by onCropResult.
        cropLauncher = registerForActivityResult(new AIITIImgCropActivity.CropContract(0), this::onCropResult);
    }

    /**
     * Result callback of messageDialog (set in createDelegates); only a successful login continues
     * to the entrance action, with a null source.
     */
    public final void onLoginResult(Boolean success) {
        if (success) {
            onEntranceAction(null);
        }
    }

    private void onTattooAlbumClick(View v) {
        ClickUtil.guard(v);
        // The tattoo flag is refreshed from PrinterUtils only on this entry point, before the
        // picker starts.
        albumPicker.setTattoo(PrinterUtils.isSpecialOrSimulated());
        albumPicker.start();
    }

    private void onAlbumClick(View v) {
        ClickUtil.guard(v);
        albumPicker.start();
    }

    private void onExtraClick(View v) {
        ClickUtil.guard(v);
        onExtraAction();
    }

    public void onExtraAction() {

    }

    public void onCustomAction() {

    }

    /**
     * Download button: blocked while a locked result is showing, otherwise it saves the current
     * image through the permission path.
     */
    private void onConvertClick(View v) {
        ClickUtil.guard(v);
        if (isLocked(null)) {
            return;
        }
        requestStoragePermission();
    }

    public void onShareAction() {

    }

    public void onPrintAction() {

    }

    public void onCollectAction() {

    }

    /**
     * Timeout callback of the loading dialog: it shows a failure tip and disposes all running work
     * in the view model.
     */
    private void onLoadingTimeout() {
        TipViews.showTipRes(AppResources.ErrorMessages.generateFailed);
        viewModel.disposeAll();
        // Only when the current entity is real or absent and the page is in ADD is the load state
        // set to RELOAD, which makes onBlurStateChanged show the reload button.
        if (isCurrentReal()
                && PageState.ADD == viewModel.getPageStateLiveData().getValue()) {
            viewModel.setLoadState(LoadState.RELOAD);
        }
    }

    /**
     * Hook for unlock or purchase entry; callers pass null, except the unlock overlay, which
     * passes its own label through isLocked.
     */
    public void onEntranceAction(String source) {

    }

    private void onEditClick(View v) {
        ClickUtil.guard(v);
        if (isLocked(null)) {
            return;
        }
        onEditAction();
    }

    public void onEditAction() {

    }

    private void onCollectClick(View v) {
        ClickUtil.guard(v);
        if (isLocked(null)) {
            return;
        }
        onCollectAction();
    }

    /**
     * Both purchase paths build their order from this; the default is an empty entity.
     */
    public CreateOrderEntity createOrderEntity(ProductEntity product) {
        return new CreateOrderEntity();
    }

    /**
     * 开始生成
     */
    public void generate(boolean unlock, boolean isStartGenerate) {

    }

    /**
     * For a real or absent entity this calls generate(true, false); for a fake one,
     * generate(false, true).
     */
    public final void onRetryGenerate() {
        generate(isCurrentReal(), !isCurrentReal());
    }

    /**
     * Default returns null, and initParams dereferences the result at once, so every subclass must
     * override it.
     */
    public BaseITIViewModel createViewModel() {
        return null;
    }

    /**
     * 额外使用套餐提示框
     */
    public AiExtraUsageBundleDialog createBundleDialog() {
        return null;
    }

    public MessageDialog createMessageDialog() {
        return null;
    }

    public PaySuccessDialog createPaySuccessDialog() {
        return null;
    }

    public PayResultDialog createPayFailDialog() {
        return null;
    }

    public PayResultDialog createPayResultDialog() {
        return null;
    }

    /**
     * Reads the style id and the two entry extras from the launching Intent; any extra that is
     * missing is passed on as null.
     */
    @Override
    public void initParams() {
        viewModel = createViewModel();
        String styleId = getIntent().getStringExtra("styleId");
        viewModel.setCurrentStyleId(styleId);
        String firstEntry = getIntent().getStringExtra("first_entry");
        viewModel.setFirstEntry(firstEntry);
        String entryType = getIntent().getStringExtra("entry_type");
        viewModel.setEntryType(entryType);
        memberViewModel = getViewModel(SubMemberViewModel.class);
        // Credit observation is tied to this screen's view model, so it must follow
        // createViewModel.
        observeCredits(viewModel);
    }

    /**
     * 创建代理
     */
    private void createDelegates() {
        paySuccessDialog = createPaySuccessDialog();
        payFailDialog = createPayFailDialog();
        payResultDialog = createPayResultDialog();

        bundleDialog = createBundleDialog();
        messageDialog = createMessageDialog();
        // Built with the fragment manager and the tag "mLoadingDialog"; its timeout callback is
        // set later in bindDialogListeners.
        loadingDialog = ProgressLoadingDialog.newInstance(getSupportFragmentManager(), "mLoadingDialog");
        if (getTitTheme() != null) {
            // The theme may replace the loading animation with its own Lottie resource.
            loadingDialog.setAnimGuideRes(getTitTheme().getResLoadingLottie());
        }
        // Login results from the message dialog come back through onLoginResult.
        messageDialog.setResultCallback(this::onLoginResult);
    }

    /**
     * 事件绑定
     */
    private void bindClickListeners() {
        // Three of the buttons below (add-image area, new-image button and action new-image) open
        // the album picker with no extra setup.
        binding.clAddImage.setOnClickListener(this::onNewImageClick);
        binding.tvNewImage.setOnClickListener(this::onPhotoClick);
        binding.tvAddImage.setOnClickListener(this::onTattooAlbumClick);
        binding.tvActionNewImage.setOnClickListener(this::onAlbumClick);
        if (null != toolbarImage) {
            toolbarImage.setOnClickListener(this::onExtraClick);
        }
        // The download button goes through onConvertClick, which checks the lock and then the
        // storage permission.
        binding.tvActionDownload.setOnClickListener(this::onConvertClick);
        binding.tvActionTransferLine.setOnClickListener(this::onShareClick);
        binding.tvActionPrint.setOnClickListener(this::onPrintClick);
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        binding.tvActionCollect.setOnClickListener(this::onCollectClick);
        // System back presses are consumed; only the title bar back button closes the page
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        });

        // Acts only in GUIDE state and only when the style list is non-empty; it records the
        // selected style as recent and mirrors the selection into the style panel.
        binding.vpGuide.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                List<ITIStyleEntity> styleList = viewModel.getStyleList();
                if (styleList.isEmpty()) {
                    return;
                }
                if (viewModel.getPageStateLiveData().getValue() != PageState.GUIDE) {
                    return;
                }
                ITIStyleEntity styleEntity = styleList.get(position);
                if (null == styleEntity) {
                    return;
                }
                viewModel.recordRecentStyle(styleEntity);
                Logger2.forTag(logTag).log("descText==%s", styleEntity.getDescText());
                // The first selection defers the description by 200 ms and checks isFinishing
                // inside the delayed task, since the activity may close in between.
                if (firstPageSelect) {
                    firstPageSelect = false;
                    binding.clContainer.postDelayed(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        setStyleDescription(styleList.get(position));
                    }, 200L);
                } else {
                    setStyleDescription(styleList.get(position));
                }
                // Keeps the panel's highlighted item in step with the pager page.
                stylePanel.selectPositionAndScroll(position);
            }
        });
        stylePanel.setOnItemSelectListener(new ItiStylePanelFragment.ItemSelectListener() {
            @Override
            public void onStyleSelected(ITIStyleEntity style, int position) {
                // Moves the pager without animation; in GUIDE state that fires onPageSelected
                // above, which records the style and scrolls the panel.
                binding.vpGuide.setCurrentItem(position, false);
            }

            @Override
            public void onSelectBlocked() {
                // A blocked panel selection is routed to the entrance action with a null source.
                onEntranceAction(null);
            }
        });
        binding.tvUnlockView.setOnClickListener(this::onUnlockClick);
        binding.clReloadGenerate.setOnClickListener(this::onGenerateClick);
        binding.tvActionEdit.setOnClickListener(this::onEditClick);
    }

    private void bindDialogListeners() {
        // Panel refresh requests reuse the current entity's origin path through onRefreshGenerate.
        stylePanel.setOnRefreshGenerateListener(this::onRefreshGenerate);
        // If loading runs past the dialog's timeout, onLoadingTimeout shows a failure tip and may
        // switch to RELOAD.
        loadingDialog.setTimeoutCallback(this::onLoadingTimeout);
        bundleDialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {
            @Override
            public void onProductSelected(ProductEntity product) {
                // The product is stored first so the fail and result dialogs can buy it again
                // through purchaseCurrentProduct.
                viewModel.setProduct(product);
                purchaseProduct(product);
            }

            @Override
            public void onRetry() {
                // Same arguments as onRetryGenerate: unlock for a real or absent entity, start for
                // a fake one.
                generate(isCurrentReal(), !isCurrentReal());
            }
        });
        // The success dialog's action repeats the generation call made in handleGenerateResult.
        paySuccessDialog.setListener(this::onRetryGenerate);
        payFailDialog.setListener(this::purchaseCurrentProduct);
        payResultDialog.setListener(this::purchaseCurrentProduct);
        // The loading view's retry button restarts the whole network and availability check.
        binding.loadingView.setOnRetryClickListener(this::loadData);
    }

    private void onShareClick(View v) {
        ClickUtil.guard(v);
        if (isLocked(null)) {
            return;
        }
        onShareAction();
    }

    /**
     * The click is tracked first; isLocked then opens the message dialog or the entrance action,
     * and its return value is not needed here.
     */
    private void onUnlockClick(View v) {
        ClickUtil.guard(v);
        viewModel.trackUnlockClick();
        isLocked("蒙层解锁");
    }

    /**
     * isSaved is unboxed, so the save callback must pass a non-null Boolean.
     */
    public static void showSaveResult(Boolean isSaved) {
        TipViews.showTipRes(isSaved.booleanValue() ? AppResources.ErrorMessages.saveSuccess : AppResources.ErrorMessages.saveFailed);
    }

    private void saveCurrentImage() {
        // The view model saves the bitmap and reports the outcome as a tip through showSaveResult.
        viewModel.saveCurrentBitmap(this, BaseITIActivity::showSaveResult);
    }

    private void requestStoragePermission() {
        // Before Android 13 the save waits for the storage permission result; from 13 on it saves
        // at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.request(this::onStoragePermission);
        } else {
            saveCurrentImage();
        }
    }

    private void onPhotoClick(View v) {
        ClickUtil.guard(v);
        albumPicker.start();
    }

    private void onNewImageClick(View v) {
        ClickUtil.guard(v);
        albumPicker.start();
    }

    /**
     * Hook that receives the paths passed on by onImagesPicked, once the throttle allows them.
     */
    public void onImagesSelected(ArrayList<String> imgList) {

    }

    /**
     * 观察数据响应
     */
    private void observeViewModel() {
        // All observers are bound to this activity's lifecycle, so no callback runs after it is
        // destroyed.
        viewModel.getStyleLiveData().observe(this, this::onStyleChanged);
        viewModel.getPageStateLiveData().observe(this, this::onPageStateChanged);
        viewModel.getStyleChangeLiveData().observe(this, this::onPairResult);
        viewModel.getFailStateLiveData().observe(this, this::onFailStateChanged);
        viewModel.getPathListLiveData().observe(this, this::onPathListLoaded);
        viewModel.getStyleListLiveData().observe(this, this::onStyleListChanged);
        viewModel.getLoadStateLiveData().observe(this, this::onBlurStateChanged);
    }

    private void onPicturePicked(List<String> list) {
        // Empty or null results, such as a cancelled pick, are ignored; only the first path is
        // used, matching the picker's limit of one.
        if (list == null || list.isEmpty()) {
            return;
        }
        String selectPath = list.get(0);
        Logger2.forTag(logTag).log("图片path===%s", selectPath);
        // Crops to the current style's size, or with no size when no style is set. Because
        // isStartGenerate is 0 and isNewImage is true, onCropResult clears all earlier generates,
        // and applyBlurLayout starts generation after the preview is laid out.
        startCrop(selectPath, 0, viewModel.getStyleLiveData().getValue() == null ? null : viewModel.getStyleLiveData().getValue().getSize(), null, true);
    }

    /**
     * Sets the crop path to the current generate entity's origin path, or to "" when there is
     * none, before starting a new generation.
     */
    public final void onRefreshGenerate() {
        Logger2.forTag(logTag).log("onRefreshGenerate");
        viewModel.updateCorpPath(getOriginPathOrEmpty());
        startGenerate();
    }

    private void onPrintClick(View view) {
        ClickUtil.guard(view);
        if (isLocked(null)) {
            return;
        }
        onPrintAction();
    }

    /**
     * Order callbacks may arrive off the main thread, so the result is handled on the UI thread.
     */
    private void postFinishResult(int finishResult) {
        runOnUiThread(() -> {
            handleGenerateResult(finishResult);
        });
    }

    /**
     * Result codes: 0 regenerates, shows the success dialog and clears the stored product; 1 shows
     * payResultDialog; 2 shows payFailDialog; any other value only dismisses the loading message.
     */
    public final void handleGenerateResult(int result) {
        dismissLoading();
        if (result == 0) {
            generate(isCurrentReal(), !isCurrentReal());
            paySuccessDialog.showDialog();
            viewModel.setProduct(null);
        } else if (result == 1) {
            payResultDialog.showDialog();
        } else if (result == 2) {
            payFailDialog.showDialog();
        }
    }

    /**
     * Only a fake current entity triggers a new real generation; a real or absent one is left as
     * it is.
     */
    public void retryGenerateIfNeeded() {
        if (!isCurrentReal()) {
            startGenerate();
        }
    }

    private void loadData() {
        // When offline, the network-loss view is shown and a network callback calls
        // retryIfVisible, which runs loadData again.
        if (!NetworkUtil.isNetworkConnected()) {
            binding.loadingView.showNetworkLoss();
            NetworkUtil.runOnNetworkCapabilityCallback(BaseITIActivity.this, BaseITIActivity.this, this::retryIfVisible);
            return;
        }
        binding.loadingView.hide();
        // The availability callback may run off the main thread, so its result is posted to the UI
        // thread through postLoadingState.
        viewModel.checkAvailability(available -> {
            postLoadingState(available);
        });
    }

    /**
     * Network-restore callback: it reloads only while the activity is not finishing.
     */
    public final void retryIfVisible() {
        if (!isFinishing()) {
            loadData();
        }
    }

    private void applyLoadingState(Boolean available) {
        // An unavailable service shows the loading view's error state, whose retry button calls
        // loadData again.
        if (!available) {
            binding.loadingView.showError();
        } else {
            binding.loadingView.hide();
        }
    }

    private void postLoadingState(final Boolean available) {
        runOnUiThread(() -> applyLoadingState(available));
    }

    /**
     * Tablets get 4 columns and other devices 2, for both the style panel and the thumbnail
     * adapter.
     */
    public int getThumbColumnCount() {
        return AccountUtils.isTablet(this) ? 4 : 2;
    }

    public final void loadPanelData() {
        stylePanel.open();
    }

    /**
     * Re-buys the product stored by onProductSelected and does nothing when none is stored, such
     * as after a success cleared it.
     */
    private void purchaseCurrentProduct() {
        ProductEntity productItem = viewModel.getProduct();
        if (productItem == null) {
            return;
        }
        showLoadingMessage(180);
        CreateOrderEntity orderEntity = createOrderEntity(productItem);
        // With a stored purchase token the order passes that token; otherwise it passes null, as a
        // first purchase does.
        if (TextUtils.isEmpty(memberViewModel.getPurchaseToken2())) {
            memberViewModel.createOrder(this, productItem.getGoogleProductId(), null, orderEntity, resultCallback -> {
                postFinishResult((int) resultCallback);
            });
        } else {
            memberViewModel.createOrder(this, productItem.getGoogleProductId(), memberViewModel.getPurchaseToken2(), orderEntity, resultCallback -> {
                postFinishResult((int) resultCallback);
            });
        }
    }

    /**
     * Always orders without a purchase token; the result is handled by handleGenerateResult on the
     * UI thread.
     */
    private void purchaseProduct(ProductEntity productItem) {
        showLoadingMessage(180);
        CreateOrderEntity orderEntity = createOrderEntity(productItem);
        memberViewModel.createOrder(this, productItem.getGoogleProductId(), null, orderEntity, resultCallback -> {
            postFinishResult((int) resultCallback);
        });
    }

    public final void setStyleDescription(ITIStyleEntity styleList) {
        // A null style or empty description shows the msgNoDesc text instead.
        if (null == styleList || TextUtils.isEmpty(styleList.getDescText())) {
            binding.tvGuideText.setText(AppResources.ErrorMessages.msgNoDesc);
            return;
        }
        binding.tvGuideText.setText(styleList.getDescText());
    }

    /**
     * Each new list replaces the pager adapter; one offscreen page is kept on either side.
     */
    public final void onStyleListChanged(List<ITIStyleEntity> styleList) {
        StylePagerAdapter adapter = new StylePagerAdapter(styleList);
        binding.vpGuide.setAdapter(adapter);
        binding.vpGuide.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.vpGuide.setOffscreenPageLimit(1);
    }

    /**
     * New results reset the shown index to 0 and draw them against the current crop path; for a
     * real entity the generate hook then runs, and the panel refreshes its selection.
     */
    public final void onPathListLoaded(List<String> pathList) {
        loadingDialog.dismissIfAdded();
        viewModel.setCurrentIndex(0);
        showGenerateImages(pathList, viewModel.getCorpPath());
        if (isCurrentReal()) {
            generate(false, false);
        }
        stylePanel.refreshSelection();
    }

    public final void onFailStateChanged(FailState failState) {
        Logger2.forTag(logTag).log("failState===%s", failState);
        // Every failure first closes the loading dialog and disposes running work, before the
        // state-specific handling below.
        loadingDialog.dismissIfAdded();
        viewModel.disposeAll();
        switch (failState) {
            case FAIL:
                TipViews.showTipRes(AppResources.ErrorMessages.generateFailed);
                // FAIL, VIOLATION and NETWORK_AVAILABLE each show their tip and reset the page
                // after one second; EXPIRE switches to the fake flow; any other state only gets
                // the common cleanup.
                scheduleReset();
                break;
            case VIOLATION:
                TipViews.showTipRes(AppResources.ErrorMessages.contentViolation);
                scheduleReset();
                break;
            case NETWORK_AVAILABLE:
                TipViews.showTipRes(AppResources.ErrorMessages.networkUnavailable);
                scheduleReset();
                break;
            case EXPIRE:
                generateFakeFlow();
                break;
            default:
                break;
        }
    }

    /**
     * Runs resetAll after 1000 ms under the task name "startGenerateImageForNetworkError", so the
     * tip is visible before the page returns to RELOAD.
     */
    public final void scheduleReset() {
        TaskScheduler.runOnMainThenSchedule("startGenerateImageForNetworkError", this::resetAll, 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Without a fake entity yet, it first shows progress and enters GENERATING; in both cases it
     * then asks the view model to show the result.
     */
    private void generateFakeFlow() {
        Logger2.forTag(logTag).log("isContainFake==%s", viewModel.containsFakeEntity());
        if (!viewModel.containsFakeEntity()) {
            viewModel.setLoadState(LoadState.LOADING);
            loadingDialog.showProgress();
            viewModel.getPageStateLiveData().setValue(PageState.GENERATING);
        }
        viewModel.showGenerateResult();
    }

    /**
     * A null pair or style is ignored, and a null second value counts as no ratio change.
     */
    public final void onPairResult(Pair<ITIStyleEntity, Boolean> pair) {
        if (null == pair || null == pair.first) {
            return;
        }
        Logger2.forTag(logTag).log("resultPair===%s", pair);
        boolean isChangeRatio = null != pair.second && pair.second;
        ITIStyleEntity itiStyleEntity = pair.first;
        Logger2.forTag(logTag).log("isChangeRatio==%s", isChangeRatio);
        Logger2.forTag(logTag).log("isEmptySize==%s", !TextUtils.isEmpty(itiStyleEntity.getSize()));
        // A changed ratio with a known size reopens the crop screen on the original image.
        // isStartGenerate is 1 when a generate entity already exists, so after cropping
        // onCropImagePath starts generation at once, and showCropImage's true flag stops
        // applyBlurLayout from starting a second one.
        if (isChangeRatio && !TextUtils.isEmpty(itiStyleEntity.getSize())) {
            Logger2.forTag(logTag).log("比例改变，跳转裁剪页");
            viewModel.setChangeStyleSize(true);
            int isStartGenerate = (viewModel.getCurrentGenerateEntity() == null) ? 0 : 1;
            startCrop(viewModel.getOriginPath(), isStartGenerate, itiStyleEntity.getSize(), itiStyleEntity, false);
        } else {
            // With the same ratio the style is applied directly, and it is regenerated only when
            // earlier generations exist.
            viewModel.setChangeStyleSize(false);
            Logger2.forTag(logTag).log("比例没有改变");
            viewModel.selectStyle(itiStyleEntity);
            if (viewModel.getGenerateCount() > 0) {
                Logger2.forTag(logTag).log("比例没有改变并且已经有生成记录了，则直接生成");
                startGenerate();
            }
        }
    }

    public final void startCrop(String path, int isStartGenerate, String size, ITIStyleEntity itiStyleEntity, boolean isNewImage) {
        // The boolean isNewImage is sent as 1 or 0, and onCropResult compares it with 1.
        cropLauncher.launch(new CropArgs(path, size, isStartGenerate, itiStyleEntity, isNewImage ? 1 : 0));
    }

    public final void onCropResult(CropResult cropResult) {
        Logger2.forTag(logTag).log("cropResult===%s", cropResult);
        // A null result, as when the crop screen is left, restores the panel selection to the
        // current style.
        if (null == cropResult) {
            int index = viewModel.indexOfStyle(viewModel.getCurrentStyleId());
            stylePanel.selectPositionAndScroll(index);
            return;
        }
        // The origin path is saved before the ratio check, so it is kept even when the result
        // below is rejected.
        viewModel.setOriginPath(cropResult.getOriginPath());
        if (cropResult.getRatioRectF() == null) {
            TipViews.showTipRes(AppResources.ErrorMessages.msgEmptyPath);
            return;
        }
        if (null != cropResult.getStyle()) {
            viewModel.selectStyle(cropResult.getStyle());
        }
        Logger2.forTag(logTag).log("cropResult.IsNewImage===%s", cropResult.getIsNewImage());
        // A new image drops all earlier generates, so old results are not shown against it.
        if (cropResult.getIsNewImage() == 1) {
            viewModel.removeAllGenerate();
        }
        onCropImagePath(cropResult.getCropImagePath(), cropResult.isStartGenerate());
        // The style's near size becomes the cropped size when the crop reports one, otherwise the
        // style's own size.
        ITIStyleEntity value = viewModel.getStyleLiveData().getValue();
        if (null != value) {
            Logger2.forTag(logTag).log("cropResult.getSize===%s", cropResult.getSize());
            if (!TextUtils.isEmpty(cropResult.getSize())) {
                value.setNearSize(cropResult.getSize());
            } else {
                if (value.getSize() != null) {
                    value.setNearSize(value.getSize());
                } else {
                    value.setNearSize(null);
                }
            }
        }
    }

    /**
     * Stores the crop path and shows it; with a flag of 1 it starts generation at once. An empty
     * path only shows the msgEmptyPath tip.
     */
    public final void onCropImagePath(String path, int isStartGenerate) {
        if (!TextUtils.isEmpty(path)) {
            viewModel.updateCorpPath(path);
            showCropImage(path, isStartGenerate == 1);
            if (isStartGenerate == 1) {
                startGenerate();
            }
        } else {
            TipViews.showTipRes(AppResources.ErrorMessages.msgEmptyPath);
        }
    }

    /**
     * Switching to ADD makes the add container visible; the one-shot layout listener then waits
     * for real dimensions, because loadComparisonImage sizes from the container height.
     */
    public final void showCropImage(String path, boolean isStartGenerate) {
        viewModel.setPageState(PageState.ADD);
        binding.clAddImageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs only once per call.
                binding.clAddImageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadComparisonImage(path, isStartGenerate);
            }
        });
    }

    /**
     * Nothing is shown for a null or empty list. If the page is already in GENERATE the container
     * has its size and is drawn at once; otherwise the state is switched and drawing waits for the
     * next layout pass.
     */
    public final void showGenerateImages(List<String> pathList, String originPath) {
        if (pathList == null || pathList.isEmpty()) {
            return;
        }
        Logger2.forTag(logTag).log("handleComparisonImageResult：path===%s", originPath);
        if (viewModel.getPageStateLiveData().getValue() == PageState.GENERATE) {
            showComparisonImages(pathList, originPath);
        } else {
            viewModel.setPageState(PageState.GENERATE);
            binding.clGenerateImageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.clGenerateImageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showComparisonImages(pathList, originPath);
                }
            });
        }
    }

    /**
     * Returns "" when no generate entity exists.
     */
    private String getOriginPathOrEmpty() {
        GenerateEntity generateEntity = viewModel.getCurrentGenerateEntity();
        if (generateEntity == null) {
            return "";
        }
        return generateEntity.getOriginPath();
    }

    /**
     * Passes true so applyBlurLayout redraws the preview without starting a new generation.
     */
    public final void reloadComparison() {
        loadComparisonImage(viewModel.getCorpPath(), true);
    }

    /**
     * Height left for the image is the container height minus its paddings, the bottom action bar
     * height and 12 dp: 1600 - 40 - 40 - 200 - 36 = 1284 px at 3x density. A non-positive result
     * skips drawing; only the first result is compared with the origin.
     */
    public final void showComparisonImages(List<String> pathList, String originPath) {
        int pWidth = binding.llBottomAction.getHeight();
        Logger2.forTag(logTag).log("图片pathList===%s", pathList);
        View view = binding.clGenerateImageContainer;
        int height10 = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom() - pWidth - SystemBarUtils.dpToPx(12);
        if (height10 <= 0) {
            return;
        }
        String path = pathList.get(0);
        viewModel.loadComparePair(originPath, path, this, bitmapPair -> loadCompareRatio(originPath, height10, pathList, bitmapPair));
    }

    /**
     * A null bitmap pair stops the chain; otherwise the origin image's ratio string is loaded
     * next.
     */
    public final void loadCompareRatio(String originPath, int maxImageHeight, List<String> pathList, Pair<Bitmap, Bitmap> bitmapPair) {
        if (bitmapPair != null) {
            viewModel.loadImageFile(originPath, this, ratio -> applyCropRatio(bitmapPair, maxImageHeight, pathList, originPath, ratio));
        }
    }

    /**
     * An empty ratio stops here. The exact string "1:1" is replaced with "1:1.001" before it is
     * applied to both the parent and the comparison view.
     */
    public final void applyCropRatio(Pair<Bitmap, Bitmap> bitmapPair, int maxImageHeight, List<String> pathList, String originPath, String ratio) {
        Logger2.forTag(logTag).log("图片比例ratio===%s", ratio);
        if (TextUtils.isEmpty(ratio)) {
            return;
        }
        if (ratio.equals("1:1")) {
            ratio = "1:1.001";
        }
        applyRatioLayout(binding.clGenerateParentImage, binding.ivComparison, ratio, maxImageHeight, true);
        Logger2.forTag(logTag).log("图片before===%s", bitmapPair.first);
        Logger2.forTag(logTag).log("图片after===%s", bitmapPair.second);
        Logger2.forTag(logTag).log("isRememberPosition===%s", viewModel.isRememberPosition());
        // A remembered divider position is kept; otherwise the divider is reset to the middle
        // (0.5).
        if (viewModel.isRememberPosition()) {
            binding.ivComparison.setImages(bitmapPair.first, bitmapPair.second);
        } else {
            binding.ivComparison.setImagesWithDividerPosition(bitmapPair.first, bitmapPair.second, 0.5f);
        }
        // Shows the blurred bitmap stored for the current index, or clears the blur when there is
        // none.
        showBlurBitmap(viewModel.getBlurredBitmap(viewModel.getCurrentIndex()));
        binding.ivComparison.setOnPositionChangeListener(BaseITIActivity.this::onPositionChanged);
        // More than one result gets the thumbnail panel; exactly one makes a tap on the comparison
        // open that image and clears any old thumbnails.
        if (pathList.size() > 1) {
            setupThumbPanel(pathList);
        } else if (pathList.size() == 1) {
            binding.ivComparison.setOnViewClickListener(v -> onSingleThumbClick(pathList, v));
            if (null != thumbAdapter) {
                thumbAdapter.clearThumbs();
                Logger2.forTag(logTag).log("缩略图clear===");
            }
        }
        // After drawing, the crop path is set to the origin path, and then the subclass hook runs.
        viewModel.updateCorpPath(originPath);
        updateComparison();
    }

    public void updateComparison() {

    }

    public final void onSingleThumbClick(List<String> pathList, View v) {
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(pathList.get(0)));
        onImagesPicked(paths);
    }

    /**
     * Any divider position other than exactly 0.5 is remembered for the next redraw.
     */
    public final void onPositionChanged(float offset) {
        viewModel.setRememberPosition(offset != 0.5F);
    }

    /**
     * Builds a new vertical thumbnail list each time and puts it into the comparison view as its
     * control view, with the first item selected.
     */
    private void setupThumbPanel(List<String> pathList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        View contentView = LayoutInflater.from(this).inflate(AppResources.Layout2.thumbPopupLayout, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        thumbAdapter = new ThumbAdapter(getThumbColumnCount());
        RecyclerView recDrawer = contentView.findViewById(AppResources.Id.thumbList);
        PaddingDecoration decoration = new PaddingDecoration(SystemBarUtils.dpToPx(2));
        recDrawer.addItemDecoration(decoration);
        recDrawer.setLayoutManager(linearLayoutManager);
        recDrawer.setAdapter(thumbAdapter);
        recDrawer.setItemAnimator(null);
        thumbAdapter.setThumbs(buildThumbs(pathList));
        thumbAdapter.setSelectedPosition(0);
        binding.ivComparison.setControlView(contentView);
        thumbAdapter.setOnItemSelectListener(new ThumbAdapter.SelectListener() {
            @Override
            public void onLocked(int position) {
                // Tapping a locked thumbnail shows its blurred bitmap, which also sets the load
                // state to UNLOCK.
                Bitmap bitmap = viewModel.getBlurredBitmap(position);
                showBlurBitmap(bitmap);
            }

            @Override
            public void onSelected(int position) {
                // An unlocked thumbnail switches the after-image and clears the blur overlay.
                onSwitchAfterImage(position);
                showBlurBitmap(null);
            }
        });
        // A tap on the comparison opens only the unlocked paths, filtered by filterUnlocked.
        binding.ivComparison.setOnViewClickListener(view -> onPreviewClick(pathList, view));
    }

    public final void onPreviewClick(List<String> pathList, View view) {
        ArrayList<String> filtered = filterUnlocked(pathList);
        onImagesPicked(filtered);
    }

    /**
     * Does nothing for the current index or when no bitmap exists. A higher index transitions with
     * direction -1 and a lower one with 1, then the index is stored.
     */
    public void onSwitchAfterImage(int position) {
        Logger2.forTag(logTag).log("handleSwitchAfterImage: position===%s", position);
        Bitmap bitmap = viewModel.getGenerateBitmap(position);
        if (position != viewModel.getCurrentIndex() && bitmap != null) {
            int direction = position > viewModel.getCurrentIndex() ? -1 : 1;
            binding.ivComparison.startTransition(direction, bitmap);
            viewModel.setCurrentIndex(position);
            updateComparison();
        }
    }

    /**
     * Needs a current entity and at least one thumbnail. With 5 thumbnails and quantity 5 or more,
     * everything is unlocked, lock quantity becomes 0 and generateMore gets 5. With quantity 2,
     * lock quantity becomes 3, two paths are unlocked and generateMore gets 3.
     */
    public void onUnlockSuccess(int quantity) {
        if (viewModel.getCurrentGenerateEntity() == null) {
            return;
        }
        int count = thumbAdapter == null ? 0 : thumbAdapter.getItemCount();
        if (count == 0) {
            return;
        }
        List<String> unlockedPaths;
        if (quantity >= count) {
            viewModel.clearBlurredCache();
            unlockedPaths = thumbAdapter.collectUnlockPaths(count);
            thumbAdapter.unlockAll();
            viewModel.getCurrentGenerateEntity().setLockQuantity(0);
        } else {
            int unlockStart = count - quantity;
            int remaining = unlockStart;
            if (remaining > 0) {
                viewModel.getCurrentGenerateEntity().setLockQuantity(remaining);
            }
            unlockedPaths = thumbAdapter.collectUnlockPaths(quantity);
            thumbAdapter.unlockFirst(quantity);
            count = unlockStart;
        }
        if (count > 0) {
            showBlurBitmap(null);
            viewModel.generateMore(count, result -> generate(false, false));
        }
        // Unlock records are saved only when paths were collected, and any exception from saving
        // is swallowed so the unlock itself still goes through.
        if (!unlockedPaths.isEmpty()) {
            try {
                viewModel.saveUnlockRecordsAsync(unlockedPaths, viewModel.getCurrentStyleId());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The last lockQuantity paths are marked locked: 4 paths with 1 locked gives lockStartIndex 3,
     * so only index 3 is locked. A count above the total clamps to 0 and locks all; without an
     * entity none are locked.
     */
    private List<ThumbEntity> buildThumbs(List<String> pathList) {
        List<ThumbEntity> thumbs = new ArrayList<>();
        int total = pathList.size();
        int lockStartIndex = total;
        GenerateEntity generateEntity = viewModel.getCurrentGenerateEntity();
        if (generateEntity != null) {
            int currentLockCount = generateEntity.getLockQuantity();
            lockStartIndex = Math.max(0, total - currentLockCount);
        }
        for (int i = 0; i < total; i++) {
            boolean isLocked = i >= lockStartIndex;
            thumbs.add(new ThumbEntity(pathList.get(i), isLocked));
        }
        return thumbs;
    }

    /**
     * Uses the same split as buildThumbs but keeps only the unlocked prefix: 4 paths with 1 locked
     * returns the first 3.
     */
    public final ArrayList<String> filterUnlocked(List<String> pathList) {
        ArrayList<String> filtered = new ArrayList<>();
        GenerateEntity generateEntity = viewModel.getCurrentGenerateEntity();
        int currentLockCount = 0;
        if (generateEntity != null) {
            currentLockCount = generateEntity.getLockQuantity();
        }
        int total = pathList.size();
        int lockStartIndex = Math.max(0, total - currentLockCount);

        for (int i = 0; i < total; i++) {
            if (i < lockStartIndex) {
                filtered.add(pathList.get(i));
            }
        }
        return filtered;
    }

    /**
     * 基于图片比例布局
     */
    public final void applyRatioLayout(@NonNull View containerView, @NonNull View itemView, String corpSize, int maxImageHeight, boolean isApplyMinHeight) {
        // Both views must have ConstraintLayout parents for these casts; height is capped by
        // maxImageHeight and width by the screen width minus 24 dp.
        ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) containerView.getLayoutParams());
        layoutParams.matchConstraintMaxHeight = maxImageHeight;
        layoutParams.matchConstraintMaxWidth = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPx(24);
        // The 197 dp minimum height is applied only when requested, which the comparison view does
        // and the add preview does not.
        if (isApplyMinHeight) {
            layoutParams.matchConstraintMinHeight = SystemBarUtils.dpToPx(197);
        }
        // The "H," prefix tells ConstraintLayout to derive the height from the width at the given
        // ratio; the container and the image get the same ratio so they match.
        layoutParams.dimensionRatio = "H," + corpSize;
        containerView.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams children = ((ConstraintLayout.LayoutParams) itemView.getLayoutParams());
        children.dimensionRatio = "H," + corpSize;
        itemView.setLayoutParams(children);
    }

    /**
     * Reserves the taller of the new-image and reload buttons plus 12 dp below the container's
     * inner height; a non-positive result skips loading.
     */
    public final void loadComparisonImage(String path, boolean isStartGenerate) {
        int lHeight = binding.tvNewImage.getHeight();
        int rHeight = binding.clReloadGenerate.getHeight();
        int pWidth = Math.max(lHeight, rHeight);
        View view = binding.clAddImageContainer;
        int height10 = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom() - pWidth - SystemBarUtils.dpToPx(12);
        if (height10 <= 0) {
            return;
        }
        viewModel.loadImageFile(path, this, ratio -> applyBlurLayout(height10, path, isStartGenerate, ratio));
    }

    /**
     * An empty ratio stops here; otherwise the preview is sized, loaded with 32 rounded corners,
     * and generation starts unless the caller has already started it.
     */
    public final void applyBlurLayout(int height10, String path, boolean isStartGenerate, String ratio) {
        Logger2.forTag(logTag).log("图片比例ratio===%s", ratio);
        if (TextUtils.isEmpty(ratio)) {
            return;
        }
        applyRatioLayout(binding.clAddResultImage, binding.ivAddResultImage, ratio, height10, false);
        ImageLoader.loadRounded(path, binding.ivAddResultImage, 32);
        if (!isStartGenerate) {
            startGenerate();
        }
    }

    public final void onBlurStateChanged(LoadState state) {
        Logger2.forTag(logTag).log("blurBtnState==%s", state);
        // Null states and emissions after the binding is gone or during finishing are ignored.
        if (state == null || null == binding || isFinishing()) {
            return;
        }
        // RELOAD shows the reload and new-image buttons, applies the white background and the
        // style title, then redraws the preview on a post so it runs after these views are laid
        // out; every other state hides both buttons.
        if (state == LoadState.RELOAD) {
            binding.clReloadGenerate.setVisibility(View.VISIBLE);
            binding.tvNewImage.setVisibility(View.VISIBLE);
            applyWhiteBackground(true);
            binding.toolbar.setTitle(stylePanel.getSelectedStyleName());
            binding.clContainer.post(this::reloadComparison);
        } else {
            hideGenerateViews();
        }
    }

    /**
     * The white variant also gives the bottom bar the canvas colour and the panel a white
     * drawable; the other variant restores the window colour and picks the dark or light drawable
     * from PrinterUtils.
     */
    public final void applyWhiteBackground(boolean whiteBackground) {
        if (whiteBackground) {
            binding.clMainContainer.setBackgroundColor(getColor(AppResources.Color.white));
            binding.llBottomAction.setBackgroundColor(getColor(AppResources.Color.canvas));
            binding.fcvPanelContainer.setBackground(AppCompatResources.getDrawable(this, AppResources.ModuleKeys.bgWhite));
        } else {
            binding.llBottomAction.setBackgroundColor(getColor(AppResources.Color.windowBackground));
            binding.fcvPanelContainer.setBackground(null);
            binding.clMainContainer.setBackground(ContextCompat.getDrawable(this, PrinterUtils.isSpecialOrSimulated() ? AppResources.ModuleKeys.drawableDark : AppResources.ModuleKeys.drawableLight));
        }
    }

    public final void onStyleChanged(ITIStyleEntity style) {
        Logger2.forTag(logTag).log("selectStyle222===%s", style);
        if (isFinishing()) {
            return;
        }
        // The tattoo album button is usable only while a style is selected.
        binding.tvAddImage.setEnabled(style != null);
        GenerateEntity generateEntity = viewModel.getCurrentGenerateEntity();
        Logger2.forTag(logTag).log("selectStyle：generateEntity===%s", generateEntity);
        // A fake entity is replaced by a real generation, a real entity's results are shown from
        // index 0, and with no entity a new generation starts only in RELOAD state.
        if (generateEntity != null && generateEntity.isFake()) {
            retryGenerateIfNeeded();
        } else if (generateEntity != null && !generateEntity.isFake()) {
            viewModel.setCurrentIndex(0);
            showGenerateImages(generateEntity.getList(), generateEntity.getOriginPath());
        } else if (generateEntity == null && Objects.equals(viewModel.getLoadStateLiveData().getValue(), LoadState.RELOAD)) {
            startGenerate();
        }
        // The pager jumps without animation to the style's index, and its description is shown.
        if (style != null) {
            binding.vpGuide.setCurrentItem(viewModel.indexOfStyle(style.getId()), false);
            setStyleDescription(style);
        }
        // The title shows the style name only in RELOAD load state or GENERATE page state.
        if (viewModel.getLoadStateLiveData().getValue() == LoadState.RELOAD
                || viewModel.getPageStateLiveData().getValue() == PageState.GENERATE) {
            binding.toolbar.setTitle(stylePanel.getSelectedStyleName());
        }
    }

    /**
     * Returns "" when there is no entity or its list is null or empty; otherwise the current index
     * must be inside the list.
     */
    public String getGeneratePath() {
        GenerateEntity generateEntity = viewModel.getCurrentGenerateEntity();
        Logger2.forTag(logTag).log("generateEntity===%s", generateEntity);
        if (generateEntity == null || generateEntity.getList() == null || generateEntity.getList().isEmpty()) {
            return "";
        }
        return generateEntity.getList().get(viewModel.getCurrentIndex());
    }

    /**
     * Clears blurred bitmaps, this style's generates and fake entries, hides the blur, and then
     * returns to ADD with RELOAD so the reload button appears.
     */
    public final void resetAll() {
        viewModel.clearBlurredCache();
        viewModel.removeGenerateByStyleId();
        showBlurBitmap(null);
        viewModel.removeFakeEntries(viewModel.getCurrentStyleId());
        viewModel.setPageState(PageState.ADD);
        viewModel.setLoadState(LoadState.RELOAD);
    }

    public final void onPageStateChanged(PageState pageState) {
        if (isFinishing()) return;
        Logger2.forTag(logTag).log("pageState===%s", pageState);
        // Each container shows in its own state: LOADING shows the loading view, ADD and
        // GENERATING the add container, GENERATE the results, and GUIDE the guide.
        binding.loadingView.setVisibility(pageState == PageState.LOADING ? View.VISIBLE : View.GONE);
        binding.clAddImageContainer.setVisibility(pageState == PageState.ADD || pageState == PageState.GENERATING ? View.VISIBLE : View.GONE);
        binding.clGenerateImageContainer.setVisibility(pageState == PageState.GENERATE ? View.VISIBLE : View.GONE);
        binding.clGuideContainer.setVisibility(pageState == PageState.GUIDE ? View.VISIBLE : View.GONE);
        applyPageState(pageState);
        applyWhiteBackground(pageState == PageState.GENERATE || pageState == PageState.GENERATING);
        // Only the generating and result states show the selected style name as the title; the
        // others clear it.
        if (pageState == PageState.GENERATE || pageState == PageState.GENERATING) {
            binding.toolbar.setTitle(stylePanel.getSelectedStyleName());
        } else {
            binding.toolbar.setTitle("");
        }
    }

    public final void applyPageState(PageState pageState) {
        // The panel is hidden only while LOADING; the add-image button and guide text show only in
        // GUIDE.
        binding.fcvPanelContainer.setVisibility(pageState != PageState.LOADING ? View.VISIBLE : View.GONE);
        int visibility = pageState == PageState.GUIDE ? View.VISIBLE : View.GONE;
        binding.clAddImage.setVisibility(visibility);
        binding.tvGuideText.setVisibility(visibility);
    }

    public final void hideGenerateViews() {
        binding.clReloadGenerate.setVisibility(View.GONE);
        binding.tvNewImage.setVisibility(View.GONE);
    }

    /**
     * A non-null bitmap hides the divider, shows the unlock overlay and sets the load state to
     * UNLOCK. Null reverses the views but leaves the load state unchanged.
     */
    public final void showBlurBitmap(Bitmap bitmap) {
        Logger2.forTag(logTag).log("高斯模糊图===%s", bitmap);
        binding.ivComparison.setBlurBitmap(bitmap);
        binding.ivComparison.setDividerVisible(bitmap == null);
        binding.tvUnlockView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
        if (bitmap != null) {
            viewModel.setLoadState(LoadState.UNLOCK);
        }
    }

    /**
     * No entity counts as real, so callers treat a fresh page like a real result.
     */
    public boolean isCurrentReal() {
        GenerateEntity entity = viewModel.getCurrentGenerateEntity();
        if (entity == null) {
            return true;
        }
        return !entity.isFake();
    }

    /**
     * Locked means both the unlock overlay is visible and the load state is UNLOCK; then the
     * message dialog or entrance action opens and true is returned, which stops the calling
     * action.
     */
    public final boolean isLocked(String entrance) {
        if (binding.tvUnlockView.getVisibility() == View.VISIBLE && viewModel.getLoadStateLiveData().getValue() == LoadState.UNLOCK) {
            if (isBackEnabledLocked()) {
                messageDialog.showDialog();
            } else {
                onEntranceAction(entrance);
            }
            return true;
        }
        return false;
    }

    private void onGenerateClick(View v) {
        ClickUtil.guard(v);
        startGenerate();
    }

    /**
     * The checks run in order. Offline sets NETWORK_AVAILABLE, which onFailStateChanged turns into
     * a tip and a reset. An interception runs the fake flow. An empty style id returns before any
     * loading is shown.
     */
    public void startGenerate() {
        if (!NetworkUtil.isNetworkConnected()) {
            viewModel.getFailStateLiveData().setValue(FailState.NETWORK_AVAILABLE);
            return;
        }
        Logger2.forTag(logTag).log("isInterceptGenerate()==%s", isInterceptGenerate());
        if (isInterceptGenerate()) {
            generateFakeFlow();
            return;
        }
        String styleId = viewModel.getCurrentStyleId();
        if (TextUtils.isEmpty(styleId)) {
            return;
        }
        // Progress, LOADING and GENERATING are set before the request so the add container stays
        // visible and the reload buttons are hidden during generation.
        loadingDialog.showProgress();
        viewModel.setLoadState(LoadState.LOADING);
        viewModel.getPageStateLiveData().setValue(PageState.GENERATING);
        hideGenerateViews();
        // Generates from the current crop path; when the request reports back, the generate hook
        // runs with (false, false).
        viewModel.generateFromFile(this, viewModel.getCorpPath(), styleId, aBoolean -> generate(false, false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count, and only request code 1001 reruns generation with the
        // same arguments as onRetryGenerate.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            generate(isCurrentReal(), !isCurrentReal());
        }
    }

    public final void onImagesPicked(ArrayList<String> imgList) {
        // Rapid repeated opens are dropped by ActionThrottle before they reach the subclass hook.
        if (ActionThrottle.isThrottled()) {
            return;
        }
        onImagesSelected(imgList);
    }

    public final void onStoragePermission(boolean allGranted, boolean someGranted) {
        // Saves only when every requested permission was granted; a partial grant does nothing.
        if (allGranted) {
            saveCurrentImage();
        }
    }

    public final void onBackClick(View view) {
        ClickUtil.guard(view);
        // The flag is set before finish() so isBackEnabled reports false during closing.
        finishRequested = true;
        finish();
    }

    public final void applyTheme() {
        // Does nothing without a theme; otherwise it recolours the background, the add, reload and
        // retry controls, and the unlock overlay.
        if (getTitTheme() != null) {
            binding.clMainContainer.setBackgroundColor(getColor(getTitTheme().getBackground()));
            Drawable drawableLeft = AppCompatResources.getDrawable(this, getTitTheme().getAddButtonLeftIcon());
            binding.tvAddImage.setTextColor(getColor(getTitTheme().getButtonTextColor()));
            if (drawableLeft != null) {
                // setCompoundDrawables uses the drawable's current bounds, so they are set to the
                // intrinsic size first or the icon would not appear at that size.
                drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            }
            binding.clAddImage.setBackground(AppCompatResources.getDrawable(this, getTitTheme().getAddButtonBackground()));

            binding.tvAddImage.setCompoundDrawables(drawableLeft, null, null, null);
            binding.tvAddImage.setCompoundDrawablePadding(SystemBarUtils.dpToPx(4));
            binding.tvGenerateImage.setTextColor(getColor(getTitTheme().getButtonTextColor()));

            binding.clReloadGenerate.setBackground(AppCompatResources.getDrawable(this, getTitTheme().getGenerateButtonBackground()));
            binding.ivGenerateIcon.setBackground(AppCompatResources.getDrawable(this, getTitTheme().getRefreshIcon()));
            binding.loadingView.setRetryTextBackground(AppCompatResources.getDrawable(this, getTitTheme().getRetryTextBackground()));
            binding.loadingView.setRetryTextColor(getColor(getTitTheme().getButtonTextColor()));
            // The lock icon is bounded the same way before it is placed to the left of the unlock
            // text.
            Drawable lockDrawable = AppCompatResources.getDrawable(this, getTitTheme().getLockIcon());
            if (lockDrawable != null) {
                lockDrawable.setBounds(0, 0, lockDrawable.getIntrinsicWidth(), lockDrawable.getIntrinsicHeight());
            }
            binding.tvUnlockView.setBackground(AppCompatResources.getDrawable(this, getTitTheme().getUnlockViewIconBackground()));
            binding.tvUnlockView.setTextColor(getColor(getTitTheme().getButtonTextColor()));
            binding.tvUnlockView.setCompoundDrawables(lockDrawable, null, null, null);
            binding.tvUnlockView.setCompoundDrawablePadding(SystemBarUtils.dpToPx(4));
        }
    }
}
