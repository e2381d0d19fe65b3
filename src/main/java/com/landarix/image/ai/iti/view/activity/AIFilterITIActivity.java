/*
 * Runs the AI filter image-to-image screen on top of BaseITIActivity, supplying its theme, view
 * models, payment dialogs and analytics page data. onCreate registers the settings launcher, picks
 * a print preview by paper type, checks credits or waits for the network, and subscribes to
 * AIFilterViewModel's LiveData. Collection state is a per-image Boolean list cached in the filter
 * view model and indexed by its current index. Observers, the collect action, resume and return
 * from the preview all rewrite that list and then redraw the collect button. Credit checks in
 * settingViewModel gate generation and unlocking before startGenerate or onUnlockSuccess run.
 */
package com.landarix.image.ai.iti.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.ai.common.model.entity.ITIConfigEntity;
import com.landarix.image.ai.common.view.activity.AISettingActivity;
import com.landarix.image.ai.common.vm.AISettingViewModel;
import com.landarix.image.ai.draw.model.entity.AIImageConfig;
import com.landarix.image.ai.iti.model.entity.TitTheme;
import com.landarix.image.ai.iti.vm.AIFilterPagePrintViewModel;
import com.landarix.image.ai.iti.vm.AIFilterPrintViewModel;
import com.landarix.image.ai.iti.vm.AIFilterViewModel;
import com.landarix.image.ai.iti.vm.BaseITIViewModel;
import com.landarix.image.databinding.AiItiActivityBinding;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.login.CreditHelper;
import app.dialog4.MessageDialog;
import app.dialog4.PayNoticeDialog;
import material2.MaterialStore;
import paper.policy.PaperManager;
import app.payment.dialog.AiExtraUsageBundleDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;
import app.print.ui.BitmapListPreviewFragment;
import app.print.ui.PrintPreviewFragment;
import app.image.TipViews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Route(path = "/Image/Ai/FilterImageToImage")
@QAPMInstrumented
public class AIFilterITIActivity extends BaseITIActivity implements ScreenTrackAction {
    public final String tag = "AIFilterITIActivity====";
    /**
     * Both view models are assigned in initParams; any code that reads them before that sees null.
     */
    public AIFilterViewModel filterViewModel;

    public AISettingViewModel settingViewModel;

    /**
     * Either a bitmap-list or a single-bitmap print preview, chosen in initPreviewFragment;
     * onPrintAction shows it.
     */
    public PreviewFragment<?> previewFragment;

    /**
     * Registered in onCreate because AndroidX only allows registerForActivityResult before the
     * activity is started; onExtraAction hands it to AISettingActivity.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> settingLauncher;

    /**
     * Rewrites only the current image's collected flag by copying the cached list with one element
     * replaced. For example, [false, true, false] with index 2 and true becomes [false, true,
     * true]. A null or empty cache, or an index outside it, leaves the cache untouched.
     */
    private void setCurrentSelected(boolean isSelect) {
        List<Boolean> resultlist = filterViewModel.getCachedResult();
        if (resultlist == null || resultlist.isEmpty()) {
            return;
        }
        int index = filterViewModel.getCurrentIndex();
        if (index < 0 || index >= resultlist.size()) {
            return;
        }
        ArrayList<Boolean> newlist = new ArrayList<>();
        for (int i = 0; i < resultlist.size(); i++) {
            if (i == index) {
                newlist.add(isSelect);
            } else {
                newlist.add(resultlist.get(i));
            }
        }
        filterViewModel.cacheResult(newlist);
    }

    /**
     * Reads the current image's flag from the cache. A null list, an empty list or an out-of-range
     * index all fall back to false, so the button shows the uncollected state instead of throwing.
     */
    private void refreshCollectButton() {
        java.util.List<java.lang.Boolean> resultlist = filterViewModel.getCachedResult();
        int index = filterViewModel.getCurrentIndex();
        boolean isCollectResult = java.util.Optional.ofNullable(resultlist)
                .filter(AIFilterITIActivity::matchesList)
                .filter(list -> isValidIndex(index, list))
                .map(list -> list.get(index))
                .orElse(java.lang.Boolean.FALSE);
        
        ((com.landarix.image.databinding.AiItiActivityBinding) binding).tvActionCollect.setSelected(isCollectResult);
        ((com.landarix.image.databinding.AiItiActivityBinding) binding).tvActionCollect.setText(isCollectResult ? res.AppResources.ErrorMessages.collected : res.AppResources.ErrorMessages.collect);
    }

