/*
 * Shows a document as swipeable pages and lets the user choose which pages to print, leaving the
 * parsing itself to a subclass through realOpenFile. onCreate takes a WordFileBean from the intent
 * extra, or builds one from a shared or viewed URI, copying the content into a local file on a
 * worker thread when the permission path is taken. Either way it ends in initOpenFile, which
 * records the file in the DocPrintViewModel and, after layout, runs loadFile on an IO thread. The
 * subclass reports the page count through setPageCount, which builds the PageAdapter, and
 * openFileFinish then sets the default page selection. The bottom panels and the per-page checkbox
 * all read and write selection state in the shared view model, which keeps a committed page-range
 * type and a temporary one edited while the range panel is open.
 */
package com.landarix.phomemo.ui.print.word.word.viewer;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.dialog.LoadingDialog;
import com.landarix.phomemo.manager.FileManager;
import com.landarix.phomemo.ui.print.text.HorizontalTextActivity;
import com.landarix.phomemo.ui.print.word.filepicker.bean.WordFileBean;
import com.landarix.phomemo.ui.print.word.word.viewmodel.DocPrintViewModel;
import com.landarix.phomemo.ui.print.word.word.widget.dialog.RangePickerDialog;
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity;
import com.landarix.phomemo.utils.DensityUtil;
import com.landarix.phomemo.utils.MachineUtil;
import com.landarix.phomemo.utils.PathUtil;
import com.landarix.phomemo.utils.PrintUtil;
import com.landarix.phomemo.utils.ToastUtil;
import com.landarix.phomemo.utils.WidgetUtil;
import com.landarix.phomemo.widget.NumberPicker;
import com.landarix.qyapi.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Subclasses supply realOpenFile and call setPageCount from it. The other protected hooks
 * (toHorizontalPrint, getExtractText, onPageSelectChange, onTextSizeChange) do nothing here unless
 * overridden.
 */
public abstract class DocPageViewerActivity extends ImagePreviewActivity implements DocPageFragment.OnPageActionListener {
  /**
   * Request code passed to requestPermissions in onCreate and matched in
   * onRequestPermissionsResult before the copy thread is started.
   */
  protected final int STORAGE_PERM_CODE = 1024;


  /**
   * Intent extra key under which callers pass a Serializable WordFileBean; when present it takes
   * precedence over any URI or MIME type on the intent.
   */
  public static final String EXTRA_FILE_ITEM = "file";


  protected PageAdapter mAdapter;
  protected LoadingDialog mDialogLoading;

  // region 视图配置
  protected Uri mUri;

  protected RelativeLayout mRlToolbar;
  protected LinearLayout mLlRightTools;
  protected ImageView mIvPrint;
  protected ImageView mIvBack;
  protected TextView mTvTitle;

  protected ConstraintLayout mCtlBottomBar;
  protected CheckBox mCbTextSize;
  protected ConstraintLayout mCtlPageRang;

  protected RadioButton mRbAllPage, mRbCurrentPage, mRbCustomPage;

  protected TextView mTvTipInner;
  protected TextView mTvPageRangeText;
  protected CheckBox mCbPageRang;
  protected CheckBox mCbSelect;
  protected Button mBtnConfirmPage;
  protected NumberPicker mNumberPicker;
  protected TextView mTvExtractText;

