/*
 * Holds five preset flag combinations with codes 0 to 4, gathered in OPTIONS so that
 * OPTIONS[i].code equals i; OPTION_0, OPTION_3 and OPTION_4 carry identical flags and differ only
 * in code.
 */
package app.text.style;

/**
 * 字体标志类
 * 包含5个预设选项
 */
public class FontFlags {

    /**
     * 第一个选项
     */
    public static final FontFlags OPTION_0 = new FontFlags(0, true, false);

    /**
     * 第二个选项
     */
    @Deprecated
    public static final FontFlags OPTION_1 = new FontFlags(1, true, true);

    /**
     * 第三个选项
     */
    public static final FontFlags OPTION_2 = new FontFlags(2, false, false);

    /**
     * 第四个选项
     */
    public static final FontFlags OPTION_3 = new FontFlags(3, true, false);

    /**
     * 第五个选项
     */
    public static final FontFlags OPTION_4 = new FontFlags(4, true, false);

    /**
     * 所有预设选项的数组
     */
    public static final FontFlags[] OPTIONS = new FontFlags[]{
            OPTION_0, OPTION_1, OPTION_2, OPTION_3, OPTION_4
    };

    /**
     * 标志代码，用于唯一标识选项
     */
    public final int code;

    /**
     * 是否启用此标志
     */
    public final boolean enabled;

    /**
     * 是否添加标识
     */
    public final boolean flagged;

    /**
     * The constructor is public, so instances beyond the presets can exist; nothing checks codes
     * for uniqueness or range.
     */
    public FontFlags(int code, boolean enabled, boolean flagged) {
        this.code = code;
        this.enabled = enabled;
        this.flagged = flagged;
    }
}
