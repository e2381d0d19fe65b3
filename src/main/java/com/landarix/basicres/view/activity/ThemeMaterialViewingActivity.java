/*
 * Base screen for paging through full-screen images from a list supplied by a subclass, with
 * save-to-gallery, an open-in-note action and a hook for a subclass download action. onCreate sets
 * transparent system bars, builds the pager and its adapter, wires the click listeners and holds
 * the enter transition until the first layout. The current page is kept in currentPosition and in
 * the pager; a page whose item label is the text "null" hides the header and left controls, and
 * gestures on the image hide or show the overlay. Saving goes through a permission request below
 * API 33, a bitmap load and an RxJava Single, and closing returns the current position as the
 * activity result.
 */
package com.landarix.basicres.view.activity;

import io.reactivex.rxjava3.core.Single;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewpager2.widget.ViewPager2;

import app.rx.lifecycle.LifecycleObservables;
import app.base2.R;
import app.image.ImageLoader;
import app.image.TipViews;
import adapter2.ImagePagerAdapter;
import app.model2.OptionItem;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.databinding.MaterialViewingActivityBinding;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

public abstract class ThemeMaterialViewingActivity extends BaseActivity<MaterialViewingActivityBinding> {

    /**
     * 活动结果的项目位置参数
     */
    public static final String EXTRA_RESULT_ITEM_POSITION = "result_itemPosition";
    /**
     * 过渡项目键
     */
    public static final String TRANSITION_ITEM = "transition_item";

    /**
     * Only created below API 33; requestStoragePermission uses it under the same version check, so
     * on newer devices it stays null and is not used.
     */
    public ThemePermissionHelper permissionHelper; // 权限助手，用于申请所需权限

    /**
     * 页面适配
     */
    public ImagePagerAdapter adapter;
    /**
     * 当前项目位置
     */
    public int currentPosition = 0;
    /**
     * 上次点击时间
     */
    public long lastClickTime = 0;
    /**
     * 连续点击计数
     */
    public int clickCount = 0;
    /**
     * 双击时间间隔（毫秒）
     */
    public static final long DOUBLE_CLICK_INTERVAL_MS = 100;

    @Override
    public void onCreate(@androidx.annotation.Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }


