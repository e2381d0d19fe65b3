/*
 * Scans storage for document files through a DocFileCollection and hands the raw results to
 * WordFilePickerPresenter on an io thread; the filtered beans come back through setFileListData.
 * The pager adapter then asks each FileGroupFragment to refresh. getTypeList filters the shared
 * allFile list per tab and records each tab's size in typeCountMap, which the Manage button and
 * the select-all box read. The selected state of tvManager is the only record of manager mode, and
 * every toggle reads and inverts it. Deletion runs from a confirm dialog through the current
 * fragment back into onDataChange, which updates allFile and every tab.
 */
package com.landarix.phomemo.ui.print.word.word.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.dialog.DeleteDialog;
import com.landarix.phomemo.dialog.LoadingDialog;
import com.landarix.phomemo.ui.BaseActivity;
import com.landarix.phomemo.ui.print.word.filepicker.bean.WordFileBean;
import com.landarix.phomemo.ui.print.word.filepicker.loader.Document;
import com.landarix.phomemo.ui.print.word.filepicker.model.DocFileCollection;
import com.landarix.phomemo.ui.print.word.filepicker.presenter.WordFilePickerPresenter;
import com.landarix.phomemo.ui.print.word.filepicker.view.IWordFilePickerView;
import com.landarix.phomemo.utils.DensityUtil;
import com.landarix.phomemo.utils.WidgetUtil;
import com.landarix.phomemo.widget.indicator.MagicIndicator;
import com.landarix.phomemo.widget.indicator.ViewPagerHelper;
import com.landarix.phomemo.widget.indicator.builder.UIUtil;
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.CommonNavigator;
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs.CommonNavigatorAdapter;
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs.IPagerIndicator;
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs.IPagerTitleView;
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.indicators.LinePagerIndicator;
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.landarix.phomemo.widget.trackview.ColorTrackTabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists .doc, .docx, .txt and .pdf files in four tabs (All, Word, TXT, PDF). On API 23 and above
 * loading only starts once a permission result arrives, and manager mode acts on the visible tab only.
 */
public class FileTypePickerActivity extends BaseActivity implements IWordFilePickerView, FileGroupFragment.OnDataModify {
    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llRightTools;
    private ConstraintLayout ctlDelete;
    private CheckBox cbSelectAll;
    private Button btnDelete;
    private AppCompatImageView ivSearch;
    /**
     * Built in code by initToolBar. Its selected flag is manager mode: modifyManagerMode receives
     * the current value and stores the inverse.
     */
    private AppCompatTextView tvManager;

    MagicIndicator mTabIndicator;
    ViewPager viewPager;
    ColorTrackTabLayout tabLayout;
    private LoadingDialog loadingDialog;
    private WordFilePickerPresenter mPresenter;
    /**
     * Replaced on every startLoadFile, which first destroys whatever instance is here, so this
     * first instance is destroyed without ever loading.
     */
    private DocFileCollection mCollection = new DocFileCollection();
    /**
     * Holds the presenter-processing subscriptions from startLoadFile so that onDestroy can
     * dispose them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * 显示所有文件 . word .txt .pdf四个类型
     */
    private List<FileGroupFragment> pageList = new ArrayList<>();
    private FileTypeAdapter pagerAdapter;
    /**
     * Master list for all tabs. setFileListData and onDataChange change it in place, so the same
     * instance returned by getTypeList for the All tab stays current.
     */
    private List<WordFileBean> allFile = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    private Map<String, Integer> typeCountMap = new HashMap<>();
    /**
     * Order matters: index 0 is the localized All title, and indexes 1, 2 and 3 are Word, TXT and
     * PDF, which getTypeList and checkNeedDisableManager look up by position.
     */
    private List<String> groupNameList;