    /**
     * Rebuilds the whole cache from persisted storage: a path counts as collected when the
     * "Material" store holds a non-empty value for it. With paths [a, b] and only b stored, the
     * cache becomes [false, true]. A null or empty path list returns early and leaves both the
     * cache and the button as they were.
     */
    private void refreshSelectionFromMaterials() {
        List<String> pathList = filterViewModel.getCurrentGenerateEntity().getList();
        if (pathList == null || pathList.isEmpty()) return;
        ArrayList<Boolean> selectionList = new ArrayList<>();
        for (String path : pathList) {
            String material = SpUtils.get("Material", path, null);
            boolean selected = !TextUtils.isEmpty(material);
            selectionList.add(selected);
        }
        filterViewModel.cacheResult(selectionList);
        refreshCollectButton();
    }

    private void initActivityLauncher() {
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        settingLauncher = registerForActivityResult(contract, AIFilterITIActivity::onAlbumResult);
    }

    /**
     * Without a connection it shows the network-loss view and defers to reloadConfig once a
     * network capability callback fires; otherwise it starts the credit check right away.
     */
    private void requestConfig() {
        if (!NetworkUtil.isNetworkConnected()) {
            ((com.landarix.image.databinding.AiItiActivityBinding) binding).loadingView.showNetworkLoss();
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, () -> {
                reloadConfig();
            });
            return;
        }

