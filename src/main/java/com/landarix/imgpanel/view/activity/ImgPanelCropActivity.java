/*
 * Screen that lets the user mark a crop rectangle on an image and then passes the result on.
 * initParams gets the image by decoding the first of a list of paths on an IO thread, or from
 * BitmapManager under CROP_BITMAP_KEY. The crop view, ratio list and listeners are set up in
 * onCreate when a bitmap is ready, or in onBitmapLoaded after a decode. On confirm, the view model
 * may crop and save the image first; deliverResult then routes to a preview page in path mode or
 * returns the rectangle to the caller.
 */
package com.landarix.imgpanel.view.activity;

import app.sensors.PageDataFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basicres.model.entity.CropRatio;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.imgpanel.databinding.ImgPanelCropActivityBinding;
import com.landarix.imgpanel.vm.ImgPanelCropViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import res.ImgPanelConfig;
import app.pagecategory.PageCategoryMutual;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import adapter2.CropRatioAdapter;
import router.AppRouter;
import io.reactivex.rxjava3.core.Single;

/**
 * 裁剪比例的界面
 */
@QAPMInstrumented
public class ImgPanelCropActivity extends BaseActivity<ImgPanelCropActivityBinding> implements
        ScreenTrackAction, PageCategoryMutual {
    /**
     * Extra holding a list of image paths; only the first is decoded and passed on.
     */
    public static final String ARGS_PATH_LIST_KEY = "args_pathList";
    /**
     * Key for BitmapManager, not an intent extra: each contract stores its input bitmap under it
     * and initParams reads it back.
     */
    public static final String CROP_BITMAP_KEY = "cropBitmap";
    public final static String RATIO_RECT_KEY = "ratioRect";
    /**
     * Compared with the selected ratio's crop type in deliverResult to decide whether the type is
     * returned as well.
     */
    public final static String AI_CUTOUT_KEY = "aiCutout";
    public final static String FROM_PAGER_KEY = "fromPager";
    public final static String IS_TATTOO_CUT_KEY = "isTattooCut";
    public static final String TATTOO_CUT_SCALE_RATIO_KEY = "tattooCutScaleRatio";
    public static final String CROP_TYPE_KEY = "cropType";
    public ImgPanelCropViewModel viewModel;
    public CropRatioAdapter cropRatioAdapter;
    /**
     * True for special or simulated printers or the dark printer theme; it is passed to the ratio
     * adapter and picks the crop border colour.
     */
    public boolean isDarkMode;
    public List<String> imagePaths;
    public float tattooScaleRatio = 1F;//纹身剪缩放比例
    public boolean isTattooCut = false;//是否是纹身裁剪
    public boolean isLandaNiaJump = false;//是否是纹身笔记本页面跳转
    public boolean isCropToBack = false;//是否裁剪后返回图片路径
    /**
     * Crop type of the selected ratio, updated on each selection; it stays null if no ratio was
     * preselected or picked.
     */
    public String cropType;
    public String cropTypeArg;
    /**
     * Handle of the decode started in initParams; null when the bitmap came from BitmapManager.
     */
    private Disposable loadDisposable;

    public static Intent createIntent(Context context) {
        return new Intent(context, ImgPanelCropActivity.class);
    }

    private void bindListeners() {
        cropRatioAdapter.setSelectionListener(this::onRatioSelected);
        binding.cropBottomCancelBtn.setOnClickListener(this::onBackClick);
        binding.cropBottomActionBtn.setOnClickListener(this::onConfirmClick);
    }

    private void initCropView() {
        //将状态栏设为黑色
        SystemBarUtils.setStatusBarColor2(this, Color.BLACK);
        SystemBarUtils.clearLightStatusBar(this);
        binding.cropImageView.setImageBitmap(viewModel.getBitmap());
        List<CropRatio> ratios = viewModel.loadRatios();
        cropRatioAdapter = new CropRatioAdapter(ratios, isDarkMode);
        binding.cropPhotoMenu.setAdapter(cropRatioAdapter);
        // Preselects the first ratio showing either of the two configured icons; if none matches,
        // the adapter keeps its own default and cropType stays unset.
        for (int i = 0; i < ratios.size(); i++) {
            CropRatio cropRatio = ratios.get(i);
            if (cropRatio.iconRid == ImgPanelConfig.Icons.ratioIconOne ||
                    cropRatio.iconRid == ImgPanelConfig.Icons.ratioIconTwo) {
                cropRatioAdapter.setSelectedPosition(i);
                cropType = cropRatio.getCropType();
                break;
            }
        }
        // Posted so cropPhotoMenu has its measured width when the item width is computed.
        binding.rootView.post(this::updateItemSpacing);
        if (isDarkMode) {
            binding.cropImageView.setBroderPaint(getColor(ImgPanelConfig.Colors.borderColor));
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.preventDoubleClick(view);
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.preventDoubleClick(view);
        RectF cropRatio = binding.cropImageView.getCropRatio();
        // In crop-to-back mode, the view model crops and saves the image, and onCropResult
        // delivers the saved path. Otherwise the rectangle alone is delivered at once with a null
        // path.
        if (isCropToBack) {
            showDefaultLoading();
            viewModel.cropBitmap(this, cropRatio, backPath -> onCropResult(cropRatio, backPath));
        } else {
            deliverResult(cropRatio, null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateItemSpacing() {
        // Fits five and a half items across, e.g. a 1080 px menu gives items 196 px wide.
        int itemWidth = (int) (binding.cropPhotoMenu.getWidth() / 5.5f);
        cropRatioAdapter.setItemWidth(itemWidth);
    }

    @Override
    @SuppressLint("CheckResult")
    public void initParams() {
        viewModel = getViewModel(ImgPanelCropViewModel.class);
        // The tattoo and jump flags only affect routing when a path list is given; isCropToBack
        // applies in both modes.
        imagePaths = getIntent().getStringArrayListExtra(ARGS_PATH_LIST_KEY);
        tattooScaleRatio = getIntent().getFloatExtra(TATTOO_CUT_SCALE_RATIO_KEY, 1);
        isTattooCut = getIntent().getBooleanExtra(IS_TATTOO_CUT_KEY, false);
        isLandaNiaJump = getIntent().getBooleanExtra("isLandaNiaJump", false);
        isCropToBack = getIntent().getBooleanExtra("isCropToBack", false);

        if (imagePaths != null && !imagePaths.isEmpty()) {//有裁剪图片路径，需要判断重新加载
            String path = imagePaths.get(0);

            // Decoding runs on an IO thread and the result comes back on the main thread; onCreate
            // sees no bitmap yet and leaves setup to onBitmapLoaded.
            showDefaultLoading();
            loadDisposable = Single.fromCallable(() -> loadBitmap(path))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onBitmapLoaded, this::onLoadError);
        } else {//不是路径，就直接从bitmap取值
            // Without a stored bitmap there is nothing to crop, so the screen closes at once.
            Bitmap b = BitmapManager.getBitmapForActivity(this, CROP_BITMAP_KEY);
            if (null == b) {
                finish();
                return;
            }
            //加白底
            b = XNvUtil.addBackground(b, Color.WHITE);
            cropTypeArg = getIntent().getStringExtra(CROP_TYPE_KEY);
            viewModel.setBitmap(b);
        }
    }

    public static Bitmap loadBitmap(String path) throws Exception {
        return ImageUtils2.decodeWithMaxTextureSize(path);
    }

    /**
     * Runs the setup that onCreate skipped while no bitmap was ready; a null decode closes the
     * screen instead.
     */
    public final void onBitmapLoaded(Bitmap bitmap) throws Throwable {
        if (null == bitmap) {
            finish();
            return;
        }
        //加白底
        bitmap = XNvUtil.addBackground(bitmap, Color.WHITE);
        viewModel.setBitmap(bitmap);
        // initCropView must come before bindListeners and applyCropRatio, since both use the
        // adapter it creates.
        initCropView();
        bindListeners();
        applyCropRatio();
        dismissLoading();
    }

    /**
     * The loading indicator is removed and the screen closes, as with a null bitmap.
     */
    public final void onLoadError(Throwable error) throws Throwable {
        dismissLoading();
        finish();
    }

    /**
     * Reads the adapter's selected position and indexes loadRatios with it, so the two lists must
     * match in order. A width or height weight of -1 resets the view to free cropping; any other
     * pair locks it to the size the view model gives for that position.
     */
    private void applyCropRatio() {
        int position = cropRatioAdapter.getSelectedPosition();
        CropRatio cropRatio = viewModel.loadRatios().get(position);
        if (cropRatio.widthWeight == -1 || cropRatio.heightWeight == -1) {
            binding.cropImageView.reset();
        } else {
            Size size = viewModel.getRatioSize(position);
            binding.cropImageView.setFixedRatio(size.getWidth(), size.getHeight());
        }
    }

    /**
     * applyCropRatio reads the adapter's selected position rather than ratioIndex, so the two must
     * agree when this runs.
     */
    public final void onRatioSelected(int ratioIndex) {
        CropRatio cropRatio = viewModel.loadRatios().get(ratioIndex);
        cropType = cropRatio.getCropType();
        applyCropRatio();
    }

    /**
     * Callback of the crop-to-back path; hides the loading indicator shown in onConfirmClick
     * before delivering.
     */
    public final void onCropResult(RectF rect, String backPath) {
        dismissLoading();
        deliverResult(rect, backPath);
    }

    public final void deliverResult(RectF rect, String backPath) {
        // With a path list, the screen stays open and navigates on, checking the jump flag first,
        // then tattoo cut, else the plain preview. Each route gets the rect, the first path and
        // the saved crop path, which is null unless crop-to-back is set.
        if (null != imagePaths && !imagePaths.isEmpty()) {
            if (isLandaNiaJump) {
                AppRouter.getInstance().build("/Image/Tattoo/preview")
                        .withBoolean("isLandaNiaJump", isLandaNiaJump)
                        .withParcelable("imageCropRect", rect)
                        .withString("imagePath", imagePaths.get(0))
                        .withString("cropImagePath", backPath)
                        .withFloat(TATTOO_CUT_SCALE_RATIO_KEY, tattooScaleRatio)
                        .navigation();
            } else if (isTattooCut) {
                // 进入纹身裁剪预览页
                AppRouter.getInstance().build("/Image/Tattoo/tattooCutPreview")
                        .withParcelable("imageCropRect", rect)
                        .withString("imagePath", imagePaths.get(0))
                        .withString("cropImagePath", backPath)
                        .withFloat(TATTOO_CUT_SCALE_RATIO_KEY, tattooScaleRatio)
                        .navigation();
            } else {
                AppRouter.getInstance().build("/Image/Tattoo/preview")
                        .withParcelable("imageCropRect", rect)
                        .withString("cropImagePath", backPath)
                        .withString("imagePath", imagePaths.get(0))
                        .navigation();
            }
        } else if (TextUtils.equals(cropType, AI_CUTOUT_KEY)) {
            // Only the AI cutout type also returns cropType; AiCutoutContract reads it and gets
            // null for it from the other branch.
            Intent intent = new Intent();
            intent.putExtra(RATIO_RECT_KEY, rect);
            intent.putExtra("cropImagePath", backPath);
            intent.putExtra(CROP_TYPE_KEY, cropType);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            //返回裁剪的区域
            Intent intent = new Intent();
            intent.putExtra(RATIO_RECT_KEY, rect);
            intent.putExtra("cropImagePath", backPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00094", "cut", "裁剪");
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        // Set before initCropView so the ratio adapter and crop border use it. A decode that
        // finishes later still sees it, because its result is delivered through the main thread
        // after onCreate returns.
        isDarkMode = PrinterUtils.isSpecialOrSimulated() || PrinterManager.isDarkTheme();
        // A null bitmap here means a decode is still pending or the screen is already finishing,
        // so setup waits for onBitmapLoaded.
        if (viewModel.getBitmap() == null) {
            QAPMAppInstrumentation.activityCreateEndIns();
            return;
        }
        initCropView();
        bindListeners();
        applyCropRatio();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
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
    public void onDestroy() {
        // Disposing keeps a still-pending decode from calling onBitmapLoaded or onLoadError after
        // destroy.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * Caller side for a plain crop: the bitmap goes through BitmapManager, and the result is the
     * crop rectangle, or null when no result intent comes back.
     */
    public static class CropRectContract extends ActivityResultContract<Bitmap, RectF> {

        public CropRectContract() {}

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Bitmap input) {
            // Stored before launch; initParams reads it back from BitmapManager under the same
            // key.
            BitmapManager.putBitmap(CROP_BITMAP_KEY, input);
            return new Intent(context, ImgPanelCropActivity.class);
        }

        @Override
        public RectF parseResult(int resultCode, @Nullable Intent intent) {
            return intent != null ? (RectF) intent.getParcelableExtra(RATIO_RECT_KEY) : null;
        }

        public CropRectContract(int i) {}
    }

    /**
     * Same hand-over, but it sets isCropToBack, so confirm crops and saves first; the result is
     * the saved path.
     */
    public static class CropToBackContract extends ActivityResultContract<Bitmap, String> {

        public CropToBackContract() {}

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Bitmap input) {
            BitmapManager.putBitmap(CROP_BITMAP_KEY, input);
            return new Intent(context, ImgPanelCropActivity.class)
                    .putExtra("isCropToBack", true);
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            return intent != null ? intent.getStringExtra("cropImagePath") : null;
        }

        public CropToBackContract(int i) {}
    }

    /**
     * The result pairs the crop rectangle with the returned crop type, which is null unless the
     * selected ratio's type equals AI_CUTOUT_KEY.
     */
    public static class AiCutoutContract extends ActivityResultContract<Bitmap,
            Pair<RectF, String>> {

        public AiCutoutContract() {}

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Bitmap input) {
            BitmapManager.putBitmap(CROP_BITMAP_KEY, input);
            new Intent(context, ImgPanelCropActivity.class).putExtra(FROM_PAGER_KEY, AI_CUTOUT_KEY);
            return new Intent(context, ImgPanelCropActivity.class);

        }

        @Override
        public Pair<RectF, String> parseResult(int resultCode, @Nullable
                Intent intent) {
            if (intent != null) {
                RectF rect = intent.getParcelableExtra(RATIO_RECT_KEY);
                String cropType = intent.getStringExtra(CROP_TYPE_KEY);
                return new Pair<>(rect, cropType);
            }
            return null;
        }

        public AiCutoutContract(int i) {}
    }
}
