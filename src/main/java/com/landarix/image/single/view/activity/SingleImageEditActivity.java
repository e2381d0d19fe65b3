/*
 * Runs the single-image editor. An image picked from the album, or passed in the launch intent, is
 * loaded through the free-edit view model and shown as one item on the canvas. That item is then
 * edited through the image panel's crop, rotate, adjust, filter, replace and cutout callbacks.
 * Each panel callback updates the view model first and then pushes the current item's filtered
 * bitmap or rotation to the canvas, so the view model holds the editing state and the canvas
 * mirrors it. The print view model reads the same edit view model to render the print bitmap, and
 * a successful print task opens the result page. AI cutout runs in a separate activity through a
 * result launcher whose input is a path list and whose output pairs the returned cutout item with
 * a confirm flag.
 */
package com.landarix.image.single.view.activity;

import router.Router;

import printer.status.PrinterEventListener;

import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import album.picker.AlbumPicker;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.util.Consumer;

import app.config4.AppResources;
import androidx.activity.result.contract.ActivityResultContract;
import app.dialog4.MessageDialog;
import app.image.TipViews;
import app.pagecategory.PageCategoryEditPho;
import printresult.PrintResultPage;
import collection.ListUtils;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.image.ai.cutout.view.AICutoutActivity;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.view.widget.FreeEditView;
import com.landarix.image.databinding.SingleImageEditActivityBinding;
import com.landarix.image.single.view.widget.NoImagePage;
import com.landarix.image.single.vw.SingleFreeEditViewModel;
import com.landarix.image.single.vw.SingleImagePrintViewModel;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.AiCutoutItem;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.view.fragment.ImagePanelFragment;
import com.landarix.photograph.album.view.activity.AlbumActivity;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 单张图片编辑界面
 */
@QAPMInstrumented
public class SingleImageEditActivity extends BaseActivity<SingleImageEditActivityBinding> implements ScreenTrackAction, PageCategoryEditPho, PrinterEventListener {

  // java Activity 的属性

  public static final String PAGE_NO_IMAGE = "noImage";

  /**
   * Extra key used in both directions: the request intent carries the item being edited, and
   * parseResult reads the edited item back under the same key.
   */
  public static final String EXTRA_AI_CUTOUT_ITEM = "aiCutoutItem";

  // 页面属性字段

  public DefaultPager pager;
  public AlbumPicker helper;
  public ImagePanelFragment imagePanel;
  public PreviewFragment<?> printPreviewFragment;
  /**
   * Shown by a back press while the canvas still holds items; its result goes to onExitConfirmed.
   */
  public MessageDialog quitConfirmDialog;

  /**
   * Set only when the album is opened from the no-image page, so that an empty pick there leaves
   * the editor open instead of finishing it; onPathsPicked clears it after use.
   */
  public boolean exitRequested;

  // ViewModel

  public SingleFreeEditViewModel freeEditViewModel;
  public SingleImagePrintViewModel printViewModel;

  // AI 抠图

  public Intent aiCutoutIntent;
  /**
   * Launched with null to edit the current item's cutout, or with a one-path list to replace it;
   * createIntent decides which from that input.
   */
  public ActivityResultLauncher<ArrayList<String>> aiCutoutLauncher;
  /**
   * Origin path from the last cutout result, put back on the selected item when a later result
   * arrives without an item.
   */
  public String originImgPath;
  /**
   * Read from the launch intent; when true, leaving the editor also routes to the main screen, and
   * the print result page closes the album activity.
   */
  public boolean isShareEntry = false;

  public static Intent createIntent(Context from) {
    return new Intent(from, SingleImageEditActivity.class);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Performance tracing start, paired with the create-end hook at the bottom of this method.
    QAPMTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);

    // 从相册选择图片
    helper = new AlbumPicker(this, this::onPathsPicked)
        .setCaptureEnableAndPreview(true, true);

    // Listeners are bound to the panel and views that initViews creates, so initViews must run
    // first; the launcher is registered during creation because the activity-result API needs that
    // before the activity starts.
    initViews();
    bindEventListeners();
    registerAiCutoutLauncher();

    // 查看是否从分享流程跳转过来
    isShareEntry = getIntent().getBooleanExtra("is_share_entry", false);