  protected ImageView mIvPrevious;
  protected ImageView mIvNext;
  protected ViewPager mVpContent;
  //endregion
  protected DocPrintViewModel mDocPrintViewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.word_activity_page_viewer);

    mCompleteEventId = "ac_Document_printComplete";

    // Views are bound before initEvent attaches listeners to them, and the view model is created
    // only after these three calls, so nothing run during them may use mDocPrintViewModel.
    initToolBar();
    initView();
    initEvent();

    mDocPrintViewModel = new DocPrintViewModel();


    // Shown before the intent is parsed and dismissed by openFileFinish, openFileError or the
    // permission-denied branch; because it is cancelable, the user can close it while loading.
    mDialogLoading = new LoadingDialog(this);
    mDialogLoading.setCancelable(true);
    mDialogLoading.show();
    // 处理外部文件打开过来的请求
    WordFileBean fileBean = null;
    Intent intent = getIntent();
    if (intent != null) {
      String action = intent.getAction();
      String type = intent.getType();

      // The explicit bean extra wins; otherwise only the four supported MIME types are accepted,
      // and any other intent falls through with a null bean and closes the screen.
      if (intent.hasExtra(EXTRA_FILE_ITEM)) {
        fileBean = (WordFileBean) getIntent().getSerializableExtra(EXTRA_FILE_ITEM);
      } else if (type != null && (type.equals(MIMETYPE_TXT) || type.equals(MIMETYPE_PDF) || type.equals(MIMETYPE_WORD_DOC) || type.equals(MIMETYPE_WORD_DOCX))) {
        // ACTION_SEND carries the document in EXTRA_STREAM, and any other action carries it as the
        // intent data; if neither gives a URI, the first ClipData item is tried.
        if (Intent.ACTION_SEND.equals(action)) {
          mUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        } else {
          mUri = intent.getData();
        }

        if (null == mUri) {
          ClipData clipData = intent.getClipData();
          if (clipData != null && clipData.getItemCount() > 0) {
            mUri = clipData.getItemAt(0).getUri();
          }
        }

        if (mUri != null) {
          // On Android 11 and newer the URI is not resolved to a path. The method returns here
          // with the loading dialog still up, and loading resumes in onRequestPermissionsResult,
          // which copies the content into a local file on CopyFileThread.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestPermissions(
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERM_CODE);
            return;
          } else {
            // On older versions PathUtil resolves the URI to a path and the name is the text after
            // the last separator, e.g. /sdcard/Docs/a.pdf gives a.pdf. If no path is found, the
            // bean stays non-null but empty and is still passed to initOpenFile.
            fileBean = new WordFileBean();
            String tempPath = PathUtil.getPath(getApplicationContext(), mUri);
            if (tempPath != null) {
              fileBean.setPath(tempPath);
              tempPath = tempPath.substring(tempPath.lastIndexOf(File.separator) + 1);
              fileBean.setName(tempPath);
            }
          }
        }
      }
    }
    // Reached with a null bean when no supported input was found: a loading-failed toast is shown
    // and the activity ends.
    if (fileBean == null) {
      ToastUtil.toast(getString(R.string.Key_LoadingFail));
      finish();
      return;
    }
    initOpenFile(fileBean);
  }

  /**
   * Worker that copies URI content into a local document file; it is replaced on each permission
   * grant and stopped in onDestroy.
   */
  protected CopyFileThread copyFileThread = null;

  /**
   * Handle of the loadFile subscription, disposed in onDestroy so that results are not delivered
   * once the activity is gone.
   */
  private Disposable mLoadDisposable;

  /**
   * Copies mUri into the file that FileManager.getDocumentFile returns for the URI's name, then
   * opens that copy on the UI thread. The stop flag is volatile because the UI thread sets it and
   * this thread reads it; once it is set, neither success nor failure is posted back.
   */
  private class CopyFileThread extends Thread {
    private volatile boolean stop = false;

    @Override
    public void run() {
      super.run();
      boolean isSuccess = false;
      WordFileBean fileBean = null;
      if (mUri != null) {
        InputStream inputStream = null;
        try {
          // If the URI cannot be opened, inputStream stays null, the copy loop is skipped and
          // failure is reported.
          inputStream = getContentResolver().openInputStream(mUri);

        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }
        String tempPath;
        // file: URIs carry the name in their path; other schemes are asked for DISPLAY_NAME
        // through getFileNameFromURI.
        if ("file".equals(mUri.getScheme())) {
          tempPath = FileUtil.getFileName(mUri.getPath());
        } else {
          tempPath = getFileNameFromURI(mUri);
        }
        int reTryTime = 0;
        File file = FileManager.getDocumentFile(tempPath);
        fileBean = new WordFileBean();
        // The bean points at the local copy rather than at the URI, so later loading reads a plain
        // file.
        fileBean.setPath(file.getAbsolutePath());
        fileBean.setName(tempPath);
        if (inputStream != null) {
          // reTryTime runs 0, 1, 2 before the check fails, so a copy is tried at most three times,
          // reopening the input stream for each retry.
          while (!isSuccess && reTryTime <= 2) {
            if (reTryTime > 0) {
              try {
                inputStream.close();
              } catch (IOException ignored) {
              }
              try {
                inputStream = getContentResolver().openInputStream(mUri);
              } catch (FileNotFoundException e) {
                break;
              }
              if (inputStream == null) {
                break;
              }
            }
            reTryTime++;
            isSuccess = FileUtil.copyFileByStream(inputStream, file);
          }
        }
      }
      // isSuccess is true only if some copy attempt returned true. A stop request that arrives
      // after the copy finished still drops the result, so a destroyed activity never receives
      // initOpenFile.
      if (isSuccess && fileBean != null) {
        if (stop) {
          return;
        }
        WordFileBean finalFileBean = fileBean;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            initOpenFile(finalFileBean);
          }
        });
      } else if (!stop) {
        runOnUiThread(() -> openFileError());
      }
    }


    public boolean isStop() {
      return stop;
    }

    public void setStop(boolean stop) {
      this.stop = stop;
    }
  }

  /**
   * Stores the bean in the view model and shows its name as the title. The display size is read
   * inside a post so that it runs after layout, when mVpContent has a non-zero width and height;
   * loadFile starts only once that size is known.
   */
  private void initOpenFile(WordFileBean wordFileBean) {
    mDocPrintViewModel.setFileBean(wordFileBean);
    mTvTitle.setText(mDocPrintViewModel.getFileBean().getName());
    mIvPrint.post(() -> {
      mDocPrintViewModel.setDisplaySize(mVpContent.getWidth(), mVpContent.getHeight());
      loadFile();
    });
  }

  /**
   * Reads mPrintWidth and mPaperWidth, which getPrintWidth fills in, so getPrintWidth must run
   * first or the scale uses whatever those fields already hold.
   */
  protected float getTextSizeScale() {
    return mDocPrintViewModel.getTextSizeScale(mPrintWidth, mPaperWidth);
  }

  /**
   * The stop flag is set before the interrupt so that CopyFileThread posts nothing to this
   * activity even if its copy ends normally.
   */
  @Override
  protected void onDestroy() {
    if (copyFileThread != null) {
      copyFileThread.setStop(true);
      copyFileThread.interrupt();
    }
    if (mLoadDisposable != null) {
      mLoadDisposable.dispose();
    }
    super.onDestroy();
  }

  /**
   * While the text-size or page-range panel is open, a touch that touchInView places outside both
   * the bottom bar and the toolbar only closes the panel and is consumed, so it never reaches the
   * pages underneath.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (!touchInView(mCtlBottomBar, ev.getRawX(), ev.getRawY())
        && !touchInView(mRlToolbar, ev.getRawX(), ev.getRawY())) {
      if (mCbTextSize.isChecked() || mCbPageRang.isChecked()) {
        closeBottomExpand();
        return true;
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  private boolean touchInView(View view, float x, float y) {

    int[] location0 = new int[2];
    view.getLocationOnScreen(location0);

    int left = location0[0];
    int top = location0[1];
    int right = left + view.getMeasuredWidth();
    int bottom = top + view.getMeasuredHeight();
    return y >= top && y <= bottom;
  }

  protected void initToolBar() {
    mRlToolbar = findViewById(R.id.toolbar);
    mLlRightTools = findViewById(R.id.ll_tools);

    mIvBack = findViewById(R.id.iv_back);
    mTvTitle = findViewById(R.id.tv_toolbar_title);
    // Limits the title to one line at most 236dp wide, and long file names end with an ellipsis.
    mTvTitle.setMaxWidth(DensityUtil.dp2px(236));
    mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
    mTvTitle.setMaxLines(1);
    mTvTitle.setSingleLine();
    mTvTitle.setSingleLine(true);
    mIvBack.setOnClickListener(v -> {
      closeBottomExpand();
      onBackPressed();
    });


    // The print button is built in code and appended to the toolbar's right tools. It starts
    // disabled and is enabled in openFileFinish, so printing cannot begin before pages exist.
    mIvPrint = new ImageView(this);
    int padding10 = DensityUtil.dp2px(10);
    mIvPrint.setPadding(padding10, padding10, padding10, padding10);
    mIvPrint.setImageResource(R.drawable.title_bar_icon_print);
    mIvPrint.setOnClickListener(v -> {
      closeBottomExpand();
      // Printing needs at least one selected page; otherwise a tip is shown and preview is not
      // called.
      if (mDocPrintViewModel.getSelectedPageCount() > 0) {
        mDialogLoading.show();
        // 预览，产生预览图片
        preview(true, false);
      } else {
        ToastUtil.toast(getString(R.string.Key_PageTip));
      }
    });
    WidgetUtil.setEnable(mIvPrint, false);
    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    mLayoutParams.leftMargin = DensityUtil.dp2px(3);
    mLlRightTools.addView(mIvPrint, mLayoutParams);
  }

  private void initView() {
    mCtlBottomBar = findViewById(R.id.bottom_bar);
    mTvExtractText = findViewById(R.id.tv_extract_text);

    mCbTextSize = findViewById(R.id.cb_text_size);
    mNumberPicker = findViewById(R.id.np_size);

    mTvTipInner = findViewById(R.id.tv_tip_inner);

    mCbPageRang = findViewById(R.id.cb_page_rang);
    mCtlPageRang = findViewById(R.id.ctl_page_rang);
    mBtnConfirmPage = findViewById(R.id.btn_rang_confirm);
    mRbAllPage = findViewById(R.id.rb_all_page);
    mRbCurrentPage = findViewById(R.id.rb_current_page);
    mRbCustomPage = findViewById(R.id.rb_custom_page);
    mTvPageRangeText = findViewById(R.id.tv_range_text);

    mCbSelect = findViewById(R.id.cb_select);
    mIvPrevious = findViewById(R.id.iv_previous_page);
    mIvNext = findViewById(R.id.iv_next_page);
    mVpContent = findViewById(R.id.vp_content);
  }

  private void initEvent() {
    // Swiping refreshes the page counter, the arrow visibility and the checkbox. Setting mCbSelect
    // fires its change listener whenever the new page's stored state differs from the box.
    mVpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        setCurrentIndex();
        updateNavigationState();
        mCbSelect.setChecked(mDocPrintViewModel.isCurrentPageSelected(position));
      }
    });

    mTvTipInner.setOnClickListener(v -> {
      ToastUtil.toast(getString(R.string.Key_PrintPart));
    });

    // 打印范围类型：0 全部，1 当前页，2 自定义范围
    mRbAllPage.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        // Choosing all pages or the current page drops any pending custom range.
        mDocPrintViewModel.setSelectedPrintRange(null);
        mDocPrintViewModel.setSelectPageTypeTemp(0);
        mRbCurrentPage.setChecked(false);
        mRbCustomPage.setChecked(false);
      } else {
        if (mDocPrintViewModel.getSelectPageTypeTemp() == 0) {
          mRbAllPage.setChecked(true);
        }
      }
    });
    mRbCurrentPage.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        mDocPrintViewModel.setSelectedPrintRange(null);
        mDocPrintViewModel.setSelectPageTypeTemp(1);
        mRbAllPage.setChecked(false);
        mRbCustomPage.setChecked(false);
      } else {
        if (mDocPrintViewModel.getSelectPageTypeTemp() == 1) {
          mRbCurrentPage.setChecked(true);
        }
      }
    });
    mRbCustomPage.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        // The range text is clickable only while the custom option is checked.
        WidgetUtil.setEnable(mTvPageRangeText, true);
        mDocPrintViewModel.setSelectPageTypeTemp(2);
        mRbAllPage.setChecked(false);
        mRbCurrentPage.setChecked(false);
      } else {
        if (mDocPrintViewModel.getSelectPageTypeTemp() == 2) {
          mRbCustomPage.setChecked(true);
        }
        WidgetUtil.setEnable(mTvPageRangeText, false);
      }
    });

    // Opens a range picker bounded by the page count, with a span of at most 20 pages, and keeps
    // the chosen range as pending until it is confirmed. Nothing opens before a page count exists.
    mTvPageRangeText.setOnClickListener(v -> {
      WidgetUtil.antiFastClick(v);
      int pageCount = mDocPrintViewModel.getPageCount();
      if (pageCount <= 0) {
        return;
      }
      RangePickerDialog pickerDialog = new RangePickerDialog(this);
      pickerDialog.setRangeMax(pageCount);
      pickerDialog.setMaxPeriod(20);
      pickerDialog.setBtnListener(printRange -> {
        mDocPrintViewModel.setSelectedPrintRange(printRange);
        updateCurrentPageCheck();
        updatePageRangeText();
      });
      pickerDialog.show();

    });

    // Opening the range panel closes the text-size panel, copies the committed type into the
    // temporary one and discards any pending range, so choices left unconfirmed last time are
    // forgotten.
    mCbPageRang.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        if (mCbTextSize.isChecked()) {
          mCbTextSize.setChecked(false);
        }

        int selectPageType = mDocPrintViewModel.getSelectPageTypeValue();
        mDocPrintViewModel.setSelectPageTypeTemp(selectPageType);
        mDocPrintViewModel.setSelectedPrintRange(null);
        updatePageRangeText();
        switch (selectPageType) {
          case 0: {
            mRbAllPage.setChecked(true);
            mRbCurrentPage.setChecked(false);
            mRbCustomPage.setChecked(false);
            break;
          }
          case 1: {
            mRbCurrentPage.setChecked(true);
            mRbAllPage.setChecked(false);
            mRbCustomPage.setChecked(false);
            break;
          }
          case 2: {
            mRbAllPage.setChecked(false);
            mRbCurrentPage.setChecked(false);
            mRbCustomPage.setChecked(true);
            break;
          }
          default:
            break;
        }
        mNumberPicker.setVisibility(View.GONE);
        mCtlPageRang.setVisibility(View.VISIBLE);
      } else {
        mCtlPageRang.setVisibility(View.GONE);
      }
    });
    // Commits the panel's choice. Reopening with the same type and no new range changes nothing
    // and just closes the panel. Otherwise, All refills every page check; Current clears all
    // checks and selects only the visible page; Custom applies the picked range, or falls back to
    // filling all pages if none was picked. The committed type is then updated and
    // onPageSelectChange is called.
    mBtnConfirmPage.setOnClickListener(v -> {
      int selectPageTypeTemp = mDocPrintViewModel.getSelectPageTypeTemp();
      int selectPageTypeValue = mDocPrintViewModel.getSelectPageTypeValue();
      int[] selectedRanges = mDocPrintViewModel.getSelectedPrintRange();
      // 选择相同的模式，直接忽略
      if (selectPageTypeValue == selectPageTypeTemp && selectedRanges == null) {
        mCbPageRang.setChecked(false);
        return;
      }
      switch (selectPageTypeTemp) {
        case 0: {
          fillAllPageCheck();
          break;
        }
        case 1: {
          mDocPrintViewModel.resetPageSelectStatus();
          mDocPrintViewModel.updatePageSelect(mVpContent.getCurrentItem(), true);
          break;
        }
        case 2: {
          if (selectedRanges != null) {
            mDocPrintViewModel.fillRangePageCheckStatus();
            mDocPrintViewModel.setSelectedPrintRange(null);

          } else {
            fillAllPageCheck();
          }
          break;
        }
        default:
          break;
      }
      mDocPrintViewModel.setSelectPageType(selectPageTypeTemp);
      updateCurrentPageCheck();
      mCbPageRang.setChecked(false);
      onPageSelectChange();
    });

    // The two panels share one area: opening text size closes page range, and closing it hides
    // both.
    mCbTextSize.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        if (mCbPageRang.isChecked()) {
          mCbPageRang.setChecked(false);
        }
        mNumberPicker.setVisibility(View.VISIBLE);
        mCtlPageRang.setVisibility(View.GONE);
      } else {
        mNumberPicker.setVisibility(View.GONE);
        mCtlPageRang.setVisibility(View.GONE);
      }
    });

    // Set before the listener is attached, so this initial value does not trigger
    // onTextSizeChange. Later values go through the view model, which turns them into a
    // percentage.
    mNumberPicker.setValue(2);
    mNumberPicker.setValueChangeListener(value -> {
      mDocPrintViewModel.setTextSizePercentageKey(value);
      onTextSizeChange(mDocPrintViewModel.getTextSizePercentage());
    });

    // Toggles the visible page's selection and enforces limits by reverting the box: a 21st
    // selected page is refused with a tip, and so is unchecking the last selected page. Each
    // revert fires this listener again with the opposite state.
    mCbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
      int current = mVpContent.getCurrentItem();
      mDocPrintViewModel.updatePageSelect(current, isChecked);
      int selectCount = mDocPrintViewModel.getSelectedPageCount();
      if (isChecked) {
        if (selectCount > 20) {
          ToastUtil.toast(getString(R.string.Key_PrintPart));
          mCbSelect.setChecked(false);
          mDocPrintViewModel.updatePageSelect(current, false);
        }
      } else {
        // 取消选中当前页
        int pageCount = mDocPrintViewModel.getPageCount();
        if (selectCount == 0) {
          ToastUtil.toast(getString(R.string.Key_PageTip));
          mCbSelect.setChecked(true);
          mDocPrintViewModel.updatePageSelect(current, true);
          return;
        } else if (selectCount == -1) {
          Log.i(TAG, "initEvent: not page count.");
          return;
        }
        // With 20 pages or fewer and All committed, deselecting a page makes the selection
        // partial, so the type becomes custom; e.g. 10 pages with 9 selected.
        if (pageCount <= 20
            && mDocPrintViewModel.getSelectPageTypeValue() == 0
            && selectCount < pageCount
        ) {
          mDocPrintViewModel.setSelectPageTypeTemp(2);
          mDocPrintViewModel.setSelectPageType(2);
        }
      }

    });

    // The arrows move one page with animation, and the counter and arrows are refreshed here as
    // well as in onPageSelected.
    mIvPrevious.setOnClickListener(v -> {
      onPreviousPage();
      updateNavigationState();
      setCurrentIndex();
    });
    mIvNext.setOnClickListener(v -> {
      onNextPage();
      updateNavigationState();
      setCurrentIndex();
    });
    // The counter checkbox and the arrows stay hidden until a page count is known.
    displayBottomBar(false);

    mTvExtractText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toHorizontalPrint();
      }
    });
  }

  /**
   * 横向打印入口，由子类实现
   */
  protected void toHorizontalPrint() {

  }

  /**
   * 使用适配器加载DocPageFragment，每一页对应一个DocPageFragment。
   */
  protected void initPageAdapter() {
    mAdapter = new PageAdapter(getSupportFragmentManager());
    // Two pages on each side stay alive, and the state adapter saves and drops fragments further
    // away.
    mVpContent.setOffscreenPageLimit(2);
    mVpContent.setAdapter(mAdapter);
  }

  /**
   * Marks every page selected in the view model, then checks the box only when the visible page
   * index is below 20; e.g. index 25 leaves the box as it was.
   */
  private void fillAllPageCheck() {
    mDocPrintViewModel.fillAllPageCheckStatus();
    if (mVpContent.getCurrentItem() < 20) {
      mCbSelect.setChecked(true);
    }
  }

  /**
   * Shows the view model's text for the custom range; it is refreshed after picking and whenever
   * the panel opens.
   */
  private void updatePageRangeText() {
    mTvPageRangeText.setText(mDocPrintViewModel.getCustomPageRangeText());
  }

  private void updateCurrentPageCheck() {
    int currentItem = mVpContent.getCurrentItem();
    mCbSelect.setChecked(mDocPrintViewModel.isCurrentPageSelected(currentItem));
  }

  /**
   * 更新上下页导航按键
   */
  private void updateNavigationState() {
    // The previous arrow is hidden on the first page and the next arrow on the last; with zero
    // pages, index 0 is at least -1, so next is hidden too.
    if (mVpContent.getCurrentItem() <= 0) {
      WidgetUtil.setEnable(mIvPrevious, false);
      mIvPrevious.setVisibility(View.GONE);
    } else {
      WidgetUtil.setEnable(mIvPrevious, true);
      mIvPrevious.setVisibility(View.VISIBLE);
    }

    if (mVpContent.getCurrentItem() >= mDocPrintViewModel.getPageCount() - 1) {
      WidgetUtil.setEnable(mIvNext, false);
      mIvNext.setVisibility(View.GONE);

    } else {
      WidgetUtil.setEnable(mIvNext, true);
      mIvNext.setVisibility(View.VISIBLE);

    }
  }

  /**
   * Toggles only the counter checkbox and both arrows; updateNavigationState may hide an arrow
   * again afterwards.
   */
  private void displayBottomBar(boolean isShow) {
    if (isShow) {
      mCbSelect.setVisibility(View.VISIBLE);
      mIvPrevious.setVisibility(View.VISIBLE);
      mIvNext.setVisibility(View.VISIBLE);
    } else {
      mCbSelect.setVisibility(View.GONE);
      mIvPrevious.setVisibility(View.GONE);
      mIvNext.setVisibility(View.GONE);
    }
  }

  /**
   * The counter is 1-based, e.g. item 2 of 10 shows 3/10. It is not written while the checkbox is
   * hidden, as it is for a single-page file.
   */
  private void setCurrentIndex() {
    if (mCbSelect.getVisibility() == View.GONE) {
      return;
    }
    mCbSelect.setText(getPageIndex() + "/" + mDocPrintViewModel.getPageCount());
  }

  private int getPageIndex() {
    return mVpContent.getCurrentItem() + 1;
  }

  /**
   * 关闭展开的底部选择面板
   */
  private void closeBottomExpand() {
    mCbTextSize.setChecked(false);
    mCbPageRang.setChecked(false);
  }

  /**
   * ViewPager clamps the target index, so calling either of these at an end of the document has no
   * effect.
   */
  public void onNextPage() {
    mVpContent.setCurrentItem(mVpContent.getCurrentItem() + 1, true);
  }

  public void onPreviousPage() {
    mVpContent.setCurrentItem(mVpContent.getCurrentItem() - 1, true);
  }

  /**
   * 文件打开流程, 开启新线程，避免UI线程阻塞
   */
  protected void loadFile() {
    // realOpenFile runs on an IO thread, and any exception it throws reaches onError on the main
    // thread; completion goes to openFileFinish. Both callbacks are skipped while the activity is
    // finishing, and the Observable emits no items.
    mLoadDisposable = Observable
        .create((ObservableEmitter<Void> subscriber) -> {
          realOpenFile();
          subscriber.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Void>() {
          @Override
          public void onError(Throwable e) {
            if (!isFinishing()) {
              openFileError();
            }
          }

          @Override
          public void onComplete() {
            if (!isFinishing()) {
              openFileFinish();
            }
          }

          @Override
          public void onNext(Void aVoid) {
            // Nothing to do
          }
        });
  }

  /**
   * 实际打开文件的方法，耗时操作，子类需要实现
   */
  protected abstract void realOpenFile() throws IOException;

  /**
   * 当发生异常，关闭所有功能按键
   */
  protected void openFileError() {
    // Leaves the screen showing the error with its controls disabled; the activity stays open, so
    // the user leaves with back.
    mDialogLoading.dismiss();
    ToastUtil.toast(getString(R.string.Key_CanNotOpen));
    displayBottomBar(false);
    mCbPageRang.setEnabled(false);
    mCbTextSize.setEnabled(false);
    mIvPrint.setEnabled(false);
    mTvExtractText.setEnabled(false);
  }

  /**
   * Runs on the main thread after realOpenFile returns, by which time the subclass has set the
   * page count. More than 20 pages forces the custom type and disables All, in line with the
   * 20-page limit the page checkbox enforces; otherwise All is the default. Both branches mark
   * every page through fillAllPageCheck.
   */
  protected void openFileFinish() {
    WidgetUtil.setEnable(mIvPrint, true);
    int pageCount = mDocPrintViewModel.getPageCount();
    if (pageCount > 1) {
      displayBottomBar(true);
    } else {
      displayBottomBar(false);
    }
    mDocPrintViewModel.initPageSelectStatus();
    if (pageCount > 20) {
      mDocPrintViewModel.setSelectPageTypeTemp(2);
      mDocPrintViewModel.setSelectPageType(2);
      mRbAllPage.setEnabled(false);
      mTvTipInner.setVisibility(View.VISIBLE);
      mRbAllPage.setChecked(false);
      mRbCustomPage.setChecked(true);
      fillAllPageCheck();
    } else {
      mDocPrintViewModel.setSelectPageTypeTemp(0);
      mDocPrintViewModel.setSelectPageType(0);
      mRbAllPage.setEnabled(true);
      mTvTipInner.setVisibility(View.GONE);
      mRbAllPage.setChecked(true);
      mRbCustomPage.setChecked(false);
      fillAllPageCheck();
    }
    fillAllPageCheck();
    setCurrentIndex();
    mDialogLoading.dismiss();
  }

  /**
   * Subclasses may call this from the IO thread inside realOpenFile. The count is stored at once,
   * while the adapter and views are rebuilt on the UI thread, and the post defers the counter and
   * arrows until the pager has laid out.
   */
  protected void setPageCount(final int pageCount) {
    mDocPrintViewModel.setPageCount(pageCount);
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        initPageAdapter();
        mAdapter.notifyDataSetChanged();
        mVpContent.setCurrentItem(0);
        mVpContent.post(() -> {
          displayBottomBar(pageCount > 1);
          setCurrentIndex();
          updateNavigationState();
        });
        if (pageCount >= 20) {
          mRbAllPage.setEnabled(false);
          mTvTipInner.setVisibility(View.VISIBLE);
        } else {
          mRbAllPage.setEnabled(true);
          mTvTipInner.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Looks up the paper width of the machine stored in preferences under MACHINE, with a default of
   * 2, through the inherited print parameters.
   */
  protected int getPaperWidth() {
    return (int) getPrintParamDo(MachineUtil.getMachineName(this, App.instance.getPreferences().getInt("MACHINE",
        2))).paperWidth;
  }

  /**
   * Besides returning the printable width, stores mPaperWidth and mPrintWidth, which
   * getTextSizeScale reads.
   */
  protected int getPrintWidth() {
    mPaperWidth = getPaperWidth();
    int printWidth = PrintUtil.INSTANCE.getPrintWidth(PrintUtil.INSTANCE.getInvalidPaperWidth(mPaperWidth));
    mPrintWidth = printWidth;
    return printWidth;
  }

  private void startTextPrintActivity(String text) {
    startActivity(HorizontalTextActivity.Companion.newIntent(this, text, false));
  }

  /**
   * Any denied permission dismisses the loading dialog and closes the screen. When all are
   * granted, a running copy thread is stopped and a new one started; an empty result array counts
   * as all granted, because the loop never runs.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == STORAGE_PERM_CODE) {
      boolean allPermitted = true;
      for (int i = 0; i < grantResults.length; i++) {
        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
          allPermitted = false;
        }
      }
      if (allPermitted) {
        if (copyFileThread != null) {
          copyFileThread.setStop(true);
          copyFileThread.interrupt();
        }
        copyFileThread = new CopyFileThread();
        copyFileThread.start();
      } else {
        mDialogLoading.dismiss();
        ToastUtil.toast(getString(R.string.Key_LoadingFail));
        finish();
      }
    }
  }

  /**
   * Returns only the last path part of the provider's display name, e.g. docs/a.pdf gives a.pdf.
   * Returns null when the query gives no cursor, no row or a null name, and the cursor is closed
   * once one is obtained.
   */
  private String getFileNameFromURI(Uri uri) {
    String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME};
    Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
    if (cursor == null) {
      return null;
    }
    try {
      if (!cursor.moveToFirst()) {
        return null;
      }
      int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
      String displayName = cursor.getString(columnIndex);
      return displayName == null ? null : new File(displayName).getName();
    } finally {
      cursor.close();
    }
  }

  /**
   * The default returns an empty string; subclasses that can extract text override it.
   */
  protected String getExtractText() throws IOException {
    return "";
  }

  /**
   * Hook called after a confirmed page-range change; empty here.
   */
  protected void onPageSelectChange() {
  }

  @Override
  protected void onTextSizeChange(int value) {
  }

  /**
   * Creates one DocPageFragment per position and reads the count from the view model, so
   * notifyDataSetChanged must follow any change of page count.
   */
  public class PageAdapter extends FragmentStatePagerAdapter {

    public PageAdapter(FragmentManager manager) {
      super(manager);
    }

    @Override
    public DocPageFragment getItem(int position) {
      return DocPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
      return mDocPrintViewModel.getPageCount();
    }
  }
  // region mime type
  protected static final String MIMETYPE_PDF = "application/pdf";
  /**
   * Only these four MIME types are accepted from external intents in onCreate.
   */
  protected static final String MIMETYPE_TXT = "text/plain";
  protected static final String MIMETYPE_WORD_DOC = "application/msword";
  protected static final String MIMETYPE_WORD_DOCX =
      "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
  // endregion
  public static final String TAG = "DocPageViewerActivity";
  /**
   * Path phomemo/html under the external storage root, fixed when the activity is constructed.
   */
  protected String wordCachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
      + "phomemo" + File.separator + "html";
}
