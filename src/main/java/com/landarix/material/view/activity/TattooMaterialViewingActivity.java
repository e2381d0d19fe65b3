/*
 * Shows a swipeable full-screen pager of tattoo materials and offers download, print, line-draft
 * transfer and note-editing actions for the selected one, diverting VIP material to an order flow
 * when the user is not a member. Materials arrive either as a parcelable list extra or from a temp
 * file path that the viewing view model loads; both paths call initialize on the viewing view
 * model and setMaterials on the print view model before the pager is built. Page changes flow
 * through the page callback into switchToPosition, which keeps both view models' selected index in
 * step. The window's FLAG_SECURE bit is recomputed on resume, on page change and at scroll idle,
 * and it is forced on during a swipe.
 */
package com.landarix.material.view.activity;

import app.sensors.PageDataFactory;

import org.jetbrains.annotations.NotNull;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.core.util.Consumer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basicres.databinding.MaterialViewingActivityBinding;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.material.vm.TattooMaterialPagePrintViewModel;
import com.landarix.material.vm.TattooMaterialViewingViewModel;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.view.fragment.PrintPreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Collectors;

import app.order.OrderRouter;

import navigation.AppRouter;

import app.base2.MessageResources;
import material2.AppResources;

import app.image.ImageLoader;
import app.image.TipViews;

import app.login.CreditHelper;

import app.viewer.IntentFactory;

import app.model2.OptionItem;

import adapter2.ImagePagerAdapter;

import logging.Logger;

import androidx.annotation.Nullable;

@QAPMInstrumented
public class TattooMaterialViewingActivity extends BaseActivity<MaterialViewingActivityBinding> implements ScreenTrackAction {
    /**
     * Extra keys shared by the createIntent factories and readIntentExtras; CATEGORY_ID_KEY and
     * RESULT_ITEM_POSITION_KEY are also written into the result intent.
     */
    public static final String RESOURCE_TYPE_KEY = "resourceType";
    public static final String FUNC_TYPE_KEY = "funcType";
    public static final String MATERIAL_LIST_KEY = "materialList";
    public static final String TRANSITION_ITEM_KEY = "transition_item";
    public static final String RESULT_ITEM_POSITION_KEY = "result_itemPosition";
    public static final String POSITION_KEY = "position";
    public static final String CATEGORY_ID_KEY = "categoryId";
    public static final String TEMP_PATH_KEY = "tempPath";

    /**
     * Window in milliseconds within which two gesture-hide events count as a double click in
     * isDoubleClick.
     */
    public static final long CLICK_INTERVAL = 100L;

    public ImagePagerAdapter pageAdapter;
    public TattooMaterialViewingViewModel viewingViewModel;
    public TattooMaterialPagePrintViewModel pagePrintViewModel;
    /**
     * When true, closing skips setting a result and calls finish() directly; read from the
     * "deepLink" extra that only createIntentWithDeepLink writes.
     */
    public boolean deepLink;
    public String categoryId;
    public PrintPreviewFragment printFragment;
    public MaterialViewModel materialViewModel;
    public String funcType;
    public String resourceType;
    /**
     * Set only when the list was handed over through a temp file; passed to deleteTempFiles in
     * onDestroy.
     */
    public String tempPath;
    /**
     * Created only below API 33 in onCreate, and used only under the same check in
     * downloadMaterial, so it is null on newer devices.
     */
    public ThemePermissionHelper permissionHelper;

    /**
     * Starts as the position extra and then follows the pager; read by initAdapterAndPager for the
     * first indicator text and the null-material check.
     */
    public int currentPosition = 0;
    /**
     * Timestamp and running count of recent gesture-hide events, used only by isDoubleClick.
     */
    public long lastClickTime = 0L;
    public int clickCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The storage permission helper is only needed before API 33; downloadMaterial exports
        // directly on newer versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        initStatusBar();
        // The shared-element enter transition is held until the pager has laid out once; the
        // listener removes itself so it resumes the transition only on the first layout pass.
        postponeEnterTransition();
        binding.pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startPostponedEnterTransition();
                binding.pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // tempPath is null when the list came as a parcelable extra; it is passed on unchanged.
        viewingViewModel.deleteTempFiles(tempPath);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        updateSecureFlag();

