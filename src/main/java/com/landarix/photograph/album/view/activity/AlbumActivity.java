/*
 * An Android screen that lets the user pick photos from device albums, optionally taking new ones
 * with the camera, and hands the chosen paths on. initParams copies the launch extras into fields
 * and the view model. onCreate then registers result launchers, builds views, wires listeners and
 * observes the current album. onStart requests storage permission and loads albums while none are
 * loaded. Every selection change goes through the view model and is followed by
 * refreshSelectionView. finishSelection either enters the membership flow or passes the path list
 * to a follow-up screen or back to the caller as "selectedList".
 */
package com.landarix.photograph.album.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import adapter2.SelectableImageAdapter;
import app.album.ui.PhotoGridAdapter;
import app.album.ui.SelectedPhotoAdapter;
import app.core.AppContext;
import camera.capture.CameraCaptureLauncher;
import app.dialog4.MessageDialog;
import app.dialog4.PayNoticeDialog;
import model.ListEntry;
import app.pagecategory.PageCategoryMutual;
import app.popup.ItemPickerPopup;
import res.R;
import router.RouteNavigator;
import app.image.TipViews;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.activity.ImageViewingActivity;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.photograph.album.mobel.entity.SelectedPhoto;
import com.landarix.photograph.album.vm.AlbumViewModel;
import com.landarix.photograph.databinding.AlbumActivityBinding;
import com.landarix.sensors.ScreenTrackAction;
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

import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * 相册
 */
