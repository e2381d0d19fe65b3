/*
 * Shows the result page for a multi-image fusion generation and keeps a collect button in step
 * with whichever generated image is selected. The view model holds a per-image list of Boolean
 * collected flags, indexed by the selected position: a new URL list resets it to all false, and
 * resume or an image change rebuilds it from the "Material" key stored for each URL. Collect
 * actions and the preview page's result then patch the selected entry, and refreshCollectButton
 * repaints the button from it. Printing goes through a preview fragment chosen by paper type,
 * while edit, preview and settings are reached through router paths.
 */
package com.landarix.image.ai.miti.view.activity;

import app.ui.adapter.SingleSelectAdapter;
import app.dialog.PageThemeConfig;
import androidx.activity.result.contract.ActivityResultContracts;
import app.dialog4.PayNoticeDialog;
import logging.Logger2;
import app.login.CreditHelper;
import material.MaterialResources;
import material2.MaterialStore;
import paper.policy.PaperManager;
import app.print.ui.BitmapListPreviewFragment;
import app.print.ui.PrintPreviewFragment;
import res.AppResources;
import router.AppRouter;
import app.sensors.PageDataFactory;
import app.image.TipViews;
import androidx.core.app.ActivityOptionsCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.SharedElementCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.ai.common.view.activity.AISettingActivity;
import com.landarix.image.ai.miti.vm.AIStandardPagePrintViewModel;
import com.landarix.image.ai.miti.vm.AIStandardPrintViewModel;
import com.landarix.image.ai.miti.vm.BaseMITIGenerateVewModel;
import com.landarix.image.ai.miti.vm.StandardMITIGenerateVewModel;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Route(path = "/Image/Ai/StandardMultiGenerate")
@QAPMInstrumented
public class StandardMITIGenerateActivity extends BaseMITIGenerateActivity {

    public static final String TAG = "StandardMITIActivity=";
    /**
     * Assigned in initParams and returned by createViewModel; most methods here read it, so they
     * depend on initParams having run first.
     */
    public StandardMITIGenerateVewModel viewModel5;
    /**
     * Set once in initViews3 to either a bitmap-list preview or a single-bitmap preview, depending
     * on the paper type; onPrint only shows it.
     */
    public PreviewFragment<?> previewFragment;
    /**
     * Launches the settings screen from onBack; the registered callback ignores the returned
     * result.
     */
    public ActivityResultLauncher<Intent> settingLauncher;
    /**
     * Method-reference form of isNotEmpty used as an Optional filter; refreshCollectButton only
     * calls it after ofNullable has excluded null.
     */
    public static boolean hasItems(List<?> list) {
        return isNotEmpty(list);
    }

