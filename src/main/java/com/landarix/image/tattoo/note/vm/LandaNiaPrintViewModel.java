/*
 * Renders the edit view's elements into one print bitmap and builds the print payload and
 * resource-tag JSON for the tattoo note print flow. loadPrintBitmaps wraps renderPrintBitmap in a
 * lifecycle-bound Observable. renderPrintBitmap copies each element's on-screen center from the
 * edit view, then draws the elements in ascending Z order onto a white bitmap scaled to the
 * preview width, and finally post-processes it. getPrintData and buildTagResourceJson both walk
 * editViewModel's element list, so setViewModels or setEditViewModel must run first;
 * buildTagResourceJson returns null without it, while the rendering and payload methods
 * dereference it directly. Tag items locate fonts, materials and line drafts in typeface groups,
 * material caches and the line-draft list, then report 1-based positions and a row and column in a
 * grid of COLUMNS per row.
 */
package com.landarix.image.tattoo.note.vm;

import app.tattoo.material.TattooMaterialRepository2;

import app.util.rx.BitmapCanvasFactory;

import io.reactivex.rxjava3.core.Observable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.model.entity.PrintTagResourceItem;
import com.landarix.basiclib.model.entity.PrintTagResourceListUtil;
import com.landarix.image.tattoo.note.model.entity.LandaNiaTypeface;
import com.landarix.image.tattoo.note.model.entity.TattooTypefaceGroup;
import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;
import com.landarix.image.tattoo.note.model.entity.element.TattooTextElement;
import com.landarix.image.tattoo.note.view.widget.LandaNiaEditView;
import com.landarix.image.tattoo.note.view.widget.LandaNiaElementView;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.model.entity.TattooMaterialCategory;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.TrackConstants;
import com.landarix.sensors.model.AppElementClickEvent;

import android.annotation.SuppressLint;

import app.printer2.PrintImageUtils;

import app.rx.lifecycle.LifecycleObservables;

