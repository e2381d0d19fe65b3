/*
 * Bottom sheet listing eleven OCR languages, each a display name from string resources plus a
 * code. Both Chinese entries carry the code "CHN_ENG". The constructor sets the layout, then init
 * builds the list, binds it to a RecyclerView through LanguageAdapter and wires the cancel button.
 * Tapping a row notifies the listener, moves the check mark there and dismisses. select(bean) lets
 * callers mark the current language, and show(height) pins the window to the bottom at a given
 * height.
 */
package com.landarix.phomemo.ui.ocr.widget;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarix.phomemo.R;
import com.landarix.phomemo.dialog.BottomDialog;
import com.landarix.phomemo.ui.ocr.model.LanguageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 语言选择对话框
 */
public class LanguageSelectorDialog extends BottomDialog {
    private LanguageAdapter adapter;
    /**
     * Filled by preData before the adapter is created, because the adapter and the click handler
     * both read it by position.
     */
    private ArrayList<LanguageBean> dataList;
    private RecyclerView rl_language_selector;
    private OnLanguageSelectedListener languageSelectedListener;

    public LanguageSelectorDialog(Context context) {
        super(context, R.style.BottomDialogTransparentTheme);
        setContentView(R.layout.language_selector_dialog);
        init();
    }

    public void setLanguageSelectedListener(OnLanguageSelectedListener listener) {
        this.languageSelectedListener = listener;
    }

    private void init() {
        this.findViewById(R.id.btn_negative).setOnClickListener(v -> this.dismiss());

        preData();

        rl_language_selector = (RecyclerView) findViewById(R.id.rl_language_selector);
        rl_language_selector.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LanguageAdapter(dataList);
        rl_language_selector.setAdapter(adapter);
        // With no item animator, the two notifyItemChanged calls of a selection change redraw rows
        // without change animations.
        rl_language_selector.setItemAnimator(null);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (languageSelectedListener != null) {
                // The listener gets the tapped entry before the mark moves. With no listener set,
                // the mark still moves and the dialog still closes.
                languageSelectedListener.onLanguageSelected(dataList.get(position));
            }
            adapter.select(position);
            dismiss();
        });
    }

    public void select(LanguageBean bean) {
        if (adapter != null) {
            adapter.select(bean);
        }
    }

    /**
     * Insertion order is the row order, so dataList indexes match adapter positions one to one.
     */
    private void preData() {
        dataList = new ArrayList<>();
        dataList.add(new LanguageBean(getContext().getString(R.string.Key_Chinese), "CHN_ENG"));
        dataList.add(new LanguageBean(getContext().getString(R.string.Key_TraditionalChinese), "CHN_ENG"));
        dataList.add(new LanguageBean(getContext().getString(R.string.Key_English), "ENG"));
        dataList.add(new LanguageBean(getContext().getString(R.string.Key_Japanese), "JAP"));
        dataList.add(new LanguageBean(getContext().getString(R.string.Key_Korean), "KOR"));
        dataList.add(new LanguageBean(getContext().getString(R.string.Key_French), "FRE"));
        dataList.add(new LanguageBean(getContext().getString(R.string.Key_German), "GER"));
        dataList.add(new LanguageBean(getContext().getString(R.string.Key_Spanish), "SPA"));
        dataList.add(new LanguageBean(getContext().getString(R.string.Key_Portuguese), "POR"));
        dataList.add(new LanguageBean(getContext().getString(R.string.Key_Italiano), "ITA"));
        dataList.add(new LanguageBean(getContext().getString(R.string.Key_Polski), "POL"));
    }

    public void show(int height) {
        // Window attributes are changed after super.show(), placing the dialog at the bottom with
        // the given height in pixels. If there is no window, the dialog shows at its default size.
        super.show();
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams windowparas = getWindow().getAttributes();
        windowparas.gravity = Gravity.BOTTOM;
        windowparas.height = height;
        getWindow().setAttributes(windowparas);
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(LanguageBean bean);
    }

    private class LanguageAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {

        /**
         * Starts at 0, so the first entry is checked until select moves the mark.
         */
        private int selectedPosition = 0;

        private LanguageAdapter(List<LanguageBean> data) {
            super(R.layout.item_device_selector, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, LanguageBean item) {
            // The item layout's root view must be a TextView for this cast to work.
            TextView root = (TextView) viewHolder.itemView;
            root.setText(item.getLanguage());
            root.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    selectedPosition == viewHolder.getAdapterPosition() ? R.drawable.theme_checkbox_checked : 0, 0);
        }

        private void select(int position) {
            // Selecting the current row does nothing. Otherwise both the old and the new row are
            // redrawn, so only one row shows the mark.
            if (selectedPosition != position) {
                int oldPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);
            }
        }

        public void select(LanguageBean bean) {
            // Matching uses LanguageBean's equals, and indexOf takes the first equal entry. A bean
            // that is not in the list leaves the selection unchanged.
            if (getData().contains(bean)) {
                int position = getData().indexOf(bean);
                select(position);
            }
        }
    }
}
