/*
 * Searches documents on the device by keyword and lists the matches. Pressing the search key
 * creates a new DocFileCollection limited to doc, docx, pdf and txt. When it reports files, the
 * presenter converts them on an IO thread and calls back setFileListData, which fills the list on
 * the UI thread; completion then switches the toolbar to its back icon, releases the collection
 * and closes the loading dialog. Any edit to the search text clears the shown results and brings
 * back the Cancel button. Tapping a result opens the viewer that matches its type.
 */
package com.landarix.phomemo.ui.print.word.word.list;

import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.defaultpage.DefaultPager;
import com.landarix.phomemo.dialog.LoadingDialog;
import com.landarix.phomemo.ui.BaseActivity;
import com.landarix.phomemo.ui.print.word.filepicker.bean.WordFileBean;
import com.landarix.phomemo.ui.print.word.filepicker.loader.Document;
import com.landarix.phomemo.ui.print.word.filepicker.model.DocFileCollection;
import com.landarix.phomemo.ui.print.word.filepicker.presenter.WordFilePickerPresenter;
import com.landarix.phomemo.ui.print.word.filepicker.view.IWordFilePickerView;
import com.landarix.phomemo.ui.print.word.word.viewer.PdfViewerActivity;
import com.landarix.phomemo.ui.print.word.word.viewer.TxtViewerActivity;
import com.landarix.phomemo.ui.print.word.word.viewer.WordViewerActivity;
import com.landarix.phomemo.utils.DensityUtil;
import com.landarix.phomemo.utils.ToastUtil;
import com.landarix.phomemo.widget.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FileSearchActivity extends BaseActivity implements IWordFilePickerView {
    private static final String TAG = "FileSearchActivity";

    private RelativeLayout mRlSearchContainer;
    private ImageView mIvBack;
    private LinearLayout mLlRightTools;
    private AppCompatTextView tvCancel;
    /**
     * The one list handed to the adapter; it is cleared and refilled in place, never replaced.
     */
    private List<WordFileBean> allFile = new ArrayList<>();
    private ClearEditText cetSearch;
    private RecyclerView rvFile;
    private WordFileAdapter mAdapter;
    /**
     * Initialized here so onDestroy can release it even if no search ever ran; each search
     * replaces it.
     */
    private DocFileCollection mCollection = new DocFileCollection();
    private WordFilePickerPresenter mPresenter;
    private LoadingDialog loadingDialog;
    private Disposable mLoadDisposable;
    private final int REQ_CODE = 100;
    private DefaultPager defaultPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_activity_search_file);
        initToolBar();
        // initView must run before initRecyclerView, which uses rvFile; initToolBar sets tvCancel
        // and mIvBack before it calls changeToolbarShowing.
        initView();
        initRecyclerView();
        mPresenter = new WordFilePickerPresenter(this);
        loadingDialog = new LoadingDialog(this);
        // Runtime permission requests exist only from API 23; older systems grant them at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            requestPermissions(perms, REQ_CODE);
        }
    }

    protected void initToolBar() {
        mRlSearchContainer = findViewById(R.id.rl_search_container);
        mLlRightTools = findViewById(R.id.ll_right);
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener((view -> {
            onBackPressed();
        }));
        mRlSearchContainer.setFocusable(true);
        mRlSearchContainer.setFocusableInTouchMode(true);
        int padding = DensityUtil.dp2px(10);
        // The Cancel text is built in code and appended to the right-hand tool area; unlike the
        // back icon, it closes the activity directly with finish.
        tvCancel = new AppCompatTextView(this);
        tvCancel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvCancel.setPadding(padding, padding, padding, padding);
        tvCancel.setGravity(Gravity.CENTER_VERTICAL);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvCancel.setTextColor(getResources().getColor(R.color.white));
        tvCancel.setText(getString(R.string.Key_Cancel));
        tvCancel.setOnClickListener((view -> {
            finish();
        }));
        LinearLayout.LayoutParams h = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        h.leftMargin = DensityUtil.dp2px(3);
        mLlRightTools.addView(tvCancel,h);
        // Starts in edit mode, with Cancel visible and the back icon hidden.
        changeToolbarShowing(false);
    }

    private void initView(){
        cetSearch = findViewById(R.id.cet_search);
        rvFile = findViewById(R.id.rv_file);
        defaultPager = new DefaultPager(rvFile);
        cetSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        cetSearch.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
        cetSearch.setHint(getString(R.string.Key_KeywordToSearch));
        cetSearch.requestFocus();
        // The cursor and clear icon show only while the field has focus; on focus the cursor jumps
        // to the end of the text.
        cetSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                cetSearch.setCursorVisible(true);
                cetSearch.setShowClearIcon(true);
                cetSearch.setSelection(cetSearch.getText().length());//将光标至于末尾
            }else {
                cetSearch.setShowClearIcon(false);
                cetSearch.setCursorVisible(false);
            }
        });
        // The search key hides the cursor and drops focus, which hides the clear icon through the
        // listener above, then starts the search; returning false leaves default handling in
        // place.
        cetSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                cetSearch.setCursorVisible(false);
                cetSearch.clearFocus();
                startLoadFile();
            }
            return false;
        });
        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit discards the old results and returns the toolbar to Cancel, so results
                // never stay on screen next to a changed keyword.
                allFile.clear();
                mAdapter.setData(allFile);
                changeToolbarShowing(false);
            }
        });
    }

    /***
     * 开始搜索文件
     * */
    private void startLoadFile(){
        final String searchContent = cetSearch.getText().toString().trim();
        // A blank or spaces-only keyword shows the hint as a toast and starts no search.
        if (searchContent.isEmpty()){
            ToastUtil.toast(getString(R.string.Key_KeywordToSearch));
            return;
        }
        // Dismissed in doOnComplete below, or in onDestroy if the screen closes first.
        loadingDialog.show();
        mCollection = new DocFileCollection();
        mCollection.onCreate(this, new DocFileCollection.FileCallbacks() {
            @Override
            public void onFileLoad(ArrayList<Document> data) {
                // dealWithData runs on an IO thread and reports through setFileListData;
                // doOnComplete then runs on the main thread to restore the toolbar, free the
                // collection and close the dialog. The Disposable is kept so onDestroy can stop
                // this chain.
                mLoadDisposable = Observable.create((ObservableEmitter<Object> emitter) -> {
                    mPresenter.dealWithData(data);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> {
                            changeToolbarShowing(true);
                            mCollection.onDestroy();
                            loadingDialog.dismiss();
                        }).subscribe();
            }

            @Override
            public void onFileReset() {
                Log.i(TAG, "onFileReset: ");
            }
        });
        // These are the same four types the click handler can open.
        mCollection.setFileTypeFilter(new String[]{".doc",
                ".docx",
                ".pdf",
                ".txt"});
        // Matching documents arrive in onFileLoad above.
        mCollection.loadDocFile(searchContent);
    }

    private void initRecyclerView(){
        //使用这个属性可以提高性能
        rvFile.setHasFixedSize(true);
        // 设置布局管理器
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvFile.setLayoutManager(layoutManager);
        // 设置适配器
        mAdapter = new WordFileAdapter(this);
        mAdapter.setOnItemClickListener(new WordFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WordFileBean item) {
                String type = item.getType();
                switch (type){
                    case "doc":
                    case "docx":
                        WordViewerActivity.start(FileSearchActivity.this,item);
                        break;
                    case "pdf":
                        PdfViewerActivity.start(FileSearchActivity.this,item);
                        break;
                    case "txt":
                        TxtViewerActivity.start(FileSearchActivity.this,item);
                        break;
                }
            }

            // This screen has no selection or removal handling, so these events are ignored.
            @Override
            public void onItemSelected(List<WordFileBean> selectedList) {

            }

            @Override
            public void onItemListRemoved(List<WordFileBean> removeList, List<WordFileBean> listAfterRemove) {

            }
        });
        rvFile.setAdapter(mAdapter);

    }

    /**
     * Pass true once results are shown, which leaves only the back icon; pass false while editing,
     * which leaves only Cancel.
     */
    private void changeToolbarShowing(boolean onlySearchIcon){
        if (onlySearchIcon){
            tvCancel.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
        }else {
            tvCancel.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed first so a pending completion cannot touch the dialog or toolbar after the
        // activity is gone.
        if (mLoadDisposable != null && !mLoadDisposable.isDisposed()) {
            mLoadDisposable.dispose();
        }
        // Never null, thanks to the field initializer.
        mCollection.onDestroy();
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.isGranted(permissions);
    }

    @Override
    public void setFileListData(List<WordFileBean> items) {
        // Posted to the UI thread because the presenter calls this from the IO thread; allFile is
        // cleared first, and a null or empty result shows the empty-search page.
        runOnUiThread(()->{
            allFile.clear();
            if (items==null || items.isEmpty()){
                defaultPager.showEmptySearch();
            }else {
                allFile.addAll(items);
                mAdapter.setData(allFile);
                defaultPager.hide();
            }
        });
    }
}
