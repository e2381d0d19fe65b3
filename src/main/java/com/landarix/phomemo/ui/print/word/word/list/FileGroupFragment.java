/*
 * Shows the files of one type, fetched from the hosting FileTypePickerActivity, in a
 * pull-to-refresh list. The type comes in through the arguments built by newInstance and is read
 * in onCreate; updateList always fetches the rows from the host. Taps open a viewer by type, while
 * selection and removal events from the adapter are passed back to the host. deleteFile,
 * setManagerMode and setSelectAll act on the adapter, so they only work after onViewCreated has
 * run.
 */
package com.landarix.phomemo.ui.print.word.word.list;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.phomemo.R;
import com.landarix.phomemo.defaultpage.DefaultPager;
import com.landarix.phomemo.ui.print.word.filepicker.bean.WordFileBean;
import com.landarix.phomemo.ui.print.word.word.viewer.PdfViewerActivity;
import com.landarix.phomemo.ui.print.word.word.viewer.TxtViewerActivity;
import com.landarix.phomemo.ui.print.word.word.viewer.WordViewerActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class FileGroupFragment extends Fragment {
    public static final String TAG = "TypeFileFragment";
    public static final String EXTRA_FILE_TYPE = "fileType";

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private WordFileAdapter mAdapter;
    private String fileType = null;
    private FileTypePickerActivity hostAct;
    private DefaultPager mDefaultPager;
    private SmartRefreshLayout mTrlRefreshLayout;

    public static FileGroupFragment newInstance(String type) {
        FileGroupFragment fragment = new FileGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FILE_TYPE,type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity;
        // every host call below relies on this type.
        hostAct = (FileTypePickerActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that updateList returns early once the fragment is detached.
        hostAct = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey(EXTRA_FILE_TYPE)) {
                // fileType stays null when no type argument was given.
                fileType = bundle.getString(EXTRA_FILE_TYPE);
            }
        }
    }

    public String getFileType() {
        return fileType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.word_fragment_file_list,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTrlRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.trl_refresh_layout);
        mRecyclerView  = (RecyclerView) view.findViewById(R.id.word_file_recycler_view);
        // Empty-state placeholder drawn over the refresh layout.
        mDefaultPager = new DefaultPager(mTrlRefreshLayout);
        initRecyclerView();
    }

    private void initRecyclerView(){
        //使用这个属性可以提高性能
        mRecyclerView.setHasFixedSize(true);
        // 设置布局管理器
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置适配器
        mAdapter = new WordFileAdapter(getContext());
        mAdapter.setOnItemClickListener(new WordFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WordFileBean item) {
                String type = item.getType();
                // Only doc, docx, pdf and txt open a viewer; any other type, such as xls, does
                // nothing on tap.
                switch (type){
                    case "doc":
                    case "docx":
                        WordViewerActivity.start(getContext(),item);
                        break;
                    case "pdf":
                        PdfViewerActivity.start(getContext(),item);
                        break;
                    case "txt":
                        TxtViewerActivity.start(getContext(),item);
                        break;
                }
            }

            @Override
            public void onItemSelected(List<WordFileBean> selectedList) {
                hostAct.onItemSelected(selectedList);
            }

            @Override
            public void onItemListRemoved(List<WordFileBean> removeList, List<WordFileBean> listAfterRemove) {
                hostAct.onDataChange(listAfterRemove);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh asks the host to reload, passing false for scanException.
        mTrlRefreshLayout.setOnRefreshListener((layoutLoad) -> hostAct.reLoadFile(false));
    }

    /**
     * 加载列表
     */
    public void updateList() {
        // Returns early when the fragment is not attached, so the host can call this at any point
        // in the fragment's life.
        if (!isAdded()) return;
        if (hostAct == null) return;

        // The views are not built yet, so only the refresh spinner is stopped.
        if (mRecyclerView == null || mAdapter == null){
            hostAct.runOnUiThread(() -> {
                if (mTrlRefreshLayout != null) mTrlRefreshLayout.finishRefresh(true);
            });
            return;
        }

        // Read on the calling thread only to choose between the empty state and the list; the rows
        // are fetched again inside the UI task. The host is kept in a final local because onDetach
        // may null hostAct before the task runs.
        List<WordFileBean> allData = hostAct.getTypeList(fileType);
        final FileTypePickerActivity host = hostAct;
        hostAct.runOnUiThread(() -> {
            mTrlRefreshLayout.finishRefresh(true);
            if (allData.isEmpty()) {
                mDefaultPager.showEmptyData();
            }else {
                mAdapter.setData(host.getTypeList(fileType));
                mDefaultPager.hide();
            }
        });
    }

    /**
     * 删除文件
     */
    public void deleteFile() {
        // notifyDataSetChanged redraws the list after the adapter's delete.
        mAdapter.delete();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除模式
     */
    public void setManagerMode(boolean managerMode) {
        mAdapter.setSelectMode(managerMode);
    }

    /**
     * 全选
     */
    public void setSelectAll(boolean selectAll) {
        mAdapter.selectAll(selectAll);
    }

    /**
     * Names the three host callbacks this fragment uses: reLoadFile from pull-to-refresh,
     * onItemSelected for selection changes, and onDataChange after items are removed.
     */
    public interface OnDataModify {
        void reLoadFile(boolean scanException);
        void onItemSelected(List<WordFileBean> selectedList);
        void onDataChange(List<WordFileBean> listAfterRemove);
    }
}