import app.printer3.PrinterManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LandaNiaPrintViewModel extends PagePrintViewModel {

  /**
   * Written into PrintData as both textType and imageType by getPrintData.
   */
  public static final String PRINT_TYPE_TATTOO = "tattoo_print";
  public static final String PRINT_MILEAGE_TYPE = "tattoo_printMileage";

  /**
   * Grid width that turns a 0-based list index into a 1-based row and column; for example, index 9
   * gives row 3, column 2.
   */
  public static final int COLUMNS = 4;
  /**
   * Trace id reported for a runware line draft whose image holds a stored result but has no trace
   * id of its own.
   */
  public static final String LOCAL_CACHE_TRACE_ID = "本地缓存";

  /**
   * Supplies the element list, paper mode, typeface groups and material group ids to every
   * rendering and tagging method; assigned by setViewModels.
   */
  public LandaNiaEditViewModel editViewModel;
  /**
   * When null, the recent-materials group resolves to no list, and the fallback material search
   * skips live data and goes straight to the repository caches.
   */
  @Nullable public MaterialViewModel materialViewModel;
  public String selectedMaterialId;

  public LandaNiaPrintViewModel(SavedStateHandle savedStateHandle) {
    super(savedStateHandle);
  }

  public String getSelectedMaterialId() {
    return selectedMaterialId;
  }

  public void setSelectedMaterialId(String id) {
    this.selectedMaterialId = id;
  }

  /**
   * Returns the same field as getSelectedMaterialId.
   */
  public String getMaterialId() {
    return selectedMaterialId;
  }

  /**
   * Passes null for the material view model, which also clears any one set earlier.
   */
  public void setEditViewModel(LandaNiaEditViewModel editViewModel) {
    setViewModels(editViewModel, null);
  }

  /**
   * 设置 ViewModel 引用
   */
  public void setViewModels(LandaNiaEditViewModel editViewModel,
                            @Nullable MaterialViewModel materialViewModel) {
    this.editViewModel = editViewModel;
    this.materialViewModel = materialViewModel;
  }

  /**
   * Any error is delivered as callback.accept(null), so callers must accept a null list; on
   * success the list holds exactly one bitmap, rendered with sharpening on.
   */
  @SuppressLint("CheckResult")
  public void loadPrintBitmaps(LifecycleOwner lifecycleOwner,
                               LandaNiaEditView editView,
                               Consumer<List<Bitmap>> callback) {
    Observable.fromCallable(() -> makeElementBitmapList(this, editView))
            .compose(LifecycleObservables.bindUntilDestroySingle(lifecycleOwner))
            .subscribe(callback::accept, throwable -> callback.accept(null));
  }

  private List<Bitmap> makeElementBitmapList(LandaNiaPrintViewModel vm,
                                             LandaNiaEditView editView) {
    // Collections.singletonList is immutable, so receivers cannot add pages to it.
    return Collections.singletonList(vm.renderPrintBitmap(editView, true));
  }

  public Bitmap renderPrintBitmap(LandaNiaEditView editView, boolean enhance) {
    List<LandaNiaElement> elementList = editViewModel.getElementList();
    // Mutates the shared element objects: the view-space centers stored here are what drawElement
    // later multiplies by scale, so this must run before renderElements.
    for (LandaNiaElement element : elementList) {
      Pair<Integer, Integer> center = editView.getElementCenter(element.id);
      element.actualCenterX = center.first;
      element.actualCenterY = center.second;
    }

    // scale maps view pixels to bitmap pixels; for example, a 576-px preview over a 360-px-wide
    // view gives 1.6. The view must already be laid out with a nonzero width.
    int bitmapWidth = getPreviewWidth();
    float scale = bitmapWidth / (float) editView.getWidth();

    int bitmapHeight;
    // On a paper roll the height follows the content height in view pixels times scale, so 500 px
    // of content at scale 1.6 gives 800; otherwise the fixed preview height is used.
    if (editViewModel.isPaperRoll()) {
      float constraintHeight = editView.computeContentHeight(false, false);
      bitmapHeight = (int) (scale * constraintHeight);
    } else {
      bitmapHeight = getPreviewHeight();
    }

    Bitmap renderPrintBitmap = renderElements(editView, elementList, bitmapWidth, bitmapHeight, scale);

    // Post-processing order is text enhancement, then resizeCenter to the bitmap's own size, then
    // optional sharpening, then, for a paper roll, a border whose second argument is 25 divided by
    // the print ratio, truncated (a ratio of 2 gives 12).
    renderPrintBitmap = PrintImageUtils.enhanceText(renderPrintBitmap);
    Bitmap bitmap = XNvUtil.resizeCenter(renderPrintBitmap, renderPrintBitmap.getWidth(), renderPrintBitmap.getHeight());
    if (enhance) {
      bitmap = XNvUtil.sharpen(bitmap);
    }
    if (editViewModel.isPaperRoll()) {
      bitmap = XNvUtil.addBorder(bitmap, 0, (int) (25.0F / PrinterManager.getInstance().getPrintRatio()), 0, 0);
    }
    return bitmap;
  }

  /**
   * Fills a new ARGB_8888 bitmap with white and draws each element found in editView. Elements
   * without a view are skipped, and so are views whose loadBitmap(width) returns null.
   */
  public Bitmap renderElements(LandaNiaEditView editView,
                               List<LandaNiaElement> elements,
                               int width, int height, float scale) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    paint.setDither(true);
    paint.setFilterBitmap(true);
    Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(bitmap, Color.WHITE, bitmap);

    // Pairs are collected first so that sorting uses each view's current Z. List.sort is stable,
    // so elements with equal Z keep their element-list order.
    List<Pair<LandaNiaElement, Float>> zList = new ArrayList<>();
    for (LandaNiaElement element : elements) {
      LandaNiaElementView morphView = editView.findElementById(element.id);
      if (morphView == null) {
        continue;
      }
      zList.add(Pair.create(element, morphView.getZ()));
    }
    // 按 Z 值从低到高依次绘制
    zList.sort(LandaNiaPrintViewModel::compareZValues);

    for (Pair<LandaNiaElement, Float> pair : zList) {
      LandaNiaElement element = pair.first;
      // The view is looked up again by id because the pair holds only the model element.
      LandaNiaElementView morphView = editView.findElementById(element.id);
      if (morphView == null) {
        continue;
      }
      Bitmap morphBitmap = morphView.loadBitmap(width);
      if (morphBitmap == null) {
        continue;
      }
      drawElement(element, morphBitmap, scale, canvas, paint);
    }
    return bitmap;
  }

  /**
   * Ascending Float.compare, so later pairs are drawn over earlier ones; a NaN Z sorts after every
   * number.
   */
  public static int compareZValues(Pair<LandaNiaElement, Float> pair1, Pair<LandaNiaElement, Float> pair2) {
    return Float.compare(pair1.second, pair2.second);
  }

  /**
   * Builds one matrix in this order: flip about the origin, rotate about the origin, then
   * translate so that the center of the transformed bitmap's bounds lands on the element's scaled
   * center.
   */
  public final void drawElement(LandaNiaElement element, Bitmap elementBitmap,
                                float scale, Canvas canvas, Paint paint) {
    Matrix matrix = new Matrix();
    boolean flipX = false;
    boolean flipY = false;
    // Only image elements carry flip flags; all other element types are drawn unflipped.
    if (element instanceof TattooImageElement) {
      TattooImageElement imageElement = (TattooImageElement) element;
      flipX = imageElement.isFlipX;
      flipY = imageElement.isFlipY;
    }
    if (flipX) {
      matrix.postScale(-1, 1);
    }
    if (flipY) {
      matrix.postScale(1, -1);
    }

    // 接近 90 度整数倍（±4 度内）的角度吸附到整数倍
    float adjustedElementDegree = element.degree;
    float module90 = adjustedElementDegree % 90;
    if (module90 < 0) {
      module90 += 90;
    }
    if (module90 <= 4) {
      adjustedElementDegree -= module90;
    } else if (module90 >= 86) {
      adjustedElementDegree += 90 - module90;
    }
    matrix.postRotate(adjustedElementDegree);

    // mapRect yields the bounding box of the flipped and rotated bitmap, so its center is where
    // the bitmap currently sits. For example, a 100x50 bitmap rotated 90° has a bounds center of
    // (-25, 50), and the translation moves that point to (actualCenterX*scale,
    // actualCenterY*scale).
    RectF rect = new RectF(0, 0, elementBitmap.getWidth(), elementBitmap.getHeight());
    matrix.mapRect(rect);
    float dx = rect.centerX();
    float dy = rect.centerY();
    float scaledX = element.actualCenterX * scale;
    float scaledY = element.actualCenterY * scale;
    matrix.postTranslate(scaledX - dx, scaledY - dy);
    canvas.drawBitmap(elementBitmap, matrix, paint);
  }

  /**
   * Multiplies the first preview bitmap's height by the print ratio and truncates; for example,
   * height 800 at ratio 0.5 gives 400. Returns 0 when there is no preview.
   */
  @Override
  public int getPagesPerCopy() {
    List<Bitmap> bitmaps = previewData.getValue();
    if (bitmaps == null || bitmaps.isEmpty()) {
      return 0;
    } else {
      int itemHeight = bitmaps.get(0).getHeight();
      PrinterManager printer = PrinterManager.getInstance();
      int pagesPerCopy = (int) (printer.getPrintRatio() * itemHeight);
      return pagesPerCopy;
    }
  }

  /**
   * Non-empty texts are collected, and each adds a font ResourceInfo carrying its resourceId.
   * Image elements with a non-null image add their original bitmap. textType, resourceInfoList and
   * tagResourceList are set only when non-empty, while printBitmap reads preview index 0, so a
   * preview must exist.
   */
  @Override
  public PrintData getPrintData() {
    List<String> text = new ArrayList<>();
    List<Bitmap> bitmaps = new ArrayList<>();
    List<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
    List<LandaNiaElement> elementList = editViewModel.getElementList();
    for (LandaNiaElement element : elementList) {
      if (element instanceof TattooTextElement) {
        TattooTextElement textElement = (TattooTextElement) element;
        String textContent = textElement.text;
        if (!TextUtils.isEmpty(textContent)) {
          text.add(textContent);
          // 字体
          PrintData.ResourceInfo info = new PrintData.ResourceInfo();
          info.setResourceType("字体");
          info.setResourceId(textElement.resourceId);
          resourceInfoList.add(info);
        }
      } else if (element instanceof TattooImageElement) {
        TattooImageElement imageElement = (TattooImageElement) element;
        Image image = imageElement.image;
        if (image != null) {
          bitmaps.add(image.oriBitmap);
        }
      }
    }

    PrintData data = new PrintData();
    if (!text.isEmpty()) {
      data.textType = PRINT_TYPE_TATTOO;
      data.textList = text;
    }
    data.imageType = PRINT_TYPE_TATTOO;
    data.printBitmap = getPreview().get(0);
    data.bitmapList = bitmaps;
    data.filterName = editViewModel.getFilterNames();
    data.filterId = editViewModel.getLineDraftIds();
    data.mileageType = PRINT_MILEAGE_TYPE;
    if (!resourceInfoList.isEmpty()) {
      data.resourceInfoList = resourceInfoList;
    }
    // Uses the full, non-VIP variant of the tag JSON.
    String tagResourceJson = getPrintTagResourceJson();
    if (!TextUtils.isEmpty(tagResourceJson)) {
      data.tagResourceList = tagResourceJson;
    }
    return data;
  }

  @Override
  public String getEventName() {
    return "ac_editNote_printComplete";
  }

  @Override
  public String getModuleCode() {
    return "edit_slip";
  }

  @Override
  public String getFunctionName() {
    return "ac_editNote_print";
  }

  /**
   * 获取打印结果资源标注列表的 JSON 字符串
   */
  @Nullable
  public String getPrintTagResourceJson() {
    return buildTagResourceJson(false);
  }

  /**
   * 获取VIP资源标注 JSON，仅包含会员纹身素材、会员转线稿和会员字体
   */
  @Nullable
  public String getVipPrintTagResourceJson() {
    return buildTagResourceJson(true);
  }

  /**
   * 构建资源标注 JSON
   *
   * @param vipOnly false=全量版，true=VIP版（仅会员资源）
   */
  @Nullable
  private String buildTagResourceJson(boolean vipOnly) {
    if (editViewModel == null) {
      return null;
    }
    List<LandaNiaElement> elements = editViewModel.getElementList();
    if (elements == null || elements.isEmpty()) {
      return null;
    }
    List<PrintTagResourceItem> items = new ArrayList<>();
    // Font ids are de-duplicated only in VIP mode; the full version adds one item per text element
    // even when fonts repeat.
    Set<String> vipAddedFontIds = new HashSet<>();
    for (LandaNiaElement element : elements) {
      if (element instanceof TattooTextElement) {
        addTextItem(items, vipAddedFontIds, (TattooTextElement) element, vipOnly);
      } else if (element instanceof TattooImageElement) {
        addImageElementItems(items, (TattooImageElement) element, vipOnly);
      }
    }
    // 补报选中的纹身素材（列表中已有时不重复添加）
    if (!vipOnly || editViewModel.isVipMaterialPending()) {
      addSelectedMaterialItem(items);
    }
    return PrintTagResourceListUtil.toJson(items);
  }

  public final void addTextItem(List<PrintTagResourceItem> items,
                                Set<String> vipAddedFontIds,
                                TattooTextElement textElement,
                                boolean vipOnly) {
    // In VIP mode non-VIP text is skipped; in both modes text without a resourceId is dropped.
    if (vipOnly && !textElement.isVip) {
      return;
    }
    if (TextUtils.isEmpty(textElement.resourceId)) {
      return;
    }
    if (vipOnly && vipAddedFontIds.contains(textElement.resourceId)) {
      return;
    }
    if (vipOnly) {
      vipAddedFontIds.add(textElement.resourceId);
    }

    PrintTagResourceItem item = new PrintTagResourceItem();
    // The item type depends on the global art-text mode at the time of the call.
    item.type = PrinterManager.isArtTextMode() ? "021艺术字" : "纹身字体";
    item.resourceId = textElement.resourceId;

    fillTypefaceInfo(item, textElement);

    item.printContent = textElement.text;
    item.fontSize = String.valueOf(textElement.textSize);

    items.add(item);
  }

  /**
   * Identifies the font by typefaceId, falling back to resourceId. The category comes from
   * getElementTypefaceName, falling back to getTypefaceCategory. tagPosition may be -1, and row
   * and column are set only when the font is found; for example, index 5 gives row 2, column 2.
   */
  public final void fillTypefaceInfo(PrintTagResourceItem item, TattooTextElement textElement) {
    String elementId = !TextUtils.isEmpty(textElement.typefaceId)
            ? textElement.typefaceId
            : textElement.resourceId;
    String categoryId = editViewModel.getElementTypefaceName(textElement);
    if (TextUtils.isEmpty(categoryId)) {
      categoryId = editViewModel.getTypefaceCategory(elementId);
    }
    item.tagId = resolveCategoryId(categoryId);
    int groupPos = findTypefaceGroupPosition(categoryId);
    item.tagPosition = groupPos;
    int posInGroup = findTypefacePosition(categoryId, elementId);
    if (posInGroup >= 0) {
      item.row = posInGroup / COLUMNS + 1;
      item.column = posInGroup % COLUMNS + 1;
    }
  }

  public final void addImageElementItems(List<PrintTagResourceItem> items,
                                         TattooImageElement imageElement,
                                         boolean vipOnly) {
    Image image = imageElement.image;
    if (image == null) {
      return;
    }
    LineDraftEntity lineDraft = image.lineDraft;
    // A line draft is reported only when its id is non-empty and not "0", and in VIP mode only
    // when it is a member filter.
    if (lineDraft != null && !TextUtils.isEmpty(lineDraft.lineDraftId)
            && !TextUtils.equals("0", lineDraft.lineDraftId)
            && (!vipOnly || lineDraft.isMemberFilter())) {
      addLineDraftItem(items, imageElement);
    }
    // VIP mode tests isVipMaterial and full mode tests isMaterial; both need a resourceId, so one
    // element can yield a line-draft item and a material item.
    if (vipOnly) {
      if (imageElement.isVipMaterial && !TextUtils.isEmpty(imageElement.resourceId)) {
        addMaterialItem(items, imageElement);
      }
    } else if (imageElement.isMaterial && !TextUtils.isEmpty(imageElement.resourceId)) {
      addMaterialItem(items, imageElement);
    }
  }

  /**
   * Callers must ensure that image and lineDraft are non-null, as addImageElementItems does.
   * column holds the 1-based index in the line-draft list, and a missing id (-1) leaves it unset.
   */
  public final void addLineDraftItem(List<PrintTagResourceItem> items, TattooImageElement imageElement) {
    LineDraftEntity lineDraft = imageElement.image.lineDraft;
    PrintTagResourceItem item = new PrintTagResourceItem();
    item.type = "转线稿";
    item.resourceId = lineDraft.lineDraftId;
    fillRunwareTraceId(item, lineDraft, imageElement.image);
    int pos = findLineDraftPosition(lineDraft.lineDraftId);
    if (pos > 0) {
      item.column = pos;
    }
    // Only id "9" also carries the detail and thickness values.
    if (TextUtils.equals("9", lineDraft.lineDraftId)) {
      item.details = lineDraft.detailValue;
      item.thickness = lineDraft.thicknessValue;
    }
    items.add(item);
  }

  /**
   * The category comes from getImageFontIdInternal; the tag id, group position and row/column are
   * all derived from it.
   */
  public final void addMaterialItem(List<PrintTagResourceItem> items, TattooImageElement imageElement) {
    String categoryId = editViewModel.getImageFontIdInternal(imageElement);
    PrintTagResourceItem item = new PrintTagResourceItem();
    item.type = "纹身素材";
    item.resourceId = imageElement.resourceId;
    item.tagId = resolveTagId(categoryId);
    int groupPos = getTagPosition(categoryId);
    item.tagPosition = groupPos;
    int[] rowColumn = getRowColumn(categoryId, imageElement.resourceId);
    if (rowColumn != null) {
      item.row = rowColumn[0];
      item.column = rowColumn[1];
    }
    items.add(item);
  }

  /**
   * 补报选中的纹身素材。
   * 仅当列表中没有选中的素材时才补充，避免重复上报。
   */
  public final void addSelectedMaterialItem(List<PrintTagResourceItem> items) {
    // Does nothing without a VIP resource id, and skips when a material item with the same
    // resourceId is already in the list, so a material is reported once.
    if (TextUtils.isEmpty(editViewModel.getVipResourceId())) {
      return;
    }
    String selectedResourceId = editViewModel.getVipResourceId();
    for (PrintTagResourceItem item : items) {
      if ("纹身素材".equals(item.type)
              && TextUtils.equals(selectedResourceId, item.resourceId)) {
        return;
      }
    }
    // The selected material's group comes from getMaterialGroupOrSeries rather than from any
    // element.
    String groupId = editViewModel.getMaterialGroupOrSeries();
    PrintTagResourceItem item = new PrintTagResourceItem();
    item.type = "纹身素材";
    item.resourceId = selectedResourceId;
    item.tagId = resolveTagId(groupId);
    int groupPos = getTagPosition(groupId);
    item.tagPosition = groupPos;
    int[] rowColumn = getRowColumn(groupId, selectedResourceId);
    if (rowColumn != null) {
      item.row = rowColumn[0];
      item.column = rowColumn[1];
    }
    items.add(item);
  }

  /**
   * Applies only to runware line drafts on a non-null image. A stored trace id wins; otherwise
   * LOCAL_CACHE_TRACE_ID is used if the image holds a result for that id; otherwise traceId stays
   * unset.
   */
  public static void fillRunwareTraceId(PrintTagResourceItem item, LineDraftEntity lineDraft, Image image) {
    if (lineDraft == null || !lineDraft.isRunwareLineDraft()) {
      return;
    }
    if (image == null) {
      return;
    }
    String traceId = image.getRunwareTraceId(lineDraft.lineDraftId);
    if (!TextUtils.isEmpty(traceId)) {
      item.traceId = traceId;
      return;
    }
    if (image.getRunwareForId(lineDraft.lineDraftId) != null) {
      item.traceId = LOCAL_CACHE_TRACE_ID;
    }
  }

  /**
   * Returns the 1-based index in LineDraftDataSource's list, so the third entry gives 3; an empty
   * id, a null list or no match gives -1.
   */
  public final int findLineDraftPosition(String lineDraftId) {
    if (TextUtils.isEmpty(lineDraftId)) {
      return -1;
    }
    List<LineDraftEntity> lineDrafts = LineDraftDataSource.getInstance().getLineDrafts();
    if (lineDrafts == null) {
      return -1;
    }
    for (int i = 0; i < lineDrafts.size(); i++) {
      LineDraftEntity lineDraft = lineDrafts.get(i);
      if (lineDraft != null && TextUtils.equals(lineDraftId, lineDraft.lineDraftId)) {
        return i + 1;
      }
    }
    return -1;
  }

  /**
   * The favorites category, matched by collectCategoryId or the literal, always reports 2; any
   * other group reports its 1-based list index, and no match gives -1.
   */
  private int findTypefaceGroupPosition(@Nullable String categoryId) {
    if (TextUtils.isEmpty(categoryId) || editViewModel == null) {
      return -1;
    }
    if (TextUtils.equals(categoryId, editViewModel.collectCategoryId) ||
            TextUtils.equals(categoryId, "收藏")) {
      return 2;
    }
    List<TattooTypefaceGroup> groups = editViewModel.getTypefaceGroups();
    if (groups == null) {
      return -1;
    }
    for (int i = 0; i < groups.size(); i++) {
      TattooTypefaceGroup group = groups.get(i);
      if (group == null) {
        continue;
      }
      if (TextUtils.equals(categoryId, group.getCategoryId())) {
        return i + 1;
      }
    }
    return -1;
  }

  /**
   * Looks up a 0-based index within the element's category first; if absent, it falls back to a
   * search over all lists, whose index may belong to a different list than the reported tagId.
   */
  public final int findTypefacePosition(@Nullable String categoryId, String elementTypefaceId) {
    if (TextUtils.isEmpty(elementTypefaceId)) {
      return -1;
    }
    List<LandaNiaTypeface> typefaces = getTypefacesOfCategory(categoryId);
    int pos = indexOfTypeface(typefaces, elementTypefaceId);
    if (pos >= 0) {
      return pos;
    }
    return findTypefacePositionAll(elementTypefaceId);
  }

  @Nullable
  public final List<LandaNiaTypeface> getTypefacesOfCategory(@Nullable String categoryId) {
    if (editViewModel == null || TextUtils.isEmpty(categoryId)) {
      return null;
    }
    // Favorites map to the edit view model's note typeface list rather than to a group.
    if (TextUtils.equals(categoryId, editViewModel.collectCategoryId) ||
            TextUtils.equals(categoryId, "收藏")) {
      return editViewModel.getNoteTypefaceList();
    }
    TattooTypefaceGroup group = editViewModel.findCategoryGroup(categoryId);
    if (group == null) {
      return null;
    }
    return group.noteTypefaceList;
  }

  /**
   * Searches the note typeface list first, then each non-null group's list in order, and returns
   * the first match's 0-based index in whichever list held it.
   */
  public final int findTypefacePositionAll(String elementTypefaceId) {
    LandaNiaEditViewModel vm = editViewModel;
    if (vm == null) {
      return -1;
    }
    List<LandaNiaTypeface> allTypefaces = vm.getNoteTypefaceList();
    int pos = indexOfTypeface(allTypefaces, elementTypefaceId);
    if (pos >= 0) {
      return pos;
    }
    List<TattooTypefaceGroup> groups = vm.getTypefaceGroups();
    if (groups == null) {
      return -1;
    }
    for (TattooTypefaceGroup group : groups) {
      if (group == null) {
        continue;
      }
      List<LandaNiaTypeface> groupList = group.noteTypefaceList;
      if (groupList == null) {
        continue;
      }
      pos = indexOfTypeface(groupList, elementTypefaceId);
      if (pos >= 0) {
        return pos;
      }
    }
    return -1;
  }

  /**
   * Returns the 0-based index of the first entry with a matching id, skipping null entries; a null
   * list or empty id gives -1.
   */
  public static int indexOfTypeface(@Nullable List<LandaNiaTypeface> typefaces, String typefaceId) {
    if (typefaces == null || TextUtils.isEmpty(typefaceId)) {
      return -1;
    }
    for (int i = 0; i < typefaces.size(); i++) {
      LandaNiaTypeface typeface = typefaces.get(i);
      if (typeface != null && TextUtils.equals(typefaceId, typeface.getId())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Turns a 0-based position into 1-based row and column, so position 4 gives row 2, column 1;
   * returns null when the material is not found.
   */
  @Nullable
  private int[] getRowColumn(@Nullable String categoryId, String resourceId) {
    int pos = findMaterialPosition(categoryId, resourceId);
    if (pos < 0) {
      return null;
    }
    int[] rc = new int[2];
    rc[0] = pos / COLUMNS + 1;
    rc[1] = pos % COLUMNS + 1;
    return rc;
  }

  /**
   * The recent group, matched by internal key or display name, reports 1; other groups use the
   * repository position only when it is above 0, so 0 becomes -1.
   */
  private int getTagPosition(@Nullable String categoryId) {
    if (TextUtils.isEmpty(categoryId)) {
      return -1;
    }
    if (TextUtils.equals(categoryId, "__tattoo_panel_recent__") ||
            TextUtils.equals(categoryId, "最近使用")) {
      return 1;
    }
    int index = TattooMaterialRepository2.getCategoryPosition(categoryId);
    return index > 0 ? index : -1;
  }

  /**
   * Searches the given group's list first, then falls back to every other list.
   */
  private int findMaterialPosition(@Nullable String categoryId, String resourceId) {
    if (TextUtils.isEmpty(resourceId)) {
      return -1;
    }
    List<TattooMaterial> materials = getMaterialsOfGroup(categoryId);
    int pos = indexOfMaterial(materials, resourceId);
    if (pos >= 0) {
      return pos;
    }
    return findMaterialPositionInCategories(resourceId);
  }

  /**
   * The recent group reads materialViewModel's current live data value and is null without it; any
   * other group returns the repository's cached list for that id.
   */
  @Nullable
  private List<TattooMaterial> getMaterialsOfGroup(@Nullable String categoryId) {
    if (TextUtils.isEmpty(categoryId)) {
      return null;
    }
    if (TextUtils.equals(categoryId, "__tattoo_panel_recent__") ||
            TextUtils.equals(categoryId, "最近使用")) {
      if (materialViewModel != null && materialViewModel.getMaterialsLiveData().getValue() != null) {
        return materialViewModel.getMaterialsLiveData().getValue();
      }
      return null;
    }
    return TattooMaterialRepository2.getCachedMaterials(categoryId);
  }

  /**
   * Fallback order is the live material list, then each cached category in repository order,
   * skipping null entries and empty ids; the first match's 0-based index wins.
   */
  private int findMaterialPositionInCategories(String resourceId) {
    if (materialViewModel != null) {
      int pos = indexOfMaterial(materialViewModel.getMaterialsLiveData().getValue(), resourceId);
      if (pos >= 0) {
        return pos;
      }
    }
    List<TattooMaterialCategory> categories = TattooMaterialRepository2.getCachedCategories();
    if (categories == null) {
      return -1;
    }
    for (TattooMaterialCategory category : categories) {
      if (category == null || TextUtils.isEmpty(category.id)) {
        continue;
      }
      int pos = indexOfMaterial(TattooMaterialRepository2.getCachedMaterials(category.id), resourceId);
      if (pos >= 0) {
        return pos;
      }
    }
    return -1;
  }

  /**
   * Returns the 0-based index of the first material whose id matches, skipping null entries.
   */
  private static int indexOfMaterial(@Nullable List<TattooMaterial> materials, String resourceId) {
    if (materials == null || TextUtils.isEmpty(resourceId)) {
      return -1;
    }
    for (int i = 0; i < materials.size(); i++) {
      TattooMaterial material = materials.get(i);
      if (material != null && TextUtils.equals(resourceId, material.id)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Maps favorites to the fixed literal and passes other ids through unchanged; gives null on an
   * empty id or when no edit view model is set.
   */
  @Nullable
  public final String resolveCategoryId(@Nullable String categoryId) {
    if (TextUtils.isEmpty(categoryId) || editViewModel == null) {
      return null;
    }
    if (TextUtils.equals(categoryId, editViewModel.collectCategoryId) ||
            TextUtils.equals(categoryId, "收藏")) {
      return "收藏";
    }
    return categoryId;
  }

  /**
   * The recent group maps to a fixed short tag; other ids go through
   * TrackConstants.resolveMaterialTagId with a null second argument.
   */
  @Nullable
  private String resolveTagId(@Nullable String categoryId) {
    if (TextUtils.isEmpty(categoryId)) {
      return null;
    }
    if (TextUtils.equals(categoryId, "__tattoo_panel_recent__") ||
            TextUtils.equals(categoryId, "最近使用")) {
      return "最近";
    }
    return TrackConstants.resolveMaterialTagId(categoryId, null);
  }

  @Override
  public void onPrintStarted() {
    // Print start triggers only the thickness event report.
    reportThicknessEvent();
  }

  /**
   * 上报纹身素材点击事件
   */
  public void trackMaterialClick(@NonNull TattooMaterial material, int index,
                                  @Nullable String tagId, @Nullable String tagName) {
    // A null event means building it threw, and in that case nothing is tracked.
    AppElementClickEvent event = buildMaterialClickEvent(index, material, tagId, tagName);
    if (event != null) {
      AppElementClickEvent.trackEvent(event);
    }
  }

  @Nullable
  public AppElementClickEvent buildMaterialClickEvent(int index, @NonNull TattooMaterial material,
                                                      @Nullable String tagId, @Nullable String tagName) {
    // Any exception while filling the event is swallowed and turned into a null return.
    try {
      AppElementClickEvent event = new AppElementClickEvent();
      event.setElementType("resource");
      event.setResourceType("纹身素材");
      event.setResourceId(material.id);
      event.setResourceName(material.getName());
      event.setTagId(tagId);
      event.setTagName(tagName);
      return event;
    } catch (Exception e) {
      return null;
    }
  }
}
