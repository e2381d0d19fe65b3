/*
 * Loads a document for on-screen preview: PDF files are opened directly, while Word and text files
 * are first converted to HTML and then to a PDF sized to the current paper, scale and orientation.
 * loadDocument must run first, after initDocument, because refreshPages, setScale and
 * toggleOrientation rebuild from the stored HTML path or the loaded PDF, and all of them read
 * printViewModel. Each load runs in an RxJava Single bound to the owner's lifecycle. It then
 * resets the page selection to at most 20 leading pages, posts the page count to pageSelection and
 * hands it to the callback. renderPageAsync draws single pages to bitmaps and rotates them in
 * horizontal orientation.
 */
package com.landarix.document.vm;

import document.lambda.ErrorNullConsumer;
import document.lambda.IntComparator;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import doc.convert.DocConverter;
import app.core.AppContext;
import app.kit.PaperTypeUtil;
import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;

import com.itextpdf.text.DocumentException;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import livedata.EventLiveData;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Optional;
import java.util.TreeSet;

public class DocViewingViewModel extends BaseViewModel {

  /**
   * Key under which the converted HTML path is kept in the saved state, so the constructor can
   * restore it and loadDocument skips converting again.
   */
  public static final String HTML_PATH_KEY = "htmlPath";

  public final PdfiumCore pdfiumCore;

  public Document document;
  public PdfDocument pdfDocument;
  public PrintViewModel<?> printViewModel;

  /**
   * Width over height of the preview view. loadDocument sets it only for papers that PaperTypeUtil
   * does not allow, and buildConvertedFilePath then derives the paper height from it.
   */
  public float aspectRatio;
  public String htmlFilePath;

  /**
   * Must be called before loadDocument, which reads both fields.
   */
  public void initDocument(Document document, PrintViewModel<?> printViewModel) {
    this.document = document;
    this.printViewModel = printViewModel;
  }

  public DocViewingViewModel(SavedStateHandle savedState) {
    super(savedState);
    htmlFilePath = savedState.get(HTML_PATH_KEY);
    pdfiumCore = new PdfiumCore(AppContext.appContext);
  }

  public Document getDocument() {
    return document;
  }

  /**
   * Reads the whole file into a byte array and passes any previously held pdfDocument to
   * pdfiumCore.a before replacing it. It returns what pdfiumCore.d reports for the new document,
   * which callers treat as the page count.
   */
  public final int loadDocumentFile(String pdfFilePath) throws IOException {
    try (FileInputStream fis = new FileInputStream(pdfFilePath)) {
      int size = fis.available();
      byte[] pdfBytes = new byte[size];
      fis.read(pdfBytes);
      if (pdfDocument != null) {
        pdfiumCore.a(pdfDocument);
      }
      pdfDocument = pdfiumCore.p(pdfBytes);
      return pdfiumCore.d(pdfDocument);
    }
  }

  /**
   * Both are read by buildConvertedFilePath and renderPageBitmap, so changes go through setScale
   * or toggleOrientation, which rebuild or reselect the pages.
   */
  public float scale = 1f;
  public Orientation orientation = Orientation.VERTICAL;

  public int getPageCount() {
    // Returns 0 until a file has been loaded.
    return pdfDocument == null ? 0 : pdfiumCore.d(pdfDocument);
  }

  public void loadDocument(LifecycleOwner owner, View view, Consumer<Integer> callback) {
    // Taken from the view before the conversion runs, because for such papers
    // buildConvertedFilePath divides the paper width by aspectRatio.
    if (!PaperTypeUtil.isAllowedPaper(printViewModel.getCurrentPaper())) {
      aspectRatio = (float) view.getWidth() / view.getHeight();
    }
    Single.fromCallable(() -> {
      Document current = document;
      Document.Type type = current.type;
      String pdfFilePath;
      if (type != Document.Type.PDF) {
        // word and txt documents are converted to html once, then laid out as pdf
        if (htmlFilePath == null) {
          if (type == Document.Type.WORD) {
            htmlFilePath = DocConverter.wordToHtml(current.extension, current.path);
          } else if (type == Document.Type.TXT) {
            htmlFilePath = DocConverter.txtToHtml(current.path);
          }
          savedStateHandle.set(HTML_PATH_KEY, htmlFilePath);
        }
        // The PDF is rebuilt from the HTML on every load, because its page size depends on paper,
        // scale and orientation.
        pdfFilePath = buildConvertedFilePath();
      } else {
        pdfFilePath = current.path;
      }
      return loadDocumentFile(pdfFilePath);
    }).compose(LifecycleObservables.bindUntilDestroySingle(owner)).subscribe(pageCount -> {
      // The selection is reset before the count is published, so observers of pageSelection see
      // the new selection.
      selectFirstPages(pageCount);
      pageSelection.send(pageCount);
      callback.accept(pageCount);
    }, throwable -> {
      throwable.printStackTrace();
      // A null page count tells the callback that loading failed.
      callback.accept(null);
    });
  }

