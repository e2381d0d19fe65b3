/*
 * Shows a swipeable full-screen preview of a material list and offers collect, save-to-gallery,
 * print, edit and VIP-unlock actions for the page on screen. The list is either built from plain
 * image paths or taken from a material sub-group. onCreate reads the intent into fields, builds
 * the pager, label list and print preview fragment, then wires the listeners. Every action reads
 * the current page through the preview view model, whose position is updated on each page change.
 * Collect toggles change the shown material objects and are gathered in collectChanges, which
 * finishAfterTransition returns to the caller with the page position unless the screen was opened
 * as a deep link.
 */
package com.landarix.material.view.activity;

import app.material.adapter.MaterialImageAdapter;
import app.material.adapter.MaterialLabelAdapter;

import app.material.fragment.MaterialPreviewFragment3;
import app.material.fragment.MaterialPreviewFragment2;

import io.reactivex.rxjava3.core.Single;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.material.databinding.MaterialPreviewActivityBinding;
import com.landarix.material.model.entity.BaseHotMaterial;
import com.landarix.material.model.entity.MaterialLabelVos;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.vm.MaterialPreviewViewModel;
import com.landarix.material.vm.NewMaterialPagePrintViewModel;
import com.landarix.material.vm.NewMaterialPrintViewModel;
import com.landarix.material.vm.NewMaterialViewModel;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.login.CreditHelper;
import analytics2.Analytics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import collection.ListConverter;
import androidx.activity.result.contract.ActivityResultContract;
import app.rx.lifecycle.LifecycleObservables;
import android.annotation.SuppressLint;
import material2.AppResources;
import material2.MaterialStore;
import app.base2.MessageResources;
import app.order.OrderRouter;
import paper.policy.PaperManager;
import app.printer3.PrinterManager;
import app.printer2.PrinterUtils;
import router.AppRouter;
import app.feedback.PageDataFiller;
import app.image.ImageLoader;
import app.image.TipViews;

/**
 * 单个素材大图预览
 */
@Route(path = "/material/preview")
@QAPMInstrumented
public class MaterialPreviewActivity extends BaseActivity<MaterialPreviewActivityBinding> implements ScreenTrackAction {

    /**
     * Extra holding a list of image paths. When present it takes priority over the sub-group, and
     * each path becomes a bare material with only previewImage set.
     */
    public static final String PATH_ARGS_KEY = "path_args";
    /**
     * Sub-group extra written by makeIntent and PreviewContract; its materialList becomes the
     * pages when no path list is given.
     */
    public static final String SUB_GROUP_ARG = "material_sub_group_args";
    /**
     * Starting page index; readIntentArgs falls back to 0 when it is absent.
     */
    public static final String DEFAULT_INDEX_ARG = "default_index_args";
    /**
     * These result keys are written by finishAfterTransition: the current pager item, the view
     * model keyword (only when a sub-group exists), the collect-change list, and the parent
     * position when it is not -1.
     */
    public static final String RESULT_POSITION_KEY = "result_itemPosition";
    public static final String RESULT_SUB_GROUP_ID_KEY = "result_subGroupId";
    public static final String COLLECT_CHANGE_LIST_KEY = "collectChangeList";
    public static final String RESULT_POSITION_PARENT_KEY = "result_itemPosition_parent";
    /**
     * Transition name handed to the image adapter as the target of the shared-element enter
     * transition.
     */
    public static final String TRANSITION_ITEM_KEY = "transition_item";
    /**
     * Preschool flag; it is forwarded to setVipEnabled and to getPreviewBitmaps when page data
     * loads.
     */
    public static final String IS_PRESCHOOL_ARG = "args_is_preschool";
    /**
     * Longest gap between two taps for isRapidClick to count them together. Taps at 0 ms and 80 ms
     * count as rapid; taps at 0 ms and 150 ms do not, because the count is reset.
     */
    public static final long CLICK_INTERVAL_MS = 100L;

    /**
     * 是否为 AI 生成的图片
     */
    public boolean isAiGenerate;
    /**
     * 素材子列表
     */
    public ArrayList<NewMaterial> materials;
    /**
     * 收藏状态变化的素材列表
     */
    public final ArrayList<NewMaterial> collectChanges = new ArrayList<>();
    /**
     * 页面启动时默认索引
     */
    public int defaultIndex = 0;
    /**
     * 父页面 item 位置
     */
    public int parentItemPosition;
    /**
     * 素材预览适配器
     */
    public MaterialImageAdapter previewAdapter;
    /**
     * 素材子组
     */
    public NewMaterialSubGroup subGroup;
    /**
     * 素材标签适配器
     */
    public MaterialLabelAdapter labelAdapter;


    /**
     * ViewModel
     */
    public MaterialPreviewViewModel viewModel;
    /**
     * Created in initPreviewViews; its concrete fragment depends on PaperManager.isTypeAllowed.
     * onPrintClick sets its function name and source fields before showing it.
     */
    public PreviewFragment<?> previewFragment;

    /**
     * 为 true 时关闭页面不回传结果
     */
    public boolean isDeepLink;

    /**
     * Sets only the sub-group and the deepLink flag, so the start index falls back to 0 and
     * closing the screen finishes without a result.
     */
    public static Intent makeIntent(Context context, NewMaterialSubGroup subGroup, boolean isDeepLink) {
        return new Intent(context, MaterialPreviewActivity.class)
                .putExtra(SUB_GROUP_ARG, subGroup)
                .putExtra("deepLink", isDeepLink);
    }