    /**
     * Registers the settings launcher during onCreate, which is early enough for the result
     * registry to accept the registration.
     */
    private void initImagePicker() {
        settingLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), getActivityResultRegistry(),
                StandardMITIGenerateActivity::onEmptyResult
        );
    }

    /**
     * Three observers drive the flag list: a finished collect request patches the selected flag, a
     * new URL list resets every flag, and the reset signal only repaints the button.
     */
    private void observeViewModel() {
        viewModel5.getDownloadSuccess().observe(this, this::updateCollectState);
        viewModel5.getGenerateUrlsLiveData().observe(this, this::initCollectStates);
        viewModel5.getResetSignal().observe(this, this::onSelectionChanged);
    }

    /**
     * Starts every generated image as not collected, one flag per URL (4 URLs give [false, false,
     * false, false]); a null list caches an empty list, which makes refreshCollectButton show "not
     * collected".
     */
    public final void initCollectStates(List<String> urls) {
        if (urls == null) {
            viewModel5.cacheFlags(new ArrayList<>());
        } else {
            viewModel5.cacheFlags(new ArrayList<>(
                    Collections.nCopies(urls.size(), false)
            ));
        }
    }

    public final void onSelectionChanged(Boolean selected) {
        refreshCollectButton();
    }

    /**
     * Handles the result of loadMaterial: it hides the loading shown by onCustomize, shows a
     * failure tip when false, and then writes the result into both the button and the selected
     * flag so that switching images keeps it.
     */
    private void updateCollectState(Boolean isCollect) {
        dismissLoading();
        Logger2.tag(TAG).info("isCollect==%s", isCollect);
        if (!isCollect) {
            TipViews.showTipText(getString(AppResources.ErrorMessages.OPERATION_FAILED));
        }
        binding.actionCollectText.setSelected(isCollect);

        updateSelectedState(isCollect);
        binding.actionCollectText.setText(isCollect ? AppResources.ErrorMessages.COLLECTED : AppResources.ErrorMessages.COLLECT);
    }

    public static boolean isNotEmpty(List<?> list) {
        return !list.isEmpty();
    }

    @Override
    public void initParams() {
        // Assigned before delegating so that any base initialization that calls createViewModel()
        // receives this instance rather than null.
        viewModel5 = getViewModel(StandardMITIGenerateVewModel.class);
        super.initParams();
    }

    private void initViews3() {
        // The allowed paper type selects a preview fed with a list of bitmaps; any other type gets
        // a single-bitmap preview. Both load the current image URL at the moment the preview asks
        // for it.
        if (PaperManager.isTypeAllowed()) {
            AIStandardPagePrintViewModel printViewModel = getViewModel(AIStandardPagePrintViewModel.class);
            printViewModel.setGenerateViewModel(viewModel5);
            previewFragment = BitmapListPreviewFragment.getOrCreateBitmapListPreview(this, printViewModel, callback -> {
                printViewModel.loadImage(this, getCurrentImageUrl(), list -> {
                    callback.accept(list);
                    // A null list means loading failed, so the page shows a tip and leaves instead
                    // of keeping an empty preview open.
                    if (list == null) {
                        TipViews.showTipText(getString(AppResources.ErrorMessages.LOAD_FAILED));
                        onBackPressed();
                    }
                });
            });
        } else {
            AIStandardPrintViewModel printViewModel = getViewModel(AIStandardPrintViewModel.class);
            printViewModel.setGenerateViewModel(viewModel5);
            previewFragment = PrintPreviewFragment.getOrCreatePreview(this, printViewModel, callback -> {
                printViewModel.loadImage(this, getCurrentImageUrl(), bitmap -> {
                    callback.accept(bitmap);
                    if (bitmap == null) {
                        TipViews.showTipText(getString(AppResources.ErrorMessages.LOAD_FAILED));
                        onBackPressed();
                    }
                });
            });
        }
        previewFragment.setFunctionName("AI融图");
        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed() {
                // Restores the full-screen layout when the preview closes.
                SystemBarUtils.setLayoutFullScreen(StandardMITIGenerateActivity.this);
            }
        });
    }

    /** Collects the current image, or removes it from the collection when it is already collected. */
    @Override
    public void onCustomize() {
        // The loading indicator is dismissed later, by updateCollectState on the first branch and
        // by the download callback on the second.
        showDefaultLoading();
        String url = getCurrentImageUrl();
        // A stored key for this URL means it is already collected: no key starts a collect through
        // loadMaterial, and a key starts the removal path with that key.
        String key = (String) SpUtils.getString("Material",url, null);
        if (TextUtils.isEmpty(key)) {
            viewModel5.loadMaterial("0", url);
        } else {
            viewModel5.downloadMaterial(this, key, pair -> {
                dismissLoading();
                // On success the URL is cleared from MaterialStore, and the button and the
                // selected flag both flip back to "not collected"; on failure the state is left
                // unchanged.
                if ((Boolean) pair.first) {
                    MaterialStore.put(url, null);
                    binding.actionCollectText.setSelected(false);
                    updateSelectedState(false);
                    binding.actionCollectText.setText(AppResources.ErrorMessages.COLLECT);
                } else {
                    TipViews.showTipText(getString(MaterialResources.StringIds.OPERATION_FAILED));
                }
            });
        }
    }

    @Override
    public void onEdit() {
        String url = getCurrentImageUrl();
        if (TextUtils.isEmpty(url)) return;

        // Sheet paper other than the small roll opens the wide free editor with a one-element path
        // list; every other paper type opens the note editor with the single path.
        PaperType type = PaperManager.currentType;
        if (PaperManager.isSheetType() && type != PaperType.SMALL_ROLL) {
            AppRouter.getRouter().build("/Image/WideFreeEdit")
                    .withStringArrayList("args_pathList", new ArrayList<>(Collections.singletonList(url)))
                    .withBoolean("isGoBackSource", true)
                    .navigation();
        } else {
            AppRouter.getRouter().build("/Note/Home")
                    .withString("imagePath", url)
                    .withBoolean("isGoBackSource", true)
                    .navigation();
        }
    }

    @Override
    public void onImagesSelected(ArrayList<String> paths) {
        // The transition name "transition_item" must match the one mapped in onActivityReenter so
        // that the shared image animates back when the preview returns.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.imageGenerateView, "transition_item");
        AppRouter.getRouter().build("/material/preview")
                .withInt("default_index_args", viewModel5.getSelectedPositionIndex())
                .withBoolean("is_ai_generate_image_args", true)
                .withString("resource_id", viewModel5.getSelectedStyleIdOrNull())
                .withString("resource_type", "AI融图")
                .withStringArrayList("path_args", paths)
                .withString("func_type", "AI融图")
                .withOptionsCompat(new android.support.v4.app.ActivityOptionsCompat(options.toBundle()))
                .navigation(this);
    }

    @Override
    public BaseMITIGenerateVewModel createViewModel() {
        return viewModel5;
    }

    @Override
    public boolean isPrintEnabled() {
        return true;
    }

    @Override
    public void onPrint() {
        previewFragment.showPreview(this);
    }

    @Override
    public void onPurchaseSuccess() {
        // Members get a notice dialog when the region flag is set and the packs dialog otherwise;
        // non-members go to the subscription page with an order that has no product, and request
        // code 1001 identifies that result.
        if (CreditHelper.hasAnyMembership()) {
            if (ConfigFlags.isRussia()) {
                PayNoticeDialog dialog = PayNoticeDialog.newInstance(getSupportFragmentManager());
                dialog.showIfNotShown();
            } else {
                showPacksDialog();
            }
        } else {
            AppRouter.getRouter().build("/Advert/WebSubMember")
                    .withParcelable("createOrderParam", createOrderEntity(null))
                    .navigation(this, 1001);
        }
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00152", "ai_multi_image_fusion_result", "AI多图融合效果生成页");
    }

    @Override
    public void onBack() {
        AISettingActivity.launchWithBzType(this, "iti", viewModel5.getBzType(), settingLauncher);
    }

    @NonNull
    @Override
    public CreateOrderEntity createOrderEntity(ProductEntity product) {
        CreateOrderEntity entity = new CreateOrderEntity();
        // A null product leaves productId unset; createOrderEntity(null) is used that way in
        // onPurchaseSuccess.
        if (null != product) {
            entity.productId = product.getIdAsLong();
        }
        // The selected style id, which may be null, fills the resource id list.
        entity.resourceIdList = viewModel5.getSelectedStyleIdOrNull();
        entity.entryType = "AI融图";
        entity.entrance = "AI融图";
        return entity;
    }

    @Override
    public PageThemeConfig getStyleConfig() {
        PageThemeConfig themeConfig = new PageThemeConfig();
        themeConfig.background = AppResources.ResIds.BACKGROUND;
        themeConfig.resLoadingLottie = AppResources.RawIds.LOADING_LOTTIE;
        themeConfig.refreshIcon = AppResources.ModuleKeys.REFRESH_ICON;
        themeConfig.buttonBackground = AppResources.ModuleKeys.BUTTON_BACKGROUND;
        themeConfig.defaultBackground = AppResources.ModuleKeys.DEFAULT_BACKGROUND;
        themeConfig.buttonTextColor = AppResources.ResIds.BACKGROUND;
        return themeConfig;
    }

    public static void onEmptyResult(ActivityResult result) {}

    private static void onIgnoredResult(ActivityResult result) {}

    @Override
    public void onImageChanged() {
        loadCollectStates();
    }

    /**
     * Rebuilds the cached list with only the selected entry replaced: flags [F, T, F] with index 2
     * and true become [F, T, T]. An empty or missing list, or an index outside it, leaves the
     * cache untouched.
     */
    public final void updateSelectedState(boolean isCollected) {
        List<Boolean> flags = viewModel5.getCachedFlags();
        if (null == flags || flags.isEmpty()) {
            return;
        }
        int index = viewModel5.getSelectedPositionIndex();
        if (index < 0 || index >= flags.size())
            return;

        ArrayList<Boolean> items = new ArrayList<>();
        for (int i = 0; i < flags.size(); i++) {
            items.add(i == index ? Boolean.valueOf(isCollected) : flags.get(i));
        }
        viewModel5.cacheFlags(items);
    }

    /**
     * Missing or empty flags, or an out-of-range index, show "not collected": with flags [T] and
     * index 1, the range filter fails and orElse(false) applies.
     */
    public final void refreshCollectButton() {
        List<Boolean> flags = viewModel5.getCachedFlags();
        int index = viewModel5.getSelectedPositionIndex();
        boolean isCollected = Optional.ofNullable(flags)
                .filter(StandardMITIGenerateActivity::hasItems)
                .filter(list -> isValidIndex(index, list))
                .map(list -> list.get(index))
                .orElse(false);
        binding.actionCollectText.setSelected(isCollected);
        binding.actionCollectText.setText(isCollected ? 
                AppResources.ErrorMessages.COLLECTED : 
                AppResources.ErrorMessages.COLLECT);
    }

    public static boolean isValidIndex(int idx, List<?> data) {
        return idx >= 0 && idx < data.size();
    }

    public static Boolean flagAt(int idx, List<?> data) {
        return (Boolean) data.get(idx);
    }

    /**
     * Builds one flag per generated URL from whether a non-empty "Material" key is stored for it,
     * then repaints. getGenerateEntity() is dereferenced directly, which is why onResume checks it
     * for null first. A null or empty URL list leaves the cache as it is.
     */
    public final void loadCollectStates() {
        List<String> urls = viewModel5.getGenerateEntity().getImageUrls();
        if (null == urls || urls.isEmpty())
            return;

        ArrayList<Boolean> states = new ArrayList<>();
        for (String url : urls) {
            String key = (String) SpUtils.getString("Material", url, null);
            states.add(!TextUtils.isEmpty(key));
        }
        viewModel5.cacheFlags(states);
        refreshCollectButton();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // The preview page reports the position it ended on; -1, the default, means none was sent.
        if (Activity.RESULT_OK == resultCode && data != null) {
            int pos = data.getIntExtra("result_itemPosition", -1);
            Logger2.tag(TAG).info("onActivityReenter: position===%s", pos);
            // Selecting the thumbnail and switching the image only happen when the position
            // differs from the current one and the thumbnail adapter exists.
            if (pos >= 0 && viewModel5.getSelectedPositionIndex() != pos) {
                SingleSelectAdapter adapter = thumbAdapter;
                if (null != adapter) {
                    adapter.updateSelection(pos);
                    switchImage(pos);

                    // The enter transition waits until the image view's next layout pass so the
                    // shared element animates to the newly switched image and not the old one.
                    postponeEnterTransition();
                    binding.imageGenerateView.post(this::startPostponedEnterTransition);
                    setEnterSharedElementCallback(new SharedElementCallback() {
                        @Override
                        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                            sharedElements.put("transition_item", binding.imageGenerateView);
                            // The callback clears itself after its first mapping, so later
                            // transitions do not reuse this mapping.
                            setEnterSharedElementCallback((SharedElementCallback) null);
                        }
                    });
                }
            }
            
            // The preview page may have collected or removed the image, so the selected flag is
            // re-read from storage even when the position did not change.
            if (!TextUtils.isEmpty(getCurrentImageUrl())) {
                String key = (String) SpUtils.getString("Material",getCurrentImageUrl(), null);
                updateSelectedState(!TextUtils.isEmpty(key));
                refreshCollectButton();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        // super.onCreate runs before the launcher, preview and observers are set up, so
        // initParams-driven state such as viewModel5 can be in place first.
        super.onCreate(savedInstanceState);
        initImagePicker();
        initViews3();
        observeViewModel();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Skipped until a generate entity exists, because loadCollectStates reads it without a
        // null check.
        if (viewModel5.getGenerateEntity() != null) {
            loadCollectStates();
        }
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Each lifecycle and key override wraps the superclass call in performance-tracing hooks
        // and changes nothing else.
        QAPMActionInstrumentation.onKeyDownAction( i, this.getClass().getName() );
        return super.onKeyDown(i, keyEvent);
    }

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