    // Only the first path of the intent list is used; with a missing or empty list, the no-image
    // page set up in initViews stays visible.
    ArrayList<String> list = getIntent().getStringArrayListExtra("imagePathList");
    String imagePath = null;
    if (list != null && !list.isEmpty()) {
      imagePath = list.get(0);
    }
    if (!TextUtils.isEmpty(imagePath)) {
      onPathsPicked(ListUtils.listOf(imagePath));
    }
    QAPMAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public void initParams() {
    freeEditViewModel = getViewModel(SingleFreeEditViewModel.class);
    printViewModel = getViewModel(SingleImagePrintViewModel.class);
    // Links the print view model to the edit view model, so print rendering reads the same items
    // that the editor changes.
    printViewModel.setFreeEditViewModel(freeEditViewModel);
  }

  /**
   * The print button starts disabled and is enabled only by a successful load in onLoadResult.
   */
  private void initViews() {
    // 初始化一些控件

    binding.toolbar.setPrintEnabled(false);
    binding.freeEditView.setRemoveEnable(true);
    imagePanel = ImagePanelFragment.newInstance(getSupportFragmentManager(), binding.fragmentContainer);
    imagePanel.setChangeVisible(true);
    imagePanel.setCropVisible(true);
    imagePanel.setActionVisible(true);
    // Each time the panel reads this source, it asks the view model to render the filtered bitmap
    // instead of keeping its own copy.
    imagePanel.setBitmapSource(() -> freeEditViewModel.renderFilteredBitmap());
    imagePanel.setRestoreEnabled(false);
    imagePanel.setExtraVisible(false);
    // The panel's tab bar stays under the editor; its pages slide in above it.
    imagePanel.openWith(false);

    // 无图状态页面
    pager = new DefaultPager(binding.scrollContainer);
    NoImagePage noImagePage = new NoImagePage(this::onNoImageRequested);
    pager.setStatePage(PAGE_NO_IMAGE, noImagePage);
    // The editor opens on the no-image page; pager.reset in onLoadResult hides it after a load,
    // and removing the item shows it again.
    pager.showState(PAGE_NO_IMAGE);

    // The preview's print action calls printImage, which renders the canvas through the print view
    // model.
    printPreviewFragment = ImagePreviewFragment.findOrCreate(this, printViewModel, this::printImage);
    printPreviewFragment.setFunctionCode("002");
    printPreviewFragment.setFunctionName("图片编辑");
    quitConfirmDialog = new MessageDialog.Builder(getSupportFragmentManager(), "QuitConfirm")
        .setContentText(AppResources.ErrorMessages.quit_edit_confirm)
        .getDialog();

    // 标签纸的比例设置
    if (printViewModel.isLabelPaper()) {
      // On label paper, the canvas takes the preview's aspect ratio; onLoadResult then lays the
      // items out for that ratio before showing them.
      binding.freeEditView.setRatio(printViewModel.getPreviewAspectRatio());
    }
  }