@QAPMInstrumented
public class AlbumActivity extends
        BaseActivity<AlbumActivityBinding>
        implements PageCategoryMutual, ScreenTrackAction {

    /**
     * Holds albums, the current album, the selection and its limits. It is assigned only in
     * initParams, so that must have run before registerLaunchers reads it in onCreate.
     */
    public AlbumViewModel viewModel;

    public ImageView arrowView;
    public TextView titleText;
    public ItemPickerPopup albumPopup;

    public LinearLayout titleLayout;
    public ThemeToolbar toolbar;

    /**
     * When true, finishing a selection goes through checkMemberAndFinish instead of returning
     * results. It is cleared once the member page returns RESULT_OK for request 1001.
     */
    public boolean isJumpSubscribe = false;
    /**
     * Decides in checkMemberAndFinish whether memberExpiredDialog is shown or the member page
     * opens directly.
     */
    public boolean svipMemberExpired = false;

    /**
     * Drives the album grid in firstRecyclerView and reports its camera, image and preview clicks.
     */
    public PhotoGridAdapter selectedPhotoAdapter;

    /**
     * Drives the selected-photo strip in secondRecyclerView. It is created only when the limit is
     * above 1 and stays null otherwise.
     */
    public SelectedPhotoAdapter photoGridAdapter;

    /**
     * Caller-supplied screen that receives a single picked path under cropResultKey and returns
     * the final path under the same key.
     */
    public Intent cropIntent;
    public String cropResultKey;

    /**
     * Registered only for a target count of one with a cropIntent; null in every other case, which
     * callers check before launching.
     */
    public ActivityResultLauncher<String> singleSelectLauncher;

    /**
     * Optional follow-up screen that takes the whole path list under nexArgsKey; the list it
     * returns replaces the current selection.
     */
    public Intent nexIntent;
    public String nexArgsKey;

    public ActivityResultLauncher<ArrayList<String>> multiSelectLauncher;
    public ThemePermissionHelper themePermissionHelper;

    /**
     * Defaults to true when the extra is missing and is handed to the capture launcher.
     */
    public boolean showPreview;

    /**
     * Created only when the view model reports multiple mode.
     */
    public CameraCaptureLauncher captureHelper;

    public boolean isTattoo = false;

    public CreateOrderEntity createOrderEntity;

    public MessageDialog memberExpiredDialog;

    /**
     * When true, leaving by back or toolbar first routes to the main screen with the home flag
     * set.
     */
    public boolean backHome = false;

    // 注册 launchers
    private void registerLaunchers() {
        // Launchers are registered from onCreate, before the activity is started, as
        // registerForActivityResult requires.
        if (viewModel.isMultiple()) {
            // 拍摄到的图片交给 onPhotoCaptured 处理
            captureHelper = new CameraCaptureLauncher(this, this::onPhotoCaptured)
                    .withSaveDir(viewModel.getTitle())
                    .withPreview(showPreview);
        }
        if (viewModel.getTargetCount() == 1 && cropIntent != null) {  //单选 裁剪
            // createIntent writes the path into the same cropIntent instance on every launch.
            // parseResult yields null on cancel, and onPhotoSelected ignores null or empty paths.
            singleSelectLauncher = registerForActivityResult(new ActivityResultContract<String, String>() {
                @NonNull
                @Override
                public android.content.Intent createIntent(@NonNull Context context, String input) {
                    return cropIntent.putExtra(cropResultKey, input);
                }

                @Override
                public String parseResult(int resultCode, @Nullable Intent intent) {
                    if (resultCode == RESULT_OK && intent != null) {
                        return intent.getStringExtra(cropResultKey);
                    }
                    return null;
                }
            }, getActivityResultRegistry(), this::onPhotoSelected);
        }
        if (nexIntent != null) {
            // Same pattern for lists: a cancelled or data-less result becomes null, which
            // onMultiSelectResult ignores.
            multiSelectLauncher = registerForActivityResult(new ActivityResultContract<ArrayList<String>, ArrayList<String>>() {
                @NonNull
                @Override
                public android.content.Intent createIntent(@NonNull Context context, ArrayList<String> input) {
                    return nexIntent.putExtra(nexArgsKey, input);
                }

                @Override
                public ArrayList<String> parseResult(int resultCode, @Nullable android.content.Intent intent) {
                    if (resultCode == RESULT_OK && intent != null) {
                        return intent.getStringArrayListExtra(nexArgsKey);
                    }
                    return null;
                }
            }, getActivityResultRegistry(), list -> onMultiSelectResult(list));
        }
    }

    private void initViews() {

        // Tattoo style tints the count badge with the accent colour. The button tint list is
        // matched in order: the negated state_enabled entry covers the disabled button and the
        // empty set catches everything else, so the empty set must stay last.
        if (isTattoo) {  //纹身样式
            binding.secondTextView.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.color_accent)));

            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{}
            };

            int[] firstColorWithOpacity = new int[]{
                    ContextCompat.getColor(this, R.color.color_disabled),
                    ContextCompat.getColor(this, R.color.color_accent)
            };

            ColorStateList colorStateList = new ColorStateList(states, firstColorWithOpacity);

            binding.button.setBackgroundTintList(colorStateList);
        } else {  //设置按钮 样式
            binding.button.setStrokeColorResource(R.color.color_stroke);
            // The default style draws a 2dp outline, converted to pixels.
            binding.button.setStrokeWidth(SystemBarUtils.dpToPx(2.0F));
        }

        toolbar = findViewById(R.id.toolbar);
        titleLayout = findViewById(R.id.title_layout);
        titleText = findViewById(R.id.title_text);
        arrowView = findViewById(R.id.arrow);

        selectedPhotoAdapter = new PhotoGridAdapter();  //展示相册
        binding.firstRecyclerView.setAdapter(selectedPhotoAdapter);

        // With a limit above 1 the hint and selected strip are shown. Otherwise the whole
        // constraintLayout is hidden and photoGridAdapter is never created.
        if (viewModel.getLimit() > 1) {

            binding.firstTextView.setText(viewModel.getHintText());

            photoGridAdapter = new SelectedPhotoAdapter(viewModel.getSelectedPhotos());
            binding.secondRecyclerView.setItemAnimator(null);
            binding.secondRecyclerView.setAdapter(photoGridAdapter);
        } else {
            binding.constraintLayout.setVisibility(View.GONE);
        }

        // Built once and reused. Its result goes to onSubscribeResult, where only a confirmed
        // result opens the member page.
        memberExpiredDialog = new MessageDialog.Builder(getSupportFragmentManager(), "memberExpiredDialog")
                .setTitleText(R.string.svipMember)
                .setContentText(R.string.svipMemberMess)
                .setRightButtonColor(ContextCompat.getColor(AppContext.appContext,
                        isTattoo ? R.color.color_accent : R.color.color_gray))
                .setLeftButtonColor(ContextCompat.getColor(AppContext.appContext,
                        R.color.color_danger))
                .setRightButtonText(R.string.svipMemberButton)
                .getDialog();
        memberExpiredDialog.setResultCallback(this::onSubscribeResult);

        // The first refresh shows any paths preselected through "selectedList".
        refreshSelectionView();
    }

    private void refreshSelectionView() {  //刷新选中照片状态
        // For example, three selected photos show "3" on the badge, and an empty selection hides
        // the badge.
        int selectedCount = viewModel.getSelectedPhotos().size();  //获取 选中照片list 的大小
        if (selectedCount == 0) {  //无选中照片
            binding.secondTextView.setVisibility(View.GONE);
        } else {
            binding.secondTextView.setVisibility(View.VISIBLE);
            binding.secondTextView.setText(String.valueOf(selectedCount));
        }

        // The count, range and limit rules behind isCountValid are applied by the view model.
        binding.button.setEnabled(viewModel.isCountValid());  //判断所选中的照片是否有效
    }

    private void setListeners() {
        toolbar.setOnBackClickListener(this::onBackClick);
        titleLayout.setOnClickListener(this::onTitleClick);

        selectedPhotoAdapter.setListener(new PhotoGridAdapter.PhotoGridListener() {
            @Override
            public void onCameraClick() {
                // When the selection is full the camera is not opened and a tip shows the limit
                // instead.
                if (viewModel.isFull()) {  //当前照片已经满了
                    TipViews.showTipText(getString(R.string.selection_limit_format,
                            viewModel.getLimit()));
                } else {
                    captureHelper.launch();
                }
            }

            @Override
            public void onImageClick(int position) {
                if (viewModel.isFull()) {
                    TipViews.showTipText(getString(R.string.selection_limit_format,
                            viewModel.getLimit()));
                    return;
                }

                // Single target: a failed selectPhoto stops here. A successful one either goes to
                // the crop screen with the only selected path or finishes at once.
                if (viewModel.getTargetCount() == 1) {  //单选
                    if (viewModel.selectPhoto(position) == false) return;  //选中操作不成功

                    if (singleSelectLauncher != null) {  //交给裁剪页面处理
                        String path = viewModel.getSelectedPhotos().get(0).path;
                        singleSelectLauncher.launch(path);
                    } else {
                        finishSelection();
                    }
                } else if (!viewModel.isFull()) {
                    // Multiple targets: the new pick is appended at the end of the strip, so only
                    // the last item is notified. A third pick, for example, scrolls the strip to
                    // position 2.
                    if (viewModel.selectPhoto(position) == false) return;
                    photoGridAdapter.notifyLastInserted();
                    refreshSelectionView();

                    // 滚动至最后一个元素
                    binding.secondRecyclerView.scrollToPosition(viewModel.getSelectedPhotos().size() - 1);
                }
            }

            @Override
            public void onSelectClick(int position, ImageView view) {  //预览图片 并 滚动图片流
                // Opens the full-screen viewer with a shared-element transition, then scrolls the
                // grid to the tapped item after 500 ms.
                String path = viewModel.getPhotoPath(position);
                startImageViewer(path, view);

                // 跳转选中位置
                binding.firstRecyclerView.postDelayed(() ->
                        binding.firstRecyclerView.smoothScrollToPosition(position), 500);
            }
        });

        if (viewModel.getLimit() > 1) {
            // 已选照片的点击与移除
            photoGridAdapter.setListener(new SelectableImageAdapter.OnItemActionListener() {
                @Override
                public void onItemClick(int position, ImageView view) {
                    String path = viewModel.getSelectedPath(position);
                    startImageViewer(path, view);

                    binding.secondRecyclerView.postDelayed(() -> scrollTo(position), 500);
                }

                @Override
                public void onDeleteClick(int position) {
                    // The view model is updated before the adapter is told about the removal, so
                    // the strip rebinds against the shortened list.
                    viewModel.removeSelected(position);
                    photoGridAdapter.notifyItemRemoved(position);
                    refreshSelectionView();
                }

                private void scrollTo(int position) {
                    binding.secondRecyclerView.smoothScrollToPosition(position);
                }
            });

            // The confirm button is wired only in multi mode; single mode finishes from a tap, a
            // capture or a crop result.
            binding.button.setOnClickListener(this::onConfirmClick);  //完成
        }

        // System back behaves like the toolbar back: it optionally routes to the main screen with
        // clear-top and single-top flags, then finishes.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (backHome) {
                    RouteNavigator.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
                }
                finish();
            }
        });
    }

    // 选中状态后，点击完成，需要进行验证后才能返回结果
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // Guards the confirm button against repeated taps before finishing the selection.
        ClickUtil.preventDoubleClick(view);

        finishSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        if (backHome) {
            RouteNavigator.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTitleClick(View view) {
        ClickUtil.preventDoubleClick(view);

        // Tapping the title toggles the album popup.
        if (albumPopup != null && albumPopup.isShowing()) {
            albumPopup.dismiss();
        } else {
            showAlbumPopup();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 展示相册选择弹窗
    public final void showAlbumPopup() {
        // The popup is built lazily on first use with the album list current at that time, then
        // reused.
        if (albumPopup == null) {
            albumPopup = new ItemPickerPopup(this, viewModel.getAlbums());
            albumPopup.setOnItemSelectListener(this::onAlbumSelected);
            albumPopup.setOnDismissListener(this::onAlbumPopupDismiss);
        }

        // The arrow points up while the popup is shown; onAlbumPopupDismiss turns it back.
        arrowView.setRotation(180.0F);
        albumPopup.showAsDropDown(toolbar);
    }

    public final void startImageViewer(String path, ImageView imageView) {
        startActivity(ImageViewingActivity.newIntent(this, path),
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, "transition_image").toBundle());
    }

    public void finishSelection() {
        rt.b_2.e("selectFinish: isJumpSubscribe===%s", isJumpSubscribe);
        // The membership gate comes before any result is delivered.
        if (isJumpSubscribe) {
            checkMemberAndFinish();
        } else {
            rt.b_2.e("selectFinish");
            finishWithResult();
        }
    }

    /**
     * Used as the mapping function when collecting the result paths.
     */
    public static String getPhotoPath(SelectedPhoto photo) {
        return photo.path;
    }

    public void finishWithResult() {
        // Paths keep the order of the view model's selection list.
        ArrayList<String> pathList = (ArrayList<String>) viewModel.getSelectedPhotos()
                .stream().map(AlbumActivity::getPhotoPath)
                .collect(Collectors.toList());

        // With a follow-up screen the activity stays open and the returned list replaces the
        // selection. Without one it returns RESULT_OK with "selectedList" and closes.
        if (multiSelectLauncher != null) {
            multiSelectLauncher.launch(pathList);
        } else {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selectedList", pathList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Analytics page data exists only in tattoo mode; otherwise null is returned.
        if (!isTattoo) {
            return null;
        }
        PageData pageData = new PageData();
        pageData.setPageCode("ph00092");
        pageData.setPageName("tatto_allphotos");
        pageData.setPageTitle("纹身机所有照片");
        return pageData;
    }

    public void observeViewModel() {
        // The observer follows the activity lifecycle; each album change updates the title text
        // and the grid data.
        viewModel.getCurrentAlbumData().observe(this, this::showAlbumInfo);
    }

    public void onPhotoCaptured(String path) {
        // A null or empty capture path is ignored.
        if (TextUtils.isEmpty(path)) return;
        // Multi mode posts the insert to the main looper, so the adapter updates run on the main
        // thread.
        if (viewModel.getLimit() > 1) {
            // 插入新拍摄的图片
            new Handler(Looper.getMainLooper()).post(() -> onPhotoInserted(path));
        } else {
            // Single mode: crop first if a crop screen was given. Otherwise add the photo, then
            // finish when the count is valid, or just refresh when it is not.
            if (singleSelectLauncher != null) {
                singleSelectLauncher.launch(path);
            } else {
                viewModel.addSelected(new SelectedPhoto(path));
                if (viewModel.isCountValid()) {
                    finishSelection();
                } else {
                    refreshSelectionView();
                }
            }
        }
    }

    public final void onPhotoInserted(String path) {
        // The grid is told a new item sits at position 1. The strip grows only when
        // addCapturedPhoto reports that the photo was also selected.
        selectedPhotoAdapter.notifyItemInserted(1);
        if (viewModel.addCapturedPhoto(path)) {
            photoGridAdapter.notifyLastInserted();
            refreshSelectionView();
        }
    }

    public void onPhotoSelected(String path) {   //裁剪结果
        // Null or empty means the crop screen returned nothing usable.
        if (TextUtils.isEmpty(path)) return;  //判断路径是否ok

        viewModel.addSelected(new SelectedPhoto(path));

        finishSelection();
    }

    public final void showAlbumInfo(ListEntry info) {
        titleText.setText(info.name);
        // The adapter also receives whether the main album is the one being shown.
        selectedPhotoAdapter.setData(info.tags, viewModel.isShowingMainAlbum());
    }

    public final void onAlbumPopupDismiss() {
        arrowView.setRotation(0.0F);
    }

    public final void onAlbumSelected(int position) {   // 点击选择我的相册或者其他相册
        // 换一个相册查看
        viewModel.selectAlbum(position);
    }

    // 每次选择图片后要刷新展示
    @SuppressLint("NotifyDataSetChanged")
    public final void onMultiSelectResult(ArrayList<String> list) {
        // Nothing happens on a null list or when there is no strip, which means a limit of 1 or
        // less.
        if (list != null && photoGridAdapter != null) {
            viewModel.setSelectedPaths(list);
            photoGridAdapter.notifyDataSetChanged();
            refreshSelectionView();
        }
    }

    public final void requestPermission() {
        // Only the first flag decides the outcome; the second is passed on but not used by
        // onPermissionResult.
        themePermissionHelper.request((isAgree, isGrant) -> {
            onPermissionResult(isAgree, isGrant);
        });
    }

    public final void onPermissionResult(boolean allGranted, boolean shouldShowRequestPermissionRationale) {
        // Albums load only after permission is granted; a refusal closes the picker.
        if (allGranted) {
            viewModel.loadAlbums(this);
        } else {
            finish();
        }
    }

    public Intent getNexIntent() {
        return nexIntent;
    }

    public final void checkMemberAndFinish() {
        // A store pro member only gets a tip. The Russia flag shows the pay notice, an expired
        // member gets the dialog, and anyone else goes straight to the member page. No branch
        // finishes here; that happens in onActivityResult.
        if (ConfigFlags.isStoreProMember()) {
            TipViews.showTipRes(R.string.pro_member_tip);
        } else {
            if (ConfigFlags.isRussia()) {
                PayNoticeDialog.newInstance(getSupportFragmentManager()).showIfNotShown();
            } else {
                if (svipMemberExpired) {
                    memberExpiredDialog.showIfNotShown();
                } else {
                    openMemberPage();
                }
            }
        }
    }

    private void onSubscribeResult(Boolean confirmed) {
        if (confirmed) {
            openMemberPage();
        }
    }

    public final void openMemberPage() {
        // Request code 1001 is matched in onActivityResult. createOrderEntity is passed as given,
        // which may be null if the caller sent none.
        ARouter.getInstance()
                .build("/Advert/WebSubMember")
                .withParcelable("createOrderParam", createOrderEntity)
                .navigation(this, 1001);
    }

    // **************** 生命周期 ****************
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Created before onStart, whose requestPermission call depends on it.
        themePermissionHelper = new ThemePermissionHelper(this, true, ThemePermissionHelper.Type.STORAGE);
        // Launchers come first and observing comes last, because showAlbumInfo uses titleText and
        // the grid adapter that initViews creates.
        registerLaunchers();
        initViews();
        setListeners();
        observeViewModel();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Permission is requested on every start until albums are loaded, then skipped.
        if (viewModel.getAlbums().isEmpty()) {  //是否有权限 & 加载相册列表数据
            requestPermission();
        }
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // When only one photo may be chosen and one is selected, returning to the screen clears
        // it, so the next pick starts empty.
        if (viewModel.getLimit() == 1 && viewModel.getSelectedPhotos().size() == 1) {
            viewModel.getSelectedPhotos().clear();
        }
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @SuppressLint("NotifyDataSetChanged")
    // 接收传来的已选列表照片
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this instance replaces the selection with its "selectedList".
        // This only happens when the strip exists.
        ArrayList<String> selectedList = intent.getStringArrayListExtra("selectedList");
        if (photoGridAdapter != null) {
            viewModel.setSelectedPaths(selectedList);
            photoGridAdapter.notifyDataSetChanged();
            refreshSelectionView();
        }
    }

    @Override
    public void initParams() {   //拿到所有需要传入跳转的 参数
        Intent intent = getIntent();
        boolean captureEnable = intent.getBooleanExtra("captureEnable", false);  //支持拍摄
        isTattoo = intent.getBooleanExtra("isTattoo", false);
        isJumpSubscribe = intent.getBooleanExtra("subscribe", false);
        svipMemberExpired = intent.getBooleanExtra("isMemberExpired", false);
        createOrderEntity = intent.getParcelableExtra("createOrderParam");

        // A missing extra means one photo at most.
        int limit = intent.getIntExtra("maxSelectCount", 1);
        ArrayList<String> selectedPaths = intent.getStringArrayListExtra("selectedList");
        // Zero or negative extras are treated as unset (null).
        Integer selectCount = intent.getIntExtra("selectCount", 0) > 0 ? intent.getIntExtra("selectCount", 0) : null;
        Integer from = intent.getIntExtra("selectRangeFrom", 0) > 0 ? intent.getIntExtra("selectRangeFrom", 0) : null;
        Integer toSt = intent.getIntExtra("selectRangeTo", 0) > 0 ? intent.getIntExtra("selectRangeTo", 0) : null;
        // An inverted range drops the lower bound: from 5 and to 3 become from null and to 3.
        if (toSt != null && from != null && from > toSt) {
            from = null;
        }

        // Any exact count or upper bound sets the limit to 0. For example, selectCount 4 gives
        // limit 0, and initSelection receives the count instead.
        if ((selectCount != null && selectCount > 0) || (toSt != null && toSt > 0)) {
            limit = 0;
        }

        // These are read here because registerLaunchers checks cropIntent and nexIntent during
        // onCreate.
        cropIntent = intent.getParcelableExtra("cropIntent");
        cropResultKey = intent.getStringExtra("cropArgsResultKey");
        showPreview = intent.getBooleanExtra("showPreview", true);

        nexIntent = intent.getParcelableExtra("nexIntent");
        nexArgsKey = intent.getStringExtra("nexArgsKey");
        backHome = intent.getBooleanExtra("back_to_home", false);
        rt.b_2.t("AlbumActivity==").a("maxSelectCount==" + limit);
        viewModel = getViewModel(AlbumViewModel.class);
        viewModel.initSelection(captureEnable, limit, selectedPaths, selectCount, from, toSt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Non-OK results are ignored, so cancelling the member page leaves the selection in place.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1001) {
            // The flag is cleared first so that finishSelection delivers the result instead of
            // re-entering the membership flow.
            isJumpSubscribe = false;
            finishSelection();
        }
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A popup still showing is dismissed when the activity is destroyed.
        if (albumPopup != null && albumPopup.isShowing()) {
            albumPopup.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
