/*
 * Turns loaded Document records into WordFileBean rows for display and hands the whole list to the
 * view in one call. For each document, the type is taken from the path's ending and the path and
 * title are copied. The create and modify times are read as seconds since the epoch and formatted
 * as local date-time text, and the size is turned into short text by getSizeStr. Any number that
 * fails to parse leaves that field as an empty string, and the entry is still added.
 */
package com.landarix.phomemo.ui.print.word.filepicker.presenter;

import com.landarix.phomemo.ui.print.word.filepicker.bean.WordFileBean;
import com.landarix.phomemo.ui.print.word.filepicker.loader.Document;
import com.landarix.phomemo.ui.print.word.filepicker.view.IWordFilePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WordFilePickerPresenter{
    private IWordFilePickerView mPickerView;
    public WordFilePickerPresenter(IWordFilePickerView pickerView) {
        this.mPickerView = pickerView;
    }

    /**
     * 以M，K单位显示文件大小
     */
    private String getSizeStr(long size){
        // Units step by 1024 and every division truncates, so 1536 gives sizeKB 1 and returns
        // "1KB".
        if (size < 1024L) {
            //不到1024，则返回以B为单位
            return String.valueOf(size) + "B";
        }else{
            long sizeKB = size / 1024;
            if (sizeKB < 1024L) {
                //不到1024，则返回以KB为单位
                return String.valueOf(sizeKB) + "KB";
            }else {
                long sizeMB = sizeKB / 1024;
                if (sizeMB < 1024L) {
                    //不到1024，乘以100，再除以1024，获得精确到小数点后两位的结果，再除以100，返回以MB为单位
                    sizeMB = sizeKB * 100 / 1024;
                    return String.valueOf(sizeMB / 100L) + "." + (sizeMB % 100L < 10L ? "0" : "") + String.valueOf(sizeMB % 100L) + "MB";
                }else {
                    // Built from the already truncated sizeMB, so anything below a whole MB is
                    // dropped: sizeMB 1536 gives 153600/1024 = 150, shown as "1.50GB".
                    long sizeGB = ((sizeMB*100) / 1024) ;
                    return String.valueOf(sizeGB / 100L) + "." + (sizeGB % 100L < 10L ? "0" : "") + String.valueOf(sizeGB % 100L) + "GB";
                }

            }
        }
    }
    public void dealWithData(List<Document> documents) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<WordFileBean> fileList = new ArrayList<>();
        for (Document document : documents) {
            WordFileBean fileBean = new WordFileBean();
            // endsWith is case sensitive, and ".doc" does not match a ".docx" path; a null path or
            // one with none of these endings leaves the type unset.
            if (document.getPath() != null && document.getPath().endsWith(".doc")) {
                fileBean.setType("doc");
            }else if (document.getPath() != null && document.getPath().endsWith(".docx")) {
                fileBean.setType("docx");
            }else if (document.getPath() != null && document.getPath().endsWith(".xls")) {
                fileBean.setType("xls");
            }else if (document.getPath() != null && document.getPath().endsWith(".xlsx")) {
                fileBean.setType("xlsx");
            }else if (document.getPath() != null && document.getPath().endsWith(".txt")) {
                fileBean.setType("txt");
            }else if (document.getPath() != null && document.getPath().endsWith(".pdf")) {
                fileBean.setType("pdf");
            }
            fileBean.setPath(document.getPath());

            try {
                // The value is multiplied by 1000 because Date takes milliseconds; Long.parseLong
                // throws NumberFormatException for null as well, so a missing time also lands in
                // the catch.
                long createTime = Long.parseLong(document.getCreateTime());
                String time = simpleDateFormat.format(new Date(createTime * 1000));
                fileBean.setCreateTime(time);
            } catch (NumberFormatException e) {
                fileBean.setCreateTime("");
            }

            fileBean.setName(document.getTitle());

            try {
                long modifyTime = Long.parseLong(document.getModifyTime());
                String time = simpleDateFormat.format(new Date(modifyTime * 1000));
                fileBean.setModifyTime(time);
            } catch (NumberFormatException e) {
                fileBean.setModifyTime("");
            }

            try {
                String size = getSizeStr(Long.parseLong(document.getSize()));
                fileBean.setSize(size);
            } catch (NumberFormatException e) {
                fileBean.setSize("");
            }

            fileList.add(fileBean);
        }
        // Runs on whatever thread called dealWithData, so the view must move to the UI thread
        // itself if it needs to.
        mPickerView.setFileListData(fileList);
    }
}