        settingViewModel.checkCredits(AIFilterITIActivity::onGenerateResult);
    }

    /**
     * Reads filterViewModel, so it must run after initParams has assigned it. When PaperManager
     * allows the type, page printing goes through a bitmap-list preview; otherwise it uses a
     * single-bitmap preview. In both cases the print view model is linked to filterViewModel.
     */
    private void initPreviewFragment() {
        if (PaperManager.isTypeAllowed()) {
            AIFilterPagePrintViewModel pagePrintViewModel = getViewModel(AIFilterPagePrintViewModel.class);
            pagePrintViewModel.setAiFilterViewModel(filterViewModel);
            previewFragment =
                    BitmapListPreviewFragment.getOrCreateBitmapListPreview(this, pagePrintViewModel, consumer -> {
                        showPagePrint(pagePrintViewModel, consumer);
                    });
        } else {
            AIFilterPrintViewModel printViewModel = getViewModel(AIFilterPrintViewModel.class);
            printViewModel.setAiFilterViewModel(filterViewModel);
            previewFragment = PrintPreviewFragment.getOrCreatePreview(this, printViewModel, consumer -> {
                showPrint(printViewModel, consumer);
            });
        }
        previewFragment.setFunctionName("AI滤镜");
        // Dismissing the preview re-applies the full-screen layout to this activity.
        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed() {
                SystemBarUtils.setLayoutFullScreen(AIFilterITIActivity.this);
            }
        });
    }

    /**
     * The callback always receives the result, null included, before the failure check runs. On
     * null the user sees a load-failed tip and the screen is backed out of.
     */
    private void handleListResult(androidx.core.util.Consumer callback, List list) {
        callback.accept(list);
        if (list == null) {
            TipViews.showTipText(getString(res.AppResources.ErrorMessages.loadFailed));
            onBackPressed();
        }
    }

    /**
     * Follows the same contract as handleListResult, but for the single-bitmap print path.
     */
    private void handleBitmapResult(androidx.core.util.Consumer callback, Bitmap bitmap) {
        callback.accept(bitmap);
        if (bitmap == null) {
            TipViews.showTipText(getString(res.AppResources.ErrorMessages.loadFailed));
            onBackPressed();
        }
    }

    public static void onSaveResult(Boolean isVip) {
    }

    public static void onAlbumResult(ActivityResult result) {
    }

    public static void onVipCheck(Boolean isSuccess) {
    }

    public static void onGenerateResult(Boolean isSuccess) {
    }

    public static void onDownloadResult(Boolean isSuccess) {
    }

    /**
     * Called by refreshCollectButton only after Optional has already dropped a null list, so list
     * is never null there.
     */
    public static boolean matchesList(List list) {
        return !list.isEmpty();
    }

    public static boolean isValidIndex(int index, List list) {
        return index >= 0 && index < list.size();
    }

    /**
     * Skips the credit check once the activity is finishing, because the network callback can fire
     * after the user has left.
     */
    public final void reloadConfig() {
        if (isFinishing()) {
            return;
        }
        settingViewModel.checkCredits(AIFilterITIActivity::onVipCheck);
    }

    /**
     * Handles the outcome of uncollecting. On success the stored material entry for path is
     * cleared, and both the button and the cache switch to uncollected; on failure only a tip is
     * shown. Loading is dismissed in either case.
     */
    public final void onCancelCollectResult(String path, Pair pair) {
        dismissLoading();
        boolean isSuccess = (Boolean) pair.first;
        if (isSuccess) {
            MaterialStore.put(path, null);
            ((com.landarix.image.databinding.AiItiActivityBinding) binding).tvActionCollect.setSelected(false);
            setCurrentSelected(false);
            ((com.landarix.image.databinding.AiItiActivityBinding) binding).tvActionCollect.setText(res.AppResources.ErrorMessages.collect);
        } else {
            TipViews.showTipText(getString(materials.AppResources.StringIds.operationFailed));
        }
    }

    @Override
    public void onPrintAction() {
        previewFragment.showPreview(this);
    }

    /**
     * Opens the generated image in an editor and does nothing when there is no generated path.
     * Sheet paper other than the small roll goes to the wide free editor with a one-item path
     * list; every other case goes to the note editor with the single path. Both routes ask the
     * editor to return to this screen.
     */
    @Override
    public void onEditAction() {
        String editPath = getGeneratePath();
        if (TextUtils.isEmpty(editPath)) return;
        PaperType paperType = PaperManager.currentType;
        if (PaperManager.isSheetType() && paperType != PaperType.SMALL_ROLL) {
            List<String> pathlist = Collections.singletonList(editPath);
            router.AppRouter.getInstance().build("/Image/WideFreeEdit")
                    .withStringArrayList("args_pathList", new ArrayList<>(pathlist))
                    .withBoolean("isGoBackSource", true)
                    .withString("func_type", "AI滤镜")
                    .navigation();
        } else {
            router.AppRouter.getInstance().build("/Note/Home")
                    .withString("imagePath", editPath)
                    .withString("func_type", "AI滤镜")
                    .withBoolean("isGoBackSource", true)
                    .navigation();
        }

    }

    /**
     * Switches to the general AI draw screen and closes this one instead of leaving it on the back
     * stack.
     */
    @Override
    public void onCustomAction() {
        router.AppRouter.getInstance().build("/Image/Ai/Draw").navigation();
        finish();
    }

    /**
     * Opens the material preview at the current index with a shared-element transition named
     * "transition_item" from ivComparison. onActivityReenter maps the same name back when the
     * preview returns.
     */
    @Override
    public void onImagesSelected(ArrayList<String> list) {
        androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.ivComparison, "transition_item");
        router.AppRouter.getInstance().build("/material/preview").withInt("default_index_args", filterViewModel.getCurrentIndex())
                .withBoolean("is_ai_generate_image_args", true)
                .withStringArrayList("path_args", list)
                .withString("resource_id", filterViewModel.getCurrentStyleId())
                .withString("resource_type", "AI滤镜")
                .withString("func_type", "AI滤镜")
                .withOptionsCompat(new android.support.v4.app.ActivityOptionsCompat(options.toBundle()))
                .navigation(this);
    }

    @Override
    public void onExtraAction() {
        AISettingActivity.launch(this, "iti", settingLauncher);
    }

    @Override
    public void onEntranceAction(String entrance) {
        // Members get no membership order here. In Russia they see a notice dialog; everyone else
        // sees the extra-credit sheet.
        if (CreditHelper.hasAnyMembership()) {
            if (ConfigFlags.isRussia()) {
                PayNoticeDialog.newInstance(getSupportFragmentManager()).showIfNotShown();
                return;
            }
            bundleDialog.showDialog();
            return;
        }
        // Non-members get a membership purchase page. The order carries source 52 and the current
        // style id. Its entrance falls back to the function name when the caller passes null or an
        // empty string. Request code 1001 tags the result.
        CreateOrderEntity createOrderEntity = new CreateOrderEntity();
        createOrderEntity.orderSource = 52;
        createOrderEntity.entryType = "AI滤镜";
        if (TextUtils.isEmpty(entrance)) {
            entrance = "AI滤镜";
        }
        createOrderEntity.entrance = entrance;
        createOrderEntity.resourceIdList = filterViewModel.getCurrentStyleId();
        router.AppRouter.getInstance().build("/Advert/WebSubMember").withParcelable("createOrderParam", createOrderEntity).navigation(this, 1001);
    }

    @Override
    public AiExtraUsageBundleDialog createBundleDialog() {
        return AiExtraUsageBundleDialog.newInstanceWithoutHighlight(getSupportFragmentManager(), "purQuaPacksDialog");
    }

    public int getPayType() {
        return 1;
    }

    /**
     * Builds the order for a chosen product with the same source 52 and style id as
     * onEntranceAction, but without an entry type or entrance.
     */
    @Override
    public CreateOrderEntity createOrderEntity(@NonNull ProductEntity product) {
        CreateOrderEntity createOrderEntity = new CreateOrderEntity();
        createOrderEntity.productId = product.getIdAsLong();
        createOrderEntity.orderSource = 52;
        createOrderEntity.resourceIdList = filterViewModel.getCurrentStyleId();
        return createOrderEntity;
    }

    /**
     * Returns the field set in initParams, so a caller that asks before initParams runs gets null.
     */
    @Override
    public BaseITIViewModel createViewModel() {
        return filterViewModel;
    }

    @Override
    public MessageDialog createMessageDialog() {
        return app.dialogs.DialogFactory.getInstance().showMemberExpiredDialog(getSupportFragmentManager());
    }

    @Override
    public PayResultDialog createPayFailDialog() {
        return app.dialogs.DialogFactory.getInstance().showMPayFailDialog(getSupportFragmentManager());
    }

    @Override
    public PaySuccessDialog createPaySuccessDialog() {
        return app.dialogs.DialogFactory.getInstance().showOptionDialog(getSupportFragmentManager());
    }

    @Override
    public PayResultDialog createPayResultDialog() {
        return app.dialogs.DialogFactory.getInstance().showMRePayDialog(getSupportFragmentManager());
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Fixed analytics identity for this page; only the entry type varies, and it comes from
        // the filter view model.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00135");
        pageData.setPageName("AI_filter");
        pageData.setTitle("AI滤镜");
        pageData.setPageTitle("AI滤镜");
        pageData.setEntryType(filterViewModel.getEntryType());
        return pageData;
    }

    /**
     * Builds a fresh theme on each call. The theme colour serves as both the background and the
     * button text colour, and the generate button background id doubles as the unlock icon
     * background.
     */
    @Override
    public TitTheme getTitTheme() {
        TitTheme theme = new TitTheme();
        int backgroundColor = res.AppResources.Colors.themeColor;
        theme.setBackground(backgroundColor);
        theme.setResGuideLottie(res.AppResources.RawFiles.guideLottie);
        theme.setResLoadingLottie(res.AppResources.RawFiles.loadingLottie);
        theme.setAddButtonLeftIcon(res.AppResources.ModuleKeys.addIcon);
        theme.setGenerateIcon(res.AppResources.ModuleKeys.generateIcon);
        theme.setButtonTextColor(backgroundColor);
        int buttonBg = res.AppResources.ModuleKeys.buttonBackground;
        theme.setGenerateButtonBackground(buttonBg);
        int buttonBg2 = res.AppResources.ModuleKeys.addButtonBackground;
        theme.setAddButtonBackground(buttonBg2);
        theme.setRefreshIcon(res.AppResources.ModuleKeys.refreshIcon);
        theme.setLockIcon(res.AppResources.ModuleKeys.lockIcon);
        theme.setUnlockViewIconBackground(buttonBg);
        theme.setRetryTextBackground(res.AppResources.ModuleKeys.retryBackground);
        return theme;
    }

    @Override
    public String getDefaultTitle() {
        return getString(res.AppResources.ErrorMessages.aiFilter);
    }


    /**
     * Each observer is tied to this activity's lifecycle, so it stops receiving updates once the
     * activity is destroyed.
     */
    public final void bindViewModelObservers() {
        filterViewModel.getResultState().observe(this, this::onCollectChanged);
        filterViewModel.getPathListLiveData().observe(this, this::onListChanged);
        filterViewModel.getClearedState().observe(this, this::onUnlockChanged);
    }

    /**
     * The button and the cache follow isCollect even when it is false and the failure tip is
     * shown, so a failed collect leaves the image marked uncollected.
     */
    public final void onCollectChanged(Boolean isCollect) {
        dismissLoading();
        log.Logger2.tag(tag).debug("isCollect==%s", isCollect);
        if (!isCollect) {
            TipViews.showTipText(getString(res.AppResources.ErrorMessages.operationFailed));
        }
        binding.tvActionCollect.setSelected(isCollect);
        setCurrentSelected(isCollect);
        binding.tvActionCollect.setText(isCollect ? res.AppResources.ErrorMessages.collected : res.AppResources.ErrorMessages.collect);
    }

    /**
     * A new path list resets every flag to false at the new size; for example, four paths give
     * [false, false, false, false]. A null list gives an empty cache.
     * refreshSelectionFromMaterials can later replace these flags with stored values.
     */
    public final void onListChanged(List list) {
        if (list == null) {
            filterViewModel.cacheResult(new ArrayList<>());
        } else {
            filterViewModel.cacheResult(new ArrayList<>(Collections.nCopies(list.size(), Boolean.FALSE)));
        }
    }

    /**
     * Ignores the value and only redraws the collect button from the cache.
     */
    public final void onUnlockChanged(Boolean result) {
        refreshCollectButton();
    }

    /**
     * Assigns both view models and marks the settings model as image-to-image before the
     * superclass initialisation runs.
     */
    @Override
    public void initParams() {
        filterViewModel = getViewModel(AIFilterViewModel.class);
        settingViewModel = getViewModel(AISettingViewModel.class);
        settingViewModel.setITI(true);
        super.initParams();
    }

    /**
     * True when the settings model reports enough image-to-image credits for the filter model's
     * default cost.
     */
    @Override
    public boolean isBackEnabledLocked() {
        double defaultCredits = filterViewModel.getDefaultCredits();
        return settingViewModel.hasEnoughItiCredits(defaultCredits);
    }

    /**
     * Toggles collection for the generated image. With no stored material it calls loadMaterial
     * with "0" and the path; otherwise it checks the stored material and sends the outcome to
     * onCancelCollectResult. Loading is shown first, and both onCollectChanged and
     * onCancelCollectResult dismiss it.
     */
    @Override
    public void onCollectAction() {
        showDefaultLoading();
        String path = getGeneratePath();
        String material = SpUtils.get("Material", path, null);
        if (TextUtils.isEmpty(material)) {
            filterViewModel.loadMaterial("0", path);
        } else {
            filterViewModel.checkMaterial(this, material, result -> onCancelCollectResult(path, result));
        }
    }

    /**
     * Loads the generated image as a list for page printing and passes the result through
     * handleListResult.
     */
    public final void showPagePrint(AIFilterPagePrintViewModel pagePrintViewModel,
                                    androidx.core.util.Consumer resultCallback) {
        pagePrintViewModel.loadImageForPrint(this, getGeneratePath(), list -> {
            handleListResult(resultCallback, list);
        });
    }

    /**
     * Blocks generation when the settings model reports a credit shortage for the default cost.
     */
    @Override
    public boolean isInterceptGenerate() {
        return settingViewModel.isCreditShortage(filterViewModel.getDefaultCredits());
    }

    @Override
    public void updateComparison() {
        refreshSelectionFromMaterials();
    }

    public final void showPrint(AIFilterPrintViewModel printViewModel, androidx.core.util.Consumer resultCallback) {
        printViewModel.loadImageForPrint(this, getGeneratePath(), bitmap -> {
            handleBitmapResult(resultCallback, bitmap);
        });
    }

    @Override
    public boolean isCollectVisible() {
        return true;
    }

    /**
     * Order matters: the launcher must be registered before the activity starts, the preview and
     * the observers need filterViewModel, and QAPM tracing brackets the whole creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initActivityLauncher();
        initPreviewFragment();
        requestConfig();
        bindViewModelObservers();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Acts only on a true result; null or false does nothing. The current settings config is first
     * copied into the filter model. If credits were used without generating, a thumbnail adapter
     * exists, and the config quantity is set and non-zero, onUnlockSuccess receives that quantity.
     * For example, useCredit true, isGenerate false and quantity 3 unlock with 3. With isGenerate
     * true, generation starts.
     */
    public final void handleGenerateConfig(boolean useCredit, boolean isGenerate, Boolean result) {
        if (result != null && result) {
            filterViewModel.setConfigEntity((ITIConfigEntity) settingViewModel.getItiConfigLiveData().getValue());
            if (this.thumbAdapter != null && useCredit && !isGenerate) {
                AIImageConfig aiImageConfig = (ITIConfigEntity) settingViewModel.getItiConfigLiveData().getValue();
                if (aiImageConfig != null && (aiImageConfig.getQuantity() != null) && (aiImageConfig.getQuantity().intValue() != 0)) {
                    onUnlockSuccess(aiImageConfig.getQuantity());
                }
            }
            if (isGenerate) {
                startGenerate();
            }
        }
    }

    /**
     * Runs handleGenerateConfig only from the credit-check callback, passing along the captured
     * flags.
     */
    @Override
    public void generate(boolean useCredit, boolean isGenerate) {
        settingViewModel.checkCredits(result -> handleGenerateConfig(useCredit, isGenerate, result));
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Stored collections can change while the activity is away, so the cache is rebuilt on
        // every resume once a generate entity exists.
        if (filterViewModel.getCurrentGenerateEntity() != null) {
            refreshSelectionFromMaterials();
        }
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Handles the return from the material preview opened in onImagesSelected. A valid position
     * (the default is -1 when absent) that differs from the current index selects that thumbnail
     * and switches the image. The enter transition is postponed until a runnable posted to
     * ivComparison runs. The exit callback maps "transition_item" to ivComparison once and then
     * unregisters itself. Finally the current image's flag is re-read from storage, since it may
     * have changed in the preview.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            int itemPosition = data.getIntExtra("result_itemPosition", -1);
            log.Logger2.tag(tag).debug("onActivityReenter: position===%s", itemPosition);
            if (itemPosition >= 0 && filterViewModel.getCurrentIndex() != itemPosition) {
                if (thumbAdapter != null) {
                    thumbAdapter.setSelectedPosition(itemPosition);
                    onSwitchAfterImage(itemPosition);
                    postponeEnterTransition();
                    binding.ivComparison.post(this::startPostponedEnterTransition);
                    androidx.core.app.ActivityCompat.setExitSharedElementCallback(this, new androidx.core.app.SharedElementCallback() {
                        @Override
                        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                            sharedElements.put("transition_item", ((AiItiActivityBinding) AIFilterITIActivity.this.binding).ivComparison);
                            androidx.core.app.ActivityCompat.setExitSharedElementCallback(AIFilterITIActivity.this, null);
                        }
                    });
                }
            }
            if (!TextUtils.isEmpty(getGeneratePath())) {
                String material = SpUtils.get("Material", getGeneratePath(), null);
                setCurrentSelected(!TextUtils.isEmpty(material));
                refreshCollectButton();
            }
        }
    }

    /**
     * Reports the key press to QAPM before normal key handling.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        QAPMActionInstrumentation.onKeyDownAction(i, this.getClass().getName());
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * QAPM begin and end hooks bracket the superclass call so the restart is timed.
     */
    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
