/*
 * String keys: three printer-type values (mini, a4, tattoo) and two argument names, one for the
 * printer type and one for the image Uri list.
 */
package app.constants;

public class KeyConstants {

    /**
     * 打印机类型：迷你打印机
     */
    public static final String KEY_MINI = "mini";

    /**
     * 打印机类型：A4打印机
     */
    public static final String KEY_A4 = "a4";

    /**
     * 打印机类型：刺纹打印机
     */
    public static final String KEY_TATTOO = "tattoo";

    /**
     * 参数：打印机类型
     */
    public static final String KEY_PRINTER_TYPE = "printerType";

    /**
     * 参数：图片 Uri 列表
     */
    public static final String KEY_IMAGE_URI_LIST = "imageUriList";


}
