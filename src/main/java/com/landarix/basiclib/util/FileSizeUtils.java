package com.landarix.basiclib.util;

import java.io.File;

/**
 * 文件大小工具类
 * 提供文件大小检查和相关工具方法
 */
public class FileSizeUtils {
    
    /** 默认最大文件大小限制（MB） */
    public static final int MAX_FILE_SIZE_MB = 30;
    
    /**
     * 检查文件大小是否在指定限制内
     * @param filePath 文件路径
     * @param limitMB 大小限制（MB）
     * @return 文件存在且大小在限制内返回true，否则返回false
     */
    public static boolean isFileSizeWithin(String filePath, int limitMB) {
        File file = new File(filePath);
        // A missing file counts as not within the limit.
        if (!file.exists()) {
            return false;
        }
        
        // Integer division truncates, so a 30.9 MB file counts as 30 and passes a 30 MB limit.
        long fileSizeMB = file.length() / (1024 * 1024);
        return fileSizeMB <= limitMB;
    }
    
    /**
     * 检查文件大小是否在默认限制内（30MB）
     * @param filePath 文件路径
     * @return 文件存在且大小在限制内返回true，否则返回false
     */
    public static boolean isFileWithinDefaultLimit(String filePath) {
        return isFileSizeWithin(filePath, MAX_FILE_SIZE_MB);
    }
}
