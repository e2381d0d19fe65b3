/*
 * Screen that cuts the subject out of one picked image, then lets the user compare it with the
 * original, save it to the album, print it or open it in the tattoo note editor. onCreate runs
 * initData, initViews, bindListeners, loadAfterLayout and observeViewModel in that order: the path
 * and both view models come first, then the toolbar icon and loading dialog, then listeners, and
 * the cutout request is posted so it runs after the background view has been measured. Results
 * arrive on four LiveData streams of the view model, and each stream is routed to a handler that
 * swaps the preview bitmap, toggles loading or shows a tip. The edit button, the print action and
 * the toolbar icon each pass through checkVipThen, which opens the membership order page for
 * non-members instead of running the action.
 */
package com.landarix.image.ai.matting.view;

import app.sensors.PageDataFactory;

import app.callback.CancelCallback;
import app.callback.RefreshCallback;

import app.matting.bridge.DialogActionConsumer;
import app.matting.bridge.DialogRefreshConsumer;
import app.matting.bridge.MattingDialogFragment;
import app.matting.bridge.MattingLauncher;
import app.matting.bridge.MattingViewModelConsumer;
import app.matting.bridge.MergePathOperator;
import app.matting.bridge.PrintPreviewFragment;
import app.matting.bridge.ResultValueFunction;
import app.matting.bridge.WeakImageViewGetter;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.matting.vm.IntelliJMattingPrintViewModel;
import com.landarix.image.ai.matting.vm.IntelliJMattingViewModel;
import com.landarix.image.databinding.IntellijMattingActivityBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Optional;

import matting.bean.CompressedImage;
import matting.bean.MattingBitmap;

import app.image.TipViews;

import app.config4.AppResources;

import app.order.OrderRouter;

import androidx.core.util.Consumer;

import kotlin.Unit;

import android.annotation.SuppressLint;

import drawable.DrawableHelper;

import com.landarix.phomemo.R;

import router.AppRouter;

import matting.result.MattingOutcome;
import matting.result.MattingState;
import matting.result.MattingFailure;

import app.login.CreditHelper;

/**
 * 纹身智能抠图
 */
