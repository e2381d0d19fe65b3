package com.landarix.scan.widesmartscan.model.enums;

/**
 * 扫描件导出的文件类型; the code is the "type" the server's conversion and quota calls take.
 */
public enum FileType {
    IMAGE_TO_PDF(1),
    IMAGE_TO_WORD(2),
    IMAGE_TO_EXCEL(3);

    private final int code;

    FileType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