        setupStatusBar();
        setupViewPager();
        setupListeners();
        // The enter transition waits for the pager's first layout; the listener removes itself, so
        // the transition is started only once.
        postponeEnterTransition();
        // 布局完成后再开始延迟的进入动画
        binding.pager.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        startPostponedEnterTransition();
                        binding.pager.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }

                });
    }


    @Override
    public void onStop() {
        // Android 10 及以上，页面未结束时主动保存实例状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isFinishing()) {
            // Skipped below Android 10 or while finishing; otherwise the activity's save-state
            // callbacks run into a fresh bundle that is not kept afterwards.
            new Instrumentation().callActivityOnSaveInstanceState(this, new Bundle());
        }

        super.onStop();
    }


    /**
     * 设置状态栏
     */
    public void setupStatusBar() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.setLayoutFullScreen(this);

        SystemBarUtils.setNavigationBarColor2(this, Color.BLACK);
    }

    /**
     * 设置 {@link ViewPager2}
     */
    public void setupViewPager() {
        // getItems is read here and again several times below; the visibility, indicator and
        // "null" checks assume it returns the same list each time.
        adapter = new ImagePagerAdapter(getItems());
        adapter.setTransitionName(TRANSITION_ITEM);
        adapter.setGestureListener(new GestureImageView.GestureListener() {
            @Override
            public void onGestureStart() {
                // The overlay is hidden only when isRapidClick reports a second gesture start
                // within the interval; a single start returns here.
                if (!isRapidClick()) {
                    return;
                }

                // A "null" page returns here, its header and left controls already hidden by
                // isNullItem.
                if (isNullItem()) {
                    return;
                }

                if (binding.header.getVisibility() == View.VISIBLE) {
                    binding.header.setVisibility(View.INVISIBLE);
                }
                if (binding.rightContainer.getVisibility() == View.VISIBLE) {
                    binding.rightContainer.setVisibility(View.INVISIBLE);
                }
                onPageHidden();
            }

            @Override
            public void onGestureEnd() {
                // There is no rapid-click check here, so every gesture end on a normal page shows
                // the header and right controls again and calls onPageShown.
                if (isNullItem()) {
                    return;
                }

                if (binding.header.getVisibility() == View.INVISIBLE) {
                    binding.header.setVisibility(View.VISIBLE);
                }
                if (binding.rightContainer.getVisibility() == View.INVISIBLE) {
                    binding.rightContainer.setVisibility(View.VISIBLE);
                }
                onPageShown();
            }
        });
        binding.pager.setAdapter(adapter);
        // With saving disabled the pager does not restore its own page when the activity is
        // recreated.
        binding.pager.setSaveEnabled(false);
        // The subtitle indicator is visible only for more than one item; with a single item it
        // stays invisible and updatePageIndicator writes nothing.
        int visibility = getItems().stream()
                .map(ThemeMaterialViewingActivity::getItemLabel)
                .collect(Collectors.toList())
                .size() > 1 ? View.VISIBLE : View.INVISIBLE;
        binding.subtitle.setVisibility(visibility);
        // 刷新初始页面指示器
        updatePageIndicator(currentPosition);
        if (getItems()!= null && !getItems().isEmpty()) {
            // Checks the starting page: if its label is the text "null", the header and left
            // controls start hidden.
            if (currentPosition<getItems().size() && TextUtils.equals(getItems().get(currentPosition).label,"null")) {
                if (binding.header.getVisibility() == View.VISIBLE) {
                    binding.header.setVisibility(View.INVISIBLE);
                }
                if (binding.leftContainer.getVisibility() == View.VISIBLE) {
                    binding.leftContainer.setVisibility(View.INVISIBLE);
                }
            }
        }
        binding.footer.setVisibility(isShareEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * 快速点击检查
     * @return 快速点击结果
     */
    public final boolean isRapidClick(){
        // Example with the 100 ms interval: calls at 1000 and 1060 ms give counts 1 then 2, so the
        // second returns true; a later call at 1300 ms resets the count to 0, counts 1 and returns
        // false. A gap of exactly 100 ms does not reset.
        long currentClickTime = System.currentTimeMillis();
        long timeInterval = currentClickTime - lastClickTime;

        if (timeInterval > DOUBLE_CLICK_INTERVAL_MS) {
            // 如果时间间隔过长，重置计数器
            clickCount = 0;
        }

        // 更新上次点击时间
        lastClickTime = currentClickTime;

        // 增加点击计数
        clickCount++;

        // 连续点击两次及以上视为快速点击
        return clickCount >= 2;
    }

    /**
     * 检查当前位置图片是不是空，并据此切换顶部与左侧控件的显示
     * @return 当前位置图片是否为空
     */
    public final boolean isNullItem() {
        // An empty list returns false without touching any view; otherwise the pager's current
        // index must lie inside the list.
        if (getItems().isEmpty()){
            return false;
        }

        if (TextUtils.equals(getItems().get(binding.pager.getCurrentItem()).label,"null")) {
            if (binding.header.getVisibility() == View.VISIBLE) {
                binding.header.setVisibility(View.INVISIBLE);
            }
            if (binding.leftContainer.getVisibility() == View.VISIBLE) {
                binding.leftContainer.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // For a normal page this undoes the hiding done for a "null" page, so the method both
        // reports and applies the page state.
        if (binding.leftContainer.getVisibility() == View.INVISIBLE){
            binding.leftContainer.setVisibility(View.VISIBLE);
        }
        if (binding.header.getVisibility() == View.INVISIBLE){
            binding.header.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * 监听布局状态
     */
    public void setupListeners() {
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // 记录当前页面
            public int currentPage = binding.pager.getCurrentItem();

            @Override
            public void onPageScrollStateChanged(final int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // The neighbour refresh is posted so it runs after the settle is handled; with
                    // 3 items it refreshes only item 1 at page 0, items 0 and 2 at page 1, and
                    // only item 1 at page 2.
                    binding.pager.post(() -> {
                        // 刷新左、右页面
                        if (currentPage > 0) adapter.refreshItem(currentPage - 1);
                        if (currentPage < adapter.getItemCount()-1 ) adapter.refreshItem(currentPage + 1);
                    });
                }
                onScrollStateChanged(state);
                // The "null" page check is re-applied on every scroll state change, not only when
                // a page is selected.
                isNullItem();
            }

            @Override
            public void onPageSelected(final int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                // currentPage starts as the pager's item when this callback is created, so
                // selecting that same page again does not update the indicator or call
                // onPageChanged.
                if (currentPage != position) {
                    currentPage = position;
                    // 记录当前页面
                    currentPosition = position;
                    updatePageIndicator(position);
                    onPageChanged(position);
                }
                isNullItem();

                // The right controls are shown on every selection, undoing a hide left over from
                // onGestureStart.
                if(binding.rightContainer.getVisibility() == View.INVISIBLE){
                    binding.rightContainer.setVisibility(View.VISIBLE);
                }
                QAPMActionInstrumentation.onPageSelectedExit();
            }

        });
        adapter.setOnItemClickListener(this::onElementExit);
        // Save is wired to the counter view, the note action to the left container and the
        // subclass action to the caption; a footer click only runs the click check and tracking.
        binding.counter.setOnClickListener(this::onSaveClick);
        binding.leftContainer.setOnClickListener(this::onShareClick);
        binding.caption.setOnClickListener(this::onDownloadClick);
        binding.footer.setOnClickListener(ThemeMaterialViewingActivity::handleFooterClick);
    }

    /**
     * 刷新页面指示器（形如：1/3）
     *
     * @param position 新位置
     */
    public void updatePageIndicator(final int position) {
        if (binding.subtitle.getVisibility() == View.VISIBLE) {
            // position is zero-based, so page 0 of 3 shows "1/3"; the total comes from the
            // adapter, not from getItems.
            final String indicatorText = position + 1 + "/" + adapter.getItemCount();
            binding.subtitle.setText(indicatorText);
        }
    }

    /**
     * 绑定数据源
     *
     * @return 数据源
     */
    public abstract List<OptionItem> getItems();

    /**
     * 页面改变回调
     *
     * @param position 新位置
     */
    public abstract void onPageChanged(final int position);

    /**
     * 滚动状态改变回调
     *
     * @param state 新状态
     */
    public abstract void onScrollStateChanged(final int state);

    /**
     * 隐藏回调，可由子类重写
     */
    public void onPageHidden() {
    }

    /**
     * 显示回调，可由子类重写
     */
    public void onPageShown() {
    }

    public static String getItemLabel(OptionItem item) {
        // Used as the mapping step for the subtitle count; it returns the label field, which
        // elsewhere serves as the image source and as the "null" marker.
        return toItemLabel(item);
    }

    public static String toItemLabel(OptionItem item) {
        return item.label;
    }

    /**
     * 保存按钮点击事件
     *
     */
    @SensorsDataInstrumented
    private void onSaveClick(View view) {
        ClickUtil.checkClick(view);
        requestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 保存图片
     *
     */
    public final void saveCurrentImage() {
        // With no items the loading shown by requestStoragePermission is dismissed and nothing is
        // saved.
        if (getItems()==null ||  getItems().isEmpty()) {
            dismissLoading();
            return;
        }
        // The current item's label is the source given to the image loader, and the loaded bitmap
        // is passed on to saveBitmap.
        ImageLoader.loadBitmap(this,getItems().get(binding.pager.getCurrentItem()).label,
                bitmap -> saveBitmap(bitmap));
    }

    /**
     * 保存 {@link Bitmap}
     *
     * @param bitmap 位图
     */
    public final void saveBitmap(final Bitmap bitmap) {
        // A null bitmap reports failure at once; otherwise the gallery write runs in a Single
        // bound to the activity lifecycle.
        if (bitmap != null) {
            Single.fromCallable(() -> saveBitmapToGallery(bitmap))
                    .compose(LifecycleObservables.bindUntilDestroySingle(this))
                    .subscribe(this::showSaveResult, this::onSaveError);
        } else {
            showSaveResult(false);
        }
    }

    public final Boolean saveBitmapToGallery(final Bitmap bitmap) throws Exception {
        // Success means the gallery helper returned a non-null result; an exception goes to
        // onSaveError instead.
        return ImageFileUtil.saveBitmapToGallery(this, bitmap) != null;
    }

    public final void onSaveError(final Throwable throwable) throws Throwable {
        showSaveResult(false);
    }

    /**
     * 显示保存结果
     *
     * @param success 是否成功
     */
    public void showSaveResult(final boolean success) {
        // Ends the save flow by showing the success or failure tip and removing the loading
        // indicator.
        TipViews.showTipRes(success ? R.string.saveSuccess : R.string.saveFailure);
        dismissLoading();
    }

    /**
     * 点击事件：加载当前图片文件并跳转到笔记页面
     *
     */
    @SensorsDataInstrumented
    private void onShareClick(View view) {
        ClickUtil.checkClick(view);
        // With no items nothing is loaded; the click is tracked on both paths.
        if (getItems() != null && !getItems().isEmpty()) {
            ImageLoader.loadFile(this, getItems().get(binding.pager.getCurrentItem()).label,
                    ThemeMaterialViewingActivity::openNote);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击事件，交由子类处理
     *
     */
    @SensorsDataInstrumented
    public final void onDownloadClick(View view) {
        ClickUtil.checkClick(view);
        onDownloadAction();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public abstract void onDownloadAction();

    public static void handleFooterClick(View view) {
        onFooterClick(view);
    }

    @SensorsDataInstrumented
    public static void onFooterClick(View view) {
        ClickUtil.checkClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void openNote(File file) {
        navigateToNote(file);
    }

    /**
     * 跳转到笔记页面，文件为空时给出提示
     *
     * @param file 图片文件
     */
    private static void navigateToNote(File file) {
        // A null file shows a not-found tip instead of navigating; otherwise the note route
        // receives the file's absolute path as the imagePath string.
        if (file != null) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Note/Home").withString("imagePath",file.getAbsolutePath()).navigation();
        } else {
            TipViews.showTipRes(R.string.noteNotFound);
        }
    }

    @Override
    public void finishAfterTransition() {
        // 结束前设置返回的位置
        setResultPosition();
        // The result is set before the base call so the caller receives it together with the
        // finish.
        super.finishAfterTransition();
    }

    /**
     * 元素退出监听替代方法
     *
     * @param view     项目视图
     * @param position 项目位置
     */
    public final void onElementExit(final View view, final int position) {
        // Both arguments are ignored; the position returned to the caller is read from the pager
        // in setResultPosition.
        finishAfterTransition();
    }

    /**
     * 权限结果
     *
     * @param granted              是否已授予
     * @param neverAskAgainChecked 是否不再询问
     */
    public final void onPermissionResult(final boolean granted, final boolean neverAskAgainChecked) {
        // A denied request only removes the loading indicator; the never-ask-again flag is not
        // used.
        if (granted) {
            saveCurrentImage();
        } else {
            dismissLoading();
        }
    }

    /**
     * 请求存储权限
     */
    public void requestStoragePermission() {
        // Loading is shown first; a denied permission, the empty-list check or showSaveResult
        // later dismisses it.
        showDefaultLoading();
        // API 33 以下需先申请存储权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.requestPermission((granted, neverAskAgainChecked) -> onPermissionResult(granted, neverAskAgainChecked));
        }else {
            saveCurrentImage();
        }

    }

    /**
     * 是否开启分享功能
     *
     * @return 是否开启
     */
    public boolean isShareEnabled() {
        // Returning false makes setupViewPager hide the footer with GONE; a subclass overrides
        // this to show it.
        return false;
    }

    /**
     * 设置当前存储数据源的位置
     */
    public void setResultPosition() {
        // 记录新位置
        final int position = binding.pager.getCurrentItem();
        // The result carries the pager's current item under EXTRA_RESULT_ITEM_POSITION with
        // RESULT_OK.
        final Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_ITEM_POSITION, position);
        setResult(Activity.RESULT_OK, data);
    }
}
