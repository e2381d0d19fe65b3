/*
 * Lets the presenter deliver the finished list of file entries to the screen that shows them.
 */
package com.landarix.phomemo.ui.print.word.filepicker.view;

import com.landarix.phomemo.ui.print.word.filepicker.bean.WordFileBean;

import java.util.List;

public interface IWordFilePickerView {
    /**
     * 传递列表数据
     * */
    void setFileListData(List<WordFileBean> items);
}