@Route(path = "/Image/IntelliJ/Matting")
@QAPMInstrumented
public final class IntelliJMattingActivity extends BaseActivity<IntellijMattingActivityBinding>
        implements ScreenTrackAction, RefreshCallback, CancelCallback {

    /**
     * Set in initData by folding the mattingImagePathList extra into one string. It is the empty
     * string when the extra is absent or empty, and stays null when the activity has no intent.
     */
    @Nullable
    public String mattingImagePath;
    /**
     * Assigned in initData before the intent check, so it is set even when there is no intent; the
     * handlers below still null-check it.
     */
    @Nullable
    public IntelliJMattingViewModel viewModel;

    /**
     * Supplies the print bitmaps in onPrintResult; it is assigned together with viewModel.
     */
    @Nullable
    public IntelliJMattingPrintViewModel printViewModel;
    /**
     * Weak hold on the toolbar menu icon added in initViews; bindListeners reads it once to attach
     * the click handler.
     */
    @Nullable
    public WeakReference<ImageView> imageRef;

    /**
     * Builds the launch intent that onCancel hands to the picker to reopen this screen; the
     * module_flags extra carries a fixed value.
     */
    @NotNull
    public static Intent createIntent(@NotNull Context context) {
        Intent intent = new Intent(context, IntelliJMattingActivity.class);
        intent.putExtra("module_flags", 32768);
        return intent;
    }

    /**
     * Shown as soon as initViews runs, then passed to DialogActionConsumer on success, error and
     * refresh and to DialogRefreshConsumer on cancel.
     */
    @Nullable
    public MattingDialogFragment loadingDialog;


    /**
     * Must run after initViews, because imageRef is only set there.
     */
    private void bindListeners() {
        binding.subscribeSloganCloseIcon.setOnClickListener(v -> {
            onBannerCloseClick(v);
        });
        binding.subscribeSloganLayout.setOnClickListener(v -> {
            onBannerClick(v);
        });


        binding.toolbar.setOnPrintClickListener(v -> {
            onPrintClick(v);
        });


        // If imageRef is still null or the WeakImageViewGetter mapping yields null, the Optional
        // is empty and the icon gets no listener.
        Optional.ofNullable(imageRef)
                .map(new WeakImageViewGetter(0))
                .ifPresent(imageView -> {
                    bindImageClick((ImageView) imageView);
                });


        binding.navigateToEditButton.setOnClickListener(v -> {
            onDownloadClick(v);
        });
    }

    /**
     * Called after loadAfterLayout in onCreate; the cutout itself is posted and runs later, so
     * these observers are attached before it starts. The activity is the lifecycle owner, which
     * ties delivery to this screen's lifecycle.
     */
    private void observeViewModel() {
        IntelliJMattingViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }

        viewModel.cutoutState.observe(this, this::onMattingState);
        viewModel.sourceImage.observe(this, this::showPreviewBitmap);
        viewModel.downloadState.observe(this, this::onPrintState);
        viewModel.saveState.observe(this, this::onNoteState);
    }

    /**
     * The loading dialog is shown here before any cutout has started. The banner is hidden for
     * members.
     */
    private void initViews() {

        binding.toolbar.setPrintImageBitmap(DrawableHelper.toBitmap(IntelliJMattingActivity.this, R.drawable.theme_icon_toolbar_tattoo_print));
        imageRef = new WeakReference<>(binding.toolbar
                .addMenuIcon(AppResources.ModuleKeys.saveIcon));

        loadingDialog = MattingDialogFragment.showIn(
                getSupportFragmentManager());
        binding.subscribeSloganLayout.setVisibility(CreditHelper.isMember() ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the banner only for this instance; initViews decides its visibility again each time
     * the screen is created.
     */
    @SensorsDataInstrumented
    private void onBannerCloseClick(View v) {
        ClickUtil.onClick(v);
        binding.subscribeSloganLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Uses order source 32 and banner-specific tracking labels; openVipOrder may stop with a tip
     * instead of opening the page.
     */
    @SensorsDataInstrumented
    private void onBannerClick(View v) {
        ClickUtil.onClick(v);
        openVipOrder(32, "纹身智能抠图顶部banner", "纹身智能抠图");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Closes the loading dialog and shows the matted bitmap, and only then arms the compare touch
     * listener, so before a success this listener does not swap images.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void showMattingResult(@NotNull MattingBitmap intelliJMattingBitmap) {
        Optional.ofNullable(loadingDialog)
                .ifPresent(new DialogActionConsumer(0));
        binding.gestureImageView.setImageBitmap(intelliJMattingBitmap.matted.bitmap);
        binding.switchOriginLayout.setOnTouchListener((v, event) -> onTouchCompare(intelliJMattingBitmap, v, event));

    }

    /**
     * Falls back to the pre-cutout image when one is given and hides the compare area. The reason
     * code picks the tip: for example 2048 shows the split error tip, and any code other than 1024
     * or 2048 shows none. The throwable is not read here.
     */
    public final void showError(@NotNull Throwable throwable,
                                @Nullable CompressedImage originIntelliJCompressImageBean,
                                int errorReasonCode
    ) {
        Optional.ofNullable(loadingDialog)
                .ifPresent(new DialogActionConsumer(0));
        Optional.ofNullable(originIntelliJCompressImageBean)
                .map(new ResultValueFunction(0))
                .ifPresent(bitmap -> showBitmap((Bitmap) bitmap));
        binding.switchOriginLayout.setVisibility(View.GONE);

        switch (errorReasonCode) {
            case 1024:
                TipViews.showTipRes(AppResources.ErrorMessages.lowQualityError);
                break;
            case 2048:
                TipViews.showTipRes(AppResources.ErrorMessages.splitError);
                break;
        }
    }

    /**
     * Used for a cancelled cutout.
     */
    public final void hideLoading() {
        Optional.ofNullable(loadingDialog)
                .ifPresent(new DialogRefreshConsumer(0));
    }

    /**
     * Wired to the navigate-to-edit button. Members run onDownloadAction; others are sent to the
     * order page.
     */
    @SensorsDataInstrumented
    public final void onDownloadClick(@NotNull View view) {
        ClickUtil.onClick(view);
        checkVipThen(null, null, null, this::onDownloadAction);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onPrintClick(@NotNull View view) {
        ClickUtil.onClick(view);
        checkVipThen(null, null, null, this::openPrintDialog);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the web membership page with request code 1001, carrying the given order source and
     * tracking labels. Login credit members only see a tip. The vipEntrance value is always
     * tattoo_cutout_topbanner, whichever caller gets here.
     */
    public final void openVipOrder(int orderSource, @NotNull String saEntrance, @NotNull String saEntryType) {
        if (CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(AppResources.ErrorMessages.alreadyMemberTip);
            return;
        }
        CreateOrderEntity entity = new CreateOrderEntity();
        entity.orderSource = orderSource;
        entity.entrance = saEntrance;
        entity.entryType = saEntryType;
        OrderRouter.buildOrderPostcard(
                "/Advert/WebSubMember", "vipEntrance",
                "tattoo_cutout_topbanner", "createOrderParam", entity)
                .navigation(this, 1001);
    }

    /**
     * Membership is tested here with isMember, while openVipOrder tests isLoginCreditMember, so a
     * user who fails this check can still end up with only the already-member tip. Every caller in
     * this class passes null for all three values, so order source 32 and the fixed placeholder
     * label are what reach openVipOrder.
     */
    public final void checkVipThen(@Nullable Integer orderSource,
                                   @Nullable String saEntrance,
                                   @Nullable String saEntryType,
                                   @NotNull Function0<Unit> navigateListener
    ) {
        if (!CreditHelper.isMember()) {
            openVipOrder(Optional.ofNullable(orderSource)
                            .orElse(32)
                    , Optional.ofNullable(saEntrance)
                            .orElse("当前环境暂未接入神策埋点"),
                    Optional.ofNullable(saEntryType)
                            .orElse("当前环境暂未接入神策埋点")
            );
        } else {
            navigateListener.invoke();
        }
    }

    /**
     * Returns Unit so it fits the Function0 slot of checkVipThen. The work is done by passing the
     * view model to MattingViewModelConsumer, and nothing happens when viewModel is null.
     */
    public final Unit onDownloadAction() {
        Optional.ofNullable(viewModel)
                .ifPresent(new MattingViewModelConsumer(0));
        return Unit.INSTANCE;
    }

    public final void onSizeChanged(float width, float height) {
    }

    /**
     * Passes printViewModel and onPrintResult to the preview, sets the function label and shows it
     * on this activity.
     */
    public final Unit openPrintDialog() {
        PrintPreviewFragment obtain = PrintPreviewFragment.obtain(IntelliJMattingActivity.this,
                printViewModel, IntelliJMattingActivity.this::onPrintResult);
        obtain.setFunctionName("纹身智能抠图");
        obtain.showPreview(IntelliJMattingActivity.this);
        return Unit.INSTANCE;
    }

    /**
     * Feeds the view model's current bitmap into loadPrintBitmaps with the given consumer. If
     * either view model is null, the consumer is never handed on.
     */
    public final void onPrintResult(Consumer result) {
        IntelliJMattingViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            IntelliJMattingPrintViewModel printViewModel = this.printViewModel;
            if (printViewModel != null) {
                printViewModel.loadPrintBitmaps(viewModel.getCurrentBitmap(), result);
            }
        }
    }

    /**
     * Starts the picker as a new task for exactly one image. Its launch intent comes from
     * createIntent, and it uses the same mattingImagePathList key that initData reads.
     */
    @Override
    public void onCancel() {
        MattingLauncher.ofNewTask(this, createIntent(this), "mattingImagePathList")
                .setSelectCount(1)
                .setMaxSelectCount(1)
                .start();
    }

    /**
     * Hands the dialog to DialogActionConsumer before finish, so the dialog is dealt with while
     * the activity is still alive.
     */
    @Override
    public void onRefresh() {
        Optional.ofNullable(loadingDialog)
                .ifPresent(new DialogActionConsumer(0));
        finish();
    }

    public final boolean isVipUser() {
        return CreditHelper.isMember();
    }

    /**
     * Toolbar icon handler. Members go on to requestPermissionAndStart.
     */
    public final void onImageClick(@NotNull View view) {
        ClickUtil.onClick(view);
        checkVipThen(null, null, null, this::requestPermissionAndStart);
    }

    /**
     * The reduce leaves a single entry unchanged without calling MergePathOperator. For example,
     * one path ["a.jpg"] gives "a.jpg", an absent list becomes an empty list that reduces to
     * nothing and yields "", and only two or more entries reach the operator.
     */
    public final void initData() {
        viewModel = getViewModel(IntelliJMattingViewModel.class);
        printViewModel = getViewModel(IntelliJMattingPrintViewModel.class);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mattingImagePath = (String) Optional.ofNullable(intent.getStringArrayListExtra("mattingImagePathList"))
                .orElse(new ArrayList<>())
                .stream()
                .reduce(new MergePathOperator(0))
                .orElse("");

        // The storage permission helper is created only below API 33; on newer versions
        // requestPermissionAndStart saves without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(
                    this,
                    false,
                    ThemePermissionHelper.Type.STORAGE);
        }
    }

    /**
     * Posts the cutout to bgView's message queue, so startMatting reads the view's size after
     * layout. During onCreate the width and height would still be zero.
     */
    public final void loadAfterLayout() {
        IntelliJMattingViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        this.binding.bgView.post(() -> startMatting(viewModel));
    }

    /**
     * Fixed page identifiers reported for screen tracking.
     */
    @NotNull
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00108",
                "tatto_cutout",
                "纹身智能抠图"
        );
    }


    /**
     * Stays null on API 33 and above, where requestPermissionAndStart does not use it.
     */
    @Nullable
    public ThemePermissionHelper permissionHelper;

    /**
     * Only a grant triggers saveToAlbum; the denied flag is ignored.
     */
    public final void onPermissionResult(boolean isGranted, boolean isDenied) {
        if (isGranted) {
            Optional.ofNullable(viewModel)
                    .ifPresent(model -> model.saveToAlbum(this));
        }
    }

    public final void requestPermissions(ThemePermissionHelper permissionHelper) {
        permissionHelper.request((granted, denied) -> {
            onPermissionResult(granted, denied);
        });
    }

    /**
     * Below API 33, the save waits for the storage permission result, and nothing happens if
     * permissionHelper is null. Returns Unit to fit checkVipThen.
     */
    public final Unit requestPermissionAndStart() {


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Optional.ofNullable(permissionHelper)
                    .ifPresent(this::requestPermissions);
        } else {
            Optional.ofNullable(viewModel)
                    .ifPresent(model -> model.saveToAlbum(this));
        }
        return Unit.INSTANCE;
    }

    public final void bindModelToHost(IntelliJMattingViewModel thisViewModel) {
        thisViewModel.saveToAlbum(this);

    }

    /**
     * initData must run first because initViews, loadAfterLayout and observeViewModel read the
     * view models and the path it sets.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(IntelliJMattingActivity.class.getName());
        super.onCreate(savedInstanceState);

        initData();
        initViews();
        bindListeners();
        loadAfterLayout();
        observeViewModel();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    public final void bindImageClick(ImageView imageView) {
        imageView.setOnClickListener(v -> {
            onImageClick(v);
        });
    }

    /**
     * Sends the path together with bgView's measured size. The path may be the empty string, or
     * null when there was no intent.
     */
    public final void startMatting(IntelliJMattingViewModel viewModel) {
        viewModel.cutoutImage(mattingImagePath,
                binding.bgView.getWidth(),
                binding.bgView.getHeight());
    }

    /**
     * Only the three outcome types checked here are handled. Any other value is ignored and leaves
     * the loading dialog open.
     */
    public final void onMattingState(MattingOutcome stateOutcome) {
        if (stateOutcome instanceof MattingOutcome.CancelledOutcome) {
            hideLoading();
            return;
        }
        if (stateOutcome instanceof MattingOutcome.ErrorOutcome) {
            MattingOutcome.ErrorOutcome productErrorOutcome = ((MattingOutcome.ErrorOutcome) stateOutcome);
            showError(productErrorOutcome.throwable,
                    productErrorOutcome.beforeMatting,
                    productErrorOutcome.errorReason);
            return;
        }

        if (stateOutcome instanceof MattingOutcome.SuccessOutcome) {
            showMattingResult(((MattingOutcome.SuccessOutcome) stateOutcome).result);
        }
    }

    /**
     * Shows the compressed source image from sourceImage; a later success or error replaces it.
     */
    public final void showPreviewBitmap(CompressedImage intelliJCompressImageBean) {
        binding.gestureImageView.setImageBitmap(intelliJCompressImageBean.bitmap);
    }

    /**
     * Only IdleState shows the loading indicator. DoneState and StartState each dismiss it and
     * show a tip, and any other state just dismisses it.
     */
    public final void onPrintState(MattingState status) {
        if (status instanceof MattingState.DoneState) {
            dismissLoading();
            TipViews.showTipRes(AppResources.ErrorMessages.downloadSuccessTip);
        } else if (status instanceof MattingState.StartState) {
            dismissLoading();
            TipViews.showTipRes(AppResources.ErrorMessages.downloadFailedTip);
        } else if (status instanceof MattingState.IdleState) {
            showDefaultLoading();
        } else {
            dismissLoading();
        }
    }

    /**
     * A FilePathResult opens the tattoo note editor in tattoo-edit mode with that single path
     * wrapped in a mutable list. EmptyFailure shows loading, and every other value dismisses it.
     */
    public final void onNoteState(MattingFailure result) {
        if (result instanceof MattingFailure.FilePathResult) {
            dismissLoading();
            AppRouter.getInstance()
                    .build("/Tattoo/Note/Home")
                    .withStringArrayList("args_pathList",
                            new ArrayList<>(Collections.singletonList(((MattingFailure.FilePathResult) result).filePath)))
                    .withBoolean("args_materialEntry", false)
                    .withBoolean("args_MaterialIsVip", false)
                    .withString("args_source_entry", "纹身智能抠图")
                    .withBoolean("isTattooEdit", true)
                    .navigation();
        } else if (result instanceof MattingFailure.EmptyFailure) {
            showDefaultLoading();
        } else if (result instanceof MattingFailure.ThrowableFailure) {
            dismissLoading();
        } else {
            dismissLoading();
        }
    }

    /**
     * Always returns true so the layout consumes the whole gesture and keeps getting the up and
     * cancel events that restore the matted image. While the icon is disabled, every event is
     * swallowed and the image is left as it is.
     */
    public final boolean onTouchCompare(MattingBitmap intelliJMattingBitmap, View v, MotionEvent event) {
        if (!binding.switchOriginIcon.isEnabled()) {
            return true;
        }
        // Holding down shows the original image, releasing shows the matted result
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                binding.gestureImageView.setImageBitmap(intelliJMattingBitmap.original.bitmap);
                break;
            }
            // CANCEL is handled like UP, so an interrupted press does not leave the original image
            // showing.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                binding.gestureImageView.setImageBitmap(intelliJMattingBitmap.matted.bitmap);
                break;
            }
        }
        return true;
    }

    /**
     * Used by showError to show the pre-cutout image.
     */
    public final void showBitmap(Bitmap originIntelliJCompressImageBean) {
        binding.gestureImageView.setImageBitmap(originIntelliJCompressImageBean);
    }

    public static String firstOfPair(String s1, String s2) {
        return s1;
    }

    public static String firstOf(String p0, String p1) {
        return p0;
    }

    public final void bindModelToActivity(IntelliJMattingViewModel viewModel) {
        viewModel.saveToAlbum(this);
    }

    /**
     * This override and the lifecycle overrides below report each callback to the QAPM monitor
     * around the call to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, IntelliJMattingActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(IntelliJMattingActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(IntelliJMattingActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(IntelliJMattingActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(IntelliJMattingActivity.class.getName());
        super.onStop();
    }
}