    private final int REQ_CODE = 100;
    private static final String TAG = "FileTypePickerActivity";
    public static final String EXTRA_SCAN_TYPE = "scanType";
    /**
     * Passed to the collection as its directory filter flag. A value of 0, the default when no
     * extra is given, also sets the activity title.
     */
    int scanType = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, FileTypePickerActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FileTypePickerActivity.class);
        intent.putExtra(EXTRA_SCAN_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Forwards a user toggle of select-all to the visible tab only. onItemSelected detaches this
     * listener while it sets the box itself, so those programmatic changes are not sent back to
     * the fragment.
     */
    private CompoundButton.OnCheckedChangeListener selectAllCheck = (buttonView, isChecked) -> {
        getCurrentFragment().setSelectAll(isChecked);
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // state is intentionally not saved
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_file_picker_list);
        // Must be read before initToolBar, whose title logic depends on it.
        scanType = getIntent().getIntExtra(EXTRA_SCAN_TYPE, 0);
        // Built before initViewPager, which creates one fragment per title in this order.
        groupNameList = new ArrayList<>(Arrays.asList(getString(R.string.Key_All), "Word", "TXT", "PDF"));

        initToolBar();
        initView();
        initViewPager();

        loadingDialog = new LoadingDialog(this);
        // Stays up until the presenter finishes processing the scan results, or until a later
        // setData pass completes.
        loadingDialog.show();

        mPresenter = new WordFilePickerPresenter(this);
        // Loading is not started here on API 23 and above. onRequestPermissionsResult starts it
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, REQ_CODE);
        } else {
            startLoadFile();
        }
    }

    /**
     * Leaves manager mode first. It then destroys the old collection and creates a new one, so
     * each call starts a fresh scan with these filters.
     */
    private void startLoadFile() {
        if (tvManager.isSelected()) {
            modifyManagerMode(tvManager.isSelected());
        }
        if (mCollection != null) {
            mCollection.onDestroy();
        }
        mCollection = new DocFileCollection();
        mCollection.onCreate(this, new DocFileCollection.FileCallbacks() {
            @Override
            public void onFileLoad(ArrayList<Document> results) {
                // dealWithData runs on an io thread so processing does not block the UI.
                // Completion is observed on the main thread, where the dialog can be dismissed
                // safely.
                mDisposables.add(Observable.create(emitter -> {
                    mPresenter.dealWithData(results);
                    emitter.onComplete();
                })   //这里设置主现场的订阅有发出数据开始，是在子线程中运行

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> {
                            loadingDialog.dismiss();
                        })
                        .subscribe());
            }

            @Override
            public void onFileReset() {
                Log.i(TAG, "onFileReset: ");
            }
        });
        // Extensions here include the dot, whereas getTypeList compares bean types without it.
        mCollection.setFileTypeFilter(new String[]{".doc", ".docx", ".pdf", ".txt"});
        mCollection.setDirFilterFlag(scanType);
        mCollection.loadDocFile();
    }

    protected void initToolBar() {
        // setTitle is used only for scanType 0, but tvTitle below is always set to the same
        // string.
        if (scanType == 0) {
            setTitle(getString(R.string.Key_DocumentPrint));
        }
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.Key_DocumentPrint));
        llRightTools = findViewById(R.id.ll_tools);
        // Clears the tool area so only the two controls added below remain, with search placed
        // ahead of Manage.
        llRightTools.removeAllViews();
        int padding = DensityUtil.dp2px(10);
        tvManager = new AppCompatTextView(this);
        tvManager.setPadding(padding, padding, padding, padding);
        tvManager.setGravity(Gravity.CENTER_VERTICAL);
        tvManager.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvManager.setTextColor(getResources().getColor(R.color.white));
        tvManager.setText(getString(R.string.Key_Manage));
        tvManager.setSelected(false);
        // Passes the current state, and modifyManagerMode inverts it. A click while not selected
        // enters manager mode, and a click while selected leaves it.
        tvManager.setOnClickListener(v -> {
            modifyManagerMode(tvManager.isSelected());
        });

        ivSearch = new AppCompatImageView(this);
        ivSearch.setPadding(padding, padding, padding, padding);
        ivSearch.setImageResource(R.mipmap.word_icon_search);
        ivSearch.setOnClickListener(v -> {
            // Leaves manager mode before opening search, so the delete bar is not left showing on
            // return.
            if (tvManager.isSelected()) {
                //退出编辑模式
                modifyManagerMode(tvManager.isSelected());
            }
            startActivity(new Intent(this, FileSearchActivity.class));
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llRightTools.addView(ivSearch, params);
        llRightTools.addView(tvManager, params);
    }

    /**
     * selected is the mode being left. For example, false makes inManagerMode true: the label
     * becomes Cancel, the delete bar shows and search hides. Calling onItemSelected(null) resets
     * the delete button to disabled with its plain label. The method does nothing before the pages
     * exist.
     */
    private void modifyManagerMode(boolean selected) {
        if (pageList.isEmpty()) {
            return;
        }
        boolean inManagerMode = !selected;
        if (inManagerMode) {
            onItemSelected(null);
            tvManager.setText(getString(R.string.Key_Cancel));
            cbSelectAll.setChecked(false);
            ctlDelete.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.GONE);
        } else {
            tvManager.setText(getString(R.string.Key_Manage));
            ctlDelete.setVisibility(View.GONE);
            ivSearch.setVisibility(View.VISIBLE);
        }
        tvManager.setSelected(inManagerMode);
        // Only the visible fragment receives the change, so onPageSelected must handle switching
        // tabs.
        getCurrentFragment().setManagerMode(inManagerMode);
    }

    private void initView() {
        ctlDelete = findViewById(R.id.ctl_delete);
        cbSelectAll = findViewById(R.id.cb_select_all);
        btnDelete = findViewById(R.id.btn_delete);
        cbSelectAll.setOnCheckedChangeListener(selectAllCheck);
        // The loading dialog shown on confirm is dismissed at the end of onDataChange's
        // completion.
        btnDelete.setOnClickListener(v -> {
            new DeleteDialog(this, () -> {
                loadingDialog.show();
                getCurrentFragment().deleteFile();
            }).show();
        });
    }

    private void initViewPager() {
        // Cleared so that a repeated call does not add a second set of fragments.
        pageList.clear();
        for (String title : groupNameList) {
            FileGroupFragment fragment = FileGroupFragment.newInstance(title);
            pageList.add(fragment);
        }
        tabLayout = findViewById(R.id.tabLayout);
        mTabIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewPager);

        pagerAdapter = new FileTypeAdapter(this, pageList);
        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the tab count, all four fragments stay attached while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(groupNameList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A tab change while in manager mode leaves the mode; otherwise the new tab is
                // told explicitly that the mode is off. The Manage button is then enabled or
                // disabled according to the new tab's file count.
                if (FileTypePickerActivity.this.tvManager.isSelected()) {
                    modifyManagerMode(FileTypePickerActivity.this.tvManager.isSelected());
                } else {
                    getCurrentFragment().setManagerMode(FileTypePickerActivity.this.tvManager.isSelected());
                }
                checkNeedDisableManager();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both the ColorTrackTabLayout and the MagicIndicator are bound to the same ViewPager.
        tabLayout.setTabPaddingLeftAndRight(DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        tabLayout.setupWithViewPager(viewPager);
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return pageList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(FileTypePickerActivity.this);
                simplePagerTitleView.setText(groupNameList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_gray));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.pink));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, which in turn fires onPageSelected.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(FileTypePickerActivity.this);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.pink));

                return indicator;
            }
        });

        mTabIndicator.setBackgroundColor(Color.WHITE);
        mTabIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mTabIndicator, viewPager);
    }

    @Override
    public void setFileListData(List<WordFileBean> beans) {
        // runOnUiThread keeps the replacement of allFile and the refresh of the views on the main
        // thread, whichever thread calls this method.
        runOnUiThread(() -> {
            allFile.clear();
            allFile.addAll(beans);
            pagerAdapter.setData(allFile);
            checkNeedDisableManager();
        });
    }

    /**
     * The All tab (index 0) gets allFile itself, not a copy. Other titles match
     * case-insensitively: Word takes doc and docx, TXT takes txt and PDF takes pdf, and an unknown
     * title yields an empty list. For example, with a.doc, b.pdf and c.docx, Word returns two
     * beans and stores Word=2.
     */
    public List<WordFileBean> getTypeList(String type) {
        if (groupNameList.indexOf(type) == 0) {
            typeCountMap.put(type, allFile.size());
            return allFile;
        }
        List<WordFileBean> typeList = new ArrayList<>();
        for (WordFileBean fileBean : allFile) {
            // The branch depends only on the title, so the same branch is taken for every bean.
            if (type.equalsIgnoreCase(groupNameList.get(1))) {
                if (fileBean.getType().equalsIgnoreCase("doc") || fileBean.getType().equalsIgnoreCase("docx")) {
                    typeList.add(fileBean);
                }
            } else if (type.equalsIgnoreCase(groupNameList.get(3))) {
                if (fileBean.getType().equalsIgnoreCase("pdf")) {
                    typeList.add(fileBean);
                }
            } else if (type.equalsIgnoreCase(groupNameList.get(2))) {
                if (fileBean.getType().equalsIgnoreCase("txt")) {
                    typeList.add(fileBean);
                }
            }
        }

        typeCountMap.put(type, typeList.size());
        return typeList;
    }

    public FileGroupFragment getCurrentFragment() {
        // Depends on pageList order matching pager positions, which holds because the adapter
        // serves that same list.
        return pageList.get(viewPager.getCurrentItem());
    }

    /**
     * Shares the activity's pageList instance, so page positions and getCurrentFragment indexes
     * agree.
     */
    public class FileTypeAdapter extends FragmentPagerAdapter {
        private List<FileGroupFragment> pages;

        public FileTypeAdapter(FragmentActivity activity, List<FileGroupFragment> pages) {
            super(activity.getSupportFragmentManager());
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        /**
         * Shows the dialog, then calls updateList on each fragment in a computation thread. The
         * dialog is dismissed on the main thread once every fragment has run.
         */
        public void setData(List<WordFileBean> allFile) {
            loadingDialog.show();
            Observable.create(emitter -> {
                for (FileGroupFragment fragment : pages) {
                    fragment.updateList();
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        loadingDialog.dismiss();
                    }).subscribe();
        }
    }

    /**
     * The All tab checks allFile directly, while other tabs use the count recorded by getTypeList.
     * For example, a PDF tab whose entry is missing or 0 disables Manage.
     */
    private void checkNeedDisableManager() {
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            if (allFile == null || allFile.isEmpty()) {
                WidgetUtil.setEnable(tvManager, false);
            } else {
                WidgetUtil.setEnable(tvManager, true);
            }
        } else {
            Integer count = typeCountMap.get(groupNameList.get(position));
            if (count == null || count <= 0) {
                WidgetUtil.setEnable(tvManager, false);
            } else {
                WidgetUtil.setEnable(tvManager, true);
            }
        }
    }

    /**
     * Size of the visible tab's list as last filtered. onItemSelected compares the selection size
     * against it to decide the select-all state.
     */
    private int getTypeFileCount() {
        int position = viewPager.getCurrentItem();
        Integer count = typeCountMap.get(groupNameList.get(position));
        return count == null ? 0 : count;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending processing callbacks and tears down the collection, so neither reaches a
        // destroyed activity.
        mDisposables.dispose();
        mCollection.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loading starts once the request code matches, whatever the grant results are.
        if (requestCode == REQ_CODE) {
            loadingDialog.show();
            startLoadFile();
        }
    }

    @Override
    public void onDataChange(List<WordFileBean> selectedDate) {
        // Runs on an io thread: deletes each file and asks the media scanner to rescan those paths.
        // The beans whose files were deleted are then removed from allFile on the main thread.
        // removeAll relies on WordFileBean equality. A null
        // list deletes nothing but still refreshes the UI.
        List<WordFileBean> deletedList = new ArrayList<>();
        Observable.<Void>create(emitter -> {
            if (selectedDate != null) {
                List<String> pathList = new ArrayList<>();
                for (int i = 0; i < selectedDate.size(); i++) {
                    String path = selectedDate.get(i).getPath();
                    pathList.add(path);
                    if (FileUtils.delete(path)) {
                        deletedList.add(selectedDate.get(i));
                    }
                }
                String[] scanPath = new String[pathList.size()];
                // The whole selected path list is rescanned, including any path whose delete
                // failed. Null MIME types and a null callback are passed.
                MediaScannerConnection.scanFile(App.instance, pathList.toArray(scanPath), null, null);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Void>() {
                    @Override
                    public void onNext(Void baseENModel) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The order matters: remove the deleted beans, leave manager mode,
                        // refilter every tab, refresh the visible one again, then recompute Manage
                        // before dismissing the dialog.
                        allFile.removeAll(deletedList);
                        if (tvManager.isSelected()) {
                            //退出编辑模式
                            modifyManagerMode(tvManager.isSelected());
                        }
                        pagerAdapter.setData(allFile);
                        getCurrentFragment().updateList();
                        checkNeedDisableManager();
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onItemSelected(List<WordFileBean> list) {
        // Detaching the listener keeps these programmatic changes from calling setSelectAll on the
        // fragment.
        cbSelectAll.setOnCheckedChangeListener(null);
        // Select-all is checked only when the selection covers the whole tab; for example, 3
        // selected of 3 gives checked. An empty, non-null list on a tab counted as 0 also counts
        // as full.
        if (list != null && list.size() == getTypeFileCount()) {
            cbSelectAll.setChecked(true);
        } else {
            cbSelectAll.setChecked(false);
        }
        cbSelectAll.setOnCheckedChangeListener(selectAllCheck);
        // A null or empty selection disables delete. Otherwise the label carries the count, for
        // example the delete text followed by (2).
        if (list == null || list.isEmpty()) {
            WidgetUtil.setEnable(btnDelete, false);
            btnDelete.setText(getString(R.string.Key_Delete));
        } else {
            WidgetUtil.setEnable(btnDelete, true);
            btnDelete.setText(getString(R.string.Key_Delete) + "(" + list.size() + ")");
        }
    }

    @Override
    public void reLoadFile(boolean needLoad) {
        Log.i(TAG, "reLoadFile: " + needLoad);
        // needLoad only decides whether the dialog is shown; the scan restarts either way.
        if (needLoad) {
            loadingDialog.show();
        }
        startLoadFile();
    }
}
