/*
 * Enumerates four constants, each pairing an integer code from 1 to 4 with a display label, and
 * resolves a code back to its constant by a linear scan over values().
 */
package com.landarix.image.ai.miti.enums;

public enum MutilBzType {

    SMALL_SIZE(1, "小尺寸"), A4(2, "A4"), TYPE_011(3, "011"), TYPE_021(4, "021");


    private final int code;
    private final String description;

    MutilBzType(int code, String description) {
        this.code = code;
        this.description = description;
    }


    // 根据 code 获取对应的枚举值
    public static MutilBzType getByCode(int code) {
        for (MutilBzType type : MutilBzType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        // Any code outside 1 to 4 falls through the loop and yields null, so callers must check
        // the result before use.
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
