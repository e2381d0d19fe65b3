/*
 * Models weight levels 0 to 10, of which the odd levels are bold, plus a bold LEVEL_10 variant. It
 * steps between them through VALUES, whose index matches the level for 0 to 10, with LEVEL_10_BOLD
 * last at index 11.
 */
package app.text.style;

/**
 * 字体粗细等级类
 * 包含0到10共11个等级，以及等级10的加粗版本
 */
public class FontWeight {
    public static final FontWeight LEVEL_0 = new FontWeight(0, false);
    public static final FontWeight LEVEL_1 = new FontWeight(1, true);
    public static final FontWeight LEVEL_2 = new FontWeight(2, false);
    public static final FontWeight LEVEL_3 = new FontWeight(3, true);
    public static final FontWeight LEVEL_4 = new FontWeight(4, false);
    public static final FontWeight LEVEL_5 = new FontWeight(5, true);
    public static final FontWeight LEVEL_6 = new FontWeight(6, false);
    public static final FontWeight LEVEL_7 = new FontWeight(7, true);
    public static final FontWeight LEVEL_8 = new FontWeight(8, false);
    public static final FontWeight LEVEL_9 = new FontWeight(9, true);
    public static final FontWeight LEVEL_10 = new FontWeight(10, false);
    public static final FontWeight LEVEL_10_BOLD = new FontWeight(10, true);

    public static final FontWeight[] VALUES = new FontWeight[]{
            LEVEL_0,
            LEVEL_1,
            LEVEL_2,
            LEVEL_3,
            LEVEL_4,
            LEVEL_5,
            LEVEL_6,
            LEVEL_7,
            LEVEL_8,
            LEVEL_9,
            LEVEL_10,
            LEVEL_10_BOLD
    };

    public final int level;

    public final boolean bold;

    public FontWeight(int level, boolean bold) {
        this.level = level;
        this.bold = bold;
    }

    /**
     * 检查当前字重是否不高于给定字重
     * 等级相同时，仅非加粗字重或LEVEL_9满足条件
     *
     * @param other 比较的字重对象
     * @return 如果比较结果满足条件返回true，否则返回false
     */
    public boolean isAtMost(FontWeight other){
        // Example: LEVEL_10.isAtMost(LEVEL_10_BOLD) is true and the reverse is false; LEVEL_9 is
        // matched by identity, so a separately built bold level 9 is not exempt.
        return level < other.level || ((!bold || LEVEL_9 == this) && level == other.level);
    }

    /**
     * 获取下一个字重等级
     * 如果当前是非加粗字重，返回数组中下一个字重
     * 如果当前是加粗字重，返回自身
     *
     * @return 下一个字重等级对象
     */
    public FontWeight next() {
        if(!bold){
            // Indexes VALUES by level + 1: LEVEL_2 gives LEVEL_3, and LEVEL_10 gives LEVEL_10_BOLD
            // at index 11; a non-bold weight with level 11 or more would throw
            // ArrayIndexOutOfBoundsException.
            return VALUES[level + 1];
        }
        else{
            return this;
        }
    }

    /**
     * 获取上一个字重等级
     * 如果当前是加粗字重，返回数组中上一个字重；若其也是加粗字重，则返回LEVEL_0
     * 如果当前是非加粗字重，返回自身
     *
     * @return 上一个字重等级对象
     */
    public FontWeight previous() {
        if(bold){
            FontWeight lower = VALUES[level - 1];
            // Odd bold levels drop to the even level below, for example LEVEL_3 to LEVEL_2; among
            // the presets, only LEVEL_10_BOLD finds a bold level (LEVEL_9) below it and falls back
            // to LEVEL_0.
            return lower.bold ? LEVEL_0 : lower;
        }
        else{
            return this;
        }
    }
}
