/*
 * Shows a list of WordFileBean entries in a RecyclerView, each row with name, size, time and an
 * icon chosen by type, plus a checkbox in select mode. Which rows are checked is kept in a boolean
 * array parallel to the list. setData rebuilds that array, switching select mode clears it, and
 * selectAll fills it. Row taps, checkbox changes and delete requests go out through
 * OnItemClickListener. The adapter never removes entries itself. setData must run before delete or
 * getSelectedFiles, because both read the array.
 */
package com.landarix.phomemo.ui.print.word.word.list;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.print.word.filepicker.bean.WordFileBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class WordFileAdapter extends RecyclerView.Adapter<WordFileAdapter.FileViewHolder> {

    public static final String TAG = "WordFileAdapter";

    /**
     * When true, each row shows a checkbox and a row tap toggles it instead of reporting
     * onItemClick.
     */
    private boolean selectMode = false; // 选择模式

    private List<WordFileBean> mWordFileBeanList;

    /**
     * Entry i is true when list entry i is checked; setData sizes it to match the list.
     */
    private boolean[] selectTag;

    private OnItemClickListener onItemClickListener;

    private Context mContext;

    /**
     * Looks up the row views once per inflated layout, so binding does not search the view tree
     * again.
     */
    static class FileViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout itemRoot;
        CheckBox cbSelect;
        TextView fileNameTextView;
        TextView fileTimeTextView;
        TextView file_size_text_view;  //存放文件大小
        ImageView file_img_view;

        FileViewHolder(View view){
            super(view);
            itemRoot=view.findViewById(R.id.item_root);
            cbSelect = view.findViewById(R.id.cb_select);
            fileNameTextView=view.findViewById(R.id.tv_qq_file);
            fileTimeTextView=view.findViewById(R.id.file_time_text_view);
            file_size_text_view=view.findViewById(R.id.file_size_text_view);
            file_img_view=view.findViewById(R.id.ic_qq);

        }
    }

    public WordFileAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * The list is kept by reference, and size() is called on it, so it must not be null; selection
     * is reset because old indices would not match the new entries.
     */
    public void setData(List<WordFileBean> list) {
        mWordFileBeanList = list;
        resetSelectTag();
        Log.i(TAG, "数量是 " + mWordFileBeanList.size());
        notifyDataSetChanged();
    }

    /**
     * A new boolean array already starts all false; the fill only makes that explicit.
     */
    private void resetSelectTag() {
        selectTag = new boolean[mWordFileBeanList.size()];
        Arrays.fill(selectTag, false);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Switching mode in either direction unchecks every row, then rebinds all rows so the
     * checkboxes appear or hide.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (selectTag != null && selectTag.length > 0) {
            Arrays.fill(selectTag, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Only changes the stored states and rebinds; it does not call onItemSelected directly.
     */
    public void selectAll(boolean select) {
        if (selectTag != null && selectTag.length > 0) {
            Arrays.fill(selectTag, select);
        }
        notifyDataSetChanged();
    }

    /**
     * Collects checked entries in list order and passes the full list and the checked subset to
     * the listener, which does the removal; the adapter's data stays as it is until setData is
     * called again.
     */
    public void delete() {
        List<WordFileBean> selected = new ArrayList<>();
        for (int i = 0; i < selectTag.length; i++) {
            if (selectTag[i]) {
                selected.add(mWordFileBeanList.get(i));
            }
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemListRemoved(mWordFileBeanList, selected);
        }
    }


    /**
     * Builds a new list on each call, in list order; it is empty when nothing is checked.
     */
    public List<WordFileBean> getSelectedFiles() {
        List<WordFileBean> selected = new ArrayList<>();
        for (int i = 0; i < selectTag.length; i++) {
            if (selectTag[i]) {
                selected.add(mWordFileBeanList.get(i));
            }
        }
        return selected;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.word_item_file,parent,false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, final int position) {
        if (position >= 0 && position < mWordFileBeanList.size()) {
            final WordFileBean wordFileBean = mWordFileBeanList.get(position);
            holder.cbSelect.setOnCheckedChangeListener(null); // 防止下面selectTag[position] = isSelect执行后立即被上一次搞脏
            if (selectMode) {
                // The lambda captures this bind's position and reports the whole checked set after
                // each change, not just the row that changed.
                holder.cbSelect.setOnCheckedChangeListener((buttonView,  isSelect) -> {
                    selectTag[position] = isSelect;
                    List<WordFileBean> selected = getSelectedFiles();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemSelected(selected);
                    }
                });
                // The new listener is attached before setChecked, so a recycled checkbox whose
                // state differs fires it, and the listener stores the same value back and reports
                // the selection.
                holder.cbSelect.setChecked(selectTag[position]);
                holder.cbSelect.setVisibility(View.VISIBLE);
            } else {
                holder.cbSelect.setVisibility(View.GONE);
            }
            holder.fileNameTextView.setText(wordFileBean.getName());
            holder.file_size_text_view.setText(wordFileBean.getSize());
            holder.fileTimeTextView.setText(wordFileBean.getCreateTime());
            // Word is the default icon, so any type other than "txt" or "pdf", including null,
            // shows it; for example, type "pdf" gives ic_file_pdf.
            int imgId= R.drawable.ic_file_word;
            if("doc".equals(wordFileBean.getType())||"docx".equals(wordFileBean.getType())){
                imgId=R.drawable.ic_file_word;
            }else if("txt".equals(wordFileBean.getType())){
                imgId=R.drawable.ic_file_txt;
            }else if("pdf".equals(wordFileBean.getType())){
                imgId=R.drawable.ic_file_pdf;
            }
            holder.file_img_view.setImageResource(imgId);

            // In select mode a tap goes through performClick on the checkbox, which toggles it and
            // runs the checked-change listener above.
            holder.itemRoot.setOnClickListener(v -> {
                if (selectMode) {
                    holder.cbSelect.performClick();
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(wordFileBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData, so nothing is drawn until data arrives.
        return mWordFileBeanList == null ? 0 : mWordFileBeanList.size();
    }

    /**
     * Callbacks from the adapter: a tap outside select mode, every checkbox change with the
     * current selection, and a delete request.
     */
    public interface OnItemClickListener {
        void onItemClick(WordFileBean wordFileBean);

        void onItemSelected(List<WordFileBean> selected);

        void onItemListRemoved(List<WordFileBean> originalList, List<WordFileBean> removeList);
    }
}