  /**
   * Regenerates the PDF from the existing HTML file, so htmlFilePath must already have been set by
   * loadDocument.
   */
  public void refreshPages(LifecycleOwner owner, Consumer<Integer> callback) {
    Single.fromCallable(() -> {
      String convertedFilePath = buildConvertedFilePath();
      return loadDocumentFile(convertedFilePath);
    }).compose(LifecycleObservables.bindUntilDestroySingle(owner)).subscribe(pageCount -> {
      selectFirstPages(pageCount);
      pageSelection.send(pageCount);
      callback.accept(pageCount);
    }, new ErrorNullConsumer(callback));
  }

  /**
   * Example: 5 pages give ALL with pages 0 to 4, and 25 pages give CUSTOM with pages 0 to 19,
   * since at most MAX_SELECTED_PAGES may be selected.
   */
  public void selectFirstPages(int pageCount) {
    selectedPages.clear();
    if (pageCount <= MAX_SELECTED_PAGES) {
      selectType = SelectType.ALL;
      for (int i = 0; i < pageCount; ++i) {
        selectedPages.add(i);
      }
    } else {
      selectType = SelectType.CUSTOM;
      for (int i = 0; i < MAX_SELECTED_PAGES; ++i) {
        selectedPages.add(i);
      }
    }
  }

  public final EventLiveData<Integer> pageSelection = new EventLiveData<>();

  public LiveData<Integer> getPageSelection() {
    return pageSelection;
  }

  /**
   * In CURRENT mode the new page replaces the selection and the mode stays CURRENT. Otherwise the
   * page is added and the mode becomes CUSTOM. Returns false if the page is already selected or 20
   * pages are already chosen.
   */
  public boolean addPageSelection(int pageNum) {
    if (selectType == SelectType.CURRENT) {
      selectedPages.clear();
      selectedPages.add(pageNum);
      return true;
    }
    if (!selectedPages.contains(pageNum) && selectedPages.size() < MAX_SELECTED_PAGES) {
      selectType = SelectType.CUSTOM;
      selectedPages.add(pageNum);
      return true;
    }
    return false;
  }

  public Orientation toggleOrientation(LifecycleOwner owner, Consumer<Integer> callback) {
    orientation = orientation == Orientation.VERTICAL ? Orientation.HORIZONTAL : Orientation.VERTICAL;
    // Text documents are rebuilt, so buildConvertedFilePath swaps the page width and height. Other
    // types keep the loaded PDF and only reset the selection. In both cases renderPageBitmap draws
    // pages rotated while orientation is HORIZONTAL.
    if (document.type == Document.Type.TXT) {
      refreshPages(owner, callback);
    } else {
      int pageCount = pdfiumCore.d(pdfDocument);
      selectFirstPages(pageCount);
      pageSelection.send(pageCount);
      callback.accept(pageCount);
    }
    return orientation;
  }

  public boolean deselectPage(int pageNum) {
    // The size check keeps at least one page selected, so removing the last one returns false.
    if (selectedPages.contains(pageNum) && selectedPages.size() > 1) {
      selectType = SelectType.CUSTOM;
      selectedPages.remove(pageNum);
      return true;
    }
    return false;
  }

  public boolean isPageSelected(int pageNum) {
    return selectedPages.contains(pageNum);
  }

  /**
   * Takes effect only through the PDF that refreshPages rebuilds, since scale is read in
   * buildConvertedFilePath.
   */
  public void setScale(LifecycleOwner owner, float scale, Consumer<Integer> callback) {
    this.scale = scale;
    refreshPages(owner, callback);
  }

  /**
   * Paper width always comes from the preview. Height comes from the preview for allowed papers
   * and otherwise from aspectRatio; for example, width 384 and ratio 0.5 give height 768.
   * HORIZONTAL passes the two swapped to DocConverter.htmlToPdf, and loadDocumentFile opens the
   * path it returns.
   */
  public final String buildConvertedFilePath() throws IOException, DocumentException {
    int paperWidth = printViewModel.getPreviewWidth();

    int paperHeight;
    if (PaperTypeUtil.isAllowedPaper(printViewModel.getCurrentPaper())) {
      paperHeight = printViewModel.getPreviewHeight();
    } else {
      paperHeight = (int) Math.floor(paperWidth / aspectRatio);
    }

    // The zoom is scale times one printer dot in mm (25.4 / dpi) over 220, as
    // DocEnhancePreviewViewModel sizes its text over 300.
    float zoom = scale * 25.4f / PrinterManager.getInstance().getDpi() / 220f;
    if (orientation == Orientation.VERTICAL) {
      return DocConverter.htmlToPdf(htmlFilePath, paperWidth, paperHeight, zoom);
    } else {
      return DocConverter.htmlToPdf(htmlFilePath, paperHeight, paperWidth, zoom);
    }
  }