    /**
     * Used only in bindListeners to request search results for the selected material id.
     */
    public NewMaterialViewModel newMaterialViewModel;

    /**
     * Collect button handler. With no selected material it only shows the failure tip. Otherwise
     * loading is shown, and whichever result callback runs dismisses it. For AI images, an item
     * that is already collected and has an id goes through requestPermission to onCollectResult.
     * Any other AI image goes through loadDetailText with "0" to onAiPaintResult. Regular
     * materials go through requestPermission to onFavoriteResult, plus two tracking calls. The
     * click-tracking call is repeated before each return so every exit path is recorded.
     */
    @SensorsDataInstrumented
    private void onCollectClick(View v) {
        ClickUtil.onClick(v);
        NewMaterial material = viewModel.getSelectedMaterial();
        if (material == null) {
            TipViews.showTipText(getString(AppResources.StringIds.collect_failed));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        showDefaultLoading();
        if (isAiGenerate) {
            if (material.isCollect && !TextUtils.isEmpty(material.id)) {
                // 取消转存
                viewModel.requestPermission(this, material.id, it -> this.onCollectResult(material, it));
            } else {
                // AI转存
                viewModel.loadDetailText(this, "0", material.previewImage, it -> this.onAiPaintResult(material, it));
            }
        } else {
            viewModel.requestPermission(this, material.id, it -> this.onFavoriteResult(material, it));
            viewModel.trackFavoriteSearch("singledetail", material.name);
            viewModel.trackResourceMark("素材", subGroup.tabName, subGroup.name, material, material.from, material.requestId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the member order page with entrance code 33 only while the current page still needs a
     * VIP unlock. The material id is sent as the resource id list, or an empty string when the
     * list slot is null.
     */
    @SensorsDataInstrumented
    private void onVipClick(View v) {
        ClickUtil.onClick(v);
        BaseHotMaterial material = materials.get(viewModel.getPosition());
        if (isCurrentVip()) {
            openVipOrder(null, 33, material == null ? "" : material.id);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Download handler. The click is ignored when no page is selected (position -1) or the list is
     * null or empty. A material that needs unlocking reports a VIP entrance and opens the order
     * page, with code 8 for AI images and 13 otherwise, instead of saving. Otherwise the storage
     * permission check starts the save-to-gallery flow.
     */
    @SensorsDataInstrumented
    private void onDownloadClick(View v) {
        ClickUtil.onClick(v);
        // 下载
        if (viewModel.getPosition() == -1 || materials == null || materials.isEmpty()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        NewMaterial material = materials.get(viewModel.getPosition());
        if (viewModel.needsVipUnlock(material)) {
            Analytics.reportVipEntrance("material_single_vipdownload", PrinterManager.getInstance().getPrinterName(), LocaleUtils.getServerLanguageCode());
            openVipOrder("material_single_vipdownload", isAiGenerate ? 8 : 13, material.id);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        checkStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Print handler. It uses the same guards as download, but with VIP entrance codes 7 for AI
     * images and 12 otherwise. An unlocked page configures the preview fragment and shows it over
     * this activity.
     */
    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.onClick(v);
        // 打印
        if (viewModel.getPosition() == -1 || materials == null || materials.isEmpty()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        NewMaterial material = materials.get(viewModel.getPosition());
        if (viewModel.needsVipUnlock(material)) {
            Analytics.reportVipEntrance("material_single_vipprint", PrinterManager.getInstance().getPrinterName(), LocaleUtils.getServerLanguageCode());
            openVipOrder("material_single_vipprint", isAiGenerate ? 7 : 12, material.id);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // AI images and launches that carry func_type pass funcType, which can be null for an AI
        // launch without it. Other launches get a fixed label.
        if (isAiGenerate || !TextUtils.isEmpty(funcType)) {
            previewFragment.setFunctionName(funcType);
        } else {
            previewFragment.setFunctionName("素材广场");
        }
        // Copies the material's source, recall source and request id so the fragment reports the
        // same origin as the list.
        if (material != null) {
            previewFragment.setSource(material.from);
            previewFragment.setRecallSource(material.recallSource);
            previewFragment.setRequestId(material.requestId);
        }
        previewFragment.showPreview(MaterialPreviewActivity.this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Edit handler. It needs a selected material with a non-empty preview image, or it shows the
     * load-failed tip. Regular materials call addFavorite with "0" and track an edit, then
     * download the image to a local file; onImageSaved opens the editor with the source fields. AI
     * images call loadDetailText with "1" and ignore its callback, then open the editor directly
     * on the preview URL with no source fields.
     */
    @SensorsDataInstrumented
    private void onSaveClick(View v) {
        ClickUtil.onClick(v);
        // 编辑
        NewMaterial material = viewModel.getSelectedMaterial();
        if (material == null || TextUtils.isEmpty(material.previewImage)) {
            TipViews.showTipRes(AppResources.StringIds.image_load_failed);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!isAiGenerate) {
            viewModel.addFavorite("0", material.id);
            viewModel.trackTrendingEdit("singledetail", material.name);
        } else {
            viewModel.loadDetailText(this, "1", material.previewImage, it -> {
            });
        }
        if (isAiGenerate) {
            navigateToEditor(material.previewImage, Optional.ofNullable(material.isVip).orElse(false), null, null, null);
        } else {
            ImageLoader.loadFile(this, material.previewImage, it -> MaterialPreviewActivity.this.onImageSaved(material, it));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Result of the regular favorite request; result.first is read as the success flag. On success
     * the selected material is toggled and recorded for the caller. A material already in the list
     * is not added twice: matching entries get the new state. For example, collecting and then
     * uncollecting the same material leaves one entry with isCollect false.
     */
    public final void onFavoriteResult(NewMaterial material, Pair result) {
        dismissLoading();
        if ((Boolean) result.first) {
            toggleCollect(material.id);
            // 添加到收藏状态变化的列表中，后续回传给上个页面
            if (!collectChanges.contains(material)) {
                collectChanges.add(material);
            } else {
                // Entries match by equals, so a distinct but equal object in the list gets the
                // current flag copied onto it.
                for (NewMaterial item : collectChanges) {
                    if (item.equals(material)) item.isCollect = material.isCollect;
                }
            }
        } else {
            TipViews.showTipText(getString(AppResources.StringIds.collect_failed));
        }
    }

    /**
     * Result of undoing an AI image save. On success the MaterialStore entry for the preview image
     * is set to null and the collect state is flipped; on failure only the tip is shown.
     */
    public final void onCollectResult(NewMaterial material, Pair result) {
        dismissLoading();
        if ((Boolean) result.first) {
            MaterialStore.put(material.previewImage, null);
            toggleCollect(material.id);
        } else {
            TipViews.showTipText(getString(AppResources.StringIds.collect_failed));
        }
    }

    /**
     * Result of saving an AI image; a non-empty URL means success. The URL becomes the material id
     * through toggleCollect and is stored in MaterialStore under the preview image, then the mark
     * is tracked. An empty or null URL shows the failure tip.
     */
    public final void onAiPaintResult(NewMaterial material, String url) {
        dismissLoading();
        if (!TextUtils.isEmpty(url)) {
            // 更新收藏状态
            toggleCollect(url);
            MaterialStore.put(material.previewImage, url);
            viewModel.trackResourceMark("AI绘画风格", null, null, material, material.from, material.requestId);
        } else {
            TipViews.showTipText(getString(AppResources.StringIds.collect_failed));
        }
    }

    /**
     * A null file means the download failed. Otherwise the editor opens on the local path, with
     * the VIP flag defaulting to false when unset.
     */
    public final void onImageSaved(NewMaterial material, File local) {
        if (local != null) {
            navigateToEditor(local.getAbsolutePath(), Optional.ofNullable(material.isVip).orElse(false),
                    material.recallSource, material.from, material.requestId);
        } else {
            TipViews.showTipRes(MessageResources.StringIds.image_load_failed);
        }
    }

    /**
     * Launch contract for callers that open a sub-group at a given page: input.first is the start
     * index and input.second the sub-group. The function and resource type extras are fixed. The
     * preschool flag comes from the constructor, and is false with the no-argument one.
     */
    public static class PreviewContract extends ActivityResultContract<Pair<Integer, NewMaterialSubGroup>, List<NewMaterial>> {
        public boolean isPreschool;

        public PreviewContract() {

        }

        public PreviewContract(boolean isPreschool) {
            this.isPreschool = isPreschool;
        }

        @Override
        public @NonNull
        Intent createIntent(
                @NonNull Context context, Pair<Integer, NewMaterialSubGroup> input) {
            Intent intent = new Intent(context, MaterialPreviewActivity.class);
            intent.putExtra(DEFAULT_INDEX_ARG, input.first);
            intent.putExtra(SUB_GROUP_ARG, input.second);
            intent.putExtra(IS_PRESCHOOL_ARG, isPreschool);
            intent.putExtra("func_type", "素材广场");
            intent.putExtra("resource_type", "素材");
            return intent;
        }

        @Override
        public List<NewMaterial> parseResult(int resultCode, @Nullable Intent intent) {
            // Only the collect-change list is read back, and only for RESULT_OK with data; the
            // position extras in the same result are ignored here. Any other outcome yields null.
            if (resultCode == RESULT_OK && intent != null) {
                return intent.getParcelableArrayListExtra(COLLECT_CHANGE_LIST_KEY);
            }
            return null;
        }
    }

    /**
     * Gesture callbacks for the pager's image; they hide the surrounding controls and bring them
     * back.
     */
    private class ImageCallback implements GestureImageView.GestureListener {

        /**
         * Acts only on the second of two taps within CLICK_INTERVAL_MS. It also stops when
         * updateImageVisibility reports a "null" preview, since content is then already hidden.
         * Otherwise, when content is showing, every overlay is hidden and the pager margins drop
         * to zero so the image can use the full screen.
         */
        @Override
        public void onTap() {
            if (!isRapidClick()) {
                return;
            }
            if (updateImageVisibility()) {
                return;
            }
            if (binding.contentLayout.getVisibility() == View.VISIBLE) {
                binding.contentLayout.setVisibility(View.INVISIBLE);
                binding.panel.setVisibility(View.INVISIBLE);
                binding.mSeasonRv.setVisibility(View.INVISIBLE);
                binding.mPreviewLottie.setVisibility(View.INVISIBLE);
                // The VIP button is touched only while the page still needs unlocking, so it stays
                // as it was on pages that are already unlocked.
                if (isCurrentVip()) {
                    binding.panelTitle.setVisibility(View.INVISIBLE);
                }
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.panelVp.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                binding.panelVp.setLayoutParams(params);
            }
        }

        /**
         * Restores the controls 200 ms later on the main thread; showControls returns early if the
         * activity is finishing by then.
         */
        @Override
        public void reset() {
            TaskScheduler.scheduleOnMain("reset", MaterialPreviewActivity.this::showControls, 200L, TimeUnit.MILLISECONDS);
        }

        /**
         * Same "null" preview guard as onTap; otherwise the controls come back at once.
         */
        @Override
        public void onRelease() {
            if (updateImageVisibility()) {
                return;
            }
            showControls();
        }
    }

    /**
     * Returns true only when the selected material's preview is the literal text "null"; in that
     * case the content and the save button are hidden. Any other non-empty preview shows the save
     * button, panel and content again if they were invisible. A null material or empty preview
     * changes nothing and returns false.
     */
    private boolean updateImageVisibility() {
        boolean shouldHidden = false;
        BaseHotMaterial material = viewModel.getSelectedMaterial();

        if (material != null && !TextUtils.isEmpty(material.previewImage)) {
            if (TextUtils.equals(material.previewImage, "null")) {
                shouldHidden = true;
                if (binding.contentLayout.getVisibility() == View.VISIBLE) {
                    binding.contentLayout.setVisibility(View.INVISIBLE);
                }
                if (binding.panelSeason.getVisibility() == View.VISIBLE) {
                    binding.panelSeason.setVisibility(View.INVISIBLE);
                }
            } else {
                if (binding.panelSeason.getVisibility() == View.INVISIBLE) {
                    binding.panelSeason.setVisibility(View.VISIBLE);
                }
                if (binding.panel.getVisibility() == View.INVISIBLE) {
                    binding.panel.setVisibility(View.VISIBLE);
                }
                if (binding.contentLayout.getVisibility() == View.INVISIBLE) {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        return shouldHidden;
    }

    /**
     * The VIP animation follows the material's isVip flag, with null treated as false. The VIP
     * button appears only while the page still needs unlocking. The rest is restored only when
     * content is hidden: margins go back to 44 dp top and 84 dp bottom, the same values
     * onPageChanged uses, and the current page is redrawn.
     */
    public final void showControls() {
        if (isFinishing()) {
            return;
        }
        BaseHotMaterial material = viewModel.getSelectedMaterial();
        if (material != null && Optional.ofNullable(material.isVip).orElse(false)) {
            binding.mPreviewLottie.setVisibility(View.VISIBLE);
            if (isCurrentVip()) {
                binding.panelTitle.setVisibility(View.VISIBLE);
            }
        } else {
            binding.mPreviewLottie.setVisibility(View.INVISIBLE);
            if (isCurrentVip()) {
                binding.panelTitle.setVisibility(View.INVISIBLE);
            }
        }
        if (binding.contentLayout.getVisibility() != View.VISIBLE) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.panel.setVisibility(View.VISIBLE);
            // The label list comes back together with the other controls.
            binding.mSeasonRv.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.panelVp.getLayoutParams();
            params.setMargins(0, SystemBarUtils.dpToPx(44), 0, SystemBarUtils.dpToPx(84));
            binding.panelVp.setLayoutParams(params);
            previewAdapter.refreshItem(viewModel.getPosition());
        }
    }

    /**
     * Sets the view model position first, so the later reads of the selected material and
     * isCurrentVip refer to the new page.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void onPageChanged(int position) {
        // 记录 VM 中的当前页
        viewModel.setPosition(position);
        // Per-page VIP indicators use GONE here rather than INVISIBLE. Labels are replaced only
        // when the new page has a non-empty list and the adapter exists.
        if (subGroup != null && materials != null && !materials.isEmpty()) {
            NewMaterial material = materials.get(position);
            binding.mPreviewLottie.setVisibility(Optional.ofNullable(material.isVip).orElse(false) ? View.VISIBLE : View.GONE);
            if (isCurrentVip()) {
                binding.panelTitle.setVisibility(Optional.ofNullable(material.isVip)
                        .orElse(false) ? View.VISIBLE : View.GONE);
            } else {
                binding.panelTitle.setVisibility(View.GONE);
            }
            // 刷新标签列表
            ArrayList<MaterialLabelVos> labels = material.labelVosList;
            if (labels != null && !labels.isEmpty() && labelAdapter != null) {
                labelAdapter.setLabels(labels);
            }
        }
        // For AI images the collect state comes from the "Material" preferences keyed by the
        // preview image. A stored URL means collected and becomes the id; no entry means not
        // collected, and the id is set to null.
        NewMaterial material = viewModel.getSelectedMaterial();
        if (isAiGenerate) {
            String url = SpUtils.getString("Material", material.previewImage, null);
            material.isCollect = !TextUtils.isEmpty(url);
            material.id = url;
        }
        // 刷新收藏按钮
        refreshCollectButton(viewModel.getSelectedMaterial());
        // Each page change re-evaluates the window's secure flag for the new page.
        updateSecureFlag();
        // 恢复 ViewPager 边距并刷新当前页
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.panelVp.getLayoutParams();
        params.setMargins(0, SystemBarUtils.dpToPx(44), 0, SystemBarUtils.dpToPx(84));
        binding.panelVp.setLayoutParams(params);
        previewAdapter.refreshItem(viewModel.getPosition());
    }


    /**
     * A null material leaves the button untouched. Otherwise text and top icon both switch between
     * the collected and collect variants.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void refreshCollectButton(NewMaterial material) {
        if (material != null) {
            binding.panelDesc.setText(getString(material.isCollect ? AppResources.StringIds.collected : AppResources.StringIds.collect));
            int icon = material.isCollect ? AppResources.DrawableRes.ic_collected : AppResources.DrawableRes.ic_collect;
            binding.panelDesc.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }

    /**
     * Shows loading, which the permission denial or submitPrint dismisses. Below API 33 the
     * request goes through permissionHelper, which onCreate creates only on those versions. On API
     * 33 and above the save starts at once.
     */
    private void checkStoragePermission() {
        showDefaultLoading();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Android 13 以下需要校验存储权限
            permissionHelper.request((granted, never) -> onPermissionResult(granted, never));
        } else {
            // Android 13 及以上无需校验
            startPrintFlow();
        }
    }

    /**
     * A granted permission continues the save flow; a denial only dismisses loading, with no tip.
     */
    public final void onPermissionResult(boolean granted, boolean never) {
        if (granted) {
            startPrintFlow();
        } else {
            dismissLoading();
        }
    }

    /**
     * Saves the selected page's preview image to the gallery. A missing material or empty URL goes
     * straight to submitPrint(false), so the failure tip and tracking still happen.
     */
    @SuppressLint("CheckResult")
    private void startPrintFlow() {
        // 获取当前素材图片地址
        String url = viewModel.getSelectedMaterial() != null ? viewModel.getSelectedMaterial().previewImage : null;

        if (TextUtils.isEmpty(url)) {
            // 无图片地址，按失败处理
            submitPrint(false);
            return;
        }

        // 加载图片后保存到相册
        ImageLoader.loadBitmap(this, url, it -> MaterialPreviewActivity.this.onBitmapReady(it));
    }

    /**
     * A null bitmap counts as failure. Otherwise the save runs inside a Single, composed with the
     * activity's destroy binding; a thrown exception is reported as failure, just like a false
     * result.
     */
    public final void onBitmapReady(Bitmap bitmap) {
        if (bitmap != null) {
            // 图片加载成功，保存到相册
            Single.fromCallable(() -> saveBitmapToGallery(bitmap))
                    .compose(LifecycleObservables.bindUntilDestroySingle(this)).subscribe(ok -> submitPrint(ok), ex -> submitPrint(false));
        } else {
            // 图片加载失败，汇报并退出流程
            submitPrint(false);
        }
    }

    /**
     * Success means the gallery helper returned a non-null result.
     */
    public final Boolean saveBitmapToGallery(Bitmap bitmap) throws Exception {
        return ImageFileUtil.saveBitmapToGallery(this, bitmap) != null;
    }

    /**
     * Ends the save flow: it shows the matching tip, dismisses loading and tracks the outcome.
     * Material fields become null when no material is selected.
     */
    private void submitPrint(boolean ok) {
        TipViews.showTipRes(ok ? MessageResources.StringIds.save_success : MessageResources.StringIds.save_failed);
        dismissLoading();
        NewMaterial material = viewModel.getSelectedMaterial();
        String materialId = material != null ? material.id : null;
        String recallSource = material != null ? material.recallSource : null;
        String from = material != null ? material.from : null;
        String requestId = material != null ? material.requestId : null;

        viewModel.trackDownloadResult(
                funcType,
                resourceType,
                materialId,
                ok,
                from,
                recallSource,
                requestId,
                tagResourceList);
    }

    /**
     * Relies on initPreviewViews having created previewAdapter, and labelAdapter when there is a
     * sub-group, so onCreate calls it afterwards.
     */
    private void bindListeners() {
        // 按当前素材 id 请求数据
        if (viewModel.getSelectedMaterial() != null && !TextUtils.isEmpty(viewModel.getSelectedMaterial().id)) {
            newMaterialViewModel.loadSearchResults(this, "1", "2", viewModel.getSelectedMaterial().id);
        }
        if (labelAdapter != null) {
            labelAdapter.setListener(this::onLabelClick);
        }

        binding.panelVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Starts from the pager's current item, which initPreviewViews already set to
            // defaultIndex.
            private int currentPosition = binding.panelVp.getCurrentItem();

            // Any scroll state change brings the content back if it was hidden. When scrolling
            // settles, neighbour refresh is posted so it runs after the current layout pass.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (binding.contentLayout.getVisibility() == View.INVISIBLE) {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    binding.panelVp.post(() -> preloadAdjacent());
                }
                updateImageVisibility();
            }

            // Updates the counter title. For example, position 2 in a 10-item adapter shows
            // "3/10". It then runs the shared page-change logic and records the position for
            // preloadAdjacent. The enter and exit instrumentation calls bracket the work.
            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                super.onPageSelected(position);
                String pageStr = (position + 1) + "/" + previewAdapter.getItemCount();
                binding.mPreviewTitle.setText(pageStr);
                onPageChanged(position);
                if (currentPosition != position) {
                    // 记录当前页
                    currentPosition = position;
                }
                updateImageVisibility();
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            // Refreshes only neighbours that exist. At position 0 of 5 items only item 1 is
            // refreshed; at position 4 only item 3.
            private void preloadAdjacent() {
                int curr = currentPosition;
                if (curr > 0) {
                    previewAdapter.refreshItem(curr - 1);
                }
                if (curr < previewAdapter.getItemCount() - 1) {
                    previewAdapter.refreshItem(curr + 1);
                }
            }
        });
        // Button wiring: panelDetail saves to the gallery, panelEpText prints, panelSeason edits,
        // panelDesc collects, and panelTitle opens the VIP order.
        binding.panelDetail.setOnClickListener(this::onDownloadClick);
        binding.panelEpText.setOnClickListener(this::onPrintClick);
        binding.panelSeason.setOnClickListener(this::onSaveClick);
        binding.panelDesc.setOnClickListener(this::onCollectClick);
        // Tapping an image closes the screen through finishAfterTransition, so the result is
        // returned.
        previewAdapter.setOnItemClickListener((v, position) -> onBackClick(v, position));
        previewAdapter.setGestureListener(new ImageCallback());
        binding.panelTitle.setOnClickListener(this::onVipClick);
    }

    public final void onBackClick(View view, int position) {
        ClickUtil.onClick(view);
        finishAfterTransition();
    }

    /**
     * Label taps are only tracked; no navigation happens.
     */
    public final void onLabelClick(View v, int position, MaterialLabelVos item) {
        viewModel.trackSeriesView("singledetail", item.name);
    }

    /**
     * Deep-link launches finish with no result. Otherwise the result carries the current pager
     * item, the parent position unless it is the -1 default, the keyword when a sub-group exists,
     * and the collect-change list. For example, leaving on page 4 after collecting one material
     * returns position 3 and a one-item list.
     */
    @Override
    public void finishAfterTransition() {
        if (isDeepLink) {
            finish();
            return;
        }
        int position = binding.panelVp.getCurrentItem();
        Intent data = new Intent();
        data.putExtra(RESULT_POSITION_KEY, position);
        if (parentItemPosition != -1) {
            data.putExtra(RESULT_POSITION_PARENT_KEY, parentItemPosition);
        }
        if (subGroup != null) {
            data.putExtra(RESULT_SUB_GROUP_ID_KEY, viewModel.getKeyword());
        }
        if (collectChanges != null) {
            data.putExtra(COLLECT_CHANGE_LIST_KEY, collectChanges);
        }
        setResult(RESULT_OK, data);
        super.finishAfterTransition();
    }

    /**
     * Must run after readIntentArgs, since it reads materials, defaultIndex and subGroup. Bars are
     * set to black full-screen, and the same styling is applied again when the print preview
     * closes.
     */
    private void initPreviewViews() {
        SystemBarUtils.setStatusBarColor2(this, Color.BLACK);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.setLayoutFullScreen(this);
        SystemBarUtils.setNavigationBarColor2(this, Color.BLACK);
        previewAdapter = new MaterialImageAdapter(materials, this);
        // 设置共享元素动画的目标view
        previewAdapter.setTransitionName(TRANSITION_ITEM_KEY);
        binding.panelVp.setAdapter(previewAdapter);
        // Saving is turned off, so the pager does not restore its own page from saved state; the
        // page always comes from defaultIndex. The jump to it is not animated.
        binding.panelVp.setSaveEnabled(false);
        binding.panelVp.setCurrentItem(defaultIndex, false);

        // The label list is built only with a sub-group; otherwise labelAdapter stays null, and
        // onPageChanged and bindListeners check for that.
        if (subGroup != null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            binding.mSeasonRv.setLayoutManager(layoutManager);
            labelAdapter = new MaterialLabelAdapter(0);
            binding.mSeasonRv.setAdapter(labelAdapter);
        }

        // For example, defaultIndex 0 with 12 items shows "1/12". Single-material packets hide the
        // counter.
        String pageStr = (defaultIndex + 1) + "/" + previewAdapter.getItemCount();
        binding.mPreviewTitle.setText(pageStr);

        if (subGroup != null && subGroup.isSingleMaterialPacket) {
            binding.mPreviewTitle.setVisibility(View.GONE);
        }

        String subGroupId = subGroup != null ? subGroup.id : null;

        // Gives the view model the list and start position before any code below reads the
        // selected material.
        viewModel.init(subGroupId, materials, defaultIndex);

        if (isAiGenerate) {
            binding.mPreviewLottie.setVisibility(View.GONE);
            binding.panelTitle.setVisibility(View.GONE);
        }

        // 设置上下文参数
        if (PaperManager.isTypeAllowed()) {
            NewMaterialPagePrintViewModel printVm = getViewModel(NewMaterialPagePrintViewModel.class);
            printVm.setPrintHistory(historyPrint);
            printVm.setTagResourceList(tagResourceList);
            printVm.setPreview(viewModel, TextUtils.isEmpty(viewModel.getSelectedMaterial() == null ? null : viewModel.getSelectedMaterial().id)
                    ? resourceId : viewModel.getSelectedMaterial().id);
            previewFragment = MaterialPreviewFragment3.obtainFor(
                    this,
                    viewModel.getSelectedMaterial(),
                    printVm,
                    it -> this.loadPageData(printVm, it));
            if (isAiGenerate) {
                printVm.setAiGenerate(true);
            }
            printVm.setResourceType(resourceType);
        } else {
            NewMaterialPrintViewModel printVm = getViewModel(NewMaterialPrintViewModel.class);
            printVm.setPrintHistory(historyPrint);
            printVm.setTagResourceList(tagResourceList);
            printVm.setPreview(viewModel, TextUtils.isEmpty(
                    viewModel.getSelectedMaterial() == null ? null : viewModel.getSelectedMaterial().id) ? resourceId : viewModel.getSelectedMaterial().id);

            previewFragment = MaterialPreviewFragment2.create(this, viewModel.getSelectedMaterial(), printVm, it -> this.loadBitmapData(printVm, it));
            if (isAiGenerate) {
                printVm.setAiGenerate(true);
            }
            printVm.setResourceType(resourceType);
        }

        // Hides the label section when the tattoo-paper check says it is unsupported.
        if (PrinterUtils.isTattooPaperUnsupported()) {
            binding.mSeasonLayout.setVisibility(View.GONE);
        }

        // Runs the page setup for the start page directly, so the indicators, labels, collect
        // button and secure flag match it before any swipe.
        onPageChanged(defaultIndex);

        previewFragment.setPreviewListener(
                new PreviewFragment.PreviewListener() {

                    @Override
                    public void onPreviewDismissed() {
                        SystemBarUtils.setStatusBarColor2(MaterialPreviewActivity.this, Color.BLACK);
                        SystemBarUtils.clearLightStatusBar(MaterialPreviewActivity.this);
                        SystemBarUtils.setLayoutFullScreen(MaterialPreviewActivity.this);
                        SystemBarUtils.setNavigationBarColor2(MaterialPreviewActivity.this, Color.BLACK);
                    }
                }
        );

        updateImageVisibility();

        // 刷新收藏状态
        NewMaterial material = viewModel.getSelectedMaterial();
        if (material != null && isAiGenerate) {
            String url = SpUtils.getString("Material", material.previewImage, null);
            if (!TextUtils.isEmpty(url)) {
                material.isCollect = true;
                material.id = url;
            }
            refreshCollectButton(material);
        }
    }

    /**
     * Supplies page bitmaps to the fragment's callback. The callback always receives the data
     * first; null data then shows a tip and leaves the screen.
     */
    public final void loadPageData(NewMaterialPagePrintViewModel viewModel, Consumer callback) {
        viewModel.getPreviewBitmaps(this, isPreschool, it -> this.onCollectionLoaded(callback, it));
    }

    private void onCollectionLoaded(Consumer callback, List data) {
        callback.accept(data);
        if (data == null) {
            TipViews.showTipText(getString(AppResources.StringIds.load_failed));
            onBackPressed();
        }
    }

    /**
     * Single-image version of loadPageData: the fragment always receives the bitmap, and a null
     * bitmap also shows a tip and leaves the screen.
     */
    public final void loadBitmapData(NewMaterialPrintViewModel viewModel, Consumer<Bitmap> callback) {
        viewModel.loadPreviewImage(this, it -> this.onBitmapLoaded(callback, it));
    }

    private void onBitmapLoaded(Consumer<Bitmap> callback, Bitmap it) {
        callback.accept(it);
        if (it == null) {
            TipViews.showTipText(getString(AppResources.StringIds.load_failed));
            onBackPressed();
        }
    }

    /**
     * Counts taps, resetting the count when more than CLICK_INTERVAL_MS has passed since the
     * previous tap. Taps at 0 ms and 60 ms give counts 1 and 2, so the second returns true. A
     * third tap 40 ms later gives 3 and also returns true.
     */
    public final boolean isRapidClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long deltaMillis = currentTimeMillis - lastClickTime;
        if (deltaMillis > CLICK_INTERVAL_MS) {
            clickCount = 0;
        }
        boolean rapid = ++clickCount >= 2;
        lastClickTime = currentTimeMillis;
        return rapid;
    }

    /**
     * No selection (-1) means no VIP gating. Otherwise it asks whether the material at the current
     * position still needs unlocking.
     */
    public final boolean isCurrentVip() {
        if (viewModel.getPosition() == -1) {
            return false;
        }
        NewMaterial currentMaterial = materials.get(viewModel.getPosition());
        return viewModel.needsVipUnlock(currentMaterial);
    }

    /**
     * Pages that need unlocking set FLAG_SECURE, so the window content cannot be captured in
     * screenshots. Other pages clear it on each page change.
     */
    public final void updateSecureFlag() {
        NewMaterial currentMaterial = viewModel.getSelectedMaterial();
        boolean isVip = viewModel.needsVipUnlock(currentMaterial);
        if (isVip) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Hides the VIP button once the benefits page has been opened.
     */
    @Override
    public void onBenefitsOpened() {
        binding.panelTitle.setVisibility(View.GONE);
    }

    /**
     * Builds the order parameters from the entrance code, whose title comes from the view model,
     * plus the resource id. The order page opens with request code 1001, which onActivityResult
     * handles.
     */
    public final void openVipOrder(String vipEntrance, int entrance, String imageIds) {
        CreateOrderEntity entity = new CreateOrderEntity();
        entity.orderSource = entrance;
        entity.entryType = "素材";
        entity.entrance = viewModel.getTitleByType(entrance);
        entity.resourceIdList = imageIds;
        entity.entryPoint = "素材";
        OrderRouter.buildOrderPostcard("/Advert/WebSubMember",
                "vipEntrance", vipEntrance,
                "createOrderParam", entity).navigation(this, 1001);
    }

    /**
     * Reads every launch extra into fields and builds the page list. A path list wins: three paths
     * give three bare materials. Otherwise the sub-group's list is used, and with neither,
     * materials stays null. The parent position defaults to -1, meaning none. It needs viewModel,
     * so initParams must have run first.
     */
    private void readIntentArgs() {
        ArrayList<String> pathList = getIntent().getStringArrayListExtra(PATH_ARGS_KEY);
        defaultIndex = getIntent().getIntExtra(DEFAULT_INDEX_ARG, 0);
        subGroup = getIntent().getParcelableExtra(SUB_GROUP_ARG);
        isAiGenerate = getIntent().getBooleanExtra("is_ai_generate_image_args", false);
        parentItemPosition = getIntent().getIntExtra(RESULT_POSITION_PARENT_KEY, -1);
        historyPrint = getIntent().getStringExtra("history_print");
        isDeepLink = getIntent().getBooleanExtra("deepLink", false);
        isPreschool = getIntent().getBooleanExtra(IS_PRESCHOOL_ARG, false);
        funcType = getIntent().getStringExtra("func_type");
        resourceType = getIntent().getStringExtra("resource_type");
        resourceId = getIntent().getStringExtra("resource_id");
        tagResourceList = getIntent().getStringExtra("args_tagResourceList");


        if (pathList != null) {
            materials = new ArrayList<>();
            for (String path : pathList) {
                NewMaterial material = new NewMaterial();
                material.previewImage = path;
                materials.add(material);
            }
        } else if (subGroup != null) {
            materials = subGroup.materialList;
        }

        viewModel.setVipEnabled(isPreschool);
    }

    /**
     * Fetches both view models that the rest of the setup uses.
     */
    @Override
    public void initParams() {
        viewModel = getViewModel(MaterialPreviewViewModel.class);
        newMaterialViewModel = getViewModel(NewMaterialViewModel.class);
    }

    /**
     * Only successful results count. A completed order (request 1001) hides the VIP button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:
                binding.panelTitle.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Setup order matters: intent fields, then views, then listeners. The enter transition waits
     * for the pager's first layout, and the listener removes itself so it starts only once.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        readIntentArgs();
        initPreviewViews();
        bindListeners();
        postponeEnterTransition();
        binding.panelVp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startPostponedEnterTransition();
                binding.panelVp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The helper exists only below API 33, matching the only branch of checkStoragePermission
        // that uses it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Android 13 以下需要验证文件存储权限
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Regular materials hide the VIP button whenever the user holds any membership; AI images keep
     * it.
     */
    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (!isAiGenerate && CreditHelper.hasAnyMembership()) {
            binding.panelTitle.setVisibility(View.GONE);
        }
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The bundle is cleared after the base class fills it, so a recreated screen keeps no saved
     * view or fragment state and rebuilds from the intent extras.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * On API 29 and above, while not finishing, the save-state callback is also run into a
     * throwaway bundle before the base onStop. Performance instrumentation records the stop.
     */
    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!isFinishing()) {
                new Instrumentation().callActivityOnSaveInstanceState(this, new Bundle());
            }
        }
        super.onStop();
    }

    /**
     * Only records the key press for performance instrumentation before normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restart wrapped by performance instrumentation begin and end calls.
     */
    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Start wrapped by performance instrumentation calls.
     */
    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    /**
     * Sheet paper types other than the small roll open the wide editor with a one-item path list.
     * Every other paper type opens the note page with a single path and the print history. Both
     * receive the entry flags derived from isAiGenerate and the selected material's id.
     */
    public final void navigateToEditor(String path, boolean isVip, String recallSource, String source, String requestId) {
        PaperType type = PaperManager.currentType;
        boolean supportWide = PaperManager.isSheetType() && type != PaperType.SMALL_ROLL;
        if (supportWide) {
            ArrayList<String> pathList = ListConverter.toList(path);
            AppRouter.getInstance().build("/Image/WideFreeEdit")
                    .withStringArrayList("args_pathList", pathList)
                    .withBoolean("args_material_vip", isVip)
                    .withBoolean("is_material_entry", !isAiGenerate)
                    .withBoolean("is_aigc_entry", isAiGenerate)
                    .withString("from", source)
                    .withString("func_type", funcType)
                    .withString("recallSource", recallSource)
                    .withString("requestId", requestId)
                    .withBoolean("isGoBackSource", true)
                    .withString("material_id", viewModel.getSelectedMaterial() == null ? null : viewModel.getSelectedMaterial().id).navigation();
        } else {
            AppRouter.getInstance().build("/Note/Home")
                    .withString("imagePath", path)
                    .withBoolean("args_material_vip", isVip)
                    .withString("from", source)
                    .withString("func_type", funcType)
                    .withString("recallSource", recallSource)
                    .withString("requestId", requestId)
                    .withBoolean("is_material_entry", !isAiGenerate)
                    .withBoolean("is_aigc_entry", isAiGenerate)
                    .withString("history_print", historyPrint)
                    .withBoolean("isGoBackSource", true)
                    .withString("material_id", viewModel.getSelectedMaterial() == null ? null : viewModel.getSelectedMaterial().id).navigation();
        }
    }

    /**
     * Set from the intent, and used for VIP setup and page bitmap loading.
     */
    public boolean isPreschool;
    /**
     * Launch function name; it drives the print label, editor extras, tracking and getPageData.
     */
    public String funcType;
    public String resourceType;
    /**
     * Fallback preview id when the selected material has no id.
     */
    public String resourceId;
    /**
     * Null on API 33 and above, where no storage permission is requested.
     */
    public ThemePermissionHelper permissionHelper;
    public String historyPrint;
    public String tagResourceList;
    /**
     * Tap state shared across calls to isRapidClick.
     */
    public int clickCount = 0;
    public long lastClickTime = 0L;

    /**
     * AI painting launches report the AI detail page data; every other launch reports the
     * single-material detail page.
     */
    @Override
    public @Nullable
    PageData getPageData() {
        PageData pageData = new PageData();
        if ("AI绘画".equals(funcType)) {
            PageDataFiller.fill(pageData, "ph00085", "aipaint_detail", "AI绘画详情");
        } else {
            PageDataFiller.fill(pageData, "ph00057", "single_detail", "单素材详情页");
        }
        return pageData;
    }

    /**
     * Flips the selected material's collect flag and sets its id to itemId. For example, a
     * successful AI save passes the returned URL, which becomes the id. The button is then
     * refreshed; a null selection leaves it unchanged.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void toggleCollect(String itemId) {
        NewMaterial material = viewModel.getSelectedMaterial();
        if (material != null) {
            material.isCollect = !material.isCollect;
            material.id = itemId;
        }
        refreshCollectButton(material);
    }
}