  /**
   * Each panel edit below updates the view model before the current item is read back for the
   * canvas, so the canvas never runs ahead of the stored state.
   */
  private void bindEventListeners() {
    binding.toolbar.setOnPrintClickListener(this::onPrintClick);
    binding.toolbar.setOnBackClickListener(this::onBackClick);
    binding.freeEditView.setOnClickListener(this::onCanvasClick);
    binding.freeEditView.setOnItemEventListener(new FreeEditView.OnItemEventListener() {
      @Override
      public void onItemSelected(int index) {
        // -1 means the selection was cleared; any other index refreshes the crop thumbnail for the
        // selected image.
        if(index == -1){
          //取消选中则隐藏工具栏
          imagePanel.clearPanel();
        }else {
          refreshThumbnail();
        }
      }

      @Override
      public void onItemMoved(int index, float x, float y) {
        // Canvas gestures only report new geometry; the view model stores it so that print
        // rendering uses the same positions.
        freeEditViewModel.setItemCenter(index, x, y);
      }

      @Override
      public void onItemResized(int index, float widthRatio, float heightRatio) {
        freeEditViewModel.setItemSize(index, widthRatio, heightRatio);
      }

      @Override
      public void onItemRotated(int index, float degree) {
        freeEditViewModel.setItemDegree(index, degree);
      }

      @Override
      public void onItemRemoved(int index) {
        // Removing the one item returns to the no-image state: printing is disabled, and the panel
        // and its overlay are hidden.
        freeEditViewModel.removeItem(index);
        binding.toolbar.setPrintEnabled(false);
        pager.showState(PAGE_NO_IMAGE);
        imagePanel.close();
        binding.subPanelCloseView.setVisibility(View.INVISIBLE);
      }
    });
    binding.subPanelCloseView.setOnClickListener(this::onOverlayClick);
    // The overlay is visible only while a panel page is open; tapping it closes the panel through
    // onOverlayClick.
    imagePanel.setVisibilityListener(new ImagePanelFragment.PanelVisibilityListener() {
      @Override
      public void onPanelShown() {
        binding.subPanelCloseView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onPanelHidden() {
        binding.subPanelCloseView.setVisibility(View.GONE);
      }
    });
    imagePanel.setEditListener(new ImagePanelFragment.EditListener() {
      @Override
      public void onPicked(String path) {
        // A null path is ignored, so no loading is shown for a cancelled pick.
        if (path != null) {
          showDefaultLoading();
          freeEditViewModel.loadSelectedImage(SingleImageEditActivity.this, path, this::onSelectedImageLoaded);
        }
      }

      private void onSelectedImageLoaded(Bitmap bitmap) {
        if (bitmap != null) {
          FreeItem currentItem = freeEditViewModel.getCurrentItem();
          // A replaced image invalidates any earlier cutout. A null bitmap shows the failure tip
          // and dismisses the loading.
          currentItem.clearAiCutoutItem();
          // Only when the replaced item has an image are the canvas, adjust values, thumbnail
          // cache and crop thumbnail refreshed; in every branch, the loading shown in onPicked is
          // dismissed at the end.
          Image image = currentItem.image;
          if (image != null) {
            binding.freeEditView.setItemImage(currentItem.id, image.filterBitmap);
            imagePanel.onAdjustValueChanged(image.filterId, image.brightness, image.contrast);
            freeEditViewModel.cacheThumbnail(currentItem.image.path, currentItem.image.oriBitmap);
            imagePanel.onRotateValueChanged(102);
            refreshThumbnail();
            imagePanel.selectDefaultTab();
          } else {
            TipViews.showTipRes(AppResources.ErrorMessages.replace_image_failed);
          }
        } else {
          TipViews.showTipRes(AppResources.ErrorMessages.replace_image_failed);
        }
        dismissLoading();
      }

      @Override
      public void onCrop(RectF rect) {
        // A null rect and the exact rect (0,0)-(1,1) are both treated as no change, so no crop and
        // no loading happen for them.
        if (rect != null && !(rect.left == 0 && rect.top == 0 && rect.right == 1 && rect.bottom == 1)) {
          cropWithRect(rect);
        }
      }

      @Override
      public void onRotate(RotateEvent rotateEvent) {
        // The view model applies the rotation to the current item first, so the canvas receives
        // the item's updated rotate value.
        freeEditViewModel.applyRotateEvent(rotateEvent);
        FreeItem currentItem = freeEditViewModel.getCurrentItem();
        binding.freeEditView.setItemRotate(currentItem.id, currentItem.rotate);
      }

      @Override
      public void onAdjust(int brightness, int contrast) {
        // The canvas is handed filterBitmap only after the view model has stored the new values,
        // so it shows the adjusted image.
        freeEditViewModel.setBrightnessContrast(brightness, contrast);
        FreeItem currentItem = freeEditViewModel.getCurrentItem();
        Image image = currentItem.image;
        binding.freeEditView.setItemImage(currentItem.id, image.filterBitmap);
      }

      @Override
      public void onFilter(FilterInfo filterInfo) {
        freeEditViewModel.applyFilter(filterInfo);
        FreeItem currentItem = freeEditViewModel.getCurrentItem();
        Image image = currentItem.image;
        binding.freeEditView.setItemImage(currentItem.id, image.filterBitmap);
      }

      @Override
      public void onFilterPanel() {
        refreshThumbnail();
      }

      @Override
      public void onApply() {
        startAutoCutout();
      }
    });
    // Back with any item on the canvas asks for confirmation; a null or empty item list leaves at
    // once, first routing to the main screen in the share flow.
    getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        if (freeEditViewModel.getFreeItems() != null && !freeEditViewModel.getFreeItems().isEmpty()) {
          quitConfirmDialog.showIfNotShown();
        } else {
          if (isShareEntry) {
            // 返回首页
            Router.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
          }
          finish();
        }
      }
    });
    quitConfirmDialog.setResultCallback(this::onExitConfirmed);
  }

  /**
   * One intent instance is reused for every launch; each launch writes the same extra keys again,
   * replacing the earlier values.
   */
  private void registerAiCutoutLauncher() {
    aiCutoutIntent = new Intent(this, AICutoutActivity.class);
    ActivityResultCallback<Pair<AiCutoutItem, Boolean>> callback = this::onAiCutoutResult;
    aiCutoutLauncher = registerForActivityResult(new ActivityResultContract<ArrayList<String>, Pair<AiCutoutItem, Boolean>>() {
      @NonNull
      @Override
      public Intent createIntent(@NonNull Context context, ArrayList<String> originImgPaths) {
        // A null or empty input edits the current item's existing cutout in place; a non-empty
        // list starts a fresh replace request from its first path. Either way, the item is stored
        // back on the current item before it is sent.
        AiCutoutItem item = freeEditViewModel.getCurrentItem().getAiCutoutItem();
        if (originImgPaths == null || originImgPaths.isEmpty()) {
          // 未传入路径时编辑当前抠图
          item.operationType = AiCutoutItem.TYPE_EDIT_CUTOUT;
        } else {
          // 否则以传入的图片替换
          item = new AiCutoutItem();
          item.operationType = AiCutoutItem.TYPE_REPLACE;
          item.originImgPath = originImgPaths.get(0);
        }
        freeEditViewModel.getCurrentItem().setAiCutoutItem(item);
        aiCutoutIntent.putExtra(EXTRA_AI_CUTOUT_ITEM, item);
        // The remaining extras are fixed source and entry labels passed to the cutout activity.
        aiCutoutIntent.putExtra("orderSource", 47);
        aiCutoutIntent.putExtra("entry_type", "图片编辑");
        aiCutoutIntent.putExtra("entrance", "AI抠图入口banner");
        aiCutoutIntent.putExtra("first_entry", "图片编辑页");
        return aiCutoutIntent;
      }

      @Override
      public Pair<AiCutoutItem, Boolean> parseResult(int resultCode, @Nullable Intent intent) {
        // A non-OK result or a missing intent yields null, which onAiCutoutResult ignores; a
        // missing confirm flag counts as not confirmed.
        if (resultCode == RESULT_OK && intent != null) {
          AiCutoutItem item = intent.getParcelableExtra(EXTRA_AI_CUTOUT_ITEM);
          boolean isConfirm = intent.getBooleanExtra("aiCutoutConfirm", false);
          return new Pair<>(item, isConfirm);
        } else {
          return null;
        }
      }
    }, callback);
  }

  @SensorsDataInstrumented
  private void onPrintClick(View v) {
    // The click is checked first and reported to click tracking last; the same pattern wraps each
    // click handler below.
    ClickUtil.checkClick(v);
    binding.freeEditView.clearSelection();
    imagePanel.clearPanel();
    printPreviewFragment.showPreview(this);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onBackClick(View v) {
    ClickUtil.checkClick(v);
    // Goes through the back dispatcher, so the toolbar button follows the same confirm-or-leave
    // rule as the system back key.
    onBackPressed();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onCanvasClick(View v) {
    ClickUtil.checkClick(v);
    binding.freeEditView.clearSelection();
    imagePanel.clearPanel();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onOverlayClick(View v) {
    ClickUtil.checkClick(v);
    imagePanel.clearPanel();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void onExitConfirmed(Boolean result) {
    // Only a true result leaves; false keeps the editor as it is.
    if (result) {
      if (isShareEntry) {
        // 返回首页
        Router.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
      }
      finish();
    }
  }

  private Bitmap getCurrentBitmap() {
    return freeEditViewModel.renderFilteredBitmap();
  }

  private void printImage(Consumer callback) {
    // Renders from the canvas view rather than from the view model, and passes the preview's
    // callback through.
    printViewModel.requestPrintBitmap(this, binding.freeEditView, callback);
  }

  /**
   * On success, the label layout runs before the item is set on the canvas. The panel is then
   * reset and item 0 selected before the thumbnail is cached and refreshed. On failure, only a tip
   * is shown, and the no-image page and disabled print button stay. Loading is dismissed in both
   * cases.
   */
  private void onLoadResult(Boolean success) {
    if (success) {
      if (printViewModel.isLabelPaper()) {
        freeEditViewModel.layoutItems(binding.freeEditView);
      }
      binding.toolbar.setPrintEnabled(true);
      pager.reset();
      FreeItem freeItem = freeEditViewModel.getCurrentItem();
      binding.freeEditView.setItem(freeItem);
      // 重置图片调节值
      Image image = freeItem.image;
      imagePanel.onAdjustValueChanged(image.filterId, image.brightness, image.contrast);
      imagePanel.resetAll();
      binding.freeEditView.selectItem(0);
      freeEditViewModel.cacheThumbnail(freeItem.image.path, freeItem.image.oriBitmap);
      imagePanel.onRotateValueChanged(102);
      refreshThumbnail();
      imagePanel.selectDefaultTab();
      imagePanel.scheduleScrollToEnd();
    } else {
      TipViews.showTipRes(AppResources.ErrorMessages.load_image_failed);
    }
    dismissLoading();
  }

  private void onAiCutoutResult(Pair<AiCutoutItem, Boolean> pair) {
    // Works on the selected item; with no selection, or a null pair from a cancelled or failed
    // cutout, nothing changes.
    FreeItem freeItem = freeEditViewModel.getSelectedItem();
    if (freeItem == null || pair == null) {
      return;
    }
    AiCutoutItem item = pair.first;
    boolean isOk = pair.second;
    if (item != null) {
      // 设置抠图之后的返回值之后，校验图片是否需要重新加载
      freeItem.setAiCutoutItem(item);
      originImgPath = item.originImgPath;
      if (!isOk) {
        //取消编辑就不重新加载抠图
        return;
      }
      // The path to reload is chosen in order: the original if the chosen type is origin, else the
      // portrait or object path by person selection, falling back to the original when that path
      // is null. For example, a confirmed object cutout with a null objectImgPath reloads
      // originImgPath.
      if (!TextUtils.isEmpty(freeItem.getAiCutoutItem().originImgPath)) {
        String path;
        if (TextUtils.equals(freeItem.getAiCutoutItem().aiCutoutType, AiCutoutItem.TYPE_ORIGIN)) { // 如果以原图为保留选项，则重新加载原图，否则加载抠图
          path = freeItem.getAiCutoutItem().originImgPath;
        } else { // 判断抠图，场景-抠人物，还是抠物体
          if (freeItem.getAiCutoutItem().isPersonSelect()) {
            path = freeItem.getAiCutoutItem().portraitImgPath;
          } else {
            path = freeItem.getAiCutoutItem().objectImgPath;
          }
        }
        if (path == null) { // 没有抠图路径时使用原图
          path = freeItem.getAiCutoutItem().originImgPath;
        }
        // The view model replaces the selected item's image; the panel reset, canvas update and
        // thumbnail caching follow only when an image results.
        freeEditViewModel.reloadSelectedFromPath(path);
        Image image = freeItem.image;
        if (image != null) {
          imagePanel.resetAll();
          binding.freeEditView.setItemImage(freeItem.id, image.filterBitmap);
          freeEditViewModel.cacheThumbnail(image.path, image.oriBitmap);
        }
      }
      refreshThumbnail();
    } else {
      // With no item in the result, the path kept from the previous result is put back on the
      // selected item's cutout.
      freeItem.getAiCutoutItem().originImgPath = originImgPath;
    }
  }

  /**
   * An empty pick finishes the editor, except when the album was opened from the no-image page;
   * the flag is cleared either way, so the next empty pick finishes again.
   */
  private void onPathsPicked(List<String> paths) {
    if (paths != null && !paths.isEmpty()) {
      String path = paths.get(0);
      loadImagePath(path);
    } else {
      if (!exitRequested) {
        finish();
      }
      exitRequested = false;
    }
  }

  /**
   * Shows loading before the asynchronous load; onLoadResult dismisses it on success and failure
   * alike.
   */
  public final void loadImagePath(String path) {
    showDefaultLoading();
    freeEditViewModel.loadImage(this, path, false, this::onLoadResult);
  }

  /**
   * Nothing happens without a selected image or cached thumbnails. Every entry matching the path is
   * pushed, so the last match is the one shown.
   */
  private void refreshThumbnail() {
    // 刷新裁切缩略图
    if(freeEditViewModel.getSelectedItem() == null || freeEditViewModel.getSelectedItem().image == null){
      return;
    }
    if (freeEditViewModel.getCutThumbnails().isEmpty()) {
      return;
    }
    for (CutThumbnailEntity entity : freeEditViewModel.getCutThumbnails()) {
      // Entries are matched by image path, the same key passed to cacheThumbnail after each load
      // or replace.
      if (entity.id.equals(freeEditViewModel.getSelectedItem().image.path)) {
        imagePanel.updateBitmap(entity.thumbnail);
      }
    }
  }

  /**
   * Makes sure the selected item has a cutout item, then launches in edit mode with null input.
   * Without an origin path, the filtered bitmap is saved first, and the launch and dismissal
   * happen in applyOriginPath once the save reports its path.
   */
  public final void startAutoCutout() {
    showDefaultLoading();
    FreeItem freeItem = freeEditViewModel.getSelectedItem();
    if (freeItem.getAiCutoutItem() == null) {
      freeItem.setAiCutoutItem(new AiCutoutItem());
    }
    if (TextUtils.isEmpty(freeItem.getAiCutoutItem().originImgPath)) {
      freeEditViewModel.saveBitmapAsync(this, freeItem.image.filterBitmap, path -> applyOriginPath(freeItem, path));
    } else {
      aiCutoutLauncher.launch(null);
      dismissLoading();
    }
    // Tracked as soon as the cutout is requested, before any asynchronous save finishes.
    freeEditViewModel.trackAiCutoutClick();
  }

  /**
   * Save callback: the saved file becomes the cutout's origin path, which the launcher's edit mode
   * then sends to the cutout activity.
   */
  public final void applyOriginPath(FreeItem freeItem, String path) {
    freeItem.getAiCutoutItem().originImgPath = path;
    aiCutoutLauncher.launch(null);
    dismissLoading();
  }

  @Nullable
  @Override
  public PageData getPageData() {
    // Fixed page identifiers reported to screen tracking.
    return PageDataFactory.create("ph00016", "image_edit", "图片编辑");
  }

  /**
   * A successful crop changes the image, so any cutout is dropped and the canvas gets the full
   * item list again; item 0 is reselected only if something was selected before the crop. The
   * thumbnail refresh and dismissal run after success and failure alike.
   */
  public final void onCropResult(boolean selectFirst, Boolean success) {
    if (success) {
      freeEditViewModel.getCurrentItem().clearAiCutoutItem();
      binding.freeEditView.setItems(freeEditViewModel.getFreeItems());
      if (selectFirst && !freeEditViewModel.getFreeItems().isEmpty()) {
        binding.freeEditView.selectItem(0);
      }
    } else {
      TipViews.showTipRes(AppResources.ErrorMessages.crop_failed);
    }
    refreshThumbnail();
    dismissLoading();
  }

  private void cropWithRect(RectF rect) {
    showDefaultLoading();
    // Captured before the crop starts and passed to onCropResult to decide whether to reselect.
    boolean selectFirst = binding.freeEditView.hasSelection();
    freeEditViewModel.cropSelectedAsync(this, rect, false, success -> onCropResult(selectFirst, success));
  }

  public final void onNoImageRequested() {
    // 从无图页打开相册，取消选择时不关闭页面
    exitRequested = true;
    helper.start();
  }

  /**
   * Called by the print result page; in the share flow the album activity is closed too, and the
   * editor finishes in both cases.
   */
  public final void openAlbumOrFinish() {
    if (isShareEntry) {
      // 关闭相册页
      ActivityStack.getInstance().finishActivity(AlbumActivity.class.getName());
    }
    finish();
  }

  private void stashEditState() {
    Bundle stash = new Bundle();
    // The preview bitmap is handed over through the bitmap manager under a fixed key; the bundle
    // itself is passed empty.
    BitmapManager.putBitmap("args_key_bitmap", printViewModel.getPreview());
    PrintResultPage.open(stash, this::openAlbumOrFinish);
  }

  @Override
  public boolean onTaskResult(boolean success) {
    // Handled here only when the print succeeded while the preview is showing; otherwise false
    // reports the event as not handled.
    if (success && !printPreviewFragment.isHidden()) {
      stashEditState();
      return true;
    }
    return false;
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    QAPMActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 监控activity
   */
  @Override
  public void onRestart() {
    // The begin and end hooks bracket the super call, so the tracer measures just this lifecycle
    // step.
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
    // The stop is reported before the super call, and no end hook follows.
    QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}