  public void renderPageAsync(LifecycleOwner owner, int page, Consumer<Bitmap> callback) {
    Single.fromCallable(() -> {
      // Renders at twice the screen width, with the height capped by
      // ImageUtils2.getMaxTextureSize.
      int width = SystemBarUtils.getScreenWidth() * 2;
      int maxTextureSize = ImageUtils2.getMaxTextureSize();
      // Wrapped in Optional because an RxJava 3 Single cannot emit null, and renderPageBitmap
      // returns null on failure.
      return Optional.ofNullable(renderPageBitmap(page, width, maxTextureSize));
    }).compose(LifecycleObservables.bindUntilDestroySingle(owner))
        .subscribe((Optional<Bitmap> bitmap) -> {
          callback.accept(bitmap.orElse(null));
        }, new ErrorNullConsumer(callback));
  }

  /**
   * Returns null for zero-sized pages or on any exception. VERTICAL example: a 600 by 800 page at
   * width 2160 scales to height 2880. With maxHeight 2048 the width shrinks to 1536 so the height
   * fits; otherwise the height becomes 2880. HORIZONTAL ignores maxHeight.
   */
  public Bitmap renderPageBitmap(int page, int width, int maxHeight) {
    try {
      pdfiumCore.r(pdfDocument, page);
      int originWidth = pdfiumCore.j(pdfDocument, page);
      int originHeight = pdfiumCore.f(pdfDocument, page);
      if (originWidth == 0 || originHeight == 0) {
        return null;
      }
      if (orientation == Orientation.VERTICAL) {
        int scaledHeight = Math.round(originHeight * (float) width / originWidth);
        if (maxHeight > 0 && scaledHeight > maxHeight) {
          width = Math.round((float) width * maxHeight / scaledHeight);
        } else {
          maxHeight = scaledHeight;
        }
      } else {
        // landscape pages are drawn sideways and rotated afterwards
        int scaledWidth = Math.round((float) originWidth * width / originHeight);
        // Example: a 600 by 800 page at width 2160 gives a bitmap 1620 wide and 2160 high, which
        // is then rotated by 90 degrees.
        maxHeight = width;
        width = scaledWidth;
      }
      // The bitmap is filled with white before the page is drawn into it; RGB_565 has no alpha
      // channel.
      Bitmap bitmap = Bitmap.createBitmap(width, maxHeight, Bitmap.Config.RGB_565);
      bitmap.eraseColor(Color.WHITE);
      pdfiumCore.x(
          pdfDocument, bitmap, page, 0, 0, width, maxHeight, true);
      if (orientation == Orientation.HORIZONTAL) {
        return XNvUtil.rotateDefault(bitmap, 90, true);
      }
      return bitmap;
    } catch (Exception e) {
      return null;
    }
  }

  public SelectType getSelectType() {
    return selectType;
  }

  public TreeSet<Integer> getSelectedPages() {
    return selectedPages;
  }

  /**
   * pageNum is used only for CURRENT, and the selectedPages argument only for CUSTOM, where it is
   * copied into the field. ALL applies the same 20-page limit as selectFirstPages and falls back
   * to CUSTOM.
   */
  public void setSelection(SelectType selectType, int pageNum, TreeSet<Integer> selectedPages) {
    this.selectType = selectType;
    this.selectedPages.clear();
    switch (this.selectType) {
      case ALL:
        int pageCount = getPageCount();
        if (pageCount <= MAX_SELECTED_PAGES) {
          for (int i = 0; i < pageCount; ++i) {
            this.selectedPages.add(i);
          }
        } else {
          this.selectType = SelectType.CUSTOM;
          for (int i = 0; i < MAX_SELECTED_PAGES; ++i) {
            this.selectedPages.add(i);
          }
        }
        break;
      case CURRENT:
        this.selectedPages.add(pageNum);
        break;
      case CUSTOM:
        this.selectedPages.addAll(selectedPages);
        break;
      default:
        break;
    }
  }

  /**
   * Upper limit enforced by selectFirstPages, addPageSelection and setSelection.
   */
  public static final int MAX_SELECTED_PAGES = 20;

  /**
   * Null until one of the selection methods here assigns it.
   */
  public SelectType selectType;

  /**
   * Final and returned directly by getSelectedPages, so callers share this set. The selection
   * methods change it in place rather than replacing it.
   */
  public final TreeSet<Integer> selectedPages = new TreeSet<>(new IntComparator(0));

  public enum SelectType {ALL, CURRENT, CUSTOM}

  public enum Orientation {VERTICAL, HORIZONTAL}
}