        QAPMAppInstrumentation.activityResumeEndIns();
    }

    /**
     * While a swipe is in progress the window is made secure whatever the selected material is,
     * since a neighbouring page is partly on screen; at idle the flag is recomputed for the
     * selected material.
     */
    private void handleScrollState(int state) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            updateSecureFlag();
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Skips all work when the view model already has this index, so repeated selection of the same
     * page does not reload detail. Otherwise both view models get the index, detail is reloaded,
     * and the VIP badge and secure flag follow the new material.
     */
    private void switchToPosition(int position) {
        if (viewingViewModel.getSelectedIndex() != position) {
            viewingViewModel.setSelectedIndex(position);
            pagePrintViewModel.setSelectedIndex(position);
            viewingViewModel.loadMaterialDetail();
            binding.icon.setVisibility(viewingViewModel.getSelectedMaterial().getVIPMaterial() ? View.VISIBLE : View.GONE);
            updateSecureFlag();
        }
    }

    /**
     * The indicator is one-based and counts adapter items, so position 0 of 5 shows "1/5"; nothing
     * is written while the subtitle is hidden, as it is for a single item.
     */
    public void updatePageIndicator(final int position) {
        if (binding.subtitle.getVisibility() == View.VISIBLE) {
            String temp = position + 1 + "/" + pageAdapter.getItemCount();
            binding.subtitle.setText(temp);
        }
    }

    /**
     * The view models must exist before readIntentExtras runs, because it initializes them from
     * the extras.
     */
    @Override
    public void initParams() {
        pagePrintViewModel = getViewModel(TattooMaterialPagePrintViewModel.class);
        viewingViewModel = getViewModel(TattooMaterialViewingViewModel.class);
        materialViewModel = getViewModel(MaterialViewModel.class);
        readIntentExtras();
    }

    // Locked VIP material must not be captured in screenshots or recordings
    public final void updateSecureFlag() {
        // Relies on isVipMaterialLocked, so no selected material, a non-VIP material or a member
        // user all clear the flag.
        if (isVipMaterialLocked()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    /**
     * A colour of 0 is fully transparent ARGB and 0xff000000 is opaque black, giving a see-through
     * status bar over full-screen content and a black navigation bar.
     */
    private void initStatusBar() {
        int bgColor = 0;
        int navigationColor = 0xff000000;
        SystemBarUtils.setStatusBarColor(this, bgColor);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.setLayoutFullScreen(this);
        SystemBarUtils.setNavigationBarColor(this, navigationColor);
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True only when a material is selected, it is flagged VIP and CreditHelper reports the user
     * is not a member; download and print branch to createVipOrder on this.
     */
    public final boolean isVipMaterialLocked() {
        return viewingViewModel.getSelectedMaterial() != null && viewingViewModel.getSelectedMaterial().getVIPMaterial() && !CreditHelper.isMember();
    }

    /**
     * Dereferences the selected material without a null check, so it must only run once the view
     * model has a selection.
     */
    private void updateVipBadge() {
        binding.icon.setVisibility(viewingViewModel.getSelectedMaterial().getVIPMaterial() ? View.VISIBLE : View.GONE);
    }

    private void hideVipBadge() {
        binding.icon.setVisibility(View.GONE);
    }

    /**
     * Taps more than CLICK_INTERVAL apart reset the count. Example: a tap at 1000 ms after a long
     * pause resets to 0 and counts 1, returning false; a tap at 1050 ms is 50 ms later, counts 2
     * and returns true; a third tap at 1080 ms counts 3 and still returns true; a tap at 1300 ms
     * resets and returns false.
     */
    private boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > CLICK_INTERVAL) {
            clickCount = 0;
        }
        clickCount++;
        lastClickTime = currentTime;
        return clickCount >= 2;
    }

    /**
     * Returns true when the pager's current item has the literal label "null", after hiding the
     * header and left container; for any other label it restores both and returns false. An empty
     * list returns false without touching the views.
     */
    private boolean updateNullMaterialViews() {
        if (viewingViewModel.getItems().isEmpty()) {
            return false;
        }
        // Indexes the item list with the pager's current item, so the pager and the view model
        // list must have the same size.
        if (TextUtils.equals(viewingViewModel.getItems().get(binding.pager.getCurrentItem()).label, "null")) {
            if (binding.header.getVisibility() == View.VISIBLE) {
                binding.header.setVisibility(View.INVISIBLE);
            }
            if (binding.leftContainer.getVisibility() == View.VISIBLE) {
                binding.leftContainer.setVisibility(View.INVISIBLE);
            }
            return true;
        } else {
            if (binding.leftContainer.getVisibility() == View.INVISIBLE) {
                binding.leftContainer.setVisibility(View.VISIBLE);
            }
            if (binding.header.getVisibility() == View.INVISIBLE) {
                binding.header.setVisibility(View.VISIBLE);
            }
            return false;
        }
    }

    /**
     * Does nothing when no material is selected; download, print and line-draft transfer call this
     * before acting.
     */
    public final void persistMaterial() {
        TattooMaterial info = viewingViewModel.getSelectedMaterial();
        if (info != null) {
            materialViewModel.loadMaterialDetail(info);
        }
    }

    /**
     * Users for whom isLoginCreditMember is true only get a tip and no order. Otherwise an order
     * parameter carrying the selected material id and the caller's source values is routed to the
     * order page, with result request code 1001; callers pass 24 for print and 25 for download.
     */
    private void createVipOrder(int code, @NotNull String entry, @NotNull String entrySource) {
        if (CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(AppResources.StringIds.vip_order_blocked);
            return;
        }
        CreateOrderEntity param = new CreateOrderEntity();
        param.orderSource = code;
        param.entryType = entry;
        param.entrance = entrySource;
        param.resourceIdList = viewingViewModel.getSelectedMaterial().id;
        OrderRouter.buildOrderPostcard("/Advert/WebSubMember", "vipEntrance", "my_upgrade", "createOrderParam", param)
                .navigation(this, 1001);
    }

    /**
     * A locked VIP material opens the order flow; any other material is persisted and the print
     * preview is shown.
     */
    private void onPrintVipCheck() {
        if (isVipMaterialLocked()) {
            createVipOrder(24, "纹身素材详情页", "纹身单素材详情打印VIP素材");
        } else {
            persistMaterial();
            printFragment.showPreview(this);
        }
    }

    /**
     * Supplies the fixed page identifiers used for screen tracking under ScreenTrackAction.
     */
    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00088", "tatto_image_detail", "纹身机大图详情页");
    }

    /**
     * The adapter and print fragment must be created before bindListeners, which registers
     * callbacks on both.
     */
    private void initViews() {
        initAdapterAndPager();
        bindListeners();
    }

    /**
     * Two loading paths: with a temp path the list is loaded asynchronously and the views are
     * built in the callback only when the result is non-null, so a failed load leaves the pager
     * empty; without one, the parcelable list is used and the views are built 200 ms later on the
     * main thread.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        categoryId = intent.getStringExtra(CATEGORY_ID_KEY);
        int position = intent.getIntExtra(POSITION_KEY, 0);
        deepLink = getIntent().getBooleanExtra("deepLink", false);
        tempPath = intent.getStringExtra(TEMP_PATH_KEY);
        if (!TextUtils.isEmpty(tempPath)) {
            Logger.e("素材列表临时文件路径===%s", tempPath);
            viewingViewModel.loadMaterials(tempPath, result -> {
                Logger.e("临时文件的素材列表===%s", result);
                if (result != null) {
                    viewingViewModel.initialize(categoryId, result, position);
                    pagePrintViewModel.setMaterials(result);
                    initViews();
                }
            });
        } else {
            ArrayList<TattooMaterial> materialList = intent.getParcelableArrayListExtra(MATERIAL_LIST_KEY);
            viewingViewModel.initialize(categoryId, materialList, position);
            pagePrintViewModel.setMaterials(materialList);
            // Because this runs after the method returns, initViews sees currentPosition, funcType
            // and resourceType already set below; refreshViews skips the build if the activity is
            // finishing by then.
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshViews, 200L);
        }
        pagePrintViewModel.setSeriesId(categoryId);
        // Assigned after both loading paths start; initAdapterAndPager reads currentPosition and
        // funcType when it runs.
        currentPosition = position;
        funcType = intent.getStringExtra(FUNC_TYPE_KEY);
        resourceType = intent.getStringExtra(RESOURCE_TYPE_KEY);
        pagePrintViewModel.resourceType = resourceType;
    }

    private void bindListeners() {
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Captures the pager's item at registration time so the first onPageSelected for that
            // same page does not trigger switchToPosition.
            private int selectedPage = binding.pager.getCurrentItem();

            @Override
            public void onPageScrollStateChanged(int state) {
                // Neighbouring pages are refreshed only after the scroll settles, posted so the
                // refresh runs after the pager finishes its idle handling.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    binding.pager.post(() -> updateAdjacentPages());
                }
                handleScrollState(state);
                updateNullMaterialViews();
            }

            @Override
            public void onPageSelected(final int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                // Only a real page change updates the indicator and the view models; the
                // null-material check and showing the right container happen on every call.
                if (selectedPage != position) {
                    selectedPage = position;
                    currentPosition = position;
                    updatePageIndicator(position);
                    switchToPosition(position);
                }
                updateNullMaterialViews();
                if (binding.rightContainer.getVisibility() == View.INVISIBLE) {
                    binding.rightContainer.setVisibility(View.VISIBLE);
                }
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            // Bounds-checked so the first and last pages refresh only their one neighbour; with 3
            // items and page 2 selected, only item 1 is refreshed.
            private void updateAdjacentPages() {
                if (selectedPage > 0) {
                    pageAdapter.refreshItem(selectedPage - 1);
                }
                if (selectedPage < pageAdapter.getItemCount() - 1) {
                    pageAdapter.refreshItem(selectedPage + 1);
                }
            }
        });
        // Tapping the image closes the screen through finishAfterTransition, which also sets the
        // result.
        pageAdapter.setOnItemClickListener(((itemView, position) -> finishAfterTransition()));
        binding.counter.setOnClickListener(this::onDownloadClick);
        binding.leftContainer.setOnClickListener(this::onEditClick);
        binding.caption.setOnClickListener(this::onPrintClick);
        printFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed() {
                // Closing the print preview puts the window back into immersive full screen.
                SystemBarUtils.setImmersiveFullScreen(TattooMaterialViewingActivity.this);
            }

            @Override
            public void onPrintStarted() {
                // Starting a print loads the resource for the selected material's series and id,
                // and is skipped when nothing is selected.
                if (viewingViewModel.getSelectedMaterial() != null) {
                    viewingViewModel.loadResource(viewingViewModel.getSelectedMaterial().seriesId, viewingViewModel.getSelectedMaterial().id);
                }
            }
        });
        // The continue action closes the preview and then the activity.
        printFragment.setContinueListener(this::onPreviewClose);
        binding.leftContainer.setOnClickListener(this::onTransferClick);
        binding.footer.setOnClickListener(this::onLineDraftTransferClick);
    }

    /**
     * Builds the adapter from the view model items, wires the gesture show/hide toggling, and sets
     * up the print preview fragment, the page indicator and the initial selection. It must run
     * after the view models are initialized, and the selected material must be non-null for the
     * badge line at the end.
     */
    private void initAdapterAndPager() {
        pageAdapter = new ImagePagerAdapter(viewingViewModel.getItems());
        pageAdapter.setTransitionName(TRANSITION_ITEM_KEY);
        pageAdapter.setGestureListener(new GestureImageView.GestureListener() {
            @Override
            public void onGestureShow() {
                // A "null" material keeps the header and left container hidden and also skips the
                // right container and the badge.
                if (updateNullMaterialViews()) {
                    return;
                }
                if (binding.header.getVisibility() == View.INVISIBLE) {
                    binding.header.setVisibility(View.VISIBLE);
                }
                if (binding.rightContainer.getVisibility() == View.INVISIBLE) {
                    binding.rightContainer.setVisibility(View.VISIBLE);
                }
                updateVipBadge();
            }

            @Override
            public void onGestureHide() {
                // Hiding the overlay needs two gesture-hide events within CLICK_INTERVAL; a single
                // one leaves the controls visible.
                if (!isDoubleClick()) {
                    return;
                }
                if (updateNullMaterialViews()) {
                    return;
                }
                if (binding.header.getVisibility() == View.VISIBLE) {
                    binding.header.setVisibility(View.INVISIBLE);
                }
                if (binding.rightContainer.getVisibility() == View.VISIBLE) {
                    binding.rightContainer.setVisibility(View.INVISIBLE);
                }
                hideVipBadge();
            }
        });

        binding.pager.setAdapter(pageAdapter);
        // With state saving off, the pager does not restore its own position, so the selection
        // always comes from the view model through setCurrentItem below.
        binding.pager.setSaveEnabled(false);

        // Reuses an existing print preview fragment when the activity already has one; page
        // bitmaps are supplied on demand through fetchPrintPages.
        printFragment = PrintPreviewFragment.findOrCreatePrintPreview(this, pagePrintViewModel, pages -> fetchPrintPages(pages));
        printFragment.setFunctionCode("023");
        printFragment.setFunctionName(funcType);
        // Mapping each item to its label does not change the count, so rollNum is the item count;
        // the indicator is shown only for two or more items, e.g. 3 items gives VISIBLE and 1
        // gives INVISIBLE.
        int rollNum = viewingViewModel.getItems().stream().map(TattooMaterialViewingActivity::getItemPath).collect(Collectors.toList()).size();
        int rollVisibility = rollNum > 1 ? View.VISIBLE : View.INVISIBLE;
        binding.subtitle.setVisibility(rollVisibility);
        updatePageIndicator(currentPosition);
        // Same null-material hiding as updateNullMaterialViews, but keyed on currentPosition with
        // a range check, since the pager has not moved to that item yet.
        if (viewingViewModel.getItems() != null && !viewingViewModel.getItems().isEmpty() && currentPosition < viewingViewModel.getItems().size()) {
            if (TextUtils.equals(viewingViewModel.getItems().get(currentPosition).label, "null")) {
                if (binding.header.getVisibility() == View.VISIBLE) {
                    binding.header.setVisibility(View.INVISIBLE);
                }
                if (binding.leftContainer.getVisibility() == View.VISIBLE) {
                    binding.leftContainer.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Jumps without animation to the view model's selected index so the first frame already
        // shows the chosen material.
        binding.pager.setCurrentItem(viewingViewModel.getSelectedIndex(), false);
        updateSecureFlag();
        binding.icon.setVisibility(viewingViewModel.getSelectedMaterial().getVIPMaterial() ? View.VISIBLE : View.GONE);
        binding.footer.setVisibility(View.VISIBLE);
    }

    /**
     * The result has to be set before the transition starts finishing, so
     * setResultAndPrepareFinish runs first.
     */
    @Override
    public void finishAfterTransition() {
        setResultAndPrepareFinish();
        super.finishAfterTransition();
    }

    /**
     * In deep-link mode the activity finishes at once and no result is set. Otherwise the caller
     * gets the pager's current position and the view model's category with RESULT_OK, so it can
     * scroll back to the item the user ended on.
     */
    private void setResultAndPrepareFinish() {
        if (deepLink) {
            finish();
            return;
        }
        int position = binding.pager.getCurrentItem();
        Intent resultIntent = new Intent();
        resultIntent.putExtra(RESULT_ITEM_POSITION_KEY, position);
        resultIntent.putExtra(CATEGORY_ID_KEY, viewingViewModel.getCategory());
        setResult(Activity.RESULT_OK, resultIntent);
    }

    /**
     * Hands the list over through a temp file path instead of an extra; readIntentExtras then
     * loads it asynchronously.
     */
    public static Intent createIntent(Context context, String category, String tempPath, int position, String funcType, String resourceType) {
        return IntentFactory.newIntent(context, TattooMaterialViewingActivity.class, CATEGORY_ID_KEY, category)
                .putExtra(TEMP_PATH_KEY, tempPath)
                .putExtra(POSITION_KEY, position)
                .putExtra(FUNC_TYPE_KEY, funcType)
                .putExtra(RESOURCE_TYPE_KEY, resourceType);
    }

    /**
     * Puts the list directly in the intent as parcelables; deepLink stays at its default of false.
     */
    public static Intent createIntentWithList(Context context, String category, ArrayList<TattooMaterial> theme, int position, String funcType, String resourceType) {
        return IntentFactory.newIntent(context, TattooMaterialViewingActivity.class, CATEGORY_ID_KEY, category)
                .putParcelableArrayListExtra(MATERIAL_LIST_KEY, theme)
                .putExtra(POSITION_KEY, position)
                .putExtra(FUNC_TYPE_KEY, funcType)
                .putExtra(RESOURCE_TYPE_KEY, resourceType);
    }

    /**
     * Same as createIntentWithList but also writes the "deepLink" flag that readIntentExtras
     * reads.
     */
    public static Intent createIntentWithDeepLink(Context context, String category, ArrayList<TattooMaterial> theme, int position, String funcType, String resourceType, boolean deepLink) {
        return IntentFactory.newIntent(context, TattooMaterialViewingActivity.class, CATEGORY_ID_KEY, category)
                .putParcelableArrayListExtra(MATERIAL_LIST_KEY, theme)
                .putExtra(POSITION_KEY, position)
                .putExtra(FUNC_TYPE_KEY, funcType)
                .putExtra(RESOURCE_TYPE_KEY, resourceType)
                .putExtra("deepLink", deepLink);
    }

    public final void refreshViews() {
        if (!isFinishing()) {
            initViews();
        }
    }

    /**
     * Saves the current page's label as the image source; an empty list returns without calling
     * onTransferResult, so the loading indicator shown by downloadMaterial is not dismissed there.
     */
    private void exportMaterial() {
        if (viewingViewModel.getItems() == null || viewingViewModel.getItems().isEmpty()) {
            return;
        }
        String url = viewingViewModel.getItems().get(binding.pager.getCurrentItem()).label;
        viewingViewModel.saveImage(this, url, this::onTransferResult);
    }

    /**
     * Shows the save tip, dismisses the loading indicator and reports the outcome, passing a null
     * id when no material is selected.
     */
    private void onTransferResult(boolean success) {
        TipViews.showTipRes(success ? MessageResources.MessageIds.save_success : MessageResources.MessageIds.save_failed);
        dismissLoading();
        TattooMaterial info = viewingViewModel.getSelectedMaterial();
        String materialId = info == null ? null : info.id;
        viewingViewModel.trackDownloadResult(funcType, resourceType, materialId, success);
    }

    /**
     * The flag passed as success comes from transferToLineDraft's needOpen; only when it is true
     * is the "linedraw" extra set to the default line-draft mode. A null file only shows a
     * load-failure tip. The selected material must be non-null, since its fields are read without
     * checks.
     */
    public final void openLandaNia(boolean success, File file) {
        if (file != null) {
            AppRouter.getInstance().build("/Tattoo/Note/Home")
                    .withStringArrayList("args_pathList", new ArrayList<>(Collections.singletonList(file.getAbsolutePath())))
                    .withBoolean("args_materialEntry", true)
                    .withString("args_materialSerialId", viewingViewModel.getSelectedMaterial().seriesId)
                    .withString("args_MaterialId", viewingViewModel.getSelectedMaterial().id)
                    .withString("args_source_entry", "素材详情页")
                    .withString("args_Material_Info_json", new Gson().toJson(viewingViewModel.getSelectedMaterial()))
                    .withBoolean("isTattooEdit", true)
                    .withBoolean("isGoBackSource", true)
                    .withBoolean("args_MaterialIsVip", viewingViewModel.getSelectedMaterial().getVIPMaterial())
                    .withString("linedraw", success ? "line_draft_default" : null)
                    .navigation();
        } else {
            TipViews.showTipRes(MessageResources.MessageIds.image_load_failed);
        }
    }

    /**
     * Ends the print preview before finishing the activity, so the fragment is torn down first.
     */
    public final void onPreviewClose() {
        printFragment.finishPreview();
        finish();
    }

    public static void openNote(File file) {
        TattooMaterialViewingActivity.navigateToNote(file);
    }

    /**
     * Loads the current page's image as a file and hands it to openLandaNia; the click is tracked
     * only when needOpen is true, which is the footer path.
     */
    private void transferToLineDraft(boolean needOpen) {
        persistMaterial();
        ImageLoader.loadFile(this, viewingViewModel.getItems().get(binding.pager.getCurrentItem()).label,
                file -> openLandaNia(needOpen, file));

        if (needOpen) {
            SensorsClient.trackClick("button", "transfer", "转线稿");
        }
    }

    /**
     * Opens the note home screen with the file's absolute path; a null file only shows a
     * load-failure tip.
     */
    public static void navigateToNote(File file) {
        if (file != null) {
            AppRouter.getInstance().build("/Note/Home")
                    .withString("imagePath", file.getAbsolutePath())
                    .navigation();
        } else {
            TipViews.showTipRes(MessageResources.MessageIds.image_load_failed);
        }
    }

    /**
     * Each click handler marks the click through ClickUtil, runs its action and then reports the
     * view click for tracking.
     */
    @SensorsDataInstrumented
    private void onTransferClick(View v) {
        ClickUtil.onViewClicked(v);
        transferToLineDraft(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLineDraftTransferClick(View v) {
        ClickUtil.onViewClicked(v);
        transferToLineDraft(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onEditClick(View v) {
        ClickUtil.onViewClicked(v);
        // Skips loading when there are no items; otherwise the current page's image is loaded and
        // opened in the note editor.
        if (viewingViewModel.getItems() != null && !viewingViewModel.getItems().isEmpty()) {
            String url = viewingViewModel.getItems().get(binding.pager.getCurrentItem()).label;
            ImageLoader.loadFile(this, url, TattooMaterialViewingActivity::openNote);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View v) {
        ClickUtil.onViewClicked(v);
        downloadMaterial();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.onViewClicked(v);
        onPrintVipCheck();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A locked VIP material opens the order flow. Otherwise a loading indicator is shown and the
     * image is exported, after a storage permission request below API 33 and directly from API 33
     * on; loadMaterialInfo is called right away, without waiting for the export to finish.
     */
    private void downloadMaterial() {
        if (isVipMaterialLocked()) {
            createVipOrder(25, "纹身素材详情页", "纹身单素材详情下载VIP素材");
        } else {
            persistMaterial();
            showDefaultLoading();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permissionHelper.request(this::onPermissionResult);
            } else {
                exportMaterial();
            }
            viewingViewModel.loadMaterialInfo();
        }
    }

    /**
     * The consumer always receives the result, including null; on null the user also gets a tip
     * and the screen goes back.
     */
    private void fetchPrintPages(Consumer pages) {
        pagePrintViewModel.loadPrintBitmaps(this, viewingViewModel.getSelectedMaterial().url, result -> {
            pages.accept(result);
            if (result == null) {
                TipViews.showTipText(getString(AppResources.StringIds.print_image_load_failed));
                onBackPressed();
            }
        });
    }

    /**
     * A denied request only dismisses the loading indicator that downloadMaterial showed.
     */
    public final void onPermissionResult(boolean granted, boolean needToast) {
        if (granted) {
            exportMaterial();
        } else {
            dismissLoading();
        }
    }

    /**
     * Both this and getItemPath return an item's label, which the screen uses as the image source.
     */
    public static String getItemSource(OptionItem item) {
        return item.label;
    }

    /**
     * Assigns and returns the new position on the given activity.
     */
    public static int setCurrentPosition(TattooMaterialViewingActivity tattooMaterialViewingActivity, int currentPosition) {
        return tattooMaterialViewingActivity.currentPosition = currentPosition;
    }

    /**
     * These static methods forward to the instance's private members, letting code outside the
     * class drive scrolling, selection, badge and double-click logic.
     */
    public static void onScrollStateChanged(TattooMaterialViewingActivity tattooMaterialViewingActivity, int state) {
        tattooMaterialViewingActivity.handleScrollState(state);
    }

    public static String getItemPath(OptionItem item) {
        return item.label;
    }

    public static void onPageSelectedChanged(TattooMaterialViewingActivity tattooMaterialViewingActivity, int position) {
        tattooMaterialViewingActivity.switchToPosition(position);
    }

    public static boolean isCurrentNullMaterial(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.updateNullMaterialViews();
    }

    public static void invokeHideVipBadge(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        tattooMaterialViewingActivity.hideVipBadge();
    }

    public static void invokeUpdateVipBadge(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        tattooMaterialViewingActivity.updateVipBadge();
    }

    public static boolean checkDoubleClick(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.isDoubleClick();
    }

    /**
     * Exposes the given activity's adapter and viewing view model.
     */
    public static ImagePagerAdapter getPageAdapter(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.pageAdapter;
    }

    public static TattooMaterialViewingViewModel getViewingViewModel(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.viewingViewModel;
    }

    /**
     * This accessor and each one below it return the same binding object for the whole screen,
     * typed as ViewBinding.
     */
    public static ViewBinding getPageBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }

    public static ViewBinding getImageBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }

    public static ViewBinding getPagerBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }

    public static ViewBinding getTitleBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }

    public static ViewBinding getPageCountBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }

    public static ViewBinding getPrintBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }

    public static ViewBinding getShareBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }

    public static ViewBinding getDeleteBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }

    public static ViewBinding getEditBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }

    public static ViewBinding getBottomBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }

    public static ViewBinding getRootBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }

    public static ViewBinding getLayoutBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }

    public static ViewBinding getVipBinding(TattooMaterialViewingActivity tattooMaterialViewingActivity) {
        return tattooMaterialViewingActivity.binding;
    }
}
