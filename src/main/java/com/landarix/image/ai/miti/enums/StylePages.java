/*
 * Enumerates how many style pages a generation can produce. Each constant has a lookup code, a
 * label and a page count. getByCode resolves a code by scanning values().
 */
package com.landarix.image.ai.miti.enums;

public enum StylePages {
    /**
     * For the fixed sizes the code is one below the page count: code 1 gives 2 pages and code 5
     * gives 6.
     */
    TWO(1, "2张", 2),
    THREE(2, "3张", 3),
    FOUR(3, "4张", 4),
    FIVE(4, "5张", 5),
    SIX(5, "6张", 6),
    /**
     * Its count is -1 in place of a fixed number, so code reading getCount cannot use this value
     * as a page total.
     */
    RANGE_TWO_TO_SIX(6, "2~6张", -1);


    private final int code;
    private final String description;
    private final int count;

    StylePages(int code, String description, int count) {
        this.code = code;
        this.description = description;
        this.count = count;
    }


    // 根据 code 获取对应的枚举值
    public static StylePages getByCode(int code) {
        for (StylePages type : StylePages.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        // Codes outside 1 to 6 return null.
        return null;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "StylePages{" +
                "code=" + code +
                ", description='" + description + '\'' +
                ", count=" + count +
                '}';
    }
}
